/*
 * Fetches the payments of one kitty, identified by kittyId, and hands the whole response to a
 * MyKittyPaymentView. The request runs on an IO thread and its callbacks run on the main thread.
 * Success is judged by the boolean isStatusCode(), and getStatus() supplies the text passed to
 * onFailure.
 */
package com.fentalin.ppjewels.presenter;

import android.content.Context;

import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.model.mykittypayment.MyKittyPaymentsResponse;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.viewinterfaces.MyKittyPaymentView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaymentListPresenterImpl implements MyKittyPaymentPresemter {
    private final Context context;
    private final MyKittyPaymentView mView;


    public PaymentListPresenterImpl(Context context, MyKittyPaymentView mView) {
        this.context = context;
        this.mView = mView;

    }

    @Override
    public void getPaymentList(String kittyId) {
        // Uses the retrofit1() client, not the retrofit() client used by the notification and
        // product presenters.
        WebAPiClientEndPoints api=new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class);
        api.getMyKittyPayments(kittyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MyKittyPaymentsResponse>() {
                    @Override
                    public void onCompleted() {
                        // Only the view's dialog is closed here; onNext and onError close the one
                        // held by Singleton instead.
                        mView.closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures reach the view as onError with the
                        // throwable's localized message, which can be null.
                        mView.onError(e.getLocalizedMessage());
                        Singleton.getInstance().closeProgressDialog();
                    }

                    @Override
                    public void onNext(MyKittyPaymentsResponse myKittyPaymentsResponse) {
                        Singleton.getInstance().closeProgressDialog();
                        if (myKittyPaymentsResponse.isStatusCode())
                            mView.setMyKittyPayments(myKittyPaymentsResponse);
                        else
                            mView.onFailure(myKittyPaymentsResponse.getStatus());
                    }
                });
    }



}
