/*
 * Contract for requesting the full bidding list, with no parameters.
 */
package com.fentalin.ppjewels.presenter;

public interface BiddingListPresenter {

	void getBiddingList();
}
