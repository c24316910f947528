/*
 * Gson maps the reply's data object onto a single ProductDetailData, beside the message and status
 * Strings; getData returns null when data is absent or null.
 */
package com.fentalin.ppjewels.model.productdetail;

import com.google.gson.annotations.SerializedName;

public class ProductDetailResponse{

	@SerializedName("data")
	private ProductDetailData mData;

	@SerializedName("message")
	private String mMessage;

	@SerializedName("status")
	private String mStatus;

	public ProductDetailData getData(){
		return mData;
	}

	public String getMessage(){
		return mMessage;
	}

	public String getStatus(){
		return mStatus;
	}
}
