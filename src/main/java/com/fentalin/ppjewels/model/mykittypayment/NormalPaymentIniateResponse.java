/*
 * Carries one reply that combines customer contact details, scheme and group settings, status
 * fields and a list of KittyPaymentDataItem rows, each field bound to its JSON key by
 * @SerializedName so Gson fills it directly. Unlike MyKittyPaymentsResponse, its rows use the
 * fuller KittyPaymentDataItem type, which has a receipt time and a transaction number. No method
 * computes or validates anything. The getters return what Gson stored, the setters overwrite it,
 * and toString renders the whole object, nested rows included.
 */
package com.fentalin.ppjewels.model.mykittypayment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NormalPaymentIniateResponse{

	@SerializedName("GroupName")
	private String groupName;

	/**
	 * Status holds text while StatusCode below holds a boolean, and the two are stored
	 * independently, with nothing here keeping them consistent.
	 */
	@SerializedName("Status")
	private String status;

	/**
	 * Address lines, state and city are separate free-text strings, each null if its key is
	 * absent.
	 */
	@SerializedName("CustomerAdd1")
	private String customerAdd1;

	/**
	 * The opening date stays a raw string, since this class does no date parsing.
	 */
	@SerializedName("OpeningDate")
	private String openingDate;

	@SerializedName("CustomerAdd2")
	private String customerAdd2;

	@SerializedName("CustomerState")
	private String customerState;

	@SerializedName("CustomerCity")
	private String customerCity;

	/**
	 * Duration is a String while GroupCode and InstallmentAmount are int, so a numeric JSON value
	 * here is still accepted and kept as its text, whereas a non-integral number in either int key
	 * fails parsing.
	 */
	@SerializedName("SchemeDuration")
	private String schemeDuration;

	@SerializedName("CustomerEMail")
	private String customerEMail;

	@SerializedName("GroupCode")
	private int groupCode;

	@SerializedName("InstallmentAmount")
	private int installmentAmount;

	/**
	 * A missing StatusCode leaves false, so an absent key reads the same as an explicit false.
	 */
	@SerializedName("StatusCode")
	private boolean statusCode;

	@SerializedName("SchemeDesc")
	private String schemeDesc;

	@SerializedName("MembershipNo")
	private String membershipNo;

	@SerializedName("CustomerMobileNo")
	private String customerMobileNo;

	/**
	 * Null if the key is missing, and each element is built with KittyPaymentDataItem's own field
	 * mapping, so keys such as TransactionNo are kept.
	 */
	@SerializedName("KittyPaymentData")
	private List<KittyPaymentDataItem> kittyPaymentData;

	@SerializedName("HdCode")
	private int hdCode;

	@SerializedName("SchemeName")
	private String schemeName;

	@SerializedName("CustomerName")
	private String customerName;

	/**
	 * Stored as a plain string with no format check.
	 */
	@SerializedName("CustomerPanNo")
	private String customerPanNo;

	@SerializedName("MemberCode")
	private int memberCode;

	/**
	 * Lists all twenty-one fields in declaration order, including every customer contact field. It
	 * expands the payment list through each item's own toString, so the output grows with the
	 * number of rows.
	 */
	@Override
 	public String toString(){
		return 
			"NormalPaymentIniateResponse{" + 
			"groupName = '" + groupName + '\'' + 
			",status = '" + status + '\'' + 
			",customerAdd1 = '" + customerAdd1 + '\'' + 
			",openingDate = '" + openingDate + '\'' + 
			",customerAdd2 = '" + customerAdd2 + '\'' + 
			",customerState = '" + customerState + '\'' + 
			",customerCity = '" + customerCity + '\'' + 
			",schemeDuration = '" + schemeDuration + '\'' + 
			",customerEMail = '" + customerEMail + '\'' + 
			",groupCode = '" + groupCode + '\'' + 
			",installmentAmount = '" + installmentAmount + '\'' + 
			",statusCode = '" + statusCode + '\'' + 
			",schemeDesc = '" + schemeDesc + '\'' + 
			",membershipNo = '" + membershipNo + '\'' + 
			",customerMobileNo = '" + customerMobileNo + '\'' + 
			",kittyPaymentData = '" + kittyPaymentData + '\'' + 
			",hdCode = '" + hdCode + '\'' + 
			",schemeName = '" + schemeName + '\'' + 
			",customerName = '" + customerName + '\'' + 
			",customerPanNo = '" + customerPanNo + '\'' + 
			",memberCode = '" + memberCode + '\'' + 
			"}";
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

	public String getCustomerEMail() {
		return customerEMail;
	}

	public String getCustomerMobileNo() {
		return customerMobileNo;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getCustomerPanNo() {
		return customerPanNo;
	}

	public String getCustomerState() {
		return customerState;
	}

	public int getGroupCode() {
		return groupCode;
	}

	public String getGroupName() {
		return groupName;
	}

	public int getHdCode() {
		return hdCode;
	}

	public int getInstallmentAmount() {
		return installmentAmount;
	}

	/**
	 * Returns the same list object that Gson created or a setter stored, not a copy.
	 */
	public List<KittyPaymentDataItem> getKittyPaymentData() {
		return kittyPaymentData;
	}

	public int getMemberCode() {
		return memberCode;
	}

	public String getMembershipNo() {
		return membershipNo;
	}

	public String getOpeningDate() {
		return openingDate;
	}

	public String getSchemeDesc() {
		return schemeDesc;
	}

	public String getSchemeDuration() {
		return schemeDuration;
	}

	public String getSchemeName() {
		return schemeName;
	}

	public String getStatus() {
		return status;
	}

	public boolean isStatusCode() {
		return statusCode;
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

	public void setCustomerEMail(String customerEMail) {
		this.customerEMail = customerEMail;
	}

	public void setCustomerMobileNo(String customerMobileNo) {
		this.customerMobileNo = customerMobileNo;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setCustomerPanNo(String customerPanNo) {
		this.customerPanNo = customerPanNo;
	}

	public void setCustomerState(String customerState) {
		this.customerState = customerState;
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

	public void setInstallmentAmount(int installmentAmount) {
		this.installmentAmount = installmentAmount;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes show through
	 * getKittyPaymentData and toString.
	 */
	public void setKittyPaymentData(List<KittyPaymentDataItem> kittyPaymentData) {
		this.kittyPaymentData = kittyPaymentData;
	}

	public void setMemberCode(int memberCode) {
		this.memberCode = memberCode;
	}

	public void setMembershipNo(String membershipNo) {
		this.membershipNo = membershipNo;
	}

	public void setOpeningDate(String openingDate) {
		this.openingDate = openingDate;
	}

	public void setSchemeDesc(String schemeDesc) {
		this.schemeDesc = schemeDesc;
	}

	public void setSchemeDuration(String schemeDuration) {
		this.schemeDuration = schemeDuration;
	}

	public void setSchemeName(String schemeName) {
		this.schemeName = schemeName;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusCode(boolean statusCode) {
		this.statusCode = statusCode;
	}
}
