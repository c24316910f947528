/*
 * Holds a Gson-mapped response made of a success flag, an error message, a list of value strings
 * and six separate strings for corner, first, full house and three rows. Each field has a plain
 * getter and setter that read or replace it with no checks, and toString prints only the flag,
 * message and list.
 */
package com.fentalin.ppjewels.model.tambolalastnumbers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TambolaLastNumbersResponse {

	/**
	 * The JSON key comes from the annotation, so the capitalised Java field name does not affect
	 * mapping and can be renamed freely.
	 */
	@SerializedName("CornerS")
	private String CornerS;

	@SerializedName("ErrMsg")
	private String errMsg;

	@SerializedName("FirstFS")
	private String FirstFS;

	@SerializedName("FullHouseS")
	private String FullHouseS;

	@SerializedName("Row1S")
	private String Row1S;

	@SerializedName("Row2S")
	private String Row2S;

	@SerializedName("Row3S")
	private String Row3S;

	/**
	 * Primitive, so it stays false when the key is absent from the JSON.
	 */
	@SerializedName("Status")
	private boolean status;

	@SerializedName("TambolaValues")
	private List<String> tambolaValues;

	@Override
	public String toString() {
		return 
				"TambolaLastNumbersResponse{" + 
				"status = '" + status + '\'' +
				",errMsg = '" + errMsg + '\'' +
				",tambolaValues = '" + tambolaValues + '\'' +
				"}";
	}

	public String getCornerS(){
		return CornerS;
	}

	public String getErrMsg(){
		return errMsg;
	}

	public String getFirstFS(){
		return FirstFS;
	}

	public String getFullHouseS(){
		return FullHouseS;
	}

	public String getRow1S(){
		return Row1S;
	}

	public String getRow2S(){
		return Row2S;
	}

	public String getRow3S(){
		return Row3S;
	}

	public boolean isStatus(){
		return status;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller's edits change this object.
	 */
	public List<String> getTambolaValues(){
		return tambolaValues;
	}

	public void setCornerS(String cornerS) {
		CornerS = cornerS;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public void setFirstFS(String firstFS) {
		FirstFS = firstFS;
	}

	public void setFullHouseS(String fullHouseS) {
		FullHouseS = fullHouseS;
	}

	public void setRow1S(String row1S) {
		Row1S = row1S;
	}

	public void setRow2S(String row2S) {
		Row2S = row2S;
	}

	public void setRow3S(String row3S) {
		Row3S = row3S;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public void setTambolaValues(List<String> tambolaValues) {
		this.tambolaValues = tambolaValues;
	}
}
