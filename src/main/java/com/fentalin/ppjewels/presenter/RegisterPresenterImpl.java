/*
 * Handles three account calls against the web API: registering a device for a phone number,
 * signing up a customer with name, password and address, and finding a member by mobile number.
 * Each call builds a fresh service, works on an IO thread and reports to a RegisterView on the
 * main thread. Device registration uses the retrofit() client and checks for a "true" status
 * string. The other two use retrofit1() and the boolean isStatusCode(), passing getStatus() as the
 * text. Progress is shown and closed only through the dialog held by Singleton.
 */
package com.fentalin.ppjewels.presenter;

import android.content.Context;
import android.util.Log;

import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.model.CustRegResponse;
import com.fentalin.ppjewels.model.LoginResponse;
import com.fentalin.ppjewels.model.RegisterResponse;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.viewinterfaces.RegisterView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPresenterImpl implements RegisterPresenter {

    /**
     * The context is also passed to Singleton, both to save the user id and to show the login
     * dialog.
     */
    private final Context context;
    private final RegisterView mView;

    public RegisterPresenterImpl(Context context, RegisterView mView) {
        this.context=context;
        this.mView=mView;

    }

    @Override
    public void registerUser(String phone, String deviceType, String deviceId, String deviceToken) {
        WebAPiClientEndPoints api =new WebApiClient().retrofit().create(WebAPiClientEndPoints.class);
        api.registerUser(phone,deviceType,deviceId,deviceToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RegisterResponse>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is closed here and again in onNext, so each successful call
                        // asks Singleton to close it twice.
                        Singleton.getInstance().closeProgressDialog();
                    }
                    @Override
                    public void onError(Throwable e) {
                        Singleton.getInstance().closeProgressDialog();
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(RegisterResponse registerResponse) {
                        Singleton.getInstance().closeProgressDialog();
                        Log.i("TAG", "onNextRead: "+registerResponse.getMessage());
                        if (registerResponse.getStatus().equalsIgnoreCase("true")){
                            // The view is notified before saveValue stores the uid under "userid".
                            // Code run inside onSuccessfullRegister that reads that key therefore
                            // gets the value saved before this call.
                            mView.onSuccessfullRegister(registerResponse.getUid());
                                Singleton.getInstance().saveValue(context,"userid",registerResponse.getUid());
                        }
                        else
                            mView.onFailure(registerResponse.getMessage());

                    }
                });
    }

    @Override
    public void registerCustomer(String name, String mobileNo, String password, String address1, String address2, String cityName, String stateName) {
        WebAPiClientEndPoints api =new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class);
        api.registerCustomer(name,mobileNo,password,address1,address2,cityName,stateName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CustRegResponse>() {
                    // Completion does nothing here; the dialog is closed in onNext or onError
                    // instead.
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        Singleton.getInstance().closeProgressDialog();
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(CustRegResponse custRegResponse) {
                        Singleton.getInstance().closeProgressDialog();
                        // Here a true flag means the customer is registered, and getStatus() holds
                        // the text shown for either outcome.
                        if (custRegResponse.isStatusCode())
                            mView.onSuccessfullyRegisterCustomer(custRegResponse.getStatus());
                        else {
                            Singleton.getInstance().closeProgressDialog();
                            mView.onFailure(custRegResponse.getStatus());
                        }
                    }
                });
    }

    @Override
    public void loginMember(String mobileNo) {
        // This is the only method here that opens the Singleton dialog itself; the callbacks below
        // close it.
        Singleton.getInstance().showProgressDialog(context,"Searching Member...");
        WebAPiClientEndPoints api =new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class);
        api.getLogin(mobileNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(LoginResponse loginResponse) {
                        Singleton.getInstance().closeProgressDialog();
                        // On success the whole LoginResponse goes to the view, not a single field.
                        if (loginResponse.isStatusCode())
                            mView.onSuccessfullLogin(loginResponse);
                        else {
                            // A rejected lookup passes getStatus() as the failure text.
                            mView.onFailure(loginResponse.getStatus());
                        }
                    }
                });
    }
}
