/*
 * Runs a customer's advance payment screen: it loads the selectable locations, asks for an amount
 * (and a PAN at 200000 or more), asks the server to open an advance payment, then loads a hosted
 * payment page in the embedded WebView. The steps chain through network callbacks: onCreateView
 * fetches the companies, their arrival opens the amount dialog, its submit calls
 * iniateAdvancePaymentt, and the success response fills the billing fields and loads the URL.
 * Those billing fields are shared state that dialogBox and startPayment also read, and except for
 * company they stay null until onSuccessfullyCheckAdvancePayment has run. The SDK route posts
 * those fields, opens the returned checkout page, reports its result to the server and then shows
 * a success screen or returns to the customer list.
 */
package com.fentalin.ppjewels.view.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.interfaces.OnBackPressedListener;
import com.fentalin.ppjewels.model.AdvancePaymentInitiateResponse;
import com.fentalin.ppjewels.model.info.GetCompaniesData;
import com.fentalin.ppjewels.model.info.GetCompaniesDataItem;
import com.fentalin.ppjewels.model.mykittygroup.CustomerDetailsDataItem;
import com.fentalin.ppjewels.payment.ApiClient;
import com.fentalin.ppjewels.payment.PaymentRequest;
import com.fentalin.ppjewels.payment.ResponsePage;
import com.fentalin.ppjewels.payment.SuccessActivity;
import com.fentalin.ppjewels.presenter.GeneralPaymentPresenter;
import com.fentalin.ppjewels.presenter.GeneralPaymentPresenterImpl;
import com.fentalin.ppjewels.receiver.internetReceiver.InternetConnectionReceiver;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.base.BaseFragment;
import com.fentalin.ppjewels.view.viewinterfaces.GeneralPaymentView;

import in.juspay.hypercheckoutlite.HyperCheckoutLite;
import in.juspay.hypersdk.data.JuspayResponseHandler;
import in.juspay.hypersdk.ui.HyperPaymentsCallbackAdapter;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts both as the view the presenter reports to and as the back-press handler; all state for one
 * payment attempt lives in this instance's fields.
 */
public class PayGeneralPaymentFragment extends BaseFragment implements GeneralPaymentView, OnBackPressedListener {

    WebView webView;
    LinearLayout loaderWebView;
    GeneralPaymentPresenter generalPaymentPresenter;
    /**
     * Locations from the server, in the same order as spinner rows 1 to n; spinner row 0 is the
     * placeholder.
     */
    List<GetCompaniesDataItem> companyList;
    private Spinner leaveTypeSpinner;
    ViewGroup viewGroup;
    LinearLayout retryBtn;
    ImageView noInternetImage;
    TextView noDataText;
    LinearLayout noIntenetConnectedLayout;
    String customerCode;
    String mobileNumber;
    /**
     * Location code of the chosen spinner row; it stays empty until a real location is picked, and
     * submit stops with an alert while it is empty.
     */
    private String c_sh = "";
    Dialog dialog;
    private CustomerDetailsDataItem customerDetails;
    String amountToPay;
    /**
     * PAN from the dialog, kept across the network call because the success handler reads it when
     * the response arrives.
     */
    String panNoForPay;
    /**
     * Voucher number of the first advance payment entry, sent to the payment page and the SDK
     * payload as order_id.
     */
    private String trans_id;


    /**
     * Member and billing values below are filled by onSuccessfullyCheckAdvancePayment and read
     * when the page URL or the SDK payload is built.
     */
    String memberId;
    String member_name;
    String member_category;
    String amount;
    String billing_name;
    String billing_address;
    String billing_city;
    String billing_state;
    String billing_zip;
    String billing_country;
    String billing_tel;
    String billing_email;
    String HdCode;
    String GroupCode;
    /**
     * Sent unchanged as the company parameter in both the URL and the SDK payload.
     */
    String company = "1";
    String MembershipNo;
    String DueAmount;
    String PaidAmount;


    /**
     * Set by the first back press while online; once true, a back press leaves for the customer
     * list.
     */
    boolean doublepress = false;
    /**
     * Looked up in the host activity's layout, not in this fragment's view.
     */
    private ProgressBar progressBar;
    /**
     * Ends with '?', so the query string is appended directly with no separator.
     */
    String base_url = "https://portal.example/ccavenue/advpaypaynew.php?";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         View view = inflater.inflate(R.layout.fragment_general_payment, container, false);
        init(view);
        onViewClicked();

