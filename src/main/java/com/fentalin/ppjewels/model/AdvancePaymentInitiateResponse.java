/*
 * Gson model for an advance-payment initiate response: customer name, code, address, city, state,
 * mobile, CustomerPanNo and CustomerEMail, the StatusCode and Status pair, and a typed list of
 * AdvancePaymentInitiateDataItem entries. It has the same fields as AdvancePaymentCheckResponse
 * plus the two extra customer fields, and gives AdvancePaymentData a concrete element type. Gson
 * maps JSON keys through the SerializedName annotations; absent keys leave references null and
 * primitives at 0 or false.
 */
package com.fentalin.ppjewels.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdvancePaymentInitiateResponse{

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
	 * Read as an int; a non-integral or non-numeric value makes Gson throw.
	 */
	@SerializedName("CustomerCode")
	private int customerCode;

	/**
	 * Gson builds AdvancePaymentInitiateDataItem objects from the JSON array using the declared
	 * generic type. An absent key leaves the list null rather than empty, so check it before
	 * iterating.
	 */
	@SerializedName("AdvancePaymentData")
	private List<AdvancePaymentInitiateDataItem> advancePaymentData;

	@SerializedName("CustomerName")
	private String customerName;

	/**
	 * Held as a boolean next to the Status text.
	 */
	@SerializedName("StatusCode")
	private boolean statusCode;

	@SerializedName("Status")
	private String status;

	@SerializedName("CustomerPanNo")
	private String customerPanNo;

	@SerializedName("CustomerEMail")
	private String customerEMail;

	/**
	 * The list prints through each item's own toString, so one call also logs every nested entry.
	 */
	@Override
 	public String toString(){
		return 
			"AdvancePaymentInitiateResponse{" + 
			"status = '" + status + '\'' + 
			",customerAdd1 = '" + customerAdd1 + '\'' + 
			",customerAdd2 = '" + customerAdd2 + '\'' + 
			",customerState = '" + customerState + '\'' + 
			",customerMobileNo = '" + customerMobileNo + '\'' + 
			",customerCity = '" + customerCity + '\'' + 
			",customerCode = '" + customerCode + '\'' + 
			",customerEMail = '" + customerEMail + '\'' +
			",advancePaymentData = '" + advancePaymentData + '\'' + 
			",customerName = '" + customerName + '\'' + 
			",statusCode = '" + statusCode + '\'' + 
			",customerPanNo = '" + customerPanNo + '\'' + 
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

	public void setAdvancePaymentData(List<AdvancePaymentInitiateDataItem> advancePaymentData){
		this.advancePaymentData = advancePaymentData;
	}

	public List<AdvancePaymentInitiateDataItem> getAdvancePaymentData(){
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

	public void setCustomerPanNo(String customerPanNo){
		this.customerPanNo = customerPanNo;
	}

	public String getCustomerPanNo(){
		return customerPanNo;
	}

	/**
	 * Maps to the CustomerEMail key, with a capital E and M, through the field's annotation.
	 */
	public String getCustomerEMail() { return customerEMail; }

	public void setCustomerEMail(String customerEMail) { this.customerEMail = customerEMail;	}
}
