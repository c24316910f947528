/*
 * Gson maps a JSON object's capitalized keys (Status, GameStatus, ErrMsg, FirstFS, FullHouseS,
 * CornerS and the three Row keys) onto these fields through their @SerializedName values. The
 * annotation strings must match the incoming keys exactly, while the Java field names can change
 * freely. Gson writes the fields directly rather than through the setters. A key missing from the
 * JSON leaves the Java default of false, 0 or null.
 */
package com.fentalin.ppjewels.model.gamestatus;

import com.google.gson.annotations.SerializedName;

public class GameStatusResponse{

	/**
	 * Unlike the String Status in the other models, this one is read as a boolean.
	 */
	@SerializedName("Status")
	private boolean status;

	/**
	 * Gson reads this as an int, so a fractional value or one outside the int range fails the
	 * parse instead of being truncated.
	 */
	@SerializedName("GameStatus")
	private int gameStatus;

	@SerializedName("FirstFS")
	private String firstFS;

	@SerializedName("ErrMsg")
	private String errMsg;

	@SerializedName("FullHouseS")
	private String fullHouseS;

	@SerializedName("Row1S")
	private String row1S;

	@SerializedName("CornerS")
	private String cornerS;

	@SerializedName("Row2S")
	private String row2S;

	@SerializedName("Row3S")
	private String row3S;

	/**
	 * Every field is appended, and a null prints as the text null, so this works on a partly
	 * filled object without throwing.
	 */
	@Override
	public String toString(){
		return "GameStatusResponse{" +
				"status = '" + status + '\'' +
				",gameStatus = '" + gameStatus + '\'' +
				",firstFS = '" + firstFS + '\'' +
				",errMsg = '" + errMsg + '\'' +
				",fullHouseS = '" + fullHouseS + '\'' +
				",row1S = '" + row1S + '\'' +
				",cornerS = '" + cornerS + '\'' +
				",row2S = '" + row2S + '\'' +
				",row3S = '" + row3S + '\'' +
				"}";
	}

	public String getCornerS(){
		return cornerS;
	}

	public String getErrMsg(){
		return errMsg;
	}

	public String getFirstFS(){
		return firstFS;
	}

	public String getFullHouseS(){
		return fullHouseS;
	}

	public int getGameStatus(){
		return gameStatus;
	}

	public String getRow1S(){
		return row1S;
	}

	public String getRow2S(){
		return row2S;
	}

	public String getRow3S(){
		return row3S;
	}

	public boolean isStatus(){
		return status;
	}

	public void setCornerS(String cornerS) {
		this.cornerS = cornerS;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public void setFirstFS(String firstFS) {
		this.firstFS = firstFS;
	}

	public void setFullHouseS(String fullHouseS) {
		this.fullHouseS = fullHouseS;
	}

	public void setGameStatus(int gameStatus) {
		this.gameStatus = gameStatus;
	}

	public void setRow1S(String row1S) {
		this.row1S = row1S;
	}

	public void setRow2S(String row2S) {
		this.row2S = row2S;
	}

	public void setRow3S(String row3S) {
		this.row3S = row3S;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
}
