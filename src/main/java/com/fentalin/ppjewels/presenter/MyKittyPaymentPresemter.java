/*
 * Contract for fetching the payment list for one customer member id.
 */
package com.fentalin.ppjewels.presenter;

public interface MyKittyPaymentPresemter {
    public void getPaymentList(String customerMemberId);
}
