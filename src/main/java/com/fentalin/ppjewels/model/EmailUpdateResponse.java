/*
 * Gson target for an email update reply. The @SerializedName keys tie each private field to its
 * capitalised JSON name, and Gson matches those keys case-sensitively, so changing a key string
 * stops that field from being filled.
 */
package com.fentalin.ppjewels.model;

import com.google.gson.annotations.SerializedName;

public class EmailUpdateResponse{

	@SerializedName("CustomerCode")
	private int customerCode;

	@SerializedName("CustomerEmail")
	private String customerEmail;

	@SerializedName("Status")
	private String status;

	@SerializedName("StatusCode")
	private boolean statusCode;

	/**
	 * Prints status, customerCode and statusCode but not customerEmail, so logged output of this
	 * object never shows the address.
	 */
	@Override
 	public String toString(){
		return 
			"EmailUpdateResponse{" + 
			"status = '" + status + '\'' + 
			",customerCode = '" + customerCode + '\'' + 
			",statusCode = '" + statusCode + '\'' + 
			"}";
		}

	public int getCustomerCode(){
		return customerCode;
	}

	public String getCustomerEmail(){
		return customerEmail;
	}

	public String getStatus(){
		return status;
	}

	public boolean isStatusCode(){
		return statusCode;
	}

	public void setCustomerCode(int customerCode){
		this.customerCode = customerCode;
	}

	public void setCustomerEmail(String customerEmail){
		this.customerEmail = customerEmail;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public void setStatusCode(boolean statusCode){
		this.statusCode = statusCode;
	}
}
