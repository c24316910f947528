/*
 * Gson maps a JSON object with Status, StatusCode and a KittyData array onto these fields. Each
 * element becomes a CustomerDetailsDataItem, like the CustomerData array in
 * CustomerDetailsResponse.
 */
package com.fentalin.ppjewels.model.mykittygroup;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyKittyGroupListResponse{

	@SerializedName("Status")
	private String status;

	@SerializedName("StatusCode")
	private boolean statusCode;

	/**
	 * This is null when the KittyData key is absent and an empty list for an empty array, so
	 * callers must handle both cases.
	 */
	@SerializedName("KittyData")
	private List<CustomerDetailsDataItem> kittyData;

	@Override
	public String toString() {
		return "MyKittyGroupListResponse{" +
				"status = '" + status + '\'' +
				",kittyData = '" + kittyData + '\'' +
				",statusCode = '" + statusCode + '\'' +
				"}";
	}

	public List<CustomerDetailsDataItem> getKittyData() {
		return kittyData;
	}

	public String getStatus(){
		return status;
	}

	public boolean isStatusCode(){
		return statusCode;
	}
	public void setKittyData(List<CustomerDetailsDataItem> kittyData) {
		this.kittyData = kittyData;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusCode(boolean statusCode) {
		this.statusCode = statusCode;
	}
}
