/*
 * Gson maps a JSON object onto these fields: group, member and membership identifiers, a String
 * Status, a boolean StatusCode and a free-form KittyPaymentData value. GroupCode, HdCode and
 * MemberCode are read as ints, while GroupName and MembershipNo stay as text.
 */
package com.fentalin.ppjewels.model.kittyinstallmentpayment;

import com.google.gson.annotations.SerializedName;

public class KittyInstallmentPaymentResponse{

	@SerializedName("GroupName")
	private String groupName;

	@SerializedName("Status")
	private String status;

	@SerializedName("MembershipNo")
	private String membershipNo;

	/**
	 * Because this is declared as Object, Gson builds a generic tree: a JSON object becomes a map,
	 * an array a list, a number a Double (5 arrives as 5.0) and text a String. Callers must check
	 * the type and cast before use.
	 */
	@SerializedName("KittyPaymentData")
	private Object kittyPaymentData;

	@SerializedName("HdCode")
	private int hdCode;

	@SerializedName("GroupCode")
	private int groupCode;

	@SerializedName("StatusCode")
	private boolean statusCode;

	@SerializedName("MemberCode")
	private int memberCode;

	/**
	 * kittyPaymentData is printed through its own toString, so a map payload appears in braces
	 * inside the quotes.
	 */
	@Override
 	public String toString(){
		return 
			"KittyInstallmentPaymentResponse{" +
			"groupName = '" + groupName + '\'' +
			",status = '" + status + '\'' +
			",membershipNo = '" + membershipNo + '\'' +
			",kittyPaymentData = '" + kittyPaymentData + '\'' +
			",hdCode = '" + hdCode + '\'' +
			",groupCode = '" + groupCode + '\'' +
			",statusCode = '" + statusCode + '\'' +
			",memberCode = '" + memberCode + '\'' +
			"}";
		}

	public int getGroupCode(){
		return groupCode;
	}

	public String getGroupName(){
		return groupName;
	}

	public int getHdCode(){
		return hdCode;
	}

	public Object getKittyPaymentData(){
		return kittyPaymentData;
	}

	public int getMemberCode(){
		return memberCode;
	}

	public String getMembershipNo(){
		return membershipNo;
	}

	public String getStatus(){
		return status;
	}

	public boolean isStatusCode(){
		return statusCode;
	}

	public void setGroupCode(int groupCode) {
		this.groupCode = groupCode;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setHdCode(int hdCode) {
		this.hdCode = hdCode;
	}

	public void setKittyPaymentData(Object kittyPaymentData) {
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
