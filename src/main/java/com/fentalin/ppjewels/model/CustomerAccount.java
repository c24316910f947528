/*
 * Holds one customer account record as a flat set of public fields, each with a plain getter and
 * setter pair. No accessor computes or checks anything: each one reads or writes its field
 * directly. Because the fields are also public, callers may skip the accessors, and both routes
 * see the same value. Dates, codes and identifiers such as the mobile number and PAN are kept as
 * plain strings, so any format rule lives in whatever code fills them.
 */
package com.fentalin.ppjewels.model;

public class CustomerAccount{

	/**
	 * Integer codes such as this one default to 0 until set, so a record that was never filled
	 * reads 0 here. Code cannot tell that apart from a real code of 0.
	 */
	public int GroupCode;
	public String CustomerMobileNo;
	public String SchemeName;
	public String ConfirmMsg;
	public int MatureNo;
	public int HdCode;
	public String CustomerEMail;
	public String NextProcess;
	public String Company;
	/**
	 * Kept as raw text rather than a date type. Nothing here parses or compares it, so sorting or
	 * date arithmetic must parse it first.
	 */
	public String CreditNoteDate;
	public int MemberCode;
	public String SchemeDesc;
	public int CustomerCode;
	public String CustomerState;
	public String CreditNoteNo;
	public String MatureDetail;
	public String CustomerCity;
	public String CustomerAdd2;
	/**
	 * Opening and maturity dates are strings like the credit-note date. Their format is whatever
	 * the producer supplied.
	 */
	public String OpeningDate;
	/**
	 * Named as it stands; the name is kept exactly because accessors and any name-based mapping
	 * use this spelling.
	 */
	public String C_Sh;
	public String CustomerAdd1;
	public String GroupName;
	public String SchemeDuration;
	public String CustomerPanNo;
	public String CustomerName;
	public String MatureDate;
	/**
	 * Both boolean flags default to false, so an unset record looks the same as one explicitly
	 * marked false.
	 */
	public boolean StatusCode;
	public boolean ConfirmCode;
	public String MembershipNo;
	public String Status;
	public String MatureStatus;

	/**
	 * Getters follow the JavaBeans get/is naming, so bean-based tools map them to the capitalised
	 * field names. Renaming a field without renaming its accessor breaks that pairing.
	 */
	public String getC_Sh(){
		return C_Sh;
	}

	public String getCompany(){
		return Company;
	}

	public String getConfirmMsg(){
		return ConfirmMsg;
	}

	public String getCreditNoteDate(){
		return CreditNoteDate;
	}

	public String getCreditNoteNo(){
		return CreditNoteNo;
	}

	public String getCustomerAdd1(){
		return CustomerAdd1;
	}

	public String getCustomerAdd2(){
		return CustomerAdd2;
	}

	public String getCustomerCity(){
		return CustomerCity;
	}

	public int getCustomerCode(){
		return CustomerCode;
	}

	public String getCustomerEMail(){
		return CustomerEMail;
	}

	public String getCustomerMobileNo(){
		return CustomerMobileNo;
	}

	public String getCustomerName(){
		return CustomerName;
	}

	public String getCustomerPanNo(){
		return CustomerPanNo;
	}

	public String getCustomerState(){
		return CustomerState;
	}

	public int getGroupCode(){
		return GroupCode;
	}

	public String getGroupName(){
		return GroupName;
	}

	public int getHdCode(){
		return HdCode;
	}

	public String getMatureDate(){
		return MatureDate;
	}

	public String getMatureDetail(){
		return MatureDetail;
	}

	public int getMatureNo(){
		return MatureNo;
	}

	public String getMatureStatus(){
		return MatureStatus;
	}

	public int getMemberCode(){
		return MemberCode;
	}

	public String getMembershipNo(){
		return MembershipNo;
	}

	public String getNextProcess(){
		return NextProcess;
	}

