/*
 * Contract for loading the sub-categories under one latest-collection category id.
 */
package com.fentalin.ppjewels.presenter;

public interface LatestCollectionSubCatPresenter {
    public void getAllLatestCollSubCat(String categoryId);
}
