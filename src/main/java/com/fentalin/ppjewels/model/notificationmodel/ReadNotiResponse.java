package com.fentalin.ppjewels.model.notificationmodel;

/**
 * The read_notification reply; its keys are those of NotificationReadResponse.
 */
public class ReadNotiResponse extends NotificationReadResponse{
}
