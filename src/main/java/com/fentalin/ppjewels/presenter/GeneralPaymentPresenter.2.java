package com.fentalin.ppjewels.presenter;

public interface GeneralPaymentPresenter {
    public void iniateAdvancePayment(String memberId, String advanceId);
}
