/*
 * Holds one state entry, code and name, parsed by Gson from the capitalised StateCode and
 * StateName keys.
 */
package com.fentalin.ppjewels.model.states;

import com.google.gson.annotations.SerializedName;

public class StateListDataItem{

	/**
	 * As a primitive int, a missing StateCode leaves 0, which cannot be told apart from a real
	 * code of 0.
	 */
	@SerializedName("StateCode")
	private int stateCode;

	@SerializedName("StateName")
	private String stateName;

	public int getStateCode(){
		return stateCode;
	}

	public String getStateName(){
		return stateName;
	}

	public void setStateCode(int stateCode){
		this.stateCode = stateCode;
	}

	public void setStateName(String stateName){
		this.stateName = stateName;
	}
}
