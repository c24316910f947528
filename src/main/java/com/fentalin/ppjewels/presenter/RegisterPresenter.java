/*
 * Contract for device registration, customer sign-up with name, phone, password and address, and
 * member lookup by mobile number.
 */
package com.fentalin.ppjewels.presenter;

public interface RegisterPresenter {

    void registerUser(String phone, String deviceType, String deviceId, String deviceToken);


    void registerCustomer(String name, String mobileNo, String password, String address1, String address2, String cityName, String stateName);

    void loginMember(String mobileNo);
}
