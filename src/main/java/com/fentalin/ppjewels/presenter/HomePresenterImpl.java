/*
 * Fetches the home screen payload as raw text and hands it to a HomeView. The call is made on an
 * IO thread and observed on the main thread. The body is passed on unparsed, so the view must
 * interpret it. Every terminal path closes the progress dialog held by Singleton.
 */
package com.fentalin.ppjewels.presenter;

import android.content.Context;
import android.util.Log;

import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.viewinterfaces.HomeView;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenterImpl implements HomePresenter {

    private final HomeView mView;
    private final Context context;

    public HomePresenterImpl(Context context, HomeView mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void getHomeInfo() {
        // Uses retrofit() and asks for Response<ResponseBody>, so the HTTP envelope arrives intact
        // and no JSON model is applied.
        new WebApiClient().retrofit().create(WebAPiClientEndPoints.class).getHomeInfo().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<ResponseBody>>() {
                    @Override
                    public void onCompleted() {
                        Singleton.getInstance().closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request gets this call instead of onCompleted, so the dialog
                        // has to be closed here too. The message is also logged.
                        Singleton.getInstance().closeProgressDialog();
                        Log.i("TAG", "onNext111Error: " + e.getLocalizedMessage());
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        Singleton.getInstance().closeProgressDialog();
                        try {
                            // string() reads the whole body into memory and can only be consumed
                            // once. A read failure is passed to the view's onError.
                            mView.setHomeData(response.body().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                            mView.onError(e.getLocalizedMessage());
                        }


                    }
                });
    }

}
