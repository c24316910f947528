/*
 * Maps a badge-count JSON reply onto three fields that Gson fills from the annotated keys.
 */
package com.fentalin.ppjewels.model.notificationmodel;

import com.google.gson.annotations.SerializedName;

public class NotificationBadgeCountResponse{

	/**
	 * This is a boxed Long, so it stays null when the reply has no count key, and unboxing
	 * getCount() to a long then throws NullPointerException.
	 */
	@SerializedName("count")
	private Long mCount;

	@SerializedName("message")
	private String mMessage;

	@SerializedName("status")
	private String mStatus;

	public Long getCount(){
		return mCount;
	}

	public String getMessage(){
		return mMessage;
	}

	public String getStatus(){
		return mStatus;
	}

	public void setCount(Long count){
		this.mCount = count;
	}

	public void setMessage(String message){
		this.mMessage = message;
	}

	public void setStatus(String status){
		this.mStatus = status;
	}
}
