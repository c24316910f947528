/*
 * Holds the reply to a mark-as-read request, parsed by Gson from the annotated keys.
 */
package com.fentalin.ppjewels.model.notificationmodel;

import com.google.gson.annotations.SerializedName;

public class NotificationReadResponse{

	/**
	 * This is a boxed Boolean, null when data is absent or JSON null; testing getData() directly
	 * in a condition then throws NullPointerException on unboxing.
	 */
	@SerializedName("data")
	private Boolean mData;

	@SerializedName("message")
	private String mMessage;

	@SerializedName("status")
	private String mStatus;

	public Boolean getData(){
		return mData;
	}

	public String getMessage(){
		return mMessage;
	}

	public String getStatus(){
		return mStatus;
	}

	public void setData(Boolean data){
		this.mData = data;
	}

	public void setMessage(String message){
		this.mMessage = message;
	}

	public void setStatus(String status){
		this.mStatus = status;
	}
}
