/*
 * Handles two member requests, both sent with retrofit1() on an IO thread and observed on the main
 * thread. One loads the member's kitty groups using a mobile number and password. The other
 * updates the email linked to a mobile number. Each request closes the Singleton progress dialog
 * on every outcome and routes a false status flag to onFailure with the server's status text.
 * Neither method opens the dialog itself.
 */
package com.fentalin.ppjewels.presenter;

import android.content.Context;

import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.model.EmailUpdateResponse;
import com.fentalin.ppjewels.model.mykittygroup.MyKittyGroupListResponse;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.viewinterfaces.MyKittyGroupListView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyKittyGroupListPresenterImpl implements MyKittyGroupListPresenter {
    private final MyKittyGroupListView mView;
    private final Context context;

    public MyKittyGroupListPresenterImpl(Context context, MyKittyGroupListView mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void getMyKittyGroupList(String mobileNo, String password, boolean isPull) {
        // The mobile number and password are passed to the endpoint as given, with no checks here
        // for empty or null values.
        new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class).getMyKittyGroupList(mobileNo, password, "false").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<MyKittyGroupListResponse>() {
                    @Override
                    public void onCompleted() {
                        Singleton.getInstance().closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Singleton.getInstance().closeProgressDialog();
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(MyKittyGroupListResponse response) {
                        Singleton.getInstance().closeProgressDialog();
                        // On a true flag only the kitty data list reaches the view, not the rest
                        // of the response.
                        if (response.isStatusCode()) {
                            mView.setKittyGroupList(response.getKittyData());
                        } else {
                            mView.onFailure(response.getStatus());
                        }
                    }
                });
    }

    @Override
    public void updateEmail(String mobileNo, String emailId) {
        // Independent of the list request: it shares only the Singleton dialog with it and can be
        // started while a list request is still pending.
        new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class).updateEmail(mobileNo, emailId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<EmailUpdateResponse>() {
                    @Override
                    public void onCompleted() {
                        Singleton.getInstance().closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Singleton.getInstance().closeProgressDialog();
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(EmailUpdateResponse response) {
                        Singleton.getInstance().closeProgressDialog();
                        // Unlike the list request, the whole EmailUpdateResponse is handed to the
                        // view on success.
                        if (response.isStatusCode()) {
                            mView.onSuccessfullyUpdateEmail(response);
                        } else {
                            mView.onFailure(response.getStatus());
                        }
                    }
                });
    }
}
