/*
 * Gson maps the reply's data array onto LatestCollSubCatData rows, beside the message and status
 * Strings; getData returns the list itself, or null when that key is absent.
 */
package com.fentalin.ppjewels.model.latestcollectionsubcat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LatestCollectionSubCatResponce{

	@SerializedName("data")
	private List<LatestCollSubCatData> mData;

	@SerializedName("message")
	private String mMessage;

	@SerializedName("status")
	private String mStatus;

	public List<LatestCollSubCatData> getData(){
		return mData;
	}

	public String getMessage(){
		return mMessage;
	}

	public String getStatus(){
		return mStatus;
	}
}
