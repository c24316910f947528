/*
 * Callbacks for make-payment and credit-notes clicks, each given an item position.
 */
package com.fentalin.ppjewels.interfaces;

public interface GeneralPaymentCustomerListener {
    void onClickMakePayment(int pos);

    void onClickCreditNotes(int pos);

}
