/*
 * Contract for listing a member's notifications and deleting one by id.
 */
package com.fentalin.ppjewels.presenter;

public interface NotificationListPresenter {
    public void getNotificationList(String memberId, boolean isPull);
    public void deleteNotification(String notificationId);
}
