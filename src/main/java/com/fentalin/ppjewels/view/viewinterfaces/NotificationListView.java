/*
 * View contract that receives the notification list and a message after a successful delete, plus
 * BaseView's progress and error callbacks.
 */
package com.fentalin.ppjewels.view.viewinterfaces;

import com.fentalin.ppjewels.model.notificationmodel.NotificationListData;

import java.util.List;

public interface NotificationListView extends BaseView {
    public void setNotificationList(List<NotificationListData> GBNotificationDataItemList);

    public void onSuccessfullyDelete(String message);
}
