package com.fentalin.ppjewels.presenter;

/**
 * Sends three strings in order: mobile number, email id, customerDOBDate.
 */
public interface ResetPasswordPresenter {

    void resetPassword(String customerMobileNo,String customerEmailId,String customerDOBDate);
}
