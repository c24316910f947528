package com.fentalin.ppjewels.presenter;

/**
 * Sends the full set of customer profile fields for customerCode in one call.
 */
public interface UpdateCustomerPresenter {
    void updateCustomer(String customerCode, String name, String address1, String address2, String city, String state, String mobileNo, String password, String email);
}
