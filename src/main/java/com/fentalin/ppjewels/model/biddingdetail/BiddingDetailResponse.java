/*
 * Gson maps the reply's data object onto a single BiddingDetailData, beside the message and status
 * Strings; getData returns null when data is absent or null.
 */
package com.fentalin.ppjewels.model.biddingdetail;

import com.google.gson.annotations.SerializedName;

public class BiddingDetailResponse{

	@SerializedName("data")
	private BiddingDetailData mData;

	@SerializedName("message")
	private String mMessage;

	@SerializedName("status")
	private String mStatus;

	public BiddingDetailData getData(){
		return mData;
	}

	public String getMessage(){
		return mMessage;
	}

	public String getStatus(){
		return mStatus;
	}
}
