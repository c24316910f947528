package com.fentalin.ppjewels.presenter;

/**
 * Contract for searching customers and changing a customer's email.
 */
public interface CustomerListPresenter {

    void getCustomerDeails(String searchType,String searchValue,boolean  isEmail);

    void updateEmail(String oldEmail,String newEmail);
}
