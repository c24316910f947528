/*
 * Loads a user's notification list and deletes single notifications through the web API, and
 * passes the results to a NotificationListView. Each method builds a fresh API service and runs
 * the request on an IO thread. Callbacks arrive on the Android main thread, so view methods can
 * touch the UI directly. A response counts as a success only when its status text equals "true",
 * ignoring case; otherwise the server message goes to onFailure. Every terminal path closes both
 * the view's dialog and the one held by Singleton.
 */
package com.fentalin.ppjewels.presenter;

import android.content.Context;
import android.util.Log;

import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.model.NotificationDeleteResponse;
import com.fentalin.ppjewels.model.notificationmodel.NotificationListResponse;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.viewinterfaces.NotificationListView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotificationListPresenterImpl implements NotificationListPresenter {
    Context context;
    NotificationListView mView;

    public NotificationListPresenterImpl(Context context, NotificationListView mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void getNotificationList(String userId, boolean isDialog)
    {
        // A new service is created for each call, so no client state carries over between
        // requests.
        WebAPiClientEndPoints api=new WebApiClient().retrofit().create(WebAPiClientEndPoints.class);
        api.getNotificationList(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NotificationListResponse>() {
                    // Runs after onNext when the call succeeds. onError is the other terminal
                    // path, so each request ends in exactly one of these two methods.
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "Notificationcc: ");
                        mView.closeProgressDialog();
                        Singleton.getInstance().closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "Notificationee: "+e);
                        mView.closeProgressDialog();
                        Singleton.getInstance().closeProgressDialog();
                    }

                    @Override
                    public void onNext(NotificationListResponse notificationListModel) {
                        Singleton.getInstance().closeProgressDialog();
                        mView.closeProgressDialog();

                        // For example, "True" or "TRUE" passes, while "false" or "1" sends the
                        // message to onFailure.
                        if (notificationListModel.getStatus().equalsIgnoreCase("true")){
                            mView.setNotificationList(notificationListModel.getData());
                        }
                        else {
                            mView.onFailure(notificationListModel.getMessage());
                        }
                    }
                })
                ;
    }

    @Override
    public void deleteNotification(String notificationId) {
        // Unlike getNotificationList, this method opens the view's dialog itself before the
        // request starts.
        mView.showProgressDialog();

        WebAPiClientEndPoints api=new WebApiClient().retrofit().create(WebAPiClientEndPoints.class);
        api.deleteNotification(notificationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NotificationDeleteResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "Notificationcc: ");
                        mView.closeProgressDialog();
                        Singleton.getInstance().closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "Notificationee: "+e);
                        mView.closeProgressDialog();
                        Singleton.getInstance().closeProgressDialog();
                    }

                    @Override
                    public void onNext(NotificationDeleteResponse notificationDeleteResponse) {
                        Singleton.getInstance().closeProgressDialog();
                        // On success the view's dialog is left open here and is closed by
                        // onCompleted. On failure it is closed right after onFailure, and
                        // onCompleted then closes it again.
                        if (notificationDeleteResponse.getStatus().equalsIgnoreCase("true")){
                            mView.onSuccessfullyDelete(notificationDeleteResponse.getMessage());
                        }
                        else {
                            mView.onFailure(notificationDeleteResponse.getMessage());
                            mView.closeProgressDialog();
                        }
                    }
                });
    }
}
