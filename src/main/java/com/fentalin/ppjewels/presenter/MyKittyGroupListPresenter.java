package com.fentalin.ppjewels.presenter;

public interface MyKittyGroupListPresenter {
    public void getMyKittyGroupList(String memberId, String customerId, boolean isPull);

    public void updateEmail(String memberId, String emailId);
}
