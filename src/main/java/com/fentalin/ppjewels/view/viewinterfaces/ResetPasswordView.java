/*
 * View contract given a message when a password reset succeeds, plus BaseView callbacks.
 */
package com.fentalin.ppjewels.view.viewinterfaces;

public interface ResetPasswordView extends BaseView {
    public void onSuccessfullyResetPassword(String message);
}