	public String getOpeningDate(){
		return OpeningDate;
	}

	public String getSchemeDesc(){
		return SchemeDesc;
	}

	public String getSchemeDuration(){
		return SchemeDuration;
	}

	public String getSchemeName(){
		return SchemeName;
	}

	public String getStatus(){
		return Status;
	}

	/**
	 * Boolean fields use the is prefix instead of get, matching the JavaBeans rule for primitive
	 * booleans.
	 */
	public boolean isConfirmCode(){
		return ConfirmCode;
	}

	public boolean isStatusCode(){
		return StatusCode;
	}

	/**
	 * Setters assign without null or format checks, so any string, including null or empty, is
	 * stored as given.
	 */
	public void setC_Sh(String C_Sh){
		this.C_Sh = C_Sh;
	}

	public void setCompany(String Company){
		this.Company = Company;
	}

	public void setConfirmCode(boolean ConfirmCode){
		this.ConfirmCode = ConfirmCode;
	}

	public void setConfirmMsg(String ConfirmMsg){
		this.ConfirmMsg = ConfirmMsg;
	}

	public void setCreditNoteDate(String CreditNoteDate){
		this.CreditNoteDate = CreditNoteDate;
	}

	public void setCreditNoteNo(String CreditNoteNo){
		this.CreditNoteNo = CreditNoteNo;
	}

	public void setCustomerAdd1(String CustomerAdd1){
		this.CustomerAdd1 = CustomerAdd1;
	}

	public void setCustomerAdd2(String CustomerAdd2){
		this.CustomerAdd2 = CustomerAdd2;
	}

	public void setCustomerCity(String CustomerCity){
		this.CustomerCity = CustomerCity;
	}

	public void setCustomerCode(int CustomerCode){
		this.CustomerCode = CustomerCode;
	}

	public void setCustomerEMail(String CustomerEMail){
		this.CustomerEMail = CustomerEMail;
	}

	public void setCustomerMobileNo(String CustomerMobileNo){
		this.CustomerMobileNo = CustomerMobileNo;
	}

	public void setCustomerName(String CustomerName){
		this.CustomerName = CustomerName;
	}

	public void setCustomerPanNo(String CustomerPanNo){
		this.CustomerPanNo = CustomerPanNo;
	}

	public void setCustomerState(String CustomerState){
		this.CustomerState = CustomerState;
	}

	public void setGroupCode(int GroupCode){
		this.GroupCode = GroupCode;
	}

	public void setGroupName(String GroupName){
		this.GroupName = GroupName;
	}

	public void setHdCode(int HdCode){
		this.HdCode = HdCode;
	}

	public void setMatureDate(String MatureDate){
		this.MatureDate = MatureDate;
	}

	public void setMatureDetail(String MatureDetail){
		this.MatureDetail = MatureDetail;
	}

	public void setMatureNo(int MatureNo){
		this.MatureNo = MatureNo;
	}

	public void setMatureStatus(String MatureStatus){
		this.MatureStatus = MatureStatus;
	}

	public void setMemberCode(int MemberCode){
		this.MemberCode = MemberCode;
	}

	public void setMembershipNo(String MembershipNo){
		this.MembershipNo = MembershipNo;
	}

	public void setNextProcess(String NextProcess){
		this.NextProcess = NextProcess;
	}

	public void setOpeningDate(String OpeningDate){
		this.OpeningDate = OpeningDate;
	}

	public void setSchemeDesc(String SchemeDesc){
		this.SchemeDesc = SchemeDesc;
	}

	public void setSchemeDuration(String SchemeDuration){
		this.SchemeDuration = SchemeDuration;
	}

	public void setSchemeName(String SchemeName){
		this.SchemeName = SchemeName;
	}

	public void setStatus(String Status){
		this.Status = Status;
	}

	public void setStatusCode(boolean StatusCode){
		this.StatusCode = StatusCode;
	}
}
