/*
 * Lists the logged-in member's customers and routes each row's actions to other screens. The
 * customer list is fetched from the server through Retrofit, using the phone and password stored
 * by Singleton. setAllCustomers stores the result in customerDetailsDataItems, and row clicks
 * later index into it by adapter position. A payment click opens the pay screen when name, mobile
 * and email are all present, and otherwise opens an update screen. The email dialog posts a new
 * address, then reloads the list. init must run before onViewClicked and setRecyclerView, because
 * they use the views it binds.
 */
package com.fentalin.ppjewels.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.interfaces.ChangeToggleButtonIconListener;
import com.fentalin.ppjewels.interfaces.GeneralPaymentCustomerListener;
import com.fentalin.ppjewels.interfaces.OnBackPressedListener;
import com.fentalin.ppjewels.interfaces.ToolbarTitleChangeListener;
import com.fentalin.ppjewels.model.EmailUpdateResponse;
import com.fentalin.ppjewels.model.generalpayment.CustomerDetailsResponse;
import com.fentalin.ppjewels.model.mykittygroup.CustomerDetailsDataItem;
import com.fentalin.ppjewels.presenter.CustomerListPresenter;
import com.fentalin.ppjewels.presenter.CustomerListPresenterImpl;
import com.fentalin.ppjewels.receiver.internetReceiver.InternetConnectionReceiver;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.adapter.CustomerListAdapter;
import com.fentalin.ppjewels.view.base.BaseFragment;
import com.fentalin.ppjewels.view.viewinterfaces.CustomerListView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerListFragment extends BaseFragment implements CustomerListView, GeneralPaymentCustomerListener,
        OnBackPressedListener {


    RecyclerView customerListRecyView;
    private ViewGroup viewGroup;
    Dialog dialog;
    boolean showDialog = false;
    boolean showProgress = false;
    LinearLayout retryBtn;
    ImageView noInternetImage;
    LinearLayout noIntenetConnectedLayout;
    TextView noDataText;
    /**
     * Login credentials read from Singleton in onCreateView and sent as-is with the customer-list
     * request.
     */
    String memberphone, memberpassword;
    CoordinatorLayout coordinatorLayout;
    ToolbarTitleChangeListener toolbarTitleChangeListener;
    ChangeToggleButtonIconListener changeToggleButtonIconListener;
    /**
     * Set to this fragment and handed to the adapter, so row clicks come back to
     * onClickMakePayment and onClickCreditNotes here.
     */
    GeneralPaymentCustomerListener makePaymentClickListener;
    CustomerListPresenter generalPaymentPresenter;

    /**
     * emailId is refreshed on each payment click and again after a successful email update.
     */
    String emailId, amountToPay, panNoForPay;

    /**
     * The host activity is cast to both listener interfaces, so a host that implements neither
     * throws ClassCastException at attach time.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        toolbarTitleChangeListener = (ToolbarTitleChangeListener) context;
        changeToggleButtonIconListener = (ChangeToggleButtonIconListener) context;
    }

    private void setBackBtnAndTitle() {
        toolbarTitleChangeListener.setToolbarTitle("Payment For Booking");
        changeToggleButtonIconListener.showBackButton(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.customerlist_fragment, container, false);
        // View binding must come first, because onViewClicked sets a listener on retryBtn and
        // would hit a null field otherwise.
        this.init(view);
        onViewClicked();
        makePaymentClickListener = this;
        setBackBtnAndTitle();

        // A missing "progress" key reads as false; the value is only logged here.
        if (this.getArguments() != null) {
            showProgress = this.getArguments().getBoolean("progress");
        }
        Log.i("TAG", "onCreateView: " + showProgress);

        // The activity's content root is kept as the anchor for snackbar alerts.
        viewGroup = (ViewGroup) getActivity().findViewById(android.R.id.content);
        memberphone = Singleton.getInstance().getValue(getActivity(), "loginphoinenumber");
        memberpassword = Singleton.getInstance().getValue(getActivity(), "loginpassword");
        coordinatorLayout = (CoordinatorLayout) getActivity().findViewById(R.id.coordinatorLayout);
        generalPaymentPresenter = new CustomerListPresenterImpl(getActivity(), this);
        // The layout manager is set before any adapter arrives, since RecyclerView lays out
        // nothing without one.
        setRecyclerView();
        getCustomersList();


        return view;
    }

    /**
     * Offline, no request is made: the list is hidden and the no-internet layout, including its
     * retry button, is shown instead.
     */
    private void getCustomersList() {
        if (InternetConnectionReceiver.isConnected()) {
            Singleton.getInstance().showProgressDialog(getActivity(), "Loading");
            getCustomerDeails(memberphone, memberpassword);
        } else {
            Singleton.getInstance().showSnackAlert(getActivity(), viewGroup, getResources().getString(R.string.dialog_message_no_internet));
            customerListRecyView.setVisibility(View.GONE);
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Holds the last non-empty server list; every click handler indexes it by the adapter position
     * it receives.
     */
    List<CustomerDetailsDataItem> customerDetailsDataItems;

    /**
     * The request runs asynchronously and Retrofit delivers callbacks on the main thread. The
     * progress dialog is closed on every outcome: success, error status, null body or network
     * failure.
     */
    private void getCustomerDeails(String memberphone, String memberpassword) {
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
        Call<CustomerDetailsResponse> customerDetailsCall = new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class).getCustomerDeailsR(memberphone, memberpassword);
        customerDetailsCall.enqueue(new Callback<CustomerDetailsResponse>() {

            @Override
            public void onResponse(Call<CustomerDetailsResponse> call, Response<CustomerDetailsResponse> response) {
                Singleton.getInstance().closeProgressDialog();
                // If the fragment was detached before the response arrived, this returns before
                // touching views or the activity.
                if (!isAdded()) return;
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    // A true status code means success and the data is shown. Otherwise the
                    // server's status text is toasted. A null body, such as from a non-2xx
                    // response, only closes the dialog and leaves the list empty.
                    if (response.body().isStatusCode()) {
                        setAllCustomers(response.body().getCustomerData());
                    } else {
                        Toast.makeText(getActivity(), response.body().getStatus(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<CustomerDetailsResponse> call, Throwable t) {
                // A network failure only closes the dialog; no message or empty-state view is
                // shown.
                Singleton.getInstance().closeProgressDialog();
            }
        });
    }

    private void setRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        customerListRecyView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    private void init(View view) {
        customerListRecyView = (RecyclerView) view.findViewById(R.id.customerListRecyView);
        noInternetImage = (ImageView) view.findViewById(R.id.noInternetImage);
        noDataText = (TextView) view.findViewById(R.id.noDataText);
        noIntenetConnectedLayout = (LinearLayout) view.findViewById(R.id.noIntenetConnectedLayout);
        retryBtn = (LinearLayout) view.findViewById(R.id.retryBtn);

    }

    /**
     * Retry detaches and reattaches this fragment, which destroys and recreates its view.
     * onCreateView therefore runs again, re-checking connectivity and re-fetching the list.
     */
    public void onViewClicked() {
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager().beginTransaction().detach(CustomerListFragment.this).attach(CustomerListFragment.this).commit();
                }
            }
        });

    }

    @Override
    public void setAllCustomers(List<CustomerDetailsDataItem> customerDetailsDataItems) {
        Singleton.getInstance().closeProgressDialog();
        if (customerDetailsDataItems.size() > 0) {
            this.customerDetailsDataItems = customerDetailsDataItems;
            CustomerListAdapter customerListAdapter = new CustomerListAdapter(getActivity(), customerDetailsDataItems, makePaymentClickListener);
            customerListRecyView.setAdapter(customerListAdapter);

        } else {
            customerListRecyView.setVisibility(View.GONE);
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.VISIBLE);
            retryBtn.setVisibility(View.GONE);
            noInternetImage.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFailure(String message) {
        customerListRecyView.setVisibility(View.GONE);
        noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.VISIBLE);
        noDataText.setText(message);
        retryBtn.setVisibility(View.GONE);
        noInternetImage.setVisibility(View.GONE);
    }

    /**
     * Index of the last row whose payment action was tapped.
     */
    int position;

    @Override
    public void onClickMakePayment(int position) {
        this.position = position;
        emailId = customerDetailsDataItems.get(position).getCustomerEMail();
        if (valid(position)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("kittydata", customerDetailsDataItems.get(position));
            bundle.putString("type", "advance");
            PayGeneralPaymentFragment payGeneralPaymentFragment = new PayGeneralPaymentFragment();
            payGeneralPaymentFragment.setArguments(bundle);
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, payGeneralPaymentFragment).commit();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("kittydata", customerDetailsDataItems.get(position));
            bundle.putString("type", "advance");
            CustUpdateFragment custUpdateFragment = new CustUpdateFragment();
            custUpdateFragment.setArguments(bundle);
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, custUpdateFragment).commit();
        }
    }

    @Override
    public void onClickCreditNotes(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("CustomerCode", String.valueOf(customerDetailsDataItems.get(position).getCustomerCode()));
        CreditNotesListFragment creditNotesListFragment = new CreditNotesListFragment();
        creditNotesListFragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, creditNotesListFragment).commit();

    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, while whitespace-only text counts as
     * present. Example: a row with name and mobile but a null email returns false, so the click
     * opens CustUpdateFragment.
     */
    private boolean valid(int position) {
        if (TextUtils.isEmpty(customerDetailsDataItems.get(position).getCustomerName())) {
            return false;
        }
        if (TextUtils.isEmpty(customerDetailsDataItems.get(position).getCustomerMobileNo())) {
            return false;
        }
        if (TextUtils.isEmpty(customerDetailsDataItems.get(position).getCustomerEMail())) {
            return false;
        }
        return true;
    }

    /**
     * Opens a full-width, centred dialog without a title. On submit, the trimmed input goes
     * through three checks: empty input sets an error and stops, input not matching
     * EMAIL_ADDRESS_PATTERN sets an error, and otherwise, if online, the row's mobile number and
     * the new email are sent. The dialog stays open until onSuccessfullyUpdateEmail dismisses it.
     */
    public void showEnterEmailDialog(int position) {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_enter_email);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The window's current attributes are copied first, so only width, height and gravity are
        // changed.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);

        EditText emailET = (EditText) dialog.findViewById(R.id.emailIdET);
        LinearLayout submitBtn = (LinearLayout) dialog.findViewById(R.id.submitBtn);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String emailstr = emailET.getText().toString().trim();
                if (TextUtils.isEmpty(emailstr)) {
                    emailET.setError("Please enter Eamil");
                    emailET.requestFocus();
                    return;
                }
                if (!Singleton.EMAIL_ADDRESS_PATTERN.matcher(emailstr).matches()) {
                    emailET.setError("Please enter valid Email.");
                    emailET.requestFocus();
                } else {
                    if (InternetConnectionReceiver.isConnected()) {
                        String mobileNo = customerDetailsDataItems.get(position).getCustomerMobileNo();
                        Singleton.getInstance().showProgressDialog(getActivity(), "Loading");
                        updateEmail(mobileNo, emailstr);
                    } else {
                        Singleton.getInstance().showSnackAlert(getActivity(), viewGroup, getResources().getString(R.string.dialog_message_no_internet));
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Mirrors the list fetch: the progress dialog is closed on every outcome, and only a non-null
     * body with a true status code reaches onSuccessfullyUpdateEmail.
     */
    private void updateEmail(String mobileNo, String emailstr) {
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
        Call<EmailUpdateResponse> updateEmailCall = new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class).updateEmailR(mobileNo, emailstr);
        updateEmailCall.enqueue(new Callback<EmailUpdateResponse>() {

            @Override
            public void onResponse(Call<EmailUpdateResponse> call, Response<EmailUpdateResponse> response) {
                Singleton.getInstance().closeProgressDialog();
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    if (response.body().isStatusCode()) {
                        onSuccessfullyUpdateEmail(response.body());
                    } else {
                        Toast.makeText(getActivity(), response.body().getStatus(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<EmailUpdateResponse> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (getActivity() != null) {
            MenuFragment menuFragment = new MenuFragment();
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, menuFragment).commit();
        }
    }

    @Override
    public void onSuccessfullyUpdateEmail(EmailUpdateResponse emailUpdateResponse) {
        Singleton.getInstance().closeProgressDialog();
        Toast.makeText(getActivity(), emailUpdateResponse.getStatus(), Toast.LENGTH_SHORT).show();
        showDialog = true;
        emailId = emailUpdateResponse.getCustomerEmail();
        getCustomersList();
        dialog.dismiss();
    }
}
