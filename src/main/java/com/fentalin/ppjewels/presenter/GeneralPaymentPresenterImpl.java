/*
 * Sends an advance-payment check for a customer and amount through the API and reports the outcome
 * to a GeneralPaymentView. The request runs on an IO thread and its callbacks run on the Android
 * main thread, so the view can be updated directly. Each outcome also closes the shared progress
 * dialog held by Singleton.
 */
package com.fentalin.ppjewels.presenter;

import android.content.Context;

import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.model.AdvancePaymentInitiateResponse;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.viewinterfaces.GeneralPaymentView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GeneralPaymentPresenterImpl implements GeneralPaymentPresenter {

    GeneralPaymentView mView;
    Context context;

    public GeneralPaymentPresenterImpl(Context context, GeneralPaymentView view) {
        this.context = context;
        this.mView = view;
    }

    @Override
    public void iniateAdvancePayment(String customerId, String amount) {
        // A new client and endpoint proxy are built through retrofit1() on each call, so repeated
        // calls share no request state.
        new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class).checkAdvancePayment(customerId, amount).subscribeOn
                (Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<AdvancePaymentInitiateResponse>() {
                    @Override
                    public void onCompleted() {
                        // On success this runs after onNext. Here the view, not Singleton, is
                        // asked to close the dialog.
                        mView.closeProgressDialog();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Singleton.getInstance().closeProgressDialog();
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(AdvancePaymentInitiateResponse response) {
                        Singleton.getInstance().closeProgressDialog();
                        // A true status flag hands the whole response to the view. Otherwise the
                        // server's status text is shown as the failure message.
                        if (response.isStatusCode()) {
                            mView.onSuccessfullyCheckAdvancePayment(response);
                        } else {
                            mView.onFailure(response.getStatus());
                        }
                    }
                });
    }
}
