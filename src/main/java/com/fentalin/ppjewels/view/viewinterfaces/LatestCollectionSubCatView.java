/*
 * View contract receiving the list of latest-collection subcategory entries; progress and errors
 * come through the inherited BaseView methods.
 */
package com.fentalin.ppjewels.view.viewinterfaces;

import com.fentalin.ppjewels.model.latestcollectionsubcat.LatestCollSubCatData;

import java.util.List;

public interface LatestCollectionSubCatView extends BaseView {
    public void setLAtestCollectionSubCategory(List<LatestCollSubCatData> latestCollSubCatDataList);
}
