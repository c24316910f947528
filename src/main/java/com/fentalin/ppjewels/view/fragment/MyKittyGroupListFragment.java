/*
 * Lists the logged-in customer's kitty groups and routes each row action to another screen or to a
 * server-side maturity flow. The list comes from a Retrofit call made with the phone number and
 * password kept in Singleton storage, and rows are shown through MyKittyGroupAdapter, which calls
 * back into this fragment with a row position. Those positions index into myKittyListData, so row
 * actions depend on a list having been loaded. Maturing a kitty is a chain of calls:
 * onMatureKitty, fetchOTPfromApi, showOTPDialog, check_otp, kittymaturecheck, showCustomDialog
 * with "first", then on Yes mykittymature, showCustomDialog with "second", and a reload of the
 * list. Each network step opens the shared Singleton progress dialog and closes it in its
 * callbacks.
 */
package com.fentalin.ppjewels.view.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.interfaces.ChangeToggleButtonIconListener;
import com.fentalin.ppjewels.interfaces.OnBackPressedListener;
import com.fentalin.ppjewels.interfaces.ToolbarTitleChangeListener;
import com.fentalin.ppjewels.model.CHECKOTPResponse;
import com.fentalin.ppjewels.model.CustomerAccount;
import com.fentalin.ppjewels.model.EmailUpdateResponse;
import com.fentalin.ppjewels.model.OTPModel;
import com.fentalin.ppjewels.model.mykittygroup.CustomerDetailsDataItem;
import com.fentalin.ppjewels.model.mykittygroup.MyKittyGroupListResponse;
import com.fentalin.ppjewels.presenter.MyKittyGroupListPresenter;
import com.fentalin.ppjewels.presenter.MyKittyGroupListPresenterImpl;
import com.fentalin.ppjewels.receiver.internetReceiver.InternetConnectionReceiver;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.activity.TambolaActivityNew;
import com.fentalin.ppjewels.view.adapter.MyKittyGroupAdapter;
import com.fentalin.ppjewels.view.base.BaseFragment;
import com.fentalin.ppjewels.view.viewinterfaces.MyKittyGroupListView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the view for the kitty-group presenter, as the activity's back-press handler, and as
 * the adapter's row-click listener.
 */
public class MyKittyGroupListFragment extends BaseFragment implements MyKittyGroupListView, OnBackPressedListener, MyKittyGroupAdapter.OnClickKittyListener {


    RecyclerView kityGpRecyclerView;
    /**
     * Holds the same list object that was handed to the adapter, so adapter positions index
     * straight into it; it is only replaced when a non-empty list arrives.
     */
    List<CustomerDetailsDataItem> myKittyListData;
    ToolbarTitleChangeListener toolbarTitleChangeListener;
    ChangeToggleButtonIconListener changeToggleButtonIconListener;

    MyKittyGroupListPresenter myKittyGroupListPresenter;
    boolean showProgress = false;
    MyKittyGroupAdapter myKittyGroupAdapter;
    MyKittyGroupAdapter.OnClickKittyListener onClickKittyListener;
    /**
     * Position of the row most recently tapped for details or payment.
     */
    int itemPosition;
    private ViewGroup viewGroup;
    LinearLayout retryBtn;
    LinearLayout myKittyGroupDataLAyout;
    LinearLayout noIntenetConnectedLayout;
    TextView noDataText;
    ImageView noInternetImage;
    /**
     * Email of the row most recently tapped for payment, copied before the field check runs.
     */
    String emailId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement both listener interfaces; if it does not, these casts
        // throw ClassCastException as soon as the fragment attaches.
        toolbarTitleChangeListener = (ToolbarTitleChangeListener) context;
        changeToggleButtonIconListener = (ChangeToggleButtonIconListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_kitygroup_list_layout, container, false);

        // init must run before onViewClicked, because the retry listener is set on a view that
        // init looks up.
        init(view);
        onViewClicked();

