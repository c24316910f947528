/*
 * Holds a Gson-mapped ticket response: a success flag, an error message, a list of value strings
 * and four integer codes for game, game status, newness and ticket status. Getters and setters
 * read or replace each field directly with no validation.
 */
package com.fentalin.ppjewels.model.ticket;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TambolaTicketResponse {

	@SerializedName("ErrMsg")
	private String errMsg;

	@SerializedName("GameCode")
	private int gameCode;

	@SerializedName("GameStatus")
	private int gameStatus;

	/**
	 * Kept as an int rather than a boolean, so it reads 0 when the key is absent, like the other
	 * int fields.
	 */
	@SerializedName("IsNew")
	private int isNew;

	@SerializedName("Status")
	private boolean status;

	@SerializedName("TambolaValues")
	private List<String> tambolaValues;

	@SerializedName("TicketCode")
	private int ticketCode;

	@SerializedName("TicketStatus")
	private int ticketStatus;

	public String getErrMsg(){
		return errMsg;
	}

	public int getGameCode(){
		return gameCode;
	}

	public int getGameStatus(){
		return gameStatus;
	}

	public int getIsNew(){
		return isNew;
	}

	public boolean isStatus(){
		return status;
	}

	/**
	 * Returns the stored list itself, so callers share and can change it; it is null when the JSON
	 * had no TambolaValues key.
	 */
	public List<String> getTambolaValues() {
		return tambolaValues;
	}

	public void setTambolaValues(List<String> tambolaValues) {
		this.tambolaValues = tambolaValues;
	}

	public int getTicketCode(){
		return ticketCode;
	}

	public int getTicketStatus(){
		return ticketStatus;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public void setGameCode(int gameCode) {
		this.gameCode = gameCode;
	}

	public void setGameStatus(int gameStatus) {
		this.gameStatus = gameStatus;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public void setTicketCode(int ticketCode) {
		this.ticketCode = ticketCode;
	}

	public void setTicketStatus(int ticketStatus) {
		this.ticketStatus = ticketStatus;
	}
}
