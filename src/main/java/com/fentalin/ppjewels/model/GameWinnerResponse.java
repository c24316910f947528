/*
 * Gson target for a game result reply. It carries one string per winning pattern (first five, each
 * of three rows, corners, full house), an int game status, a boolean status and an error message.
 * Each field is filled from its @SerializedName key. Any field whose key is absent keeps its Java
 * default: null for strings, 0 for the int and false for the boolean.
 */
package com.fentalin.ppjewels.model;

import com.google.gson.annotations.SerializedName;

public class GameWinnerResponse{

	@SerializedName("CornerS")
	private String cornerS;

	@SerializedName("ErrMsg")
	private String errMsg;

	@SerializedName("FirstFS")
	private String firstFS;

	@SerializedName("FullHouseS")
	private String fullHouseS;

	/**
	 * An int rather than a flag. Its values are defined by the producer, and an absent key reads
	 * as 0.
	 */
	@SerializedName("GameStatus")
	private int gameStatus;

	@SerializedName("Row1S")
	private String row1S;

	@SerializedName("Row2S")
	private String row2S;

	@SerializedName("Row3S")
	private String row3S;

	/**
	 * Here "Status" is a boolean, whereas the other replies use a String "Status" alongside a
	 * boolean "StatusCode". Mapping this key to a String field would make Gson fail on a JSON true
	 * or false.
	 */
	@SerializedName("Status")
	private boolean status;

	/**
	 * Includes every field but in a different order from the declarations, so log output does not
	 * follow the field layout.
	 */
	@Override
 	public String toString(){
		return 
			"GameWinnerResponse{" + 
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

	public void setCornerS(String cornerS){
		this.cornerS = cornerS;
	}

	public void setErrMsg(String errMsg){
		this.errMsg = errMsg;
	}

	public void setFirstFS(String firstFS){
		this.firstFS = firstFS;
	}

	public void setFullHouseS(String fullHouseS){
		this.fullHouseS = fullHouseS;
	}

	public void setGameStatus(int gameStatus){
		this.gameStatus = gameStatus;
	}

	public void setRow1S(String row1S){
		this.row1S = row1S;
	}

	public void setRow2S(String row2S){
		this.row2S = row2S;
	}

	public void setRow3S(String row3S){
		this.row3S = row3S;
	}

	public void setStatus(boolean status){
		this.status = status;
	}
}
