/*
 * Loads the sub-categories of one latest-collection category and passes them to a
 * LatestCollectionSubCatView. The category id goes straight into the endpoint call, and the
 * response is observed on the main thread. Its string status decides whether the view gets the
 * data or the server's message.
 */
package com.fentalin.ppjewels.presenter;

import android.content.Context;
import android.util.Log;

import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.model.latestcollectionsubcat.LatestCollectionSubCatResponce;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.viewinterfaces.LatestCollectionSubCatView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LatestCollectionSubCatPresenterImpl implements LatestCollectionSubCatPresenter {

    private final LatestCollectionSubCatView mView;
    private final Context context;

    public LatestCollectionSubCatPresenterImpl(Context context, LatestCollectionSubCatView mView) {
        this.context = context;
        this.mView = mView;

    }


    @Override
    public void getAllLatestCollSubCat(String categoryId) {
        new WebApiClient().retrofit().create(WebAPiClientEndPoints.class).getAllLatestCollSubCategories(categoryId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LatestCollectionSubCatResponce>() {
                    @Override
                    public void onCompleted() {
                        // The view itself closes the dialog once a successful stream ends.
                        mView.closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here the view hears of the error before the shared dialog is closed, the
                        // reverse of the order used in the other presenters.
                        mView.onError(e.getLocalizedMessage());
                        Singleton.getInstance().closeProgressDialog();
                    }

                    @Override
                    public void onNext(LatestCollectionSubCatResponce responce) {
                        Log.i("TAG", "onNextSubCAt: " + responce.getStatus());
                        Singleton.getInstance().closeProgressDialog();
                        // Case-insensitive match on "true". Any other status, for instance
                        // "false", sends the response's own message to onFailure rather than a
                        // fixed text.
                        if (responce.getStatus().equalsIgnoreCase("true")) {
                            mView.setLAtestCollectionSubCategory(responce.getData());
                        } else {
                            mView.onFailure(responce.getMessage());
                        }
                    }
                });
    }
}
