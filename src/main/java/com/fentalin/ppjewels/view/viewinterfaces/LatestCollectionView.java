/*
 * View contract that receives a list of latest-collection entries, with progress and error
 * reporting inherited from BaseView.
 */
package com.fentalin.ppjewels.view.viewinterfaces;

import com.fentalin.ppjewels.model.latestcollection.LatestCollectionData;

import java.util.List;

public interface LatestCollectionView  extends BaseView{
    public void setLatestCollectionData(List<LatestCollectionData> latestCollectionDataList);
}
