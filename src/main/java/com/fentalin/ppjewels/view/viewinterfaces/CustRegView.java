/*
 * View contract given a message when customer registration succeeds, plus BaseView callbacks.
 */
package com.fentalin.ppjewels.view.viewinterfaces;

public interface CustRegView extends BaseView {
    public void onSuccessfullyCustomerRegister(String message);
}
