/*
 * Sends a mobile number with the old and new password to the web API through the retrofit1()
 * client, on an IO thread with results on the main thread. isStatusCode() decides the outcome, and
 * getStatus() supplies the text in both cases.
 */
package com.fentalin.ppjewels.presenter;

import android.content.Context;

import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.model.ResetPasswordResponse;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.viewinterfaces.ResetPasswordView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPasswordPresenterImpl  implements ResetPasswordPresenter {
    private final Context context;
    private final ResetPasswordView mView;


    public ResetPasswordPresenterImpl(Context context, ResetPasswordView mView) {
        this.context = context;
        this.mView = mView;

    }

    @Override
    public void resetPassword(String mobileNo, String oldPassword, String newPassword) {
        WebAPiClientEndPoints api=new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class);
        api.resetPassword(mobileNo,oldPassword,newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResetPasswordResponse>() {
                    @Override
                    public void onCompleted() {
                        // Normal completion closes the view's dialog; onNext and onError close the
                        // Singleton one.
                        mView.closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Singleton.getInstance().closeProgressDialog();
                        // Transport errors pass on the throwable's localized message, which can be
                        // null.
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(ResetPasswordResponse resetPasswordResponse) {
                        Singleton.getInstance().closeProgressDialog();
                        // A rejected reset goes to onError, the same callback used for network
                        // failures, rather than to a separate failure method.
                        if (resetPasswordResponse.isStatusCode())
                            mView.onSuccessfullyResetPassword(resetPasswordResponse.getStatus());
                        else
                            mView.onError(resetPasswordResponse.getStatus());
                    }
                });
    }
}
