package com.fentalin.ppjewels.view.viewinterfaces;

import com.fentalin.ppjewels.model.LoginResponse;

/**
 * View contract with three success callbacks, a login response, a registration message and a
 * customer-registration message, plus BaseView's progress and error methods.
 */
public interface RegisterView extends BaseView {
    public void onSuccessfullLogin(LoginResponse loginResponse);

    public void onSuccessfullRegister(String message);

    public void onSuccessfullyRegisterCustomer(String message);
}
