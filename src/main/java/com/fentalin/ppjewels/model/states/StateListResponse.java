/*
 * Wraps a state-list reply: Gson builds the StateData array into StateListDataItem objects,
 * alongside the Status text and the StatusCode flag.
 */
package com.fentalin.ppjewels.model.states;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StateListResponse{

	@SerializedName("StateData")
	private List<StateListDataItem> stateData;

	@SerializedName("Status")
	private String status;

	/**
	 * StatusCode is read as a JSON boolean despite its name; as a primitive it is false when the
	 * key is missing, the same as an explicit false.
	 */
	@SerializedName("StatusCode")
	private boolean statusCode;

	public List<StateListDataItem> getStateData(){
		return stateData;
	}

	public String getStatus(){
		return status;
	}

	public boolean isStatusCode(){
		return statusCode;
	}

	public void setStateData(List<StateListDataItem> stateData){
		this.stateData = stateData;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public void setStatusCode(boolean statusCode){
		this.statusCode = statusCode;
	}
}
