/*
 * Gson maps one CompanyData array element, with the keys CompanyCode, C_Sh and CompanyName, onto
 * these fields.
 */
package com.fentalin.ppjewels.model.info;

import com.google.gson.annotations.SerializedName;

public class GetCompaniesDataItem{

	/**
	 * Gson reads this as an int, so a fractional or out-of-range JSON number fails the whole
	 * parse.
	 */
	@SerializedName("CompanyCode")
	private int CompanyCode;

	@SerializedName("C_Sh")
	private String C_Sh;

	@SerializedName("CompanyName")
	private String CompanyName;

	public String getC_Sh(){
		return C_Sh;
	}

	public int getCompanyCode(){
		return CompanyCode;
	}

	public String getCompanyName(){
		return CompanyName;
	}

	public void setC_Sh(String cSh) {
		C_Sh = cSh;
	}

	public void setCompanyCode(int companyCode) {
		CompanyCode = companyCode;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}
}
