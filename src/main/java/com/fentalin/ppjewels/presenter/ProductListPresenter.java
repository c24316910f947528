package com.fentalin.ppjewels.presenter;

/**
 * Loads every product of one subcategory of a category.
 */
public interface ProductListPresenter {
    void getProductList(String subCategoryId, String categoryId);
}
