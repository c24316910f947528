/*
 * Contract for fetching the notification badge count of one member.
 */
package com.fentalin.ppjewels.presenter;

public interface NotifiBadgeCountPresenter {

    public void getNotificationBadgeCount(String memberId);
}
