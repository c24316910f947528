/*
 * Gson maps a JSON object with Status, StatusCode and a CustomerData array onto these fields. Each
 * array element becomes a CustomerDetailsDataItem, the same item type that
 * MyKittyGroupListResponse reads from its KittyData array.
 */
package com.fentalin.ppjewels.model.generalpayment;

import com.google.gson.annotations.SerializedName;
import com.fentalin.ppjewels.model.mykittygroup.CustomerDetailsDataItem;

import java.util.List;

public class CustomerDetailsResponse{

	@SerializedName("Status")
	private String status;

	/**
	 * This is null, not empty, when the CustomerData key is absent, so callers must check it
	 * before iterating.
	 */
	@SerializedName("CustomerData")
	private List<CustomerDetailsDataItem> customerData;

	@SerializedName("StatusCode")
	private boolean statusCode;

	@Override
	public String toString(){
		return 
			"CustomerDetailsResponse{" + 
			"status = '" + status + '\'' + 
			",customerData = '" + customerData + '\'' + 
			",statusCode = '" + statusCode + '\'' + 
			"}";
		}

	public List<CustomerDetailsDataItem> getCustomerData(){
		return customerData;
	}

	public String getStatus(){
		return status;
	}

	public boolean isStatusCode(){
		return statusCode;
	}

	public void setCustomerData(List<CustomerDetailsDataItem> customerData) {
		this.customerData = customerData;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusCode(boolean statusCode) {
		this.statusCode = statusCode;
	}
}
