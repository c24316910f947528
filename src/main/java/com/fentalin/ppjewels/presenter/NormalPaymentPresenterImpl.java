/*
 * Starts an instalment payment for a kitty member and reports the result to a NormalPaymentView.
 * The seven string arguments are forwarded unchanged and in the same order to the retrofit1()
 * endpoint. The call runs on an IO thread and its callbacks run on the main thread, each closing
 * the Singleton progress dialog.
 */
package com.fentalin.ppjewels.presenter;

import android.content.Context;

import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.model.mykittypayment.NormalPaymentIniateResponse;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.viewinterfaces.NormalPaymentView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NormalPaymentPresenterImpl implements NormalPaymentPresenter {

    private final NormalPaymentView mView;
    private final Context context;

    public NormalPaymentPresenterImpl(Context context, NormalPaymentView mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void iniateInstallmentPayment(String groupCode, String memberCode, String membershipNo, String hdCode, String noOfInstallment, String amount, String cSh) {
        // Argument order matters: all seven are strings, so swapping, say, amount and
        // noOfInstallment still compiles but sends the wrong values.
        new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class).iniateInstallmentPayment(groupCode, memberCode, membershipNo, hdCode, noOfInstallment, amount, cSh).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<NormalPaymentIniateResponse>() {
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
                    public void onNext(NormalPaymentIniateResponse response) {
                        Singleton.getInstance().closeProgressDialog();
                        // Success and failure use payment-specific view callbacks, while transport
                        // errors still go to the generic onError.
                        if (response.isStatusCode()) {
                            mView.onSuccessfullumyKittyInstallmentPaymentCheck(response);
                        } else {
                            mView.onFailureKittyinstallmentPaymentCheck(response.getStatus());
                        }
                    }
                });
    }
}
