/*
 * Gson target for a reply to an OTP request: status text, a message, an error message and the code
 * itself, all kept as strings. Keys are lowercase here, unlike the capitalised keys of the
 * customer replies.
 */
package com.fentalin.ppjewels.model;

import com.google.gson.annotations.SerializedName;

public class GETOTPResponse{

	@SerializedName("error_message")
	private String error_message;

	@SerializedName("message")
	private String message;

	/**
	 * Stored as a String, so leading zeros survive as sent.
	 */
	@SerializedName("otp")
	private String otp;

	@SerializedName("status")
	private String status;

	/**
	 * Leaves out error_message but includes the otp value, so the code appears in any log that
	 * prints this object.
	 */
	@Override
 	public String toString(){
		return 
			"GETOTPResponse{" + 
			"otp = '" + otp + '\'' + 
			",message = '" + message + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}

	public String getError_message(){
		return error_message;
	}

	public String getMessage(){
		return message;
	}

	public String getOtp(){
		return otp;
	}

	public String getStatus(){
		return status;
	}

	public void setError_message(String error_message){
		this.error_message = error_message;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public void setOtp(String otp){
		this.otp = otp;
	}

	public void setStatus(String status){
		this.status = status;
	}
}
