/*
 * Gson model for one row of a bidding product list, carrying the same fourteen snake_case JSON
 * keys as BiddingDetailData. Every field is a String, including "image", which here is read as a
 * single JSON string rather than an array; a JSON array under that key makes Gson parsing fail.
 * Nothing is validated or converted, so dates, prices, ids and flags reach callers exactly as
 * sent, and any absent key reads back as null.
 */
package com.fentalin.ppjewels.model.biddinglist;

import com.google.gson.annotations.SerializedName;

public class BiddingListData {

    @SerializedName("product_sku_code")
    private String productSkuCode;

    @SerializedName("end_date")
    private String endDate;

    /**
     * A single value only; this is the one field whose type differs from the detail model, where
     * image is List<String>.
     */
    @SerializedName("image")
    private String image;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("sub_Cat_id")
    private String subCatId;

    @SerializedName("product_name")
    private String productName;

    @SerializedName("sub_Cat_name")
    private String subCatName;

    @SerializedName("category_id")
    private String categoryId;

    /**
     * min_price and purchase_making_charges_in_rs are text, so a caller must parse them before
     * adding; for example, "1000" + "250" joins into "1000250" rather than summing to 1250.
     */
    @SerializedName("min_price")
    private String minPrice;

    @SerializedName("product_id")
    private String productId;

    /**
     * new_product and status are strings, so any check on them must compare contents with
     * equals(), since == compares references.
     */
    @SerializedName("new_product")
    private String newProduct;

    @SerializedName("purchase_making_charges_in_rs")
    private String purchaseMakingChargesInRs;

    @SerializedName("status")
    private String status;

    /**
     * Dates stay unparsed; comparing start_date against end_date as strings orders them correctly
     * only when both share a fixed-width format with the most significant part first.
     */
    @SerializedName("start_date")
    private String startDate;

    /**
     * Same layout as BiddingDetailData.toString, but image prints as a plain string with no
     * brackets, e.g. image = 'a.jpg'.
     */
    @Override
    public String toString() {
        return
                "BiddingListData{" +
                        "product_sku_code = '" + productSkuCode + '\'' +
                        ",end_date = '" + endDate + '\'' +
                        ",image = '" + image + '\'' +
                        ",category_name = '" + categoryName + '\'' +
                        ",sub_Cat_id = '" + subCatId + '\'' +
                        ",product_name = '" + productName + '\'' +
                        ",sub_Cat_name = '" + subCatName + '\'' +
                        ",category_id = '" + categoryId + '\'' +
                        ",min_price = '" + minPrice + '\'' +
                        ",product_id = '" + productId + '\'' +
                        ",new_product = '" + newProduct + '\'' +
                        ",purchase_making_charges_in_rs = '" + purchaseMakingChargesInRs + '\'' +
                        ",status = '" + status + '\'' +
                        ",start_date = '" + startDate + '\'' +
                        "}";
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Returns whatever string Gson read, or null when the key was absent or JSON null.
     */
    public String getImage() {
        return image;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getNewProduct() {
        return newProduct;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSkuCode() {
        return productSkuCode;
    }

    public String getPurchaseMakingChargesInRs() {
        return purchaseMakingChargesInRs;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public String getSubCatId() {
        return subCatId;
    }

    public String getSubCatName() {
        return subCatName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Stores the reference as given; null is accepted and later prints as image = 'null'.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setNewProduct(String newProduct) {
        this.newProduct = newProduct;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductSkuCode(String productSkuCode) {
        this.productSkuCode = productSkuCode;
    }

    public void setPurchaseMakingChargesInRs(String purchaseMakingChargesInRs) {
        this.purchaseMakingChargesInRs = purchaseMakingChargesInRs;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubCatId(String subCatId) {
        this.subCatId = subCatId;
    }

    public void setSubCatName(String subCatName) {
        this.subCatName = subCatName;
    }
}
