/*
 * Holds one product row from a product-list reply, filled by Gson from the JSON key named in each
 * annotation. It carries the category and sub-category ids that ProductDetailData lacks.
 * ProductDetailData in turn adds purity, weight, vat and description, which list rows do not
 * carry. toString prints every field with its JSON key as the label.
 */
package com.fentalin.ppjewels.model.productlist;

import com.google.gson.annotations.SerializedName;

public class ProductListData{

	@SerializedName("product_sku_code")
	private String productSkuCode;

	/**
	 * This is a single string, where ProductDetailData uses a list; if the reply sends an array
	 * under this key, Gson throws instead of filling it.
	 */
	@SerializedName("image")
	private String image;

	@SerializedName("sub_Cat_name")
	private String subCatName;

	@SerializedName("category_name")
	private String categoryName;

	@SerializedName("category_id")
	private String categoryId;

	@SerializedName("product_id")
	private String productId;

	/**
	 * Ids stay strings as sent, so comparing two rows' ids needs equals, not ==, and "7" and "07"
	 * count as different ids.
	 */
	@SerializedName("sub_Cat_id")
	private String subCatId;

	@SerializedName("new_product")
	private String newProduct;

	@SerializedName("product_name")
	private String productName;

	@SerializedName("purchase_making_charges_in_rs")
	private String purchaseMakingChargesInRs;

	@SerializedName("status")
	private String status;

	public String getCategoryId(){
		return categoryId;
	}

	public String getCategoryName(){
		return categoryName;
	}

	public String getImage(){
		return image;
	}

	public String getNewProduct(){
		return newProduct;
	}

	public String getProductId(){
		return productId;
	}

	public String getProductName(){
		return productName;
	}

	public String getProductSkuCode(){
		return productSkuCode;
	}

	public String getPurchaseMakingChargesInRs(){
		return purchaseMakingChargesInRs;
	}

	public String getStatus(){
		return status;
	}

	public String getSubCatId(){
		return subCatId;
	}

	public String getSubCatName(){
		return subCatName;
	}

	public void setCategoryId(String categoryId){
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName){
		this.categoryName = categoryName;
	}

	public void setImage(String image){
		this.image = image;
	}

	public void setNewProduct(String newProduct){
		this.newProduct = newProduct;
	}

	public void setProductId(String productId){
		this.productId = productId;
	}

	public void setProductName(String productName){
		this.productName = productName;
	}

	public void setProductSkuCode(String productSkuCode){
		this.productSkuCode = productSkuCode;
	}

	public void setPurchaseMakingChargesInRs(String purchaseMakingChargesInRs){
		this.purchaseMakingChargesInRs = purchaseMakingChargesInRs;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public void setSubCatId(String subCatId){
		this.subCatId = subCatId;
	}

	public void setSubCatName(String subCatName){
		this.subCatName = subCatName;
	}

	@Override
 	public String toString(){
		return 
			"ProductListData{" + 
			"product_sku_code = '" + productSkuCode + '\'' + 
			",image = '" + image + '\'' + 
			",sub_Cat_name = '" + subCatName + '\'' + 
			",category_name = '" + categoryName + '\'' + 
			",category_id = '" + categoryId + '\'' + 
			",product_id = '" + productId + '\'' + 
			",sub_Cat_id = '" + subCatId + '\'' + 
			",new_product = '" + newProduct + '\'' + 
			",product_name = '" + productName + '\'' + 
			",purchase_making_charges_in_rs = '" + purchaseMakingChargesInRs + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
