/*
 * View contract that receives a list of bidding-list entries, plus BaseView's progress and error
 * callbacks.
 */
package com.fentalin.ppjewels.view.viewinterfaces;

import com.fentalin.ppjewels.model.biddinglist.BiddingListData;

import java.util.List;

public interface BiddingListView extends BaseView{
    public void setBiddingList(List<BiddingListData> biddingListData);
}
