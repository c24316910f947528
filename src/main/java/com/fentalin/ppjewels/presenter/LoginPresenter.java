/*
 * Contract for login, password retrieval and member lookup by mobile number.
 */
package com.fentalin.ppjewels.presenter;

public interface LoginPresenter {
    public void getLogin(String userName, String password, boolean rememberMe);

    public void getPassword(String mobileNo);

    public void loginMember(String mobileNo);
}
