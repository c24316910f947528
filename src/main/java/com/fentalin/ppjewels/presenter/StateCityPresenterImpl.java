/*
 * Loads the states of a country and the cities of a state, and passes each list to a
 * StateCityView. Both methods follow one pattern: a new retrofit1() service, the request on an IO
 * thread and callbacks on the main thread. isStatusCode() is the success flag and getStatus() is
 * the failure text. The two calls share no state in this class, so cities can be requested without
 * loading states first.
 */
package com.fentalin.ppjewels.presenter;

import android.content.Context;

import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.model.city.CityListResponse;
import com.fentalin.ppjewels.model.states.StateListResponse;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.viewinterfaces.StateCityView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StateCityPresenterImpl  implements StateCityPresenter {
    private Context context;
    private StateCityView mView;

    public StateCityPresenterImpl(Context context, StateCityView mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void getAllStates(String countryId) {
        WebAPiClientEndPoints api=new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class);
        api.getAllStates(countryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StateListResponse>() {
                    @Override
                    public void onCompleted() {
                        // The view's dialog closes on normal completion, while onNext and onError
                        // close the Singleton one, so a successful load closes both.
                        mView.closeProgressDialog();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Singleton.getInstance().closeProgressDialog();
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(StateListResponse stateListResponse) {
                        Singleton.getInstance().closeProgressDialog();
                        if (stateListResponse.isStatusCode())
                            mView.setStateList(stateListResponse.getStateData());
                        else
                            mView.onFailure(stateListResponse.getStatus());

                    }
                });
    }

    @Override
    public void getAllCities(String state) {
        WebAPiClientEndPoints api=new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class);
        // The state argument is sent as given; the method does not check it against a loaded state
        // list.
        api.getAllCities(state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CityListResponse>() {
                    @Override
                    public void onCompleted() {
                        mView.closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Singleton.getInstance().closeProgressDialog();
                        // The Singleton dialog is closed before the view is told, so the view's
                        // onError runs with that dialog already closed.
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(CityListResponse cityListResponse) {
                        Singleton.getInstance().closeProgressDialog();
                        if (cityListResponse.isStatusCode())
                            mView.setCityList(cityListResponse.getCityData());
                        else
                            mView.onFailure(cityListResponse.getStatus());

                    }
                });
    }
}
