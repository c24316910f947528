/*
 * Loads the latest collection list and passes its data to a LatestCollectionView. The request runs
 * on an IO thread with callbacks on the main thread. A string status decides between showing the
 * data and showing a fixed failure message.
 */
package com.fentalin.ppjewels.presenter;

import android.content.Context;
import android.util.Log;

import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.model.latestcollection.LatestCollectionResponse;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.viewinterfaces.LatestCollectionView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LatestCollectionPresenterImpl implements LatestCollectionPresenter {

    private final LatestCollectionView mView;
    private final Context context;

    public LatestCollectionPresenterImpl(Context context, LatestCollectionView mView) {
        this.context = context;
        this.mView = mView;

    }

    @Override
    public void getAllLatestCollection() {
        new WebApiClient().retrofit().create(WebAPiClientEndPoints.class).getAllLatestCollection().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LatestCollectionResponse>() {
                    @Override
                    public void onCompleted() {
                        // On success this runs after onNext. The view closes the dialog here,
                        // while the other paths use Singleton.
                        mView.closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Singleton.getInstance().closeProgressDialog();
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(LatestCollectionResponse latestcollect) {
                        // The data is logged before the status check, so it appears in the log
                        // even when the status fails.
                        Log.i("TAG", "CollectionResponse: " + latestcollect.getData());

                        Singleton.getInstance().closeProgressDialog();
                        // Status is a string compared case-insensitively: "true" or "TRUE" shows
                        // the data. Any other value, such as "false" or "1", reports "No Data
                        // Found" and ignores any server message.
                        if (latestcollect.getStatus().equalsIgnoreCase("true")) {
                            mView.setLatestCollectionData(latestcollect.getData());

                        } else {
                            mView.onFailure("No Data Found");

                        }
                    }

                });
    }
}
