/*
 * Gson maps the reply's data array onto LatestCollectionData rows, beside the message and status
 * Strings; getData returns the list itself, or null when the key is absent.
 */
package com.fentalin.ppjewels.model.latestcollection;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LatestCollectionResponse{

	@SerializedName("data")
	private List<LatestCollectionData> mData;

	@SerializedName("message")
	private String mMessage;

	@SerializedName("status")
	private String mStatus;

	public List<LatestCollectionData> getData(){
		return mData;
	}

	public String getMessage(){
		return mMessage;
	}

	public String getStatus(){
		return mStatus;
	}
}
