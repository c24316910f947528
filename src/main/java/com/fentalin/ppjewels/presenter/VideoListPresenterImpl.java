/*
 * Fetches the video list for a group code and hands it to a VideoListView. Each call builds a new
 * endpoint proxy, closes the shared Singleton progress dialog on every outcome, and sends both
 * exceptions and false-status replies through onFailure.
 */
package com.fentalin.ppjewels.presenter;

import android.content.Context;

import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.model.VideoListResponse;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.viewinterfaces.VideoListView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the video list of a group through retrofit1. Callbacks run on the Android main thread.
 */
public class VideoListPresenterImpl implements VideoListPresenter {
    private final Context mContext;
    private final VideoListView mView;

    public VideoListPresenterImpl(Context context, VideoListView mView) {
        this.mContext = context;
        this.mView = mView;
    }

    @Override
    public void getVideo(String groupCode, String consolidated) {
        WebApiClient webApiClient = new WebApiClient();
        final WebAPiClientEndPoints apiServices = webApiClient.retrofit1().create(WebAPiClientEndPoints.class);
        // groupCode and consolidated are sent unchanged as the request parameters.
        final Observable<VideoListResponse> call = apiServices.getVideo(groupCode, consolidated);
        // subscribeOn keeps the network call off the main thread by running it on an IO scheduler.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VideoListResponse>() {
                    @Override
                    public void onCompleted() {
                        // After a successful onNext this closes the dialog again; an error ends at
                        // onError and skips this.
                        Singleton.getInstance().closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Singleton.getInstance().closeProgressDialog();
                        // The exception's localized message is used as the failure text.
                        mView.onFailure(e.getLocalizedMessage());

                    }

                    @Override
                    public void onNext(VideoListResponse mResponse) {
                        Singleton.getInstance().closeProgressDialog();
                        // isStatusCode() decides success; on failure getStatus() is the text given
                        // to the view, and on success only the getGBGroupVideoData() part of the
                        // response is passed.
                        if (mResponse.isStatusCode()) {
                            mView.setVideoList(mResponse.getGBGroupVideoData());
                        } else {
                            mView.onFailure(mResponse.getStatus());
                        }

                    }
                });
    }
}
