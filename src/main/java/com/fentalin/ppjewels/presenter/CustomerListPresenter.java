/*
 * Contract for fetching customer details by login data and updating email.
 */
package com.fentalin.ppjewels.presenter;

public interface CustomerListPresenter {

    void getCustomerDeails(String mobileNo,String password,boolean  isEmail);

    void updateEmail(String mobileNo,String newEmail);
}
