/*
 * Gson result of a ticket claim: a boolean "Status", an "ErrMsg" text and an integer
 * "ClaimStatus", which defaults to 0 when its key is absent.
 */
package com.fentalin.ppjewels.model.claimticket;

import com.google.gson.annotations.SerializedName;

public class ClaimTicketResponse{

	@SerializedName("ErrMsg")
	private String errMsg;

	@SerializedName("Status")
	private boolean status;

	@SerializedName("ClaimStatus")
	private int claimStatus;

	public String getErrMsg() {
		return errMsg;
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


	public int getClaimStatus() {
		return claimStatus;
	}

	public void setClaimStatus(int claimStatus) {
		this.claimStatus = claimStatus;
	}

	/**
	 * Prints all three fields, e.g. ClaimTicketResponse{status = 'true',errMsg =
	 * 'null',claimStatus = '2'} when no message came back.
	 */
	@Override
	public String toString() {
		return
				"ClaimTicketResponse{" +
						"status = '" + status + '\'' +
						",errMsg = '" + errMsg + '\'' +
						",claimStatus = '" + claimStatus + '\'' +
						"}";
	}

}
