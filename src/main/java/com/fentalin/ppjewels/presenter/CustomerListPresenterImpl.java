/*
 * Fetches customer records by mobile number and password, and updates a customer's email,
 * reporting to a CustomerListView. Both calls use a retrofit1() proxy, run on the io scheduler and
 * call back on the main thread. Both judge success by the response's boolean isStatusCode. Errors
 * always reach the view's onError with the throwable's localized message.
 */
package com.fentalin.ppjewels.presenter;

import android.content.Context;

import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.model.EmailUpdateResponse;
import com.fentalin.ppjewels.model.generalpayment.CustomerDetailsResponse;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.viewinterfaces.CustomerListView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerListPresenterImpl implements CustomerListPresenter {


    Context context;
   CustomerListView mView;

    public CustomerListPresenterImpl(Context context, CustomerListView mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void getCustomerDeails(String mobileNo, String password, boolean isEmail) {

        // Only mobileNo and password reach the endpoint.
        Observable<CustomerDetailsResponse> customerDetailsObservable=new WebApiClient().
                retrofit1().create(WebAPiClientEndPoints.class).getCustomerDeails(mobileNo,password);

        // The dialog is closed in three places here: by the Singleton in onNext and onError, and
        // by the view in onCompleted, which follows a normal onNext.
        customerDetailsObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CustomerDetailsResponse>() {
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
                    public void onNext(CustomerDetailsResponse customerDetailsResponse) {

                        Singleton.getInstance().closeProgressDialog();

                        if (customerDetailsResponse.isStatusCode()) {


                            // Only the customer data list is handed over, not the whole response.
                            mView.setAllCustomers(customerDetailsResponse.getCustomerData());

                        } else {

                            // A false status gives a fixed message whatever the server returned,
                            // unlike updateEmail, which passes the server's status text.
                            mView.onFailure("Something went wrong!Please try again.");
                        }

                    }
                });
    }

    @Override
    public void updateEmail(String mobileNo, String newEmail) {
        Observable<EmailUpdateResponse> emailUpdateObservable=new WebApiClient().
                retrofit1().create(WebAPiClientEndPoints.class)
                .updateEmail(mobileNo,newEmail);

        emailUpdateObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EmailUpdateResponse>() {
                    @Override
                    public void onCompleted() {

                        // In this call onCompleted closes the Singleton dialog instead of asking
                        // the view, so the view's own closeProgressDialog is never called for
                        // email updates.
                        Singleton.getInstance().closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {

                        Singleton.getInstance().closeProgressDialog();
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(EmailUpdateResponse response) {

                        Singleton.getInstance().closeProgressDialog();
                        if(response.isStatusCode()){

                            // Success passes the whole response object, as
                            // CreditNotesPresenterImpl does.
                            mView.onSuccessfullyUpdateEmail(response);
                        }else {

                            mView.onFailure(response.getStatus());

                        }

                    }
                });

    }
}
