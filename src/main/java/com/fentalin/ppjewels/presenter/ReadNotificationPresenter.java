/*
 * Marks a single notification, given by its id, as read.
 */
package com.fentalin.ppjewels.presenter;

public interface ReadNotificationPresenter {
    void readNotification(String notificationId);
}
