/*
 * Loads today's rate from the service reached through WebApiClient.retrofit1() and passes it to a
 * TodayRateView. The request runs on an IO thread and the subscriber runs on the main thread,
 * closing the shared Singleton progress dialog on each outcome.
 */
package com.fentalin.ppjewels.presenter;

import android.content.Context;

import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.model.info.TodayRateResponse;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.viewinterfaces.TodayRateView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TodayRatePresenterImpl implements TodayRatePresenter {
    private final Context context;
    private final TodayRateView mView;

    public TodayRatePresenterImpl(Context context, TodayRateView mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void getTodayRate() {
        WebApiClient webApiClient = new WebApiClient();
        // A new client and proxy are built per call, here from retrofit1() rather than the
        // retrofit2() used by the tambola presenter.
        final WebAPiClientEndPoints apiServices = webApiClient.retrofit1().create(WebAPiClientEndPoints.class);
        final Observable<TodayRateResponse> call = apiServices.getTodayRate();
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TodayRateResponse>() {
                    @Override
                    public void onCompleted() {
                        Singleton.getInstance().closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions use the same onFailure callback as a false status, so the
                        // view cannot tell them apart by method.
                        mView.onFailure(e.getLocalizedMessage());
                        Singleton.getInstance().closeProgressDialog();

                    }

                    @Override
                    public void onNext(TodayRateResponse mResponse) {
                        Singleton.getInstance().closeProgressDialog();
                        // Success is read from isStatusCode(), while getStatus() supplies the text
                        // shown on failure.
                        if (mResponse.isStatusCode()) {
                            mView.setTodayRate(mResponse.getTodayRateData());
                        } else {
                            mView.onFailure(mResponse.getStatus());
                        }

                    }
                });
    }
}
