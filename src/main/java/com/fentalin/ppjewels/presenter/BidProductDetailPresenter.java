/*
 * Contract for loading a bid product's details and submitting a bid.
 */
package com.fentalin.ppjewels.presenter;

public interface BidProductDetailPresenter {

	void getBidProductDetail(String productId);

	void submitBid(String productId, String userId, String bidPrice);
}
