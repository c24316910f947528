package com.fentalin.ppjewels.presenter;

public interface NormalPaymentPresenter {
    public void iniateInstallmentPayment(String memberId, String kittyId, String installmentId, String amount, String paymentMode, String razorPayId, String currency);
}