        // The activity must contain a view with this id; the lookup is made through getActivity,
        // not the inflated view.
        progressBar = getActivity().findViewById(R.id.progressBar);
        // The activity's content root serves as the anchor for snackbar alerts.
        viewGroup = (ViewGroup)getActivity().findViewById(android.R.id.content);
        generalPaymentPresenter=new GeneralPaymentPresenterImpl(getActivity(),this);
        companyList=new ArrayList<>();
        // Without arguments no request is made, so the amount dialog never appears.
        if (getArguments() != null) {
            // When arguments exist, 'kittydata' must hold a CustomerDetailsDataItem, since its
            // code and mobile number are read at once.
            customerDetails = (CustomerDetailsDataItem)getArguments().getSerializable("kittydata");
            customerCode=String.valueOf(customerDetails.getCustomerCode());
            mobileNumber=customerDetails.getCustomerMobileNo();

            // Offline, only a snackbar is shown; the company list and the amount dialog are not
            // loaded.
            if (InternetConnectionReceiver.isConnected()) {
                getCompanyList();
            } else {
                Singleton.getInstance().showSnackAlert(getActivity(), viewGroup,
                        getResources().getString(R.string.dialog_message_no_internet));
            }

        }
        return view;
    }

    /**
     * Asks the server to open an advance payment for this customer, amount and location code. A
     * body whose status flag is true goes on to onSuccessfullyCheckAdvancePayment; a false flag
     * shows the server's status text as a toast; an empty body or a failed call only closes the
     * progress dialog.
     */
    private void iniateAdvancePaymentt(String customerCode, String amount,String c_sh) {
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
        // A fresh Retrofit client and endpoint proxy are built on each call.
        WebAPiClientEndPoints apiClientEndPoints = new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class);
        apiClientEndPoints.checkAdvancePaymentR(customerCode,amount,c_sh).enqueue(new Callback<AdvancePaymentInitiateResponse>() {
            @Override
            public void onResponse(Call<AdvancePaymentInitiateResponse> call, Response<AdvancePaymentInitiateResponse> response) {
                // The loader is closed before the isAdded check so it does not stay up after the
                // fragment has left; past that point getActivity could be null, which is why the
                // callback returns early.
                Singleton.getInstance().closeProgressDialog();
                if (!isAdded()) return;
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    if (response.body().isStatusCode()) {
                        onSuccessfullyCheckAdvancePayment(response.body());
                    } else {
                        Toast.makeText(getActivity(), response.body().getStatus(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }
            @Override
            public void onFailure(Call<AdvancePaymentInitiateResponse> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onBackPressed() {

        // Online, the first press only warns and sets doublepress; because nothing here clears it,
        // each later press replaces this screen with the customer list. Offline the list appears
        // on the first press.
        if (InternetConnectionReceiver.isConnected()) {

            if (doublepress) {
                Fragment pr = new CustomerListFragment();
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // The replace is committed without addToBackStack, so back from the list does not
                // return to this screen.
                ft.replace(R.id.fragment_container, pr);
                ft.commit();


        }
            else {
                doublepress=true;
            Toast.makeText(getActivity(),"Click again to go back!",Toast.LENGTH_LONG).show();
            }
    }
        else{
            Fragment pr = new CustomerListFragment();
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.fragment_container, pr);
            ft.commit();
        }
    }

    /**
     * Binds the fragment's own views; it must run before onViewClicked, which reads retryBtn.
     */
    private void init(View view) {
        retryBtn=view.findViewById(R.id.retryBtn);
        noInternetImage=view.findViewById(R.id.noInternetImage);
        noDataText=view.findViewById(R.id.noDataText);
        noIntenetConnectedLayout=view.findViewById(R.id.noIntenetConnectedLayout);
        loaderWebView=view.findViewById(R.id.loaderWebView);
        webView=view.findViewById(R.id.webView);
    }

    public void onViewClicked() {
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Loads the location list; only a true status stores it and opens the amount dialog, so the
     * dialog never opens without a list for its spinner. A false status shows the server's status
     * text, other outcomes only close the loader.
     */
    private void getCompanyList() {
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
        WebAPiClientEndPoints apiClientEndPoints = new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class);
        apiClientEndPoints.getCompaniesList().enqueue(new Callback<GetCompaniesData>() {
            @Override
            public void onResponse(Call<GetCompaniesData> call, Response<GetCompaniesData> response) {
                Singleton.getInstance().closeProgressDialog();
                if (!isAdded()) return;
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    if (response.body().isStatusCode()) {
                        companyList=response.body().getCompanyData();
                        showEnterAmountDialog();
                    } else {
                        Toast.makeText(getActivity(), response.body().getStatus(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }
            @Override
            public void onFailure(Call<GetCompaniesData> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
            }
        });
    }

    public void showEnterAmountDialog() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_enter_amount);
        // Outside touches do not cancel; the back key still does, which triggers the cancel
        // listener below.
        dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copies the current window attributes first, so applying them later changes only width,
        // height and gravity.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;

        leaveTypeSpinner=dialog.findViewById(R.id.leaveTypeSpinner);
        // Fills the spinner from companyList, which getCompanyList stores before calling this
        // method.
        setLeaveTypeSpinner(companyList);

        dialog.getWindow().setAttributes(layoutParams);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the amount entry leaves the payment screen for the customer list.
                Fragment pr = new CustomerListFragment();
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.fragment_container, pr);
                ft.commit();

                // Here dialog is the callback's DialogInterface parameter, which shadows the field
                // of the same name.
                dialog.dismiss();
            }
        });

        EditText amountET = dialog.findViewById(R.id.amountET);
        EditText panET = dialog.findViewById(R.id.panET);

        TextInputLayout panLayout = dialog.findViewById(R.id.panNoLayout);

        TextView nameTV = dialog.findViewById(R.id.nameTV);
        TextView mobileNoTV = dialog.findViewById(R.id.mobileNoTV);
        nameTV.setText("Name - "+customerDetails.getCustomerName());
        mobileNoTV.setText("Mobile No. - "+mobileNumber);
        // Prefills the PAN on record, so a customer with a stored valid PAN need not type one.
        panET.setText(customerDetails.getCustomerPanNo());
        amountET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
             // Shows the PAN field only when the amount is at least 200000 and no PAN is on
             // record: '150000' hides it, '250000' shows it for a customer without a stored PAN.
             // Emptying the field keeps the last visibility. parseLong expects digits only and
             // throws on other text or on numbers beyond the long range.
             if (!TextUtils.isEmpty(s.toString())){
                    long filledAmount=Long.parseLong(s.toString());
                    if (filledAmount<200000){
                        panLayout.setVisibility(View.GONE);
                    } else {
                        if (TextUtils.isEmpty(customerDetails.getCustomerPanNo())){
                            panLayout.setVisibility(View.VISIBLE);
                        } else {
                            panLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        LinearLayout submitBtn = dialog.findViewById(R.id.submitBtn);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed, so an amount of spaces counts as empty.
                String amount=amountET.getText().toString().trim();
                String mPan=panET.getText().toString().trim();
                String mCustCode=String.valueOf(customerDetails.getCustomerCode());
                // Checks stop at the first failure, in order: amount present; for 200000 or more a
                // non-empty, well-formed PAN; a chosen location; then connectivity. For example
                // amount '250000' with PAN 'abcde1234f' stops at the format check because
                // lowercase letters fail verifyPanNo.
                if (TextUtils.isEmpty(amount)){
                    amountET.setError("Please enter amount");
                    amountET.requestFocus();
                }
                else {
                    // Uses the same threshold as the text watcher, so exactly 200000 already needs
                    // a PAN.
                    if (Long.parseLong(amount)>=200000){
                        if (TextUtils.isEmpty(mPan)){
                            panET.setError("Please enter Pan Number");
                            panET.requestFocus();
                        }
                        else if (!verifyPanNo(mPan)) {
                            panET.setError("Pan Number is not valid");
                            panET.requestFocus();
                        }
                        else if (c_sh.isEmpty()) {
                            Singleton.getInstance().showAlertDialog(getActivity(),"Please Select Location");
                        }
                        else {
                            if (InternetConnectionReceiver.isConnected()) {
                                dialog.dismiss();

                                // panNoForPay must be set before the request, because the success
                                // handler reads it when the response arrives.
                                panNoForPay=mPan;
                                Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
                                iniateAdvancePaymentt(mCustCode,amount,c_sh);
                            } else {
                                Singleton.getInstance().showSnackAlert(getActivity(), viewGroup,
                                        getResources().getString(R.string.dialog_message_no_internet));
                            }
                        }
                    }
                    else {
                        // Below the threshold only the location is required; whatever PAN text is
                        // present is still passed on as typed.
                        if (c_sh.isEmpty()){
                            Singleton.getInstance().showAlertDialog(getActivity(),"Please Select Location");

                        }
                        else {
                            if (InternetConnectionReceiver.isConnected()) {
                                dialog.dismiss();

                                panNoForPay=mPan;
                                Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
                                iniateAdvancePaymentt(mCustCode,amount,c_sh);
                            } else {
                                Singleton.getInstance().showSnackAlert(getActivity(), viewGroup,
                                        getResources().getString(R.string.dialog_message_no_internet));
                            }
                        }
                    }
                }
            }
        });
        dialog.show();
    }
    /**
     * Builds the rows as a 'Select Location' placeholder followed by each company name, so spinner
     * position p matches list index p-1.
     */
    private void setLeaveTypeSpinner(List<GetCompaniesDataItem> getCompaniesDataItemsList) {

        List<String> leaveTypeList=new ArrayList<>();
        leaveTypeList.add("Select Location");
        for (GetCompaniesDataItem companiesDataItem:getCompaniesDataItemsList){
            leaveTypeList.add(companiesDataItem.getCompanyName());
        }
        ArrayAdapter<String> leaveTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_companyitem1, leaveTypeList) {
            @Override
            public boolean isEnabled(int position) {
                // Disables the placeholder row in the drop-down so it cannot be chosen.
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // Greys the placeholder so it reads as a hint rather than a choice.
                if(position == 0){
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        // The open drop-down uses a different row layout from the closed spinner.
        leaveTypeAdapter.setDropDownViewResource(R.layout.spinner_companyitem);
        leaveTypeSpinner.setAdapter(leaveTypeAdapter);


        leaveTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String text = (String) parent.getItemAtPosition(position);
                Log.d("LeaveTypeText>>", (String) parent.getItemAtPosition(position));

                // Position 0 leaves c_sh as it was; picking position 2, for example, stores the
                // code of the second company in the list.
                if (position > 0) {
                    c_sh=getCompaniesDataItemsList.get(position-1).getC_Sh();
                    Log.d("CSH >>>",c_sh);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });
    }

    /**
     * Copies the response into the shared fields, builds the query string and loads it in the
     * WebView. Amount, paid amount and order id come from the first advance payment entry only, so
     * the response must carry at least one.
     */
    @Override
    public void onSuccessfullyCheckAdvancePayment(AdvancePaymentInitiateResponse data) {

            memberId = String.valueOf(data.getCustomerCode());
            member_name = data.getCustomerName();
            // The location code chosen in the dialog is sent as member_category.
            member_category = c_sh;
            amount = String.valueOf(data.getAdvancePaymentData().get(0).getCRNAmount());
            billing_name = data.getCustomerName();
            if (!TextUtils.isEmpty(data.getCustomerAdd2())){
                billing_address = data.getCustomerAdd1()+","+data.getCustomerAdd2();
            }else {
                billing_address = data.getCustomerAdd1();
            }
            billing_city = data.getCustomerCity();
            billing_state = data.getCustomerState();
            // Zip is sent empty and the country is fixed, whatever the response holds.
            billing_zip = "";
            billing_country = "India";
            billing_tel = data.getCustomerMobileNo();
            billing_email = data.getCustomerEMail();
            // The customer code fills member id, HdCode, MembershipNo and GroupCode alike.
            HdCode = String.valueOf(data.getCustomerCode());
            MembershipNo = String.valueOf(data.getCustomerCode());
            GroupCode = String.valueOf(data.getCustomerCode());
            // The PAN entered in the dialog is passed on in the DueAmount field
            DueAmount = panNoForPay;
            PaidAmount = String.valueOf(data.getAdvancePaymentData().get(0).getCRNAmount());
            trans_id = data.getAdvancePaymentData().get(0).getVoucherNo();

        // Only name, address, city, state and email pass through URLEncoder, which turns spaces
        // into '+' and escapes '&' and '=', so 'Main Road' becomes 'Main+Road'; the other values
        // go in raw. String.valueOf turns a null city or state into the text 'null' before
        // encoding, while a null name, address or email makes encode throw.
        String finalUrl = base_url + "member_id=" + memberId + "&" + "member_name=" + URLEncoder.encode(member_name) + "&" + "member_category=" + member_category + "&" + "amount=" + amount + "&" + "billing_name=" +
                URLEncoder.encode(billing_name) + "&" + "billing_address=" + URLEncoder.encode(billing_address) + "&" + "billing_city=" + URLEncoder.encode(String.valueOf(billing_city)) + "&" + "billing_state=" + URLEncoder.encode(String.valueOf(billing_state)) + "&" + "billing_zip=" + billing_zip + "&" + "billing_country=" + billing_country + "&" + "billing_tel=" + billing_tel + "&" + "billing_email=" +
                URLEncoder.encode(billing_email) + "&" + "HdCode=" + HdCode + "&" + "GroupCode=" + GroupCode + "&" + "company=" + company + "&" + "MembershipNo=" + MembershipNo + "&" + "DueAmount=" + DueAmount + "&" + "PaidAmount=" + PaidAmount + "&" + "order_id=" +
                trans_id;
        Log.d("Payeneral", finalUrl);

        // Offline, the WebView is hidden and the no-internet layout shown instead of loading.
        if (InternetConnectionReceiver.isConnected()) {
            try {

                webView.setWebChromeClient(new WebChromeClient());
                webView.setWebViewClient(new WebViewClient());
                webView.getSettings().setJavaScriptEnabled(true);
                //instantiate WebView settings
                WebSettings webSettings = webView.getSettings();

                //enable JavaScript
                webSettings.setJavaScriptEnabled(true);

                //enable safe browsing
                webSettings.setSafeBrowsingEnabled(true);

                //enable DOM storage
                webSettings.setDomStorageEnabled(true);

                // Pages loaded over https may not pull http resources.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

                Log.i("TAG","MakeKittyPaymentUrl: "+finalUrl);

                // Lets page scripts ask to open windows without a user gesture.
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setSupportMultipleWindows(true);
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                // Replaces the plain client set a few lines above, so these callbacks are the ones
                // that run.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        // Show error message to the user
                        Toast.makeText(getActivity(), description, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        if (webView != null) {
                            loaderWebView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        if (loaderWebView != null) {
                            loaderWebView.setVisibility(View.GONE);
                            String currentUrl = webView.getUrl();
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        String url = request.getUrl().toString();
                        return handleDeepLink(url,view);
                    }

                    // Older signature, still used by WebView versions that do not call the
                    // WebResourceRequest form.
                    @SuppressWarnings("deprecation")
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return handleDeepLink(url,view);
                    }

                    // Hands UPI and intent links to the matching payment app
                    private boolean handleDeepLink(String url,WebView view) {
                        try {
                            Log.d("url",url);
                            // Matches by scheme prefix or by a wallet keyword anywhere in the URL,
                            // so an http page whose address contains such a keyword is handed to
                            // an app as well instead of being loaded.
                            if (url.startsWith("upi:") || url.startsWith("intent:") || url.contains("gpay") || url.contains("phonepe") || url.contains("paytm") || url.startsWith("cred") || url.startsWith("upi://") || url.startsWith("intent://") || url.startsWith("tez://")) {
                                Intent intent;
                                try {
                                    // URI_INTENT_SCHEME reads 'intent:' links together with their
                                    // extras; a link that cannot be parsed returns false, so the
                                    // WebView tries to load it.
                                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                                } catch (Exception e) {
                                    Log.e("IntentError", "Failed to parse intent: " + url, e);
                                    return false;
                                }
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                // Clearing component and selector leaves the target to be chosen
                                // by action, data and the browsable category, so a link cannot
                                // address one specific component.
                                intent.setComponent(null);
                                intent.setSelector(null);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // If no app resolves, the link's 'browser_fallback_url' extra is
                                // loaded in the WebView; without one a toast says no app is
                                // installed. Either way the link counts as handled.
                                if (intent.resolveActivity(view.getContext().getPackageManager()) != null) {
                                    view.getContext().startActivity(intent);
                                } else {
                                    String fallbackUrl = intent.getStringExtra("browser_fallback_url");

                                    if (fallbackUrl != null && !fallbackUrl.isEmpty()) {
                                        view.loadUrl(fallbackUrl);
                                    } else {
                                        Toast.makeText(view.getContext(), "App not installed", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                return true;
                            }
                            // everything else loads normally
                            return false;
                        } catch (Exception e) {
                            Log.e("DeepLinkError", "Exception in handleDeepLink", e);
                            return false;
                        }
                    }


                });
                if (webView != null) {
                    // Pages receive this fixed user agent in place of the WebView default.
                    String userAgentString = "Mozilla/5.0 (Linux; Android 10; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/118.0.5993.90 Mobile Safari/537.36";
                    webView.getSettings().setUserAgentString(userAgentString);
                    webView.loadUrl(finalUrl.trim());
                    Log.e("finalUrl","finalUrl2 "+finalUrl.trim());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Singleton.getInstance().showSnackAlert(getActivity(), viewGroup,
                    getResources().getString(R.string.dialog_message_no_internet));
            webView.setVisibility(View.GONE);
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Matches the whole string as five uppercase letters, four digits and one uppercase letter:
     * 'ABCDE1234F' passes, while 'ABCDE1234' or any lowercase letter fails. The pattern is
     * compiled again on each call.
     */
    public boolean verifyPanNo(String panNumber) {
        String regex="[A-Z]{5}[0-9]{4}[A-Z]{1}";
        Pattern p=Pattern.compile(regex);
        Matcher m=p.matcher(panNumber);
        return m.matches();
    }

    /**
     * Offers two ways to pay the advance payment already opened: tvCCVenue loads the same query
     * URL in the WebView, tvHDFC starts the SDK checkout through startPayment. Both read the
     * shared fields filled by onSuccessfullyCheckAdvancePayment.
     */
    void dialogBox(){
        View dialogView = getLayoutInflater().inflate(R.layout.payment_dialog_custom, null);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setView(dialogView)
                .setCancelable(true)
                .create();

        TextView tvCCVenue = dialogView.findViewById(R.id.tvCCVenue);
        TextView tvHDFC = dialogView.findViewById(R.id.tvHDFC);
        ImageView cancel = dialogView.findViewById(R.id.closeBtn);

        // The close button returns to the customer list with progress set to true and, unlike
        // onBackPressed, adds the change to the back stack.
        cancel.setOnClickListener(v -> {
                    Fragment fragment = new CustomerListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("progress", true);
                    fragment.setArguments(bundle);

                    requireActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_container, fragment)
                            .addToBackStack(null)
                            .commit();
                    dialog.dismiss();
                }
        );

        // Set action listeners
        tvCCVenue.setOnClickListener(v -> {
            Toast.makeText(requireContext(), "CCVenue selected", Toast.LENGTH_SHORT).show();
            // The same URL as in onSuccessfullyCheckAdvancePayment, rebuilt from the shared fields
            // at click time.
            String finalUrl = base_url + "member_id=" + memberId + "&" + "member_name=" + URLEncoder.encode(member_name) + "&" + "member_category=" + member_category + "&" + "amount=" + amount + "&" + "billing_name=" +
                    URLEncoder.encode(billing_name) + "&" + "billing_address=" + URLEncoder.encode(billing_address) + "&" + "billing_city=" + URLEncoder.encode(String.valueOf(billing_city)) + "&" + "billing_state=" + URLEncoder.encode(String.valueOf(billing_state)) + "&" + "billing_zip=" + billing_zip + "&" + "billing_country=" + billing_country + "&" + "billing_tel=" + billing_tel + "&" + "billing_email=" +
                    URLEncoder.encode(billing_email) + "&" + "HdCode=" + HdCode + "&" + "GroupCode=" + GroupCode + "&" + "company=" + company + "&" + "MembershipNo=" + MembershipNo + "&" + "DueAmount=" + DueAmount + "&" + "PaidAmount=" + PaidAmount + "&" + "order_id=" +
                    trans_id;
            Log.d("Payeneral", finalUrl);
            if (InternetConnectionReceiver.isConnected()) {
                try {

                    webView.setWebChromeClient(new WebChromeClient());
                    webView.setWebViewClient(new WebViewClient());
                    webView.getSettings().setJavaScriptEnabled(true);
                    //instantiate WebView settings
                    WebSettings webSettings = webView.getSettings();

                    //enable JavaScript
                    webSettings.setJavaScriptEnabled(true);

                    //enable safe browsing
                    webSettings.setSafeBrowsingEnabled(true);

                    //enable DOM storage
                    webSettings.setDomStorageEnabled(true);

                    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

                    Log.i("TAG","MakeKittyPaymentUrl: "+finalUrl);

                    // This client does no deep-link handling and the user agent is not overridden
                    // on this path.
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                            // Show error message to the user
                            Toast.makeText(getActivity(), description, Toast.LENGTH_SHORT).show();
                        }
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            if (webView != null) {
                                loaderWebView.setVisibility(View.VISIBLE);
                            }
                        }
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            if (loaderWebView != null) {
                                loaderWebView.setVisibility(View.GONE);
                                String currentUrl = webView.getUrl();
                            }
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest url) {
                            // The answer depends on the host of finalUrl, not on the requested
                            // URL: when that host ends with the checked gateway domain every
                            // navigation loads in the WebView, otherwise every navigation is
                            // cancelled. The first loadUrl below does not pass through this
                            // method.
                            return !Uri.parse(finalUrl.trim()).getHost().endsWith("ccavenue.com");
                        }


                    });
                    if (webView != null) {
                        webView.loadUrl(finalUrl.trim());
                        Log.e("finalUrl","finalUrl2 "+finalUrl.trim());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Singleton.getInstance().showSnackAlert(getActivity(), viewGroup,
                        getResources().getString(R.string.dialog_message_no_internet));
                webView.setVisibility(View.GONE);
                noIntenetConnectedLayout.setVisibility(View.VISIBLE);
            }
            // The dialog closes whether or not the page could be loaded.
            dialog.dismiss();
        });

        tvHDFC.setOnClickListener(v -> {
            try {
                // An exception from startPayment is caught and dropped; the toast and dismissal
                // still follow.
                startPayment();
                progressBar.setVisibility(View.VISIBLE);
                loaderWebView.setVisibility(View.GONE);
            }
            catch (Exception e){

            }
            Toast.makeText(requireContext(), "HDFC selected", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        });


        // Overrides the builder's setCancelable(true), so the back key cannot dismiss; only the
        // three buttons close the dialog.
        dialog.setCancelable(false);
        // A transparent window background leaves only the custom layout's own background visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }


    /**
     * Builds the SDK order payload from the shared fields, putting '' for any null field so every
     * key is always present, and posts it; the reply's sdkPayload object then opens the checkout
     * page.
     */
    private void startPayment() throws IOException {
        JSONObject orderData = new JSONObject();



        try {
            // Only billing_address is URL-encoded here; every other value goes in as plain text.
            if (billing_address != null )
                orderData.put("billing_address", URLEncoder.encode(billing_address));
            else  orderData.put("billing_address", "");

            if (memberId != null)  orderData.put("member_id", memberId);
            else  orderData.put("member_id", "");

            if (member_name != null) orderData.put("member_name", member_name);
            else  orderData.put("member_name", "");

            if (member_category != null) orderData.put("member_category", member_category);
            else  orderData.put("member_category", "");

            if (amount != null) orderData.put("amount", amount);
            else  orderData.put("amount", "");

            if (billing_name != null) orderData.put("billing_name", billing_name);
            else  orderData.put("billing_name", "");

            if (billing_city != null) orderData.put("billing_city", billing_city);
            else  orderData.put("billing_city", "");

            if (billing_state != null) orderData.put("billing_state", billing_state);
            else  orderData.put("billing_state", "");

            if (billing_zip != null) orderData.put("billing_zip", billing_zip);
            else  orderData.put("billing_zip", "");

            if (billing_country != null) orderData.put("billing_country", billing_country);
            else  orderData.put("billing_country", "");

            if (billing_tel != null) orderData.put("billing_tel", billing_tel);
            else  orderData.put("billing_tel", "");

            if (billing_email != null) orderData.put("billing_email", billing_email);
            else  orderData.put("billing_email", "");

            if (HdCode != null) orderData.put("HdCode", HdCode);
            else  orderData.put("HdCode", "");

            if (GroupCode != null) orderData.put("GroupCode", GroupCode);
            else  orderData.put("GroupCode", "");

            if (company != null) orderData.put("company", company);
            else  orderData.put("company", "");

            if (MembershipNo != null) orderData.put("MembershipNo", MembershipNo);
            else  orderData.put("MembershipNo", "");

            if (DueAmount != null) orderData.put("DueAmount", DueAmount);
            else  orderData.put("DueAmount", "");

            if (PaidAmount != null) orderData.put("PaidAmount", PaidAmount);
            else  orderData.put("PaidAmount", "");

            if (trans_id != null) orderData.put("order_id", trans_id);
            else  orderData.put("order_id", "");
        } catch (Exception e) {
            Log.e("EXCEPTION", "Payload build error", e);
        }
        Log.e("payload","payload "+orderData);
        // A reply without an 'sdkPayload' object throws inside the try and is only logged, so no
        // page opens.
        ApiClient.sendPostRequest("https://portal.example/expresscheckout/initiateDortarixPayment", orderData,

                new ApiClient.ApiResponseCallback() {
                    @Override
                    public void onResponseReceived(String responseBody)throws JSONException {
                        try {
                            JSONObject json = new JSONObject(responseBody);
                            final JSONObject sdkPayload = json.getJSONObject("sdkPayload");

                            // Opens the page and shows the toast on the main thread, whichever
                            // thread delivers the reply.
                            requireActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("jfkhdgsjgdsf","jhsgjhsds"+ sdkPayload);
                                    HyperCheckoutLite.openPaymentPage(requireActivity(), sdkPayload, createHyperPaymentsCallbackAdapter());
                                    Toast.makeText(requireContext(), "Opening Payment Page", Toast.LENGTH_SHORT).show();
                                }
                            });

                        } catch (Exception e) {Log.d("EXCEPTATION:", e.toString());}
                    }
                    @Override
                    public void onFailure(Exception e) {Log.d("EXCEPTATION: ", e.toString());

                    }
                });
    }

    /**
     * Only the 'process_result' event acts: the whole event is mapped into a PaymentRequest and
     * sent, with the raw event, to sendPaymentJson. 'hide_loader' and all other events are
     * ignored, and errors such as a missing 'event' key are logged and dropped.
     */
    private HyperPaymentsCallbackAdapter createHyperPaymentsCallbackAdapter() {
        return new HyperPaymentsCallbackAdapter() {
            @Override
            public void onEvent(JSONObject data, JuspayResponseHandler handler) {
                Intent i = new Intent(requireContext(), ResponsePage.class);
                try {
                    String event = data.getString("event");
                    switch (event) {
                        case "hide_loader":
                            break;
                        case "process_result":
                            JSONObject jsonObject = data.optJSONObject("payload");
                            String status = jsonObject.optString("status");
                            String message = jsonObject.optString("message");
                            Log.e("messagemessage","jsonObject "+data);
                            Gson gson = new Gson();
                            // Gson maps the whole event object, not its inner payload, so only
                            // PaymentRequest fields named like the event's top-level keys get
                            // values.
                            PaymentRequest paymentRequest = gson.fromJson(data.toString(), PaymentRequest.class);
                            Log.e("messagemessage","paymentRequest "+paymentRequest);


                            sendPaymentJson(paymentRequest,data);
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    Log.e("JUSPAY_CALLBACK_ERROR", "Exception in onEvent", e);
                }
            }
        };
    }



    /**
     * Turns a 'process_result' event into the next screen; any other event returns at once.
     */
    public void handleHyperCallback(JSONObject payload) {
        if (!"process_result".equals(payload.optString("event"))) return;

        // Success needs error false, the default when the key is absent, and an inner payload
        // object; for example {error:false, payload:{status:...}} opens SuccessActivity, while
        // error true or no payload shows 'Payment Failed' and returns to the customer list.
        boolean error = payload.optBoolean("error", false);
        // optString returns '' for missing keys, so an absent order id or amount reaches the
        // extras as empty text.
        String orderId = payload.optString("orderId");
        String txnAmount = payload.optString("amount");

        JSONObject innerPayload = payload.optJSONObject("payload");

        if (!error && innerPayload != null) {
            String status = innerPayload.optString("status");
            String paymentInstrumentGroup = innerPayload.optString("paymentInstrumentGroup");
            String paymentInstrument = innerPayload.optString("paymentInstrument");

            // Open SuccessActivity with the payment details
            Intent intent = new Intent(requireContext(), SuccessActivity.class);
            intent.putExtra("order_id", String.valueOf(orderId));
            intent.putExtra("status", status);
            intent.putExtra("amount", txnAmount != null ? txnAmount : "N/A");
            intent.putExtra("payment_method", paymentInstrument);
            startActivity(intent);
            Log.e("hhdhkdsakjdsa"," AllData  \n"+"order_id: "+orderId+" \n"+"status: "+status +" \n"+"amount: "+txnAmount +" \n"+"payment_method: "+paymentInstrument);
        } else {
            // Payment failed
            Toast.makeText(requireContext(), "Payment Failed", Toast.LENGTH_SHORT).show();
            // Returns to the list with progress set to true, added to the back stack.
            Fragment fragment = new CustomerListFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("progress", true);
            fragment.setArguments(bundle);

            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * Reports the SDK result to the server first; the screen from handleHyperCallback appears only
     * after a successful HTTP answer. A non-success code or a network failure shows a toast and
     * leaves the user on this screen.
     */
    private void sendPaymentJson(PaymentRequest paymentRequest, JSONObject payload) {
        Singleton.getInstance().showProgressDialog(requireContext(), "Sending...");
        // Uses retrofitPayment, a different client from the retrofit1 used by the other requests.
        WebAPiClientEndPoints apiClientEndPoints = new WebApiClient().retrofitPayment().create(WebAPiClientEndPoints.class);
        apiClientEndPoints.sendPaymentResponse(paymentRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Singleton.getInstance().closeProgressDialog();
                if (response.isSuccessful()) {
                    // Show the result once the server has taken the response
                    handleHyperCallback(payload);
                } else {
                    Toast.makeText(requireContext(), "Failed: " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
                Toast.makeText(requireContext(), "Error: " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


}
