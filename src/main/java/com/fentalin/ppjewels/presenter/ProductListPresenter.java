package com.fentalin.ppjewels.presenter;

/**
 * Loads every product of one category for the given user.
 */
public interface ProductListPresenter {
    void getProductList(String categoryId, String userId);
}
