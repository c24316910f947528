/*
 * Gson fills Password, Status and StatusCode by their @SerializedName keys; a missing StatusCode
 * leaves isStatusCode false, and a missing String stays null.
 */
package com.fentalin.ppjewels.model;

import com.google.gson.annotations.SerializedName;

public class PasswordResponse{

	@SerializedName("Password")
	private String password;

	@SerializedName("Status")
	private String status;

	@SerializedName("StatusCode")
	private boolean statusCode;

	public String getPassword(){
		return password;
	}

	public String getStatus(){
		return status;
	}

	public boolean isStatusCode(){
		return statusCode;
	}
}
