/*
 * Contract for starting an advance payment for a customer and amount.
 */
package com.fentalin.ppjewels.presenter;

public interface GeneralPaymentPresenter {

    void iniateAdvancePayment(String customerId,String amount);
}
