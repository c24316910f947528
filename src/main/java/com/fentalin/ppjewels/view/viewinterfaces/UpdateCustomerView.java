/*
 * View contract given a message when a customer update succeeds, plus BaseView callbacks.
 */
package com.fentalin.ppjewels.view.viewinterfaces;

public interface UpdateCustomerView extends BaseView{
    public void onSuccessfullyUpdateCustomer(String message);
}
