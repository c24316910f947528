/*
 * Gson model for a customer registration response, reading the customer code, a boolean status
 * flag and the status text from the CustomerCode, StatusCode and Status keys.
 */
package com.fentalin.ppjewels.model;

import com.google.gson.annotations.SerializedName;

public class CustRegResponse{

	/**
	 * Stays 0 when the key is absent, so 0 cannot be told apart from a missing code.
	 */
	@SerializedName("CustomerCode")
	private int customerCode;

	@SerializedName("StatusCode")
	private boolean statusCode;

	@SerializedName("Status")
	private String status;

	@Override
 	public String toString(){
		return 
			"CustRegResponse{" + 
			"status = '" + status + '\'' + 
			",customerCode = '" + customerCode + '\'' + 
			",statusCode = '" + statusCode + '\'' + 
			"}";
		}

	public void setCustomerCode(int customerCode){
		this.customerCode = customerCode;
	}

	public int getCustomerCode(){
		return customerCode;
	}

	public void setStatusCode(boolean statusCode){
		this.statusCode = statusCode;
	}

	public boolean isStatusCode(){
		return statusCode;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}
}
