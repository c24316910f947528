/*
 * View contract receiving the login response on success and a message when password retrieval
 * succeeds, plus BaseView callbacks.
 */
package com.fentalin.ppjewels.view.viewinterfaces;

import com.fentalin.ppjewels.model.LoginResponse;

public interface LoginView extends BaseView {
    public void onSuccessfullLogin(LoginResponse loginResponse);

    public void onSuccessfullyRetrievePassword(String message);
}
