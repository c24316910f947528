package com.fentalin.ppjewels.presenter;

/**
 * Sends three strings in order: mobile number, old password, new password.
 */
public interface ResetPasswordPresenter {

    void resetPassword(String mobileNo,String oldPassword,String newPassword);
}
