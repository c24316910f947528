/*
 * Contract for requesting one customer's pending credit notes by id.
 */
package com.fentalin.ppjewels.presenter;

public interface CreditNotesListPresenter {


    void getPendingCreditNotes(String customerID);
}
