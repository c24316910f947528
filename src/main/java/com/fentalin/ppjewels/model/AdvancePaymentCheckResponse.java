/*
 * Gson model for an advance-payment check response: the customer's name, code, address, city,
 * state and mobile number, plus a status pair and loosely typed payment data. Gson fills each
 * field from the JSON key in its SerializedName annotation, so those keys, not the Java names,
 * must match the server. Absent keys leave references null, customerCode at 0 and statusCode
 * false. toString prints every field for logging.
 */
package com.fentalin.ppjewels.model;

import com.google.gson.annotations.SerializedName;

public class AdvancePaymentCheckResponse {

	@SerializedName("CustomerAdd1")
	private String customerAdd1;

	@SerializedName("CustomerAdd2")
	private String customerAdd2;

	@SerializedName("CustomerState")
	private String customerState;

	@SerializedName("CustomerMobileNo")
	private String customerMobileNo;

	@SerializedName("CustomerCity")
	private String customerCity;

	/**
	 * Read as an int; a fractional or non-numeric value makes Gson throw instead of defaulting to
	 * 0.
	 */
	@SerializedName("CustomerCode")
	private int customerCode;

	/**
	 * Typed as Object, so Gson fills it with whatever JSON shape arrives: an object becomes a map,
	 * an array a list, and a number a Double.
	 */
	@SerializedName("AdvancePaymentData")
	private Object advancePaymentData;

	@SerializedName("CustomerName")
	private String customerName;

	/**
	 * Read as a JSON boolean, separate from the Status text.
	 */
	@SerializedName("StatusCode")
	private boolean statusCode;

	@SerializedName("Status")
	private String status;

	/**
	 * Fields print in a different order from their declaration, each value quoted, such as status
	 * = 'OK'.
	 */
	@Override
 	public String toString(){
		return 
			"AdvancePaymentCheckResponse{" + 
			"status = '" + status + '\'' + 
			",customerAdd1 = '" + customerAdd1 + '\'' + 
			",customerAdd2 = '" + customerAdd2 + '\'' + 
			",customerState = '" + customerState + '\'' + 
			",customerMobileNo = '" + customerMobileNo + '\'' + 
			",customerCity = '" + customerCity + '\'' + 
			",customerCode = '" + customerCode + '\'' + 
			",advancePaymentData = '" + advancePaymentData + '\'' + 
			",customerName = '" + customerName + '\'' + 
			",statusCode = '" + statusCode + '\'' + 
			"}";
		}

	public void setCustomerAdd1(String customerAdd1){
		this.customerAdd1 = customerAdd1;
	}

	public String getCustomerAdd1(){
		return customerAdd1;
	}

	public void setCustomerAdd2(String customerAdd2){
		this.customerAdd2 = customerAdd2;
	}

	public String getCustomerAdd2(){
		return customerAdd2;
	}

	public void setCustomerState(String customerState){
		this.customerState = customerState;
	}

	public String getCustomerState(){
		return customerState;
	}

	public void setCustomerMobileNo(String customerMobileNo){
		this.customerMobileNo = customerMobileNo;
	}

	public String getCustomerMobileNo(){
		return customerMobileNo;
	}

	public void setCustomerCity(String customerCity){
		this.customerCity = customerCity;
	}

	public String getCustomerCity(){
		return customerCity;
	}

	public void setCustomerCode(int customerCode){
		this.customerCode = customerCode;
	}

	public int getCustomerCode(){
		return customerCode;
	}

	public void setAdvancePaymentData(Object advancePaymentData){
		this.advancePaymentData = advancePaymentData;
	}

	public Object getAdvancePaymentData(){
		return advancePaymentData;
	}

	public void setCustomerName(String customerName){
		this.customerName = customerName;
	}

	public String getCustomerName(){
		return customerName;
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
