/*
 * Requests the pending credit notes for one customer id and passes the result to a
 * CreditNotesView. The proxy comes from retrofit1() rather than retrofit(), unlike the bidding
 * presenters. Work runs on the io scheduler with callbacks on the main thread. Success is decided
 * by the boolean isStatusCode, and then the whole response object, not just its data, goes to
 * setCreditNotes.
 */
package com.fentalin.ppjewels.presenter;

import android.content.Context;

import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.model.creditnotes.CreditNotesResponse;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.viewinterfaces.CreditNotesView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreditNotesPresenterImpl implements CreditNotesListPresenter {


    /**
     * Package-private and non-final, unlike the bidding presenters, so other classes in the
     * package can replace them after construction.
     */
    Context context;
    CreditNotesView mView;

    public CreditNotesPresenterImpl(Context context, CreditNotesView mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void getPendingCreditNotes(String customerID) {

        Observable<CreditNotesResponse> creditNotesObservable = new WebApiClient().
                retrofit1().create(WebAPiClientEndPoints.class).getPendingCreditNotes(customerID);

        creditNotesObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreditNotesResponse>() {
                    @Override
                    public void onCompleted() {

                        mView.closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {

                        Singleton.getInstance().closeProgressDialog();
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(CreditNotesResponse response) {

                        Singleton.getInstance().closeProgressDialog();
                        if(response.isStatusCode()){

                            mView.setCreditNotes(response);
                        }else {

                            // getStatus supplies the failure text, while success is judged
                            // separately by isStatusCode.
                            mView.onFailure(response.getStatus());

                        }

                    }
                });

    }
}
