package com.fentalin.ppjewels.presenter;

/**
 * Login takes only a mobile number, and no password is passed.
 */
public interface RegisterPresenter {

    void registerUser(String name, String email, String phone, String password);


    void registerCustomer(String name, String email, String mobileNo, String password, String address, String cityName, String stateName);

    void loginMember(String mobileNo);
}
