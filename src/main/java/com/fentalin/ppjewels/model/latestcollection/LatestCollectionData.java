package com.fentalin.ppjewels.model.latestcollection;

import com.google.gson.annotations.SerializedName;

/**
 * One category row of get_categories.php; keys are snake_case and values are Strings.
 */
public class LatestCollectionData{

	@SerializedName("id")
	private String id;

	@SerializedName("brand_name")
	private String brandName;

	@SerializedName("brand_image")
	private String brandImage;

	public String getId(){
		return id;
	}

	public String getBrandName(){
		return brandName;
	}

	public String getBrandImage(){
		return brandImage;
	}
}
