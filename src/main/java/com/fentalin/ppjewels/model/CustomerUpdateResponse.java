/*
 * Gson target for a customer update reply: each private field is bound to a JSON key through
 * @SerializedName, so the Java names can differ from the wire names. No toString is defined, so
 * printing an instance shows only the default Object form.
 */
package com.fentalin.ppjewels.model;

import com.google.gson.annotations.SerializedName;

public class CustomerUpdateResponse{

	@SerializedName("CustomerCode")
	private int customerCode;

	/**
	 * Email, mobile number and PAN are typed Object. Gson fills such fields with a String, a
	 * Double for numbers, a map or list for nested JSON, or null, so callers must check the
	 * runtime type before casting.
	 */
	@SerializedName("CustomerEmail")
	private Object customerEmail;

	@SerializedName("CustomerMobileNo")
	private Object customerMobileNo;

	@SerializedName("CustomerPanNo")
	private Object customerPanNo;

	@SerializedName("Status")
	private String status;

	/**
	 * Left false when the key is missing from the JSON.
	 */
	@SerializedName("StatusCode")
	private boolean statusCode;

	public int getCustomerCode(){
		return customerCode;
	}

	public Object getCustomerEmail(){
		return customerEmail;
	}

	public Object getCustomerMobileNo(){
		return customerMobileNo;
	}

	public Object getCustomerPanNo(){
		return customerPanNo;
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

	public void setCustomerEmail(Object customerEmail){
		this.customerEmail = customerEmail;
	}

	public void setCustomerMobileNo(Object customerMobileNo){
		this.customerMobileNo = customerMobileNo;
	}

	public void setCustomerPanNo(Object customerPanNo){
		this.customerPanNo = customerPanNo;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public void setStatusCode(boolean statusCode){
		this.statusCode = statusCode;
	}
}
