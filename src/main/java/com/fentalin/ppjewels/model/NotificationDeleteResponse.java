/*
 * Gson fills this reply from the lowercase keys message and status; either getter returns null
 * when its key is absent.
 */
package com.fentalin.ppjewels.model;

import com.google.gson.annotations.SerializedName;

public class NotificationDeleteResponse{

	@SerializedName("message")
	private String mMessage;

	@SerializedName("status")
	private String mStatus;

	public String getMessage(){
		return mMessage;
	}

	public String getStatus(){
		return mStatus;
	}
}
