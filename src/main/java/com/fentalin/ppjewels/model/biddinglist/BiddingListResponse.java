/*
 * Gson maps the reply's data array onto a List of BiddingListData, beside message and status;
 * getData returns that same list, or null when data is absent.
 */
package com.fentalin.ppjewels.model.biddinglist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BiddingListResponse{

	@SerializedName("data")
	private List<BiddingListData> mData;

	@SerializedName("message")
	private String mMessage;

	@SerializedName("status")
	private String mStatus;

	public List<BiddingListData> getData(){
		return mData;
	}

	public String getMessage(){
		return mMessage;
	}

	public String getStatus(){
		return mStatus;
	}
}
