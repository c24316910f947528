/*
 * View contract for an installment payment check: success delivers the initiate response, and
 * failure delivers a message through its own method, separate from BaseView's onFailure.
 */
package com.fentalin.ppjewels.view.viewinterfaces;

import com.fentalin.ppjewels.model.mykittypayment.NormalPaymentIniateResponse;

public interface NormalPaymentView extends BaseView {
    void onSuccessfullumyKittyInstallmentPaymentCheck(NormalPaymentIniateResponse normalPaymentIniateResponse);

    void onFailureKittyinstallmentPaymentCheck(String appErrorMessage);
}
