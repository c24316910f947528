/*
 * Carries the full record of one product as Gson parses it from a product-detail reply, using the
 * JSON key named in each annotation. Every value stays the raw string from the reply, weights and
 * charges included, so any arithmetic needs parsing by the caller. toString rebuilds a readable
 * dump labelled with those same JSON keys.
 */
package com.fentalin.ppjewels.model.productdetail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetailData{

	@SerializedName("product_sku_code")
	private String productSkuCode;

	/**
	 * Unlike ProductListData, where image is a single string, here image is a JSON array of
	 * strings; a reply that sends a plain string under this key makes Gson throw instead of
	 * filling the field.
	 */
	@SerializedName("image")
	private List<String> image;

	@SerializedName("category_name")
	private String categoryName;

	@SerializedName("purity")
	private String purity;

	@SerializedName("vat")
	private String vat;

	@SerializedName("product_name")
	private String productName;

	/**
	 * The key keeps its capital C, sub_Cat_name; Gson matches keys case-sensitively, so a reply
	 * spelling it sub_cat_name leaves this field null.
	 */
	@SerializedName("sub_Cat_name")
	private String subCatName;

	@SerializedName("prod_description")
	private String prodDescription;

	@SerializedName("product_id")
	private String productId;

	@SerializedName("diamond_category")
	private String diamondCategory;

	@SerializedName("new_product")
	private String newProduct;

	/**
	 * This is kept as text, not a number, so a value like "12.5" is stored unchanged, and a blank
	 * or non-numeric value also passes through without error.
	 */
	@SerializedName("gross_weight")
	private String grossWeight;

	@SerializedName("purchase_making_charges_in_rs")
	private String purchaseMakingChargesInRs;

	@SerializedName("status")
	private String status;

	public String getCategoryName(){
		return categoryName;
	}

	public String getDiamondCategory(){
		return diamondCategory;
	}

	public String getGrossWeight(){
		return grossWeight;
	}

	public List<String> getImage(){
		return image;
	}

	public String getNewProduct(){
		return newProduct;
	}

	public String getProdDescription(){
		return prodDescription;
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

	public String getPurity(){
		return purity;
	}

	public String getStatus(){
		return status;
	}

	public String getSubCatName(){
		return subCatName;
	}

	public String getVat(){
		return vat;
	}

	public void setCategoryName(String categoryName){
		this.categoryName = categoryName;
	}

	public void setDiamondCategory(String diamondCategory){
		this.diamondCategory = diamondCategory;
	}

	public void setGrossWeight(String grossWeight){
		this.grossWeight = grossWeight;
	}

	public void setImage(List<String> image){
		this.image = image;
	}

	public void setNewProduct(String newProduct){
		this.newProduct = newProduct;
	}

	public void setProdDescription(String prodDescription){
		this.prodDescription = prodDescription;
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

	public void setPurity(String purity){
		this.purity = purity;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public void setSubCatName(String subCatName){
		this.subCatName = subCatName;
	}

	public void setVat(String vat){
		this.vat = vat;
	}

	@Override
 	public String toString(){
		return 
			"ProductDetailData{" + 
			"product_sku_code = '" + productSkuCode + '\'' + 
			",image = '" + image + '\'' + 
			",category_name = '" + categoryName + '\'' + 
			",purity = '" + purity + '\'' + 
			",vat = '" + vat + '\'' + 
			",product_name = '" + productName + '\'' + 
			",sub_Cat_name = '" + subCatName + '\'' + 
			",prod_description = '" + prodDescription + '\'' + 
			",product_id = '" + productId + '\'' + 
			",diamond_category = '" + diamondCategory + '\'' + 
			",new_product = '" + newProduct + '\'' + 
			",gross_weight = '" + grossWeight + '\'' + 
			",purchase_making_charges_in_rs = '" + purchaseMakingChargesInRs + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
