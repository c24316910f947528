/*
 * Gson maps a JSON object with lowercase snake_case keys (category_name, sub_cat_name, sub_cat_id,
 * sub_cat_image, category_id, status) onto camelCase String fields. The ids and the image value
 * are kept as text.
 */
package com.fentalin.ppjewels.model.latestcollectionsubcat;

import com.google.gson.annotations.SerializedName;

public class LatestCollSubCatData{

	@SerializedName("category_name")
	private String categoryName;

	@SerializedName("sub_cat_name")
	private String subCatName;

	/**
	 * This stays text even when the value is numeric, so ids compare with equals and 7 and "07"
	 * count as different.
	 */
	@SerializedName("sub_cat_id")
	private String subCatId;

	@SerializedName("sub_cat_image")
	private String subCatImage;

	/**
	 * The key category_id lands in a field named catId, reached through getCatId and setCatId. The
	 * other fields have names that follow their keys.
	 */
	@SerializedName("category_id")
	private String catId;

	@SerializedName("status")
	private String status;

    @Override
 	public String toString(){
		return 
			"LatestCollSubCatData{" +
			"category_name = '" + categoryName + '\'' +
			",sub_cat_name = '" + subCatName + '\'' +
			",sub_cat_id = '" + subCatId + '\'' +
			",sub_cat_image = '" + subCatImage + '\'' +
			",status = '" + status + '\'' +
			"}";
		}

	public String getCatId() {
		return catId;
	}

	public String getCategoryName(){
		return categoryName;
	}

	public String getStatus(){
		return status;
	}

	public String getSubCatId(){
		return subCatId;
	}

	public String getSubCatImage(){
		return subCatImage;
	}

	public String getSubCatName(){
		return subCatName;
	}

	public void setCatId(String catId) {
		this.catId = catId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSubCatId(String subCatId) {
		this.subCatId = subCatId;
	}

	public void setSubCatImage(String subCatImage) {
		this.subCatImage = subCatImage;
	}

	public void setSubCatName(String subCatName) {
		this.subCatName = subCatName;
	}
}
