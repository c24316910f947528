/*
 * View contract told the result of an advance payment check through its initiate response, with
 * BaseView handling progress and errors.
 */
package com.fentalin.ppjewels.view.viewinterfaces;

import com.fentalin.ppjewels.model.AdvancePaymentInitiateResponse;

public interface GeneralPaymentView extends BaseView {
    public void onSuccessfullyCheckAdvancePayment(AdvancePaymentInitiateResponse advancePaymentInitiateResponse);
}
