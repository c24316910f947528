package com.fentalin.ppjewels.presenter;

/**
 * Loads one product by subcategory, category and product id.
 */
public interface ProductDetailPresenter {
    void getProductDetail(String subCategoryId, String categoryId, String productId);
}
