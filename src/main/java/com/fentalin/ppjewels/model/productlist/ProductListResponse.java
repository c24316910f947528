/*
 * Gson maps the reply's data array onto a List of ProductListData, beside message and status;
 * getData returns that same list, or null when data is absent.
 */
package com.fentalin.ppjewels.model.productlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductListResponse{

	@SerializedName("data")
	private List<ProductListData> mData;

	@SerializedName("message")
	private String mMessage;

	@SerializedName("status")
	private String mStatus;

	public List<ProductListData> getData(){
		return mData;
	}

	public String getMessage(){
		return mMessage;
	}

	public String getStatus(){
		return mStatus;
	}
}
