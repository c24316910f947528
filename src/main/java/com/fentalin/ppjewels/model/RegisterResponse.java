/*
 * Gson fills message, status and uid from the reply; all three are Strings, so uid comes back as
 * text, or null when absent.
 */
package com.fentalin.ppjewels.model;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse{

	@SerializedName("message")
	private String mMessage;

	@SerializedName("status")
	private String mStatus;

	@SerializedName("uid")
	private String mUid;

	public String getMessage(){
		return mMessage;
	}

	public String getStatus(){
		return mStatus;
	}

	public String getUid(){
		return mUid;
	}
}
