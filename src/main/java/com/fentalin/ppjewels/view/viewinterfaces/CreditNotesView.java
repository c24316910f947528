/*
 * View contract receiving a whole credit-notes response object along with the BaseView callbacks.
 */
package com.fentalin.ppjewels.view.viewinterfaces;

import com.fentalin.ppjewels.model.creditnotes.CreditNotesResponse;

public interface CreditNotesView extends BaseView {
    public void setCreditNotes(CreditNotesResponse creditNotesResponse);
}
