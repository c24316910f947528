package com.fentalin.ppjewels.presenter;

/**
 * Loads one product by category and product id, with the userId sent alongside.
 */
public interface ProductDetailPresenter {
    void getProductDetail(String categoryId, String productId, String userId);
}
