/*
 * Gson envelope for the full Tambola number list. "Status" is a boolean flag and "ErrMsg" is text.
 * "TambolaAll" is an array, and each of its elements is parsed as a TambolaAllNumberItem.
 */
package com.fentalin.ppjewels.model.allnumber;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TambolaAllNumberResponse{

	@SerializedName("ErrMsg")
	private String errMsg;

	@SerializedName("Status")
	private boolean status;

	@SerializedName("TambolaAll")
	private List<TambolaAllNumberItem> tambolaAll;

	/**
	 * Concatenation calls the list's toString, which prints every item through
	 * TambolaAllNumberItem.toString; a null list prints as null.
	 */
	@Override
 	public String toString(){
		return 
			"TambolaAllNumberResponse{" + 
			"status = '" + status + '\'' + 
			",errMsg = '" + errMsg + '\'' + 
			",tambolaAll = '" + tambolaAll + '\'' + 
			"}";
		}

	public String getErrMsg() {
		return errMsg;
	}

	public List<TambolaAllNumberItem> getTambolaAll() {
		return tambolaAll;
	}

	public boolean isStatus() {
		return status;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public void setTambolaAll(List<TambolaAllNumberItem> tambolaAll) {
		this.tambolaAll = tambolaAll;
	}
}
