package com.fentalin.ppjewels.presenter;

/**
 * Contract for loading one auction's detail and submitting a bid on it.
 */
public interface BidProductDetailPresenter {

	void getBidProductDetail(String biddingAuctionCode);

	void submitBid(String customerCode, String auctionCode, String bidAmount);
}
