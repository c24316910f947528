/*
 * Marks one notification as read through the web API, with the request on an IO thread and the
 * reply handled on the main thread. No dialog is opened or closed, and the view hears back only on
 * a confirmed read.
 */
package com.fentalin.ppjewels.presenter;

import android.content.Context;

import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.model.notificationmodel.ReadNotiResponse;
import com.fentalin.ppjewels.view.viewinterfaces.ReadNotiView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends a read request for one notification and tells the view once the server confirms it.
 */
public class ReadNotiPresenterImpl implements ReadNotificationPresenter {
    private final Context context;
    private final ReadNotiView mView;

    public ReadNotiPresenterImpl(Context context, ReadNotiView mView) {
        this.context=context;
        this.mView=mView;
    }

    @Override
    public void readNotification(String notificationId) {
        // A new service from the retrofit() client is built for every call.
        WebAPiClientEndPoints api=new WebApiClient().retrofit().create(WebAPiClientEndPoints.class);
        api.readNotifiaction(notificationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReadNotiResponse>() {
                    // Nothing is done on completion, because onNext has already handled the reply.
                    @Override
                    public void onCompleted() {

                    }

                    // Failures end the request with no log and no view callback, so the view
                    // simply never gets onSuccessfullRead.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ReadNotiResponse readNotiResponse) {
                        // Only a "true" status (any case) counts as a successful read.
                        if (readNotiResponse.getStatus().equalsIgnoreCase("true")) {
                            mView.onSuccessfullRead();
                        }
                    }
                });
    }
}
