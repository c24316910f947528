/*
 * Gson reads Status and StatusCode from the reply; a missing StatusCode leaves isStatusCode false,
 * and a missing Status leaves null.
 */
package com.fentalin.ppjewels.model;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordResponse{

	@SerializedName("Status")
	private String status;

	@SerializedName("StatusCode")
	private boolean statusCode;

	public String getStatus(){
		return status;
	}

	public boolean isStatusCode(){
		return statusCode;
	}
}
