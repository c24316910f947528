/*
 * Gson model for a customer's credit notes. Customer name, code, mobile number, address lines,
 * city and state sit beside a "CRNData" array that is parsed into CRNDataItem objects. As in
 * CityListResponse, "Status" is text, while the boolean flag comes from "StatusCode" through
 * isStatusCode(). Fields are stored unchecked, and getCRNData() hands back the same list the
 * object holds.
 */
package com.fentalin.ppjewels.model.creditnotes;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreditNotesResponse{

	@SerializedName("CRNData")
	private List<CRNDataItem> cRNData;

	@SerializedName("CustomerAdd1")
	private String customerAdd1;

	@SerializedName("CustomerAdd2")
	private String customerAdd2;

	@SerializedName("CustomerState")
	private String customerState;

	@SerializedName("Status")
	private String status;

	@SerializedName("StatusCode")
	private boolean statusCode;

	/**
	 * Kept as a string, so leading zeros or a "+" prefix survive exactly as sent.
	 */
	@SerializedName("CustomerMobileNo")
	private String customerMobileNo;

	/**
	 * An int, so an absent key reads as 0, which cannot be told apart from a real code of 0; a
	 * value beyond int range makes parsing fail.
	 */
	@SerializedName("CustomerCode")
	private int customerCode;

	@SerializedName("CustomerCity")
	private String customerCity;

	@SerializedName("CustomerName")
	private String customerName;

	/**
	 * Each list element prints through CRNDataItem's toString, which that class does not override,
	 * so entries show as class name plus hash code rather than their fields.
	 */
	@Override
 	public String toString(){
		return 
			"CreditNotesResponse{" + 
			"status = '" + status + '\'' + 
			",customerAdd1 = '" + customerAdd1 + '\'' + 
			",customerAdd2 = '" + customerAdd2 + '\'' + 
			",customerState = '" + customerState + '\'' + 
			",customerMobileNo = '" + customerMobileNo + '\'' + 
			",cRNData = '" + cRNData + '\'' + 
			",customerCity = '" + customerCity + '\'' + 
			",customerCode = '" + customerCode + '\'' + 
			",customerName = '" + customerName + '\'' + 
			",statusCode = '" + statusCode + '\'' + 
			"}";
		}

	public List<CRNDataItem> getCRNData() {
		return cRNData;
	}

	public String getCustomerAdd1() {
		return customerAdd1;
	}

	public String getCustomerAdd2() {
		return customerAdd2;
	}

	public String getCustomerCity() {
		return customerCity;
	}

	public int getCustomerCode() {
		return customerCode;
	}

	public String getCustomerMobileNo() {
		return customerMobileNo;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getCustomerState() {
		return customerState;
	}

	public String getStatus() {
		return status;
	}

	public boolean isStatusCode() {
		return statusCode;
	}

	public void setCRNData(List<CRNDataItem> cRNData) {
		this.cRNData = cRNData;
	}

	public void setCustomerAdd1(String customerAdd1) {
		this.customerAdd1 = customerAdd1;
	}

	public void setCustomerAdd2(String customerAdd2) {
		this.customerAdd2 = customerAdd2;
	}

	public void setCustomerCity(String customerCity) {
		this.customerCity = customerCity;
	}

	public void setCustomerCode(int customerCode) {
		this.customerCode = customerCode;
	}

	public void setCustomerMobileNo(String customerMobileNo) {
		this.customerMobileNo = customerMobileNo;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setCustomerState(String customerState) {
		this.customerState = customerState;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusCode(boolean statusCode) {
		this.statusCode = statusCode;
	}
}
