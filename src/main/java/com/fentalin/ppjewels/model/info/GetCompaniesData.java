/*
 * Gson maps a JSON object with Status, StatusCode and a CompanyData array of GetCompaniesDataItem
 * elements onto these capitalized fields.
 */
package com.fentalin.ppjewels.model.info;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCompaniesData{

	@SerializedName("Status")
	private String Status;

	@SerializedName("StatusCode")
	private boolean StatusCode;

	@SerializedName("CompanyData")
	private List<GetCompaniesDataItem> CompanyData;

	public List<GetCompaniesDataItem> getCompanyData(){
		return CompanyData;
	}

	public String getStatus(){
		return Status;
	}

	public boolean isStatusCode(){
		return StatusCode;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, which lets the
	 * field be assigned without this.
	 */
	public void setCompanyData(List<GetCompaniesDataItem> companyData) {
		CompanyData = companyData;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public void setStatusCode(boolean statusCode) {
		StatusCode = statusCode;
	}
}
