/*
 * Standalone contract, not extending BaseView, that receives integer counts for the notification
 * badge and the launcher badge.
 */
package com.fentalin.ppjewels.view.viewinterfaces;

public interface NotifiBadgeCountView {

    public void setNotificationBadgeCount(int count);
    public void setLauncherBadgeCount(int count);

}
