/*
 * Gson model for a bid request response: the lower-case JSON keys message, bid_id and status map
 * to three string fields, with bid_id stored in bidId.
 */
package com.fentalin.ppjewels.model;

import com.google.gson.annotations.SerializedName;

public class BiddingRequestResponse{

	@SerializedName("message")
	private String message;

	/**
	 * Kept as a String; Gson also accepts a bare JSON number here and stores its text.
	 */
	@SerializedName("bid_id")
	private String bidId;

	@SerializedName("status")
	private String status;

	@Override
 	public String toString(){
		return 
			"BiddingRequestResponse{" +
			"message = '" + message + '\'' + 
			",bid_id = '" + bidId + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setBidId(String bidId){
		this.bidId = bidId;
	}

	public String getBidId(){
		return bidId;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}
}
