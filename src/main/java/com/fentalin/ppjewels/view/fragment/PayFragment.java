/*
 * Runs one installment payment for the record passed in this fragment's arguments. onCreateView
 * copies that record into string fields and calls iniatePayment, which checks connectivity and
 * starts the installment-initiation request. A successful response goes to
 * onSuccessfullumyKittyInstallmentPaymentCheck, which fills the member and billing fields, builds
 * a query string and loads the checkout page into the WebView. Its WebView client sends UPI and
 * payment-app links to installed apps. A second path, dialogBox then startPayment, posts the same
 * fields as JSON and opens the HyperCheckoutLite page. startPayment reads billing fields that only
 * a successful initiation fills, and sends any that are still null as empty strings.
 */
package com.fentalin.ppjewels.view.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.interfaces.OnBackPressedListener;
import com.fentalin.ppjewels.interfaces.ToolbarTitleChangeListener;
import com.fentalin.ppjewels.model.mykittygroup.CustomerDetailsDataItem;
import com.fentalin.ppjewels.model.mykittypayment.NormalPaymentIniateResponse;
import com.fentalin.ppjewels.payment.ApiClient;
import com.fentalin.ppjewels.payment.ResponsePage;
import com.fentalin.ppjewels.presenter.NormalPaymentPresenter;
import com.fentalin.ppjewels.presenter.NormalPaymentPresenterImpl;
import com.fentalin.ppjewels.receiver.internetReceiver.InternetConnectionReceiver;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.base.BaseFragment;
import com.fentalin.ppjewels.view.viewinterfaces.NormalPaymentView;

import in.juspay.hypercheckoutlite.HyperCheckoutLite;
import in.juspay.hypersdk.data.JuspayResponseHandler;
import in.juspay.hypersdk.ui.HyperPaymentsCallbackAdapter;

import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the payment view callbacks. The Retrofit callback in iniateInstallmentPayment calls
 * the success callback directly, and onBackPressed decides when to leave for the group list.
 */
public class PayFragment extends BaseFragment implements NormalPaymentView, OnBackPressedListener {

    TextView noDataText;
    ImageView noInternetImage;
    LinearLayout noIntenetConnectedLayout, loaderWebView, retryBtn;
    WebView webView;
    ViewGroup viewGroup;
    NormalPaymentPresenter normalPaymentPresenter;
    private CustomerDetailsDataItem kittyData;
    /**
     * Set to true on the first back press while online and never reset here, so any later back
     * press while online leaves the screen.
     */
    boolean doublepress = false;

    /**
     * Belongs to the host activity's layout, not this fragment's view. It is shown when the
     * HyperCheckoutLite path starts and hidden on its hide_loader event.
     */
    private ProgressBar progressBar;

    /**
     * These identity and amount fields are copied from the argument record in onCreateView. The
     * billing fields, member_name and transId are filled only from a successful initiation
     * response.
     */
    String MembershipNo;
    String HdCode;
    String GroupCode;
    String memberId;
    String member_name;
    String member_category;
    String billing_name;
    String billing_address;
    String billing_city;
    String billing_state;
    String billing_zip;
    String billing_country;
    String billing_tel;
    String billing_email;
    String DueAmount;
    String PaidAmount;
    String transId;

    /**
     * Ends with '?', so finalUrl is this prefix followed directly by the query string, with no
     * separator added.
     */
    String base_url = "https://admin.shop.example/ccavenue/paynew.php?";
    /**
     * Sent as the company query parameter and JSON field, while iniatePayment passes the literal
     * "1" to the initiation request.
     */
    String company = "1";
    String amount;

    ToolbarTitleChangeListener toolbarTitleChangeListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ToolbarTitleChangeListener, or this cast throws
        // ClassCastException when the fragment attaches.
        toolbarTitleChangeListener = (ToolbarTitleChangeListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_layout, container, false);

