/*
 * Wraps a reply holding group and member identifiers, two status fields and a list of
 * MyKittyPaymentData rows, each bound to its JSON key by @SerializedName for Gson to fill. Nothing
 * here interprets the values; callers read them through the getters.
 */
package com.fentalin.ppjewels.model.mykittypayment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyKittyPaymentsResponse{

	@SerializedName("GroupName")
	private String groupName;

	@SerializedName("HdCode")
	private int hdCode;

	@SerializedName("MemberCode")
	private int memberCode;

	/**
	 * Null when the KittyPaymentData key is missing and an empty list when the JSON array is
	 * empty, so callers must handle both cases before iterating.
	 */
	@SerializedName("KittyPaymentData")
	private List<MyKittyPaymentData> kittyPaymentData;

	@SerializedName("Status")
	private String status;

	/**
	 * Read as a JSON boolean, separate from the Status string, and it stays false when the key is
	 * missing.
	 */
	@SerializedName("StatusCode")
	private boolean statusCode;

	@SerializedName("MembershipNo")
	private String membershipNo;

	@Override
 	public String toString(){
		return 
			"MyKittyPaymentsResponse{" + 
			"groupName = '" + groupName + '\'' + 
			",status = '" + status + '\'' + 
			",membershipNo = '" + membershipNo + '\'' + 
			",kittyPaymentData = '" + kittyPaymentData + '\'' + 
			",hdCode = '" + hdCode + '\'' + 
			",statusCode = '" + statusCode + '\'' + 
			",memberCode = '" + memberCode + '\'' + 
			"}";
		}

	public String getGroupName() {
		return groupName;
	}

	public int getHdCode() {
		return hdCode;
	}

	/**
	 * Returns the stored list itself, so changes made through it show up in this object and in its
	 * toString.
	 */
	public List<MyKittyPaymentData> getKittyPaymentData() {
		return kittyPaymentData;
	}

	public int getMemberCode() {
		return memberCode;
	}

	public String getMembershipNo() {
		return membershipNo;
	}

	public String getStatus() {
		return status;
	}

	public boolean isStatusCode() {
		return statusCode;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setHdCode(int hdCode) {
		this.hdCode = hdCode;
	}

	public void setKittyPaymentData(List<MyKittyPaymentData> kittyPaymentData) {
		this.kittyPaymentData = kittyPaymentData;
	}

	public void setMemberCode(int memberCode) {
		this.memberCode = memberCode;
	}

	public void setMembershipNo(String membershipNo) {
		this.membershipNo = membershipNo;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusCode(boolean statusCode) {
		this.statusCode = statusCode;
	}
}
