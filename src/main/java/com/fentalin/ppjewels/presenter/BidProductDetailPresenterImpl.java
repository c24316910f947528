/*
 * Fetches one bid product's details and submits bids, reporting each result to a BidDetailView.
 * Each call builds a new Retrofit endpoint proxy, runs the request on the io scheduler and
 * delivers callbacks on the Android main thread, so the view is only touched from the UI thread. A
 * response whose status string equals "true", ignoring case, counts as success; any other status
 * goes to the view as a failure, and transport errors go to onError. The progress dialog is closed
 * both through the Singleton and through the view.
 */
package com.fentalin.ppjewels.presenter;

import android.content.Context;
import android.util.Log;

import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.model.BiddingRequestResponse;
import com.fentalin.ppjewels.model.biddingdetail.BiddingDetailResponse;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.viewinterfaces.BidDetailView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BidProductDetailPresenterImpl implements BidProductDetailPresenter {

	private final Context context;
	private final BidDetailView mView;


	public BidProductDetailPresenterImpl(Context context, BidDetailView view) {
		this.context = context;
		this.mView = view;
	}

	@Override
	public void getBidProductDetail(String productId) {

		Observable<BiddingDetailResponse> getProductDetail = new WebApiClient().retrofit().create(WebAPiClientEndPoints.class)
				.getBidProductDetail(productId);

		getProductDetail.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<BiddingDetailResponse>() {
					@Override
					public void onCompleted() {

						mView.closeProgressDialog();
					}

					@Override
					public void onError(Throwable e) {

						Log.i("TAG", "ProductDetailError: " + e.getLocalizedMessage());
						mView.onError(e.getLocalizedMessage());
						Singleton.getInstance().closeProgressDialog();

					}

					@Override
					public void onNext(BiddingDetailResponse biddingDetailResponse) {

						Singleton.getInstance().closeProgressDialog();
						Log.i("TAG", "ProductDetail: " + biddingDetailResponse.getMessage());
						// For example "TRUE" shows the detail while "false" or "0" reaches
						// onFailure; a null status throws NullPointerException here.
						if (biddingDetailResponse.getStatus().equalsIgnoreCase("true")) {

							mView.setBidDetail(biddingDetailResponse.getData());
						} else {

							mView.onFailure(biddingDetailResponse.getMessage());

						}

					}
				});

	}

	@Override
	public void submitBid(String productId, String userId, String bidPrice) {
		Observable<BiddingRequestResponse> bidRequest =
				new WebApiClient().retrofit().create(WebAPiClientEndPoints.class)
						.submitBid(productId,userId,bidPrice);

		bidRequest.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<BiddingRequestResponse>() {
					@Override
					public void onCompleted() {

						// Runs after onNext, which has already closed the Singleton's dialog; this
						// closes the one the view manages.
						mView.closeProgressDialog();

					}

					@Override
					public void onError(Throwable e) {

						mView.onError(e.getLocalizedMessage());
						Singleton.getInstance().closeProgressDialog();

					}

					@Override
					public void onNext(BiddingRequestResponse response) {

						Singleton.getInstance().closeProgressDialog();
						if (response.getStatus().equalsIgnoreCase("true")) {

							mView.onSuccessfullBidSubmit(response.getMessage());

						} else {

							// Unlike the detail fetch, a rejected bid is reported through onError
							// rather than onFailure.
							mView.onError(response.getMessage());

						}

					}
				});

	}
}