        init(view);
        onViewClicked();
        // The activity's content root is the anchor for the no-internet snack alert.
        viewGroup = (ViewGroup) getActivity().findViewById(android.R.id.content);
        normalPaymentPresenter = new NormalPaymentPresenterImpl(getActivity(), this);
        toolbarTitleChangeListener.setToolbarTitle("Pay Now");
        progressBar = getActivity().findViewById(R.id.progressBar);
        // Without arguments nothing is requested, and the inflated layout stays as it is.
        if (getArguments() != null) {
            // The arguments must carry a CustomerDetailsDataItem under "kittydata". If it is
            // missing, kittyData is null and the next line throws.
            kittyData = (CustomerDetailsDataItem) getArguments().getSerializable("kittydata");
            memberId = String.valueOf(kittyData.getMemberCode());
            member_category = kittyData.getC_Sh();
            Log.d("member", member_category);
            amount = String.valueOf(kittyData.getInstallmentAmount());
            HdCode = String.valueOf(kittyData.getHdCode());
            MembershipNo = kittyData.getMembershipNo();
            GroupCode = String.valueOf(kittyData.getGroupCode());
            DueAmount = String.valueOf(kittyData.getDueAmount());
            PaidAmount = String.valueOf(kittyData.getPaidAmount());

            // This runs on every view creation, so the retry button's detach/attach also sends a
            // new initiation request.
            iniatePayment();
        }


