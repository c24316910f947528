/*
 * View contract that receives one bidding-detail record and a message after a successful bid
 * submission.
 */
package com.fentalin.ppjewels.view.viewinterfaces;

import com.fentalin.ppjewels.model.biddingdetail.BiddingDetailData;

public interface BidDetailView extends BaseView {
    public void setBidDetail(BiddingDetailData biddingDetailData);

    public void onSuccessfullBidSubmit(String message);
}
