/*
 * Drives three login-related requests and reports results to a LoginView. Each request is sent
 * with retrofit1() on an IO thread and observed on the main thread. Both login paths deliver a
 * LoginResponse to the same success callback, so the view cannot tell from the callback which path
 * produced it. getPassword and loginMember open the Singleton progress dialog themselves, while
 * getLogin does not open one. Every terminal path closes it.
 */
package com.fentalin.ppjewels.presenter;

import android.content.Context;

import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.model.LoginResponse;
import com.fentalin.ppjewels.model.PasswordResponse;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.viewinterfaces.LoginView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenterImpl implements LoginPresenter {
    private final LoginView mView;
    private final Context context;

    public LoginPresenterImpl(Context context, LoginView mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void getLogin(String userName, String password, boolean rememberMe) {


        new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class).getLogin(userName, password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                        Singleton.getInstance().closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {

                        // onCompleted is not called after an error, so the dialog is closed here
                        // as well.
                        Singleton.getInstance().closeProgressDialog();
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(LoginResponse response) {
                        // The dialog is closed inside each branch rather than once before the
                        // check, but either way it closes before the view reacts. A false flag
                        // shows the server's status text as the error.
                        if (response.isStatusCode()) {
                            Singleton.getInstance().closeProgressDialog();
                            mView.onSuccessfullLogin(response);
                        } else {
                            Singleton.getInstance().closeProgressDialog();
                            mView.onFailure(response.getStatus());
                        }
                    }
                });

    }

    @Override
    public void getPassword(String mobileNo) {
        // The dialog is shown before the request starts, so "Loading" is visible while the IO
        // thread works. Each callback below closes it.
        Singleton.getInstance().showProgressDialog(context, "Loading");
        new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class).getPassword(mobileNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<PasswordResponse>() {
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
                    public void onNext(PasswordResponse response) {
                        Singleton.getInstance().closeProgressDialog();
                        if (response.isStatusCode()) {
                            // Only the password string is passed on, not the whole response.
                            mView.onSuccessfullyRetrievePassword(response.getPassword());
                        } else {
                            mView.onFailure(response.getStatus());
                        }
                    }
                });
    }

    @Override
    public void loginMember(String mobileNo) {
        // Same flow as getPassword but with its own dialog text. It calls the one-argument
        // getLogin endpoint with just the mobile number.
        Singleton.getInstance().showProgressDialog(context, "Searching Member...");
        new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class).getLogin(mobileNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<LoginResponse>() {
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
                    public void onNext(LoginResponse response) {
                        Singleton.getInstance().closeProgressDialog();
                        // A true flag treats the member lookup as a successful login and reuses
                        // onSuccessfullLogin, so the view handles both entry paths alike.
                        if (response.isStatusCode()) {
                            mView.onSuccessfullLogin(response);
                        } else {
                            mView.onFailure(response.getStatus());
                        }
                    }
                });
    }
}
