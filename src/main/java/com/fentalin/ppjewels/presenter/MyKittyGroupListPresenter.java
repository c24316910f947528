/*
 * Contract for loading a member's kitty groups and updating their email.
 */
package com.fentalin.ppjewels.presenter;

public interface MyKittyGroupListPresenter {
    public void getMyKittyGroupList(String mobileNo, String password, boolean isPull);

    public void updateEmail(String mobileNo, String emailId);
}