        // The activity's root content view is the parent used for the no-internet snack alerts.
        viewGroup = getActivity().findViewById(android.R.id.content);
        // The fragment passes itself to the adapter, so row taps come back to the onClick methods
        // below.
        onClickKittyListener = this;
        myKittyGroupListPresenter = new MyKittyGroupListPresenterImpl(getActivity(), this);
        // getBoolean returns false when the "progress" key is missing, so showProgress keeps its
        // default in that case.
        if (getArguments() != null) {
            showProgress = getArguments().getBoolean("progress");
        }
        // The layout manager is set before any data arrives; the fetch runs last because its
        // callbacks touch views that init found.
        setRecyclerView();
        setTitleAndBAckBtn();
        getMyKittyListData();
        return view;
    }

    private void init(View view) {
        kityGpRecyclerView = view.findViewById(R.id.kityGpRecyclerView);
        myKittyGroupDataLAyout = view.findViewById(R.id.myKittyGroupDataLAyout);
        noDataText = view.findViewById(R.id.noDataText);
        noInternetImage = view.findViewById(R.id.noInternetImage);
        noIntenetConnectedLayout = view.findViewById(R.id.noIntenetConnectedLayout);
        retryBtn = view.findViewById(R.id.retryBtn);
    }

    private void getMyKittyListData() {
        // When offline, no request is made and the no-internet layout with its retry button
        // replaces the list.
        boolean isConnected = InternetConnectionReceiver.isConnected();
        if (isConnected) {
            // Both credentials are read under these exact storage keys and sent with the list
            // request.
            String loginPhoneNumber = Singleton.getInstance().getValue(getActivity(), "loginphoinenumber");
            String loginPassword = Singleton.getInstance().getValue(getActivity(), "loginpassword");
            Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
            getMyKittyGroupList(loginPhoneNumber, loginPassword);

        } else {
            Singleton.getInstance().showSnackAlert(getActivity(), viewGroup, getResources().getString(R.string.dialog_message_no_internet));
            myKittyGroupDataLAyout.setVisibility(View.GONE);
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        }
    }

    private void getMyKittyGroupList(String customerContactNo, String password) {
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
        WebAPiClientEndPoints webAPiClientEndPoints = new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class);
        // The third argument is sent as the literal string "false", not as a boolean.
        Call<MyKittyGroupListResponse> myKittyGroupListResponseCall = webAPiClientEndPoints.getMyKittyGroupListR(customerContactNo, password, "false");
        myKittyGroupListResponseCall.enqueue(new Callback<MyKittyGroupListResponse>() {
            @Override
            public void onResponse(Call<MyKittyGroupListResponse> call, Response<MyKittyGroupListResponse> response) {
                Singleton.getInstance().closeProgressDialog();
                // The progress dialog is closed first so it goes away even if the fragment has
                // been detached; after that, the check stops any UI work when getActivity would no
                // longer return the host.
                if (!isAdded()) return;
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    // A body whose status flag is false is a server-side rejection, and its status
                    // text is shown as a toast while the views stay unchanged.
                    if (response.body().isStatusCode()) {
                        setKittyGroupList(response.body().getKittyData());
                    } else {
                        Toast.makeText(getActivity(), response.body().getStatus(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null body, which Retrofit gives for non-2xx responses, only closes the
                    // dialog.
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<MyKittyGroupListResponse> call, Throwable t) {

                // A transport failure shows the same no-internet layout as the offline branch, so
                // the retry button lets the user fetch again.
                Singleton.getInstance().closeProgressDialog();
                myKittyGroupDataLAyout.setVisibility(View.GONE);
                noIntenetConnectedLayout.setVisibility(View.VISIBLE);
            }
        });
    }


    private void setRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        kityGpRecyclerView.setLayoutManager(layoutManager);
        // DefaultItemAnimator animates row changes; the adapter itself is only set once data
        // arrives.
        kityGpRecyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    private void setTitleAndBAckBtn() {
        // The toolbar title is set on every view creation, including the recreation that the retry
        // button triggers.
        toolbarTitleChangeListener.setToolbarTitle("Kitty Payments");
    }


    @Override

    public void onDestroyView() {

        super.onDestroyView();


    }

    @Override
    public void setKittyGroupList(List<CustomerDetailsDataItem> kittyGroupListResponseList) {

        // A non-empty list gets a new adapter each time, for example 3 items give 3 rows. An empty
        // list reuses the no-internet layout as an empty state: the no-data text is shown and the
        // retry button and image are hidden.
        if (kittyGroupListResponseList.size() > 0) {
            myKittyListData = kittyGroupListResponseList;
            myKittyGroupAdapter = new MyKittyGroupAdapter(getActivity(), kittyGroupListResponseList, onClickKittyListener);
            kityGpRecyclerView.setAdapter(myKittyGroupAdapter);

        } else {
            myKittyGroupDataLAyout.setVisibility(View.GONE);
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.VISIBLE);
            retryBtn.setVisibility(View.GONE);
            noInternetImage.setVisibility(View.GONE);

        }
    }

    @Override
    public void onFailure(String appErrorMessage) {

        // Presenter failures use the same empty state as an empty list, but show the presenter's
        // message in place of the default no-data text.
        myKittyGroupDataLAyout.setVisibility(View.GONE);
        noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.VISIBLE);
        noDataText.setText(appErrorMessage);
        retryBtn.setVisibility(View.GONE);
        noInternetImage.setVisibility(View.GONE);

    }

    public void onViewClicked() {
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getActivity() != null) {

                    // Detaching and then re-attaching the same instance destroys and recreates its
                    // view, so onCreateView runs again and repeats the connectivity check and the
                    // fetch.
                    getActivity().getSupportFragmentManager().beginTransaction().detach(MyKittyGroupListFragment.this).attach(MyKittyGroupListFragment.this).commit();

                }

            }
        });
    }

    @Override
    public void onBackPressed() {

        MyKittyGroupListFragment myKittyGroupListFragment = new MyKittyGroupListFragment();
        // Back leaves for MenuFragment by replacing the container without a back-stack entry, so
        // this list is not restored by a later back press.
        getActivity().getSupportFragmentManager().beginTransaction().
                replace(R.id.fragment_container, new MenuFragment()).commit();
    }

    @Override
    public void onClickKitty(int location) {
        itemPosition = location;
        Fragment mFragment = new MyKittyGroupPaymentListFragment();
        Bundle bundle = new Bundle();
        // The group's hd code is passed as a String, which the payment-list fragment reads under
        // "hdcode".
        bundle.putString("hdcode", String.valueOf(myKittyListData.get(location).getHdCode()));
        mFragment.setArguments(bundle);
        // This is the only navigation from the list that is added to the back stack, so back from
        // the payment list returns here.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mFragment).addToBackStack(null).commit();
    }

    @Override
    public void onClickKittyMakePayment(int location) {
        itemPosition = location;
        emailId = myKittyListData.get(location).getCustomerEMail();
        // valid is evaluated once for the log and again for the branch; it has no side effects, so
        // both calls give the same result.
        Log.i("TAG", "onClickKittyMakePayment: " + valid(location));
        // Complete customer details lead to PayFragment. Otherwise CustUpdateFragment opens with
        // type "normal", for example when the name and mobile are set but the email is blank. Both
        // get the whole row object as a Serializable under "kittydata".
        if (valid(location)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("kittydata", myKittyListData.get(itemPosition));
            Fragment mFrament = new PayFragment();
            mFrament.setArguments(bundle);
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mFrament).commit();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("kittydata", myKittyListData.get(itemPosition));
            bundle.putString("type", "normal");
            Fragment mFrament = new CustUpdateFragment();
            mFrament.setArguments(bundle);
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mFrament).commit();
        }
    }

    /**
     * Returns false at the first empty field, checked in the order name, mobile, email;
     * TextUtils.isEmpty counts both null and "" as empty.
     */
    private boolean valid(int location) {
        if (TextUtils.isEmpty(myKittyListData.get(location).getCustomerName())) {
            return false;
        } else if (TextUtils.isEmpty(myKittyListData.get(location).getCustomerMobileNo())) {
            return false;
        } else if (TextUtils.isEmpty(myKittyListData.get(location).getCustomerEMail())) {
            return false;
        }
        return true;

    }

    @Override
    public void onClickPlayGame(int position) {
        Intent intent = new Intent(getActivity(), TambolaActivityNew.class);
        Log.i("TAG", "onClickPlayGame: " + myKittyListData.get(position).getHdCode());
        // The game activity gets the group's hd code as a String extra under "hdcode".
        intent.putExtra("hdcode", String.valueOf(myKittyListData.get(position).getHdCode()));
        startActivity(intent);
    }

    @Override
    public void showVideosList(int groupCode) {
        Fragment fragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        // The group code is handed over as a String under "GroupCode", and the fragment replaces
        // this one without a back-stack entry.
        bundle.putString("GroupCode", String.valueOf(groupCode));
        fragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onSuccessfullyUpdateEmail(EmailUpdateResponse response) {

    }

    //DialogCodes
    public void showDialogOnCheckInstallmentPaymentFailure(String errorMessage) {
        // Builds a title-less, full-width, vertically centered dialog that shows the given
        // message; the OK button only dismisses it.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_installment_payment_failure);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The window's current attributes are copied first, so only width, height and gravity
        // differ from the defaults.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(lp);
        TextView textView = dialog.findViewById(R.id.message);
        textView.setText(errorMessage);
        Button deleteBtn = dialog.findViewById(R.id.ok_btn);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The email dialog validates the entry, then sends it together with the mobile number of the
     * row at position.
     */
    public void showEnterEmailDialog(final int position) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_enter_email);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(lp);
        final EditText emailET = dialog.findViewById(R.id.emailIdET);
        LinearLayout deleteBtn = dialog.findViewById(R.id.submitBtn);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String emailId = emailET.getText().toString().trim();

                // The empty check does not return, so the pattern check below also runs on empty
                // input and decides whether a request is sent.
                if (TextUtils.isEmpty(emailId)) {
                    emailET.setError("Please enter Eamil");
                    emailET.requestFocus();
                }

                // A request is sent only for input that matches the pattern. The dialog closes
                // only after that request has started, so when offline it stays open and the entry
                // can be submitted again.
                if (!Singleton.EMAIL_ADDRESS_PATTERN.matcher(emailId).matches()) {
                    emailET.setError("Please enter valid Email.");
                    emailET.requestFocus();
                } else {
                    boolean isConnected = InternetConnectionReceiver.isConnected();
                    if (isConnected) {
                        // The customer is identified to the server by the row's mobile number, not
                        // by the email being set.
                        String phoneNumber = myKittyListData.get(position).getCustomerMobileNo();
                        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
                        updateEmail(phoneNumber, emailId);
                        dialog.dismiss();

                    } else {
                        Singleton.getInstance().showSnackAlert(getActivity(), viewGroup, getResources().getString(R.string.dialog_message_no_internet));
                    }
                }
            }
        });
        dialog.show();
    }

    private void updateEmail(String phoneNumber, String emailId) {
        // The progress dialog was already opened by the caller; every callback path below closes
        // it.
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
        WebAPiClientEndPoints webAPiClientEndPoints = new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class);
        Call<EmailUpdateResponse> call = webAPiClientEndPoints.updateEmailR(phoneNumber, emailId);
        call.enqueue(new Callback<EmailUpdateResponse>() {
            @Override
            public void onResponse(Call<EmailUpdateResponse> call, Response<EmailUpdateResponse> response) {
                Singleton.getInstance().closeProgressDialog();
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    if (response.body().isStatusCode()) {
                        // Only a body whose status flag is true counts as success; a false flag
                        // shows the server's status text.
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


    /**
     * Runs only after check_otp has confirmed the OTP, and asks the server whether the group with
     * this hd code can mature.
     */
    private void kittymaturecheck(int hd_code) {
        // requireContext throws if the fragment is no longer attached when this chain step runs.
        Singleton.getInstance().showProgressDialog(requireContext(), "Loading...");
        WebAPiClientEndPoints webAPiClientEndPoints = new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class);
        Call<CustomerAccount> call = webAPiClientEndPoints.mykittymaturecheck(hd_code);
        call.enqueue(new Callback<CustomerAccount>() {
            @Override
            public void onResponse(Call<CustomerAccount> call, Response<CustomerAccount> response) {
                Singleton.getInstance().closeProgressDialog();
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    // The response goes to the dialog in "first" mode, which decides whether the
                    // user is offered a confirmation.
                    showCustomDialog(response, "first");
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<CustomerAccount> call, Throwable t) {

                Singleton.getInstance().closeProgressDialog();
            }
        });

    }

    @Override
    public void onMatureKitty(String mobile_no, int hd_code) {
        // Maturing always starts with OTP verification of the given mobile number; the hd code
        // travels through every step of the chain.
        fetchOTPfromApi(mobile_no, hd_code);
    }

    /**
     * The "first" mode shows the maturity check result, and any other mode shows the result of the
     * maturity action itself.
     */
    private void showCustomDialog(Response<CustomerAccount> response, String kittyType) {
        // Inflate the custom dialog layout
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_custom_kitty, null);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        TextView tvTitle2 = dialogView.findViewById(R.id.tvTitle2);
        TextView btnYes = dialogView.findViewById(R.id.btnYes);
        TextView btnNo = dialogView.findViewById(R.id.btnNo);
        ImageView closeBtn = dialogView.findViewById(R.id.closeBtn);
        LinearLayout confirmLayout = dialogView.findViewById(R.id.confirmLayout);

        // Build the custom dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        // The dialog can be dismissed by back or by touching outside, which ends the flow without
        // a maturity call.
        alertDialog.setCancelable(true);
        CustomerAccount customerAccount = response.body();
        Log.e("djkgjhdgsjkad", "djksahkdasd " + customerAccount.ConfirmMsg);
        if (kittyType.equals("first")) {
            // There are three handled cases. No status and no confirm shows Status with the
            // buttons hidden. A confirm code, whatever the status, shows ConfirmMsg with Yes and
            // No. Status true with confirm false matches no branch, so the title and button row
            // keep their layout defaults.
            if (!customerAccount.StatusCode && !customerAccount.ConfirmCode) {
                tvTitle.setText(customerAccount.Status);
                confirmLayout.setVisibility(View.GONE);
            } else if (!customerAccount.StatusCode && customerAccount.ConfirmCode) {
                tvTitle.setText(customerAccount.ConfirmMsg);
                confirmLayout.setVisibility(View.VISIBLE);
            } else if (customerAccount.StatusCode && customerAccount.ConfirmCode) {
                tvTitle.setText(customerAccount.ConfirmMsg);
                confirmLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // In the second mode the buttons are hidden; the server status goes in the second
            // title and the maturity detail goes in the first.
            confirmLayout.setVisibility(View.GONE);
            tvTitle2.setVisibility(View.VISIBLE);
            tvTitle2.setText(customerAccount.Status);
            tvTitle.setText("Mature Detail: " + customerAccount.getMatureDetail());
        }
        // Handle button clicks
        btnYes.setOnClickListener(v -> {
            // Yes sends back the HdCode and NextProcess values from the check response, so the
            // action runs on exactly the step the server named.
            mykittymature(customerAccount.HdCode, customerAccount.NextProcess);
            alertDialog.dismiss();
        });


        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // Handle button clicks
        btnNo.setOnClickListener(v -> {
            alertDialog.dismiss();
        });

        alertDialog.show();
    }


    /**
     * Performs the maturity step returned by the check, then shows its result and refreshes the
     * list.
     */
    private void mykittymature(int hd_code, String nextProcess) {
        Singleton.getInstance().showProgressDialog(requireContext(), "Loading...");
        WebAPiClientEndPoints webAPiClientEndPoints = new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class);
        Call<CustomerAccount> call = webAPiClientEndPoints.mykittymature(hd_code, nextProcess);
        call.enqueue(new Callback<CustomerAccount>() {
            @Override
            public void onResponse(Call<CustomerAccount> call, Response<CustomerAccount> response) {
                Singleton.getInstance().closeProgressDialog();
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    showCustomDialog(response, "second");
                    // The reload repeats the connectivity check and the list fetch, so the group's
                    // new state appears behind the result dialog.
                    getMyKittyListData();
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<CustomerAccount> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
            }
        });
    }


    //OTP
    private void fetchOTPfromApi(String mobile_number, int hd_code) {
        Singleton.getInstance().showProgressDialog(requireContext(), "Loading...");
        // The OTP calls are built from retrofit(), while the kitty calls in this class use
        // retrofit1().
        WebAPiClientEndPoints webAPiClientEndPoints = new WebApiClient().retrofit().create(WebAPiClientEndPoints.class);
        Call<OTPModel> call = webAPiClientEndPoints.getOTP(mobile_number);
        call.enqueue(new Callback<OTPModel>() {
            @Override
            public void onResponse(Call<OTPModel> call, Response<OTPModel> response) {
                if (response.body() != null) {
                    // Status arrives as a string and is compared to "true" ignoring case; any
                    // other value shows the server message.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        Singleton.getInstance().closeProgressDialog();
                        // The progress dialog is closed before the OTP entry dialog opens.
                        showOTPDialog(mobile_number, response.body().getOtp(), hd_code);
                    } else {
                        Singleton.getInstance().closeProgressDialog();
                        Toast.makeText(requireContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<OTPModel> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
                Toast.makeText(requireContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showOTPDialog(String mobile_number, int otp, int hd_code) {
        // Inflate the custom dialog layout
        View dialogView = getLayoutInflater().inflate(R.layout.otp_popup, null);
        TextView tvTitle = dialogView.findViewById(R.id.mentionNumber);
        EditText otpEdit = dialogView.findViewById(R.id.otpEdit);
        Button submitBtn = dialogView.findViewById(R.id.submit_button);
        ImageView closeBtn = dialogView.findViewById(R.id.closeBtn);

        // The prompt repeats the number the OTP was requested for.
        tvTitle.setText("OTP has been sent to " + mobile_number);

        // Build the custom dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(true);

        // Handle button clicks
        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closing also closes the progress dialog, so a cancelled OTP step leaves no
                // spinner behind.
                Singleton.getInstance().closeProgressDialog();
                alertDialog.dismiss();
            }
        });

        // Handle button clicks
        submitBtn.setOnClickListener(v -> {

            // The trimmed entry is checked by the server, and the dialog closes whatever the
            // result, so a wrong code means the flow has to start again from onMatureKitty.
            check_otp(otpEdit.getText().toString().trim(), mobile_number, hd_code);
            alertDialog.dismiss();
        });


        // Show the dialog
        alertDialog.show();

    }

    /**
     * Verifies the entered OTP for the mobile number and continues to the maturity check only when
     * the server accepts it.
     */
    private void check_otp(String otp, String mobileNumber, int hd_code) {
        Singleton.getInstance().showProgressDialog(requireContext(), "Loading...");
        WebAPiClientEndPoints webAPiClientEndPoints = new WebApiClient().retrofit().create(WebAPiClientEndPoints.class);
        Call<CHECKOTPResponse> call = webAPiClientEndPoints.checkOTP(mobileNumber, otp);
        call.enqueue(new Callback<CHECKOTPResponse>() {
            @Override
            public void onResponse(Call<CHECKOTPResponse> call, Response<CHECKOTPResponse> response) {
                if (response.body() != null) {
                    // On success the progress dialog is left open; kittymaturecheck shows it again
                    // and closes it when its own response arrives.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        kittymaturecheck(hd_code);
                    } else {
                        Singleton.getInstance().closeProgressDialog();
                        Toast.makeText(requireContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<CHECKOTPResponse> call, Throwable t) {
                // Transport failures close the spinner and show the exception's localized message.
                Singleton.getInstance().closeProgressDialog();
                Toast.makeText(requireContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
