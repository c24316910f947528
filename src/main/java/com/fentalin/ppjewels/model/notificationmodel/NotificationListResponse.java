/*
 * Wraps a notification-list reply: Gson builds the data array into NotificationListData entries
 * and copies message and status as strings.
 */
package com.fentalin.ppjewels.model.notificationmodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationListResponse{

	/**
	 * This is null, not empty, when the reply has no data key, so callers must check it before
	 * iterating.
	 */
	@SerializedName("data")
	private List<NotificationListData> mData;

	@SerializedName("message")
	private String mMessage;

	@SerializedName("status")
	private String mStatus;

	public List<NotificationListData> getData(){
		return mData;
	}

	public String getMessage(){
		return mMessage;
	}

	public String getStatus(){
		return mStatus;
	}

	public void setData(List<NotificationListData> data){
		this.mData = data;
	}

	public void setMessage(String message){
		this.mMessage = message;
	}

	public void setStatus(String status){
		this.mStatus = status;
	}
}
