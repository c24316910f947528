/*
 * Gson maps one record onto these fields: customer contact details, group and member identifiers,
 * installment and due amounts, payment and maturity fields, and scheme details. The same record
 * type is shared by the CustomerData and KittyData arrays of two list types. Dates such as
 * OpeningDate, LastPaymentDate and NextDueDate stay as unparsed text, while amounts and codes are
 * numeric. Implementing Serializable lets Java object serialization write the record, which works
 * because every field is a String or a primitive.
 */
package com.fentalin.ppjewels.model.mykittygroup;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerDetailsDataItem  implements Serializable {

	/**
	 * The duration is text, not a number, so the caller must parse any count held in it.
	 */
	@SerializedName("SchemeDuration")
	private String schemeDuration;

	@SerializedName("MatureStatus")
	private String matureStatus;

	@SerializedName("CustomerAdd1")
	private String customerAdd1;

	@SerializedName("CustomerAdd2")
	private String customerAdd2;

	/**
	 * This amount is an int, so a fractional JSON value such as 1500.50, or one above 2147483647,
	 * makes Gson's parse fail instead of rounding.
	 */
	@SerializedName("DueAmount")
	private int dueAmount;

	/**
	 * This is the same C_Sh key as in GetCompaniesDataItem, and it is read as text here too.
	 */
	@SerializedName("C_Sh")
	private String C_Sh;

	@SerializedName("CustomerState")
	private String customerState;

	@SerializedName("GroupName")
	private String groupName;

	@SerializedName("MatureDetail")
	private String matureDetail;

	@SerializedName("OpeningDate")
	private String openingDate;

	@SerializedName("GroupCode")
	private int groupCode;

	@SerializedName("HdCode")
	private int hdCode;

	@SerializedName("CustomerName")
	private String customerName;

	/**
	 * The date is kept as text in whatever format the JSON sends. Nothing here parses or validates
	 * it, so ordering by date needs the caller to parse it.
	 */
	@SerializedName("LastPaymentDate")
	private String lastPaymentDate;

	@SerializedName("CustomerCode")
	private int customerCode;

	@SerializedName("CustomerCity")
	private String customerCity;

	@SerializedName("InstallmentAmount")
	private int installmentAmount;

	@SerializedName("NextDueDate")
	private String nextDueDate;

	@SerializedName("MembershipNo")
	private String membershipNo;

	/**
	 * This numeric member code is separate from the membershipNo text value.
	 */
	@SerializedName("MemberCode")
	private int memberCode;

	/**
	 * This is kept as a String even though the amounts beside it are numbers, so its value is
	 * whatever text the JSON holds.
	 */
	@SerializedName("InstallmentPayed")
	private String installmentPayed;

	/**
	 * Like CustomerEMail below, the field name keeps the key's capital letter. The annotation, not
	 * the name, fixes the JSON key, and the setter assigns without this because its parameter is
	 * lowercase.
	 */
	@SerializedName("CustomerPanNo")
	private String CustomerPanNo;

	/**
	 * This is the only long among the amounts, so values up to about 9.2 quintillion fit.
	 * dueAmount and installmentAmount fail to parse above 2147483647.
	 */
	@SerializedName("PaidAmount")
	private long paidAmount;

	@SerializedName("CustomerEMail")
	private String CustomerEMail;

	/**
	 * Gson leaves this false when VideoStatus is absent, so a missing key reads the same as an
	 * explicit false.
	 */
	@SerializedName("VideoStatus")
	private boolean  videoStatus;

	@SerializedName("CustomerMobileNo")
	private String customerMobileNo;

	@SerializedName("SchemeDesc")
	private String schemeDesc;

	@SerializedName("SchemeName")
	private String schemeName;

	public String getC_Sh(){
		return C_Sh;
	}

	public String getCustomerAdd1(){
		return customerAdd1;
	}

	public String getCustomerAdd2(){
		return customerAdd2;
	}

	public String getCustomerCity(){
		return customerCity;
	}

	public int getCustomerCode(){
		return customerCode;
	}

	public String getCustomerEMail(){
		return CustomerEMail;
	}

	public String getCustomerMobileNo(){
		return customerMobileNo;
	}

	public String getCustomerName(){
		return customerName;
	}

	public String getCustomerPanNo(){
		return CustomerPanNo;
	}

	public String getCustomerState(){
		return customerState;
	}

	public int getDueAmount(){
		return dueAmount;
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

	public int getInstallmentAmount(){
		return installmentAmount;
	}

	public String getInstallmentPayed(){
		return installmentPayed;
	}

	public String getLastPaymentDate(){
		return lastPaymentDate;
	}

	public String getMatureDetail(){
		return matureDetail;
	}

	public String getMatureStatus(){
		return matureStatus;
	}

	public int getMemberCode(){
		return memberCode;
	}

	public String getMembershipNo(){
		return membershipNo;
	}

	public String getNextDueDate(){
		return nextDueDate;
	}

	public String getOpeningDate(){
		return openingDate;
	}

	public long getPaidAmount(){
		return paidAmount;
	}

	public String getSchemeDesc(){
		return schemeDesc;
	}

	public String getSchemeDuration(){
		return schemeDuration;
	}

	public String getSchemeName(){
		return schemeName;
	}

	public boolean getVideoStatus(){
		return videoStatus;
	}

	public void setC_Sh(String cSh) {
		C_Sh = cSh;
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

	public void setCustomerEMail(String customerEMail) {
		CustomerEMail = customerEMail;
	}

	public void setCustomerMobileNo(String customerMobileNo) {
		this.customerMobileNo = customerMobileNo;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setCustomerPanNo(String customerPanNo) {
		CustomerPanNo = customerPanNo;
	}

	public void setCustomerState(String customerState) {
		this.customerState = customerState;
	}

	public void setDueAmount(int dueAmount) {
		this.dueAmount = dueAmount;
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

	public void setInstallmentPayed(String installmentPayed) {
		this.installmentPayed = installmentPayed;
	}

	public void setLastPaymentDate(String lastPaymentDate) {
		this.lastPaymentDate = lastPaymentDate;
	}

	public void setMatureDetail(String matureDetail) {
		this.matureDetail = matureDetail;
	}

	public void setMatureStatus(String matureStatus) {
		this.matureStatus = matureStatus;
	}

	public void setMemberCode(int memberCode) {
		this.memberCode = memberCode;
	}

	public void setMembershipNo(String membershipNo) {
		this.membershipNo = membershipNo;
	}

	public void setNextDueDate(String nextDueDate) {
		this.nextDueDate = nextDueDate;
	}

	public void setOpeningDate(String openingDate) {
		this.openingDate = openingDate;
	}

	public void setPaidAmount(long paidAmount) {
		this.paidAmount = paidAmount;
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

	public void setVideoStatus(boolean videoStatus) {
		this.videoStatus = videoStatus;
	}
}
