/*
 * Loads the full bidding list and hands it to a BiddingListView. The request runs on the io
 * scheduler and its callbacks on the main thread. A status of "true", ignoring case, passes the
 * data to setBiddingList, any other status passes the server message to onFailure, and an error
 * passes its localized message to onError.
 */
package com.fentalin.ppjewels.presenter;

import android.content.Context;

import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.model.biddinglist.BiddingListResponse;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.viewinterfaces.BiddingListView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BiddingListPresenterImpl implements BiddingListPresenter {

	private final Context context;
	private final BiddingListView mView;

	public BiddingListPresenterImpl(Context context, BiddingListView view) {

		this.context = context;
		this.mView = view;
	}

	@Override
	public void getBiddingList() {

		Observable<BiddingListResponse> callBiddingList = new WebApiClient().retrofit().create(WebAPiClientEndPoints.class)
				.getAllBiddingList();

		callBiddingList.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<BiddingListResponse>() {
					@Override
					public void onCompleted() {


						mView.closeProgressDialog();
					}

					@Override
					public void onError(Throwable e) {


						// An error ends the stream without onCompleted, so only the Singleton
						// dialog is closed on this path, not the view's.
						Singleton.getInstance().closeProgressDialog();
						mView.onError(e.getLocalizedMessage());
					}

					@Override
					public void onNext(BiddingListResponse biddingListResponse) {

						Singleton.getInstance().closeProgressDialog();
						if (biddingListResponse.getStatus().equalsIgnoreCase("true")) {

							mView.setBiddingList(biddingListResponse.getData());
						} else {

							mView.onFailure(biddingListResponse.getMessage());

						}

					}
				});

	}
}