        return view;
    }

    /**
     * Re-reads the values from kittyData instead of the copied fields and passes "1" as the
     * company. When offline, it shows the no-internet layout with its retry button in place of the
     * WebView.
     */
    private void iniatePayment() {
        if (InternetConnectionReceiver.isConnected()) {

            String GroupCode = String.valueOf(kittyData.getGroupCode());
            String MemberCode = String.valueOf(kittyData.getMemberCode());
            String MembershipNumber = kittyData.getMembershipNo();
            String HDCode = String.valueOf(kittyData.getHdCode());
            String InstallmentAmount = String.valueOf(kittyData.getInstallmentAmount());
            String c_sh = String.valueOf(kittyData.getC_Sh());


            Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
            iniateInstallmentPayment(GroupCode, MemberCode, MembershipNumber, HDCode, "1", InstallmentAmount,c_sh);
        } else {
            Singleton.getInstance().showSnackAlert(getActivity(), viewGroup, getResources().getString(R.string.dialog_message_no_internet));
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }


    /**
     * Enqueues the request asynchronously and closes the progress dialog on every outcome. A null
     * body (for example an unsuccessful HTTP response) and a network failure only close the
     * dialog, with no message to the user.
     */
    private void iniateInstallmentPayment(String GroupCode, String MemberCode, String MembershipNumber, String HDCode, String Company, String InstallmentAmount, String c_Sh) {
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");

        WebApiClient apiClient = new WebApiClient();

        WebAPiClientEndPoints getResponse = apiClient.retrofit1().create(WebAPiClientEndPoints.class);
        Call<NormalPaymentIniateResponse> call = getResponse.iniateInstallmentPaymentR(GroupCode, MemberCode, MembershipNumber, HDCode, Company, InstallmentAmount,c_Sh);
        call.enqueue(new Callback<NormalPaymentIniateResponse>() {
            @Override
            public void onResponse(Call<NormalPaymentIniateResponse> call, Response<NormalPaymentIniateResponse> response) {
                Singleton.getInstance().closeProgressDialog();
                // If the fragment was detached while the request was in flight, it stops here so
                // nothing below touches getActivity() or the views.
                if (!isAdded()) return;

                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    // A true status code counts as success. Otherwise the server's status text is
                    // shown as a toast and no page loads.
                    if (response.body().isStatusCode()) {
                        onSuccessfullumyKittyInstallmentPaymentCheck(response.body());
                    } else {
                        Toast.makeText(getActivity(), response.body().getStatus(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<NormalPaymentIniateResponse> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Must run before onViewClicked, which attaches a listener to retryBtn.
     */
    private void init(View view) {
        noInternetImage = view.findViewById(R.id.noInternetImage);
        noDataText = view.findViewById(R.id.noDataText);
        noIntenetConnectedLayout = view.findViewById(R.id.noIntenetConnectedLayout);
        loaderWebView = view.findViewById(R.id.loaderWebView);
        webView = view.findViewById(R.id.webView);
        webView = view.findViewById(R.id.webView);
        retryBtn = view.findViewById(R.id.retryBtn);
    }

    public void onViewClicked() {

        // retryBtn is a LinearLayout that acts as the button.
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reload the fragment by detaching and re-attaching it, so onCreateView pays again
                if (getActivity() != null)
                    getActivity().getSupportFragmentManager().beginTransaction().
                            detach(PayFragment.this).
                            attach(PayFragment.this).commit();
            }
        });
    }

    /**
     * While online, leaving needs two presses: the first only shows a toast. While offline, one
     * press leaves at once. The replace adds nothing to the back stack, so this screen cannot be
     * returned to with back.
     */
    @Override
    public void onBackPressed() {

        if (InternetConnectionReceiver.isConnected()) {

            if (doublepress) {

                MyKittyGroupListFragment fragment = new MyKittyGroupListFragment();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, fragment)
                        .commit();
            } else {
                doublepress = true;
                Toast.makeText(getActivity(), "Click again to go back!", Toast.LENGTH_LONG).show();
            }
        } else {

            MyKittyGroupListFragment fragment = new MyKittyGroupListFragment();
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }


    /**
     * Fills the billing fields from the response and builds the query string. Free-text values go
     * through URLEncoder.encode, which uses the default charset and turns spaces into '+'. For
     * example, Add1 "12 Main St" and Add2 "Block B" become billing_address "12 Main St,Block B",
     * sent as "12+Main+St%2CBlock+B". Ids, amounts, phone and zip go in unencoded.
     */
    @Override
    public void onSuccessfullumyKittyInstallmentPaymentCheck(NormalPaymentIniateResponse normalPaymentList) {

        member_name = normalPaymentList.getCustomerName();
        billing_name = normalPaymentList.getCustomerName();
        billing_address = normalPaymentList.getCustomerAdd1() + "," + normalPaymentList.getCustomerAdd2();
        billing_city = normalPaymentList.getCustomerCity();
        billing_state = normalPaymentList.getCustomerState();
        billing_zip = "";
        billing_country = "India";
        billing_tel = normalPaymentList.getCustomerMobileNo();
        billing_email = normalPaymentList.getCustomerEMail();

        // The payment data list must have at least one entry, or get(0) throws. Its first receipt
        // number becomes the order_id.
        transId = normalPaymentList.getKittyPaymentData().get(0).getReceiptNo();


        String paramsString = "member_id=" + memberId +
                "&member_name=" + URLEncoder.encode(member_name) +
                "&member_category=" + member_category +
                "&amount=" + amount +
                "&billing_name=" + URLEncoder.encode(billing_name) +
                "&billing_address=" + URLEncoder.encode(billing_address) +
                "&billing_city=" + URLEncoder.encode(String.valueOf(billing_city)) +
                "&billing_state=" + URLEncoder.encode(String.valueOf(billing_state)) +
                "&billing_zip=" + billing_zip +
                "&billing_country=" + billing_country +
                "&billing_tel=" + billing_tel +
                "&billing_email=" + URLEncoder.encode(billing_email) +
                "&HdCode=" + HdCode +
                "&GroupCode=" + GroupCode +
                "&company=" + company +
                "&MembershipNo=" + MembershipNo +
                "&DueAmount=" + DueAmount +
                "&PaidAmount=" + PaidAmount +
                "&order_id=" + transId;

        // For example, the prefix plus "member_id=42&member_name=Asha&..." gives the full checkout
        // URL that the WebView loads.
        String finalUrl = base_url + paramsString;

        Log.e("endUrl", "endUrl   " + finalUrl);

        // Connectivity is checked again because this runs when the asynchronous response arrives,
        // possibly after the connection has dropped.
        if (InternetConnectionReceiver.isConnected()) {

            try {
                webView.setWebChromeClient(new WebChromeClient());
                // This client is replaced by the anonymous client set below, which is the one that
                // handles page events.
                webView.setWebViewClient(new WebViewClient());
                webView.getSettings().setJavaScriptEnabled(true);

                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);

                webSettings.setDomStorageEnabled(true);

                // The later setMixedContentMode call overrides this one, so never-allow is the
                // setting in effect.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

                Log.i("TAG", "MakeKittyPaymentUrl: " + finalUrl);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

                webSettings.setSupportMultipleWindows(true);

                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

                // Shows the loader overlay while a page loads, hides it when loading finishes, and
                // shows the error description as a toast.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        Toast.makeText(getActivity(), description, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        loaderWebView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        loaderWebView.setVisibility(View.GONE);
                        webView.getUrl();
                    }

                    // Both overrides send the URL to handleDeepLink. The WebResourceRequest form
                    // serves newer API levels and the String form serves older ones. Returning
                    // false lets the WebView load the URL itself.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        return handleDeepLink(request.getUrl().toString(), view);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return handleDeepLink(url, view);
                    }

                    // Hands UPI and payment-app links to an installed app, or to the browser fallback URL
                    private boolean handleDeepLink(String url, WebView view) {
                        try {
                            Log.d("url", url);
                            if (!url.startsWith("upi:") && !url.startsWith("intent:")
                                    && !url.contains("gpay")
                                    && !url.contains("phonepe")
                                    && !url.contains("paytm")
                                    && !url.startsWith("cred")
                                    && !url.startsWith("upi://")
                                    && !url.startsWith("intent://")
                                    && !url.startsWith("tez://")) {
                                return false;
                            }

                            Intent intent;
                            try {
                                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            } catch (Exception e) {
                                Log.e("IntentError", "Failed to parse intent: " + url, e);
                                return false;
                            }

                            // Adding the browsable category and clearing component and selector
                            // means the link cannot name a specific activity. Only activities
                            // accepting browsable links can receive it. NEW_TASK is needed because
                            // the start comes from a view context.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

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

                            // Returns true on every handled branch, including the
                            // app-not-installed toast, so the WebView never tries to load the
                            // scheme URL itself.
                            return true;
                        } catch (Exception e) {
                            Log.e("DeepLinkError", "Exception in handleDeepLink", e);
                            return false;
                        }
                    }
                });

                // Every page in this WebView is requested with this fixed mobile browser user
                // agent.
                webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 10; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/118.0.5993.90 Mobile Safari/537.36");

                webView.loadUrl(finalUrl.trim());
                Log.e("finalUrl", "finalUrl " + finalUrl.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Singleton.getInstance().showSnackAlert(getActivity(), viewGroup, getResources().getString(R.string.dialog_message_no_internet));
            webView.setVisibility(View.GONE);
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Failure reported through the view interface shows the failure dialog, whose OK button leaves
     * this screen.
     */
    @Override
    public void onFailureKittyinstallmentPaymentCheck(String message) {
        showDialogOnCheckInstallmentPaymentFailure(message);
    }

    /**
     * Shows a full-width, centered dialog with the message. OK dismisses it and replaces this
     * fragment with the group list, so the activity must still be attached when OK is pressed.
     */
    public void showDialogOnCheckInstallmentPaymentFailure(String response_message) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_installment_payment_failure);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        final TextView messageError = dialog.findViewById(R.id.message);
        messageError.setText(response_message);
        Button okBtn = dialog.findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                MyKittyGroupListFragment fragment = new MyKittyGroupListFragment();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, fragment)
                        .commit();


            }
        });
        dialog.show();
    }


    /**
     * Offers two payment choices. The first only shows a toast and dismisses the dialog. The
     * second runs startPayment, shows the activity progress bar and hides the WebView loader.
     */
    void dialogBox() {
        View dialogView = getLayoutInflater().inflate(R.layout.payment_dialog_custom, null);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setView(dialogView)
                .setCancelable(true)
                .create();

        TextView tvCCVenue = (TextView) dialogView.findViewById(R.id.tvCCVenue);
        TextView tvHDFC = (TextView) dialogView.findViewById(R.id.tvHDFC);

        tvCCVenue.setOnClickListener(v -> {
            Toast.makeText(requireContext(), "CCVenue selected", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        });

        tvHDFC.setOnClickListener(v -> {
            try {
                startPayment();
                progressBar.setVisibility(View.VISIBLE);
                loaderWebView.setVisibility(View.GONE);
            } catch (Exception e) {
            }
            Toast.makeText(requireContext(), "HDFC selected", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        });

        // This overrides the builder's setCancelable(true), so back presses and outside taps do
        // not close the dialog. The transparent background lets the custom layout's own shape
        // show.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Posts the member and billing fields as JSON, then opens HyperCheckoutLite with the
     * sdkPayload object from the reply. A request failure is only logged and no page opens.
     */
    private void startPayment() throws IOException {
        JSONObject payload = new JSONObject();
        int number = (int) (Math.random()*Math.pow(10,12));
        try {
            if (billing_address != null) {
                // Only billing_address is URL-encoded in the JSON; every other value is sent as
                // stored.
                payload.put("billing_address", URLEncoder.encode(billing_address));
            } else {
                payload.put("billing_address", "");
            }
            // Each still-null field is sent as an empty string, so the JSON always has every key.
            // Before a successful initiation, all billing values are empty here.
            payload.put("member_id", memberId != null ? memberId : "");
            payload.put("member_name", member_name != null ? member_name : "");
            payload.put("member_category", member_category != null ? member_category : "");
            payload.put("amount", amount != null ? amount : "");
            payload.put("billing_name", billing_name != null ? billing_name : "");
            payload.put("billing_city", billing_city != null ? billing_city : "");
            payload.put("billing_state", billing_state != null ? billing_state : "");
            payload.put("billing_zip", billing_zip != null ? billing_zip : "");
            payload.put("billing_country", billing_country != null ? billing_country : "");
            payload.put("billing_tel", billing_tel != null ? billing_tel : "");
            payload.put("billing_email", billing_email != null ? billing_email : "");
            payload.put("HdCode", HdCode != null ? HdCode : "");
            payload.put("GroupCode", GroupCode != null ? GroupCode : "");
            payload.put("company", company != null ? company : "");
            payload.put("MembershipNo", MembershipNo != null ? MembershipNo : "");
            payload.put("DueAmount", DueAmount != null ? DueAmount : "");
            payload.put("PaidAmount", PaidAmount != null ? PaidAmount : "");
            payload.put("order_id", transId != null ? transId : "");

        } catch (Exception e) {
            Log.e("EXCEPTION", "Payload build error", e);
        }
        Log.e("payload", "payload " + payload);


        ApiClient.sendPostRequest("https://admin.shop.example/expresscheckout/initiateDortarixPayment", payload, new ApiClient.ApiResponseCallback() {
            @Override
            public void onResponseReceived(String response) throws JSONException {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // If the reply is not JSON or has no sdkPayload object, the exception is
                    // caught and logged and the payment page does not open.
                    JSONObject sdkPayload = jsonObject.getJSONObject("sdkPayload");
                    // runOnUiThread puts the page opening on the main thread, whichever thread
                    // delivers this callback.
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("jfkhdgsjgdsf", "jhsgjhsds" + sdkPayload);
                            HyperCheckoutLite.openPaymentPage(requireActivity(), sdkPayload, createHyperPaymentsCallbackAdapter());
                            Toast.makeText(requireContext(), "Opening Payment Page", Toast.LENGTH_SHORT).show();

                        }
                    });
                } catch (Exception e) {
                    Log.d("EXCEPTATION:", e.toString());
                }

            }

            @Override
            public void onFailure(Exception e) {
                Log.d("EXCEPTATION: ", e.toString());
            }
        });
    }

    /**
     * Handles checkout events. hide_loader hides the activity progress bar on the UI thread. For
     * process_result, a backpressed or user_aborted status shows a toast. Any other status,
     * including an empty one from optString, opens ResponsePage with the event's orderId.
     */
    private HyperPaymentsCallbackAdapter createHyperPaymentsCallbackAdapter() {
        return new HyperPaymentsCallbackAdapter() {
            @Override
            public void onEvent(JSONObject eventData, JuspayResponseHandler responseHandler) {
                // The intent is built for every event but started only in the default case below.
                Intent intent = new Intent(requireContext(), ResponsePage.class);
                try {
                    String event = eventData.getString("event");

                    if (event.equals("hide_loader")) {
                        requireActivity().runOnUiThread(() -> progressBar.setVisibility(View.GONE));
                    } else if (event.equals("process_result")) {
                        // If the event has no payload object, optJSONObject returns null and the
                        // next line throws. That exception, like a missing event or orderId key,
                        // is caught and ignored, so the event does nothing.
                        JSONObject payload = eventData.optJSONObject("payload");
                        String status = payload.optString("status");
                        switch (status) {
                            case "backpressed":
                            case "user_aborted":
                                Toast.makeText(requireContext(), "User Aborted", Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                intent.putExtra("order_id", eventData.getString("orderId"));
                                startActivity(intent);
                                break;
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        };
    }


}
