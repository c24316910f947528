package com.fentalin.ppjewels.presenter;

/**
 * Sends the full set of customer profile fields for userId in one call.
 */
public interface UpdateCustomerPresenter {
    void updateCustomer(String userId, String mobeNo, String address, String name, String city, String state, String country, String email, String pincode);
}
