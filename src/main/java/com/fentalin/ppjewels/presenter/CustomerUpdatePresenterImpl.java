/*
 * Sends a full customer update with nine string fields and reports the outcome to an
 * UpdateCustomerView. The request runs on the io scheduler and results arrive on the main thread.
 * Every callback closes the Singleton's progress dialog, never the view's. Success is judged by
 * isStatusCode, and in both outcomes the view receives the response's status text.
 */
package com.fentalin.ppjewels.presenter;

import android.content.Context;

import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.model.CustomerUpdateResponse;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.viewinterfaces.UpdateCustomerView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerUpdatePresenterImpl implements UpdateCustomerPresenter {



	private final Context context;
	private final UpdateCustomerView mView;

	public CustomerUpdatePresenterImpl(Context context, UpdateCustomerView mView) {
		this.context = context;
		this.mView = mView;
	}

	@Override
	public void updateCustomer(String customerCode, String name, String address1, String address2, String city, String state, String mobileNo, String password, String email) {

		// Arguments are passed straight through in the order the method received them; they are
		// all Strings, so the compiler would not catch two of them swapped.
		Observable<CustomerUpdateResponse> updateResponse = new WebApiClient().
				retrofit1().create(WebAPiClientEndPoints.class).
				updateCustomer(  customerCode,   name,   address1,   address2,   city,   state,   mobileNo,   password,   email);

		updateResponse.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CustomerUpdateResponse>() {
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
			public void onNext(CustomerUpdateResponse customerUpdateResponse) {

				Singleton.getInstance().closeProgressDialog();

				if (customerUpdateResponse.isStatusCode()) {

					mView.onSuccessfullyUpdateCustomer(customerUpdateResponse.getStatus());

				} else {
					mView.onFailure(customerUpdateResponse.getStatus());


				}
			}
		});

	}
}
