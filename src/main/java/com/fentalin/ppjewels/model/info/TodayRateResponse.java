/*
 * Gson maps a JSON object with Status, StatusCode and a TodayRateData array onto these fields,
 * turning each array element into a TodayRateDataItem.
 */
package com.fentalin.ppjewels.model.info;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TodayRateResponse{

	@SerializedName("Status")
	private String status;

	@SerializedName("StatusCode")
	private boolean statusCode;

	/**
	 * The items keep the array's order. Gson leaves this null when the TodayRateData key is absent
	 * and gives an empty list when the array is empty.
	 */
	@SerializedName("TodayRateData")
	private List<TodayRateDataItem> todayRateData;

	@Override
 	public String toString(){
		return 
			"TodayRateResponse{" +
			"status = '" + status + '\'' +
			",statusCode = '" + statusCode + '\'' +
			",todayRateData = '" + todayRateData + '\'' +
			"}";
		}


	public String getStatus(){
		return status;
	}

	public List<TodayRateDataItem> getTodayRateData(){
		return todayRateData;
	}

	public boolean isStatusCode(){
		return statusCode;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusCode(boolean statusCode) {
		this.statusCode = statusCode;
	}

	public void setTodayRateData(List<TodayRateDataItem> todayRateData) {
		this.todayRateData = todayRateData;
	}
}
