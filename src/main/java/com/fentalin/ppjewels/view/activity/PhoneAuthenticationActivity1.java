/*
 * Runs a phone-number login screen backed by the app's own web API: the user enters a number, asks
 * the server to send a one-time code, then submits that code for checking. A successful check
 * leads through registerUser, onSuccessfullRegister and loginMember, and ends by opening
 * MainActivity. Firebase phone verification is also wired in through mCallbacks and
 * signInWithPhoneAuthCredential, and that route also ends in registerUser. The phone entry and
 * code entry steps share one screen by swapping the visibility of phoneLayout and otplayout. The
 * Firebase messaging token is fetched asynchronously into FCM_Token and sent along when
 * registering.
 */
package com.fentalin.ppjewels.view.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.hbb20.CountryCodePicker;
import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.interfaces.Constants;
import com.fentalin.ppjewels.model.CHECKOTPResponse;
import com.fentalin.ppjewels.model.LoginResponse;
import com.fentalin.ppjewels.model.OTPModel;
import com.fentalin.ppjewels.model.RegisterResponse;
import com.fentalin.ppjewels.presenter.RegisterPresenter;
import com.fentalin.ppjewels.presenter.RegisterPresenterImpl;
import com.fentalin.ppjewels.receiver.internetReceiver.InternetConnectionReceiver;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.base.BaseActivity;
import com.fentalin.ppjewels.view.viewinterfaces.RegisterView;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the RegisterView for a RegisterPresenterImpl, so the presenter can report register and
 * login results back through the onSuccessfull and onFailure and onError callbacks below.
 */
public class PhoneAuthenticationActivity1 extends BaseActivity implements Constants, RegisterView {

    private static final String TAG = PhoneAuthenticationActivity1.class.getSimpleName();
    ImageView logoimage;
    TextView mentionNumber, textView1;
    CountryCodePicker ccp;
    EditText phonenumberEdit;
    LinearLayout phoneLayout;
    private TextView version;
    String phoneNumber;
    /**
     * Assigned in both init and onCreate to the same view id, so it refers to this activity's code
     * field once onCreate has run.
     */
    public static EditText otpEdit;
    LinearLayout otplayout;
    LinearLayout sendConfCodeBtn;
    Button submitButton ,resendButton;
    private FirebaseAuth mAuth;
    /**
     * Filled by onCodeSent; textWatcher only builds a Firebase credential once this is non-empty.
     */
    private String mVerificationId;
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    private ViewGroup viewGroup;
    RegisterPresenter registerPresenter;
    /**
     * Tracks the picker's validity verdict for the typed number; written by the listener set in
     * registerCarrierEditText.
     */
    boolean numberValid = false;
    /**
     * Starts empty and is overwritten only when the asynchronous token fetch in getToken succeeds,
     * so a read made before that completes still sees the empty default.
     */
    String FCM_Token="";
    /**
     * Request code that ties the hint picker launched in phoneSelection to its result in
     * onActivityResult.
     */
    private static final int CREDENTIAL_PICKER_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_phone_auth_activity);
        // Starts the token fetch as early as possible so FCM_Token has the most time to be filled
        // before registration needs it.
        getToken();
        // The picker is shown before init runs, but its result only arrives later in
        // onActivityResult, by which time phonenumberEdit has been found.
        phoneSelection();
        init();
        // Must follow init, because the click listeners are attached to the button views that init
        // looks up.
        onViewClicked();

        getWindow().setBackgroundDrawableResource(R.drawable.bg);
        otpEdit = (EditText) findViewById(R.id.otpEdit);
        viewGroup = (ViewGroup) findViewById(android.R.id.content);
        // The presenter and FirebaseAuth are created after the listeners are set, which is fine
        // because they are only used once the user taps or a callback fires.
        registerPresenter = new RegisterPresenterImpl(this, this);
        mAuth = FirebaseAuth.getInstance();
        version = findViewById(R.id.version);
        version.setText("Version : " + Singleton.getInstance().fetchVersionNum(this));
    }

    private void init() {
        logoimage = (ImageView) findViewById(R.id.logoimage);
        mentionNumber = (TextView) findViewById(R.id.mentionNumber);
        textView1 = (TextView) findViewById(R.id.textView1);
        ccp = (CountryCodePicker) findViewById(R.id.ccp);
        phonenumberEdit = (EditText) findViewById(R.id.phonenumberEdit);
        phoneLayout = (LinearLayout) findViewById(R.id.phonelayout);
        otpEdit = (EditText) findViewById(R.id.otpEdit);
        otplayout = (LinearLayout) findViewById(R.id.otplayout);
        sendConfCodeBtn = (LinearLayout) findViewById(R.id.sendConfCodeBtn);
        submitButton = (Button) findViewById(R.id.submit_button);
        resendButton = (Button) findViewById(R.id.resendButton);
    }

    /**
     * Wires the three buttons: send asks the server for a code, submit checks the entered code,
     * and resend asks the server again for the number last read from the input field.
     */
    public void onViewClicked() {
        sendConfCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Strips outer whitespace and inner spaces, so " 98765 43210 " becomes
                // "9876543210" before it goes to the API.
                phoneNumber = phonenumberEdit.getText().toString().trim().replace(" ", "");
                // When there is no connection this tap does nothing, and the screen stays on the
                // phone entry step.
                if (InternetConnectionReceiver.isConnected()) {
                    Singleton.getInstance().showProgressDialog(PhoneAuthenticationActivity1.this, "Loading...");
                    fetchOTPfromApi(phoneNumber);
                    Singleton.getInstance().closeProgressDialog();
                    mentionNumber.setText("OTP has been sent to " + ccp.getSelectedCountryCodeWithPlus() + " " + phoneNumber);
                    phoneLayout.setVisibility(View.GONE);
                    otplayout.setVisibility(View.VISIBLE);
                }

            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Singleton.getInstance().hideSoftKeyboard(PhoneAuthenticationActivity1.this, v);
                // Fetches the token again on each submit, which gives FCM_Token another chance to
                // be filled before check_otp registers the user.
                getToken();
                String otp = otpEdit.getText().toString().trim();
                // The number is re-read from the field instead of relying on the value stored by
                // the send tap, so any edit made since then is picked up.
                phoneNumber = phonenumberEdit.getText().toString().trim().replace(" ", "");
                Log.d("Number123", phoneNumber);
                check_otp(otp, phoneNumber);
            }
        });
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onViewClicked: " + resendButton.isClickable());
                if (InternetConnectionReceiver.isConnected()) {
                    Singleton.getInstance().showProgressDialog(PhoneAuthenticationActivity1.this, "Creating Proile");
                    // Reuses the phoneNumber field set by the last send or submit tap instead of
                    // reading the input again.
                    PhoneAuthenticationActivity1.this.fetchOTPfromApi(phoneNumber);
                } else {
                    Singleton.getInstance().showSnackAlert(PhoneAuthenticationActivity1.this,
                            viewGroup, getResources().getString(R.string.dialog_message_no_internet));
                }
            }
        });
    }

    /**
     * Sends the number and code to the server's check endpoint. If the status is "true" (in any
     * letter case), it goes on to registration with the device ANDROID_ID and the current
     * FCM_Token. Any other outcome closes the progress dialog and leaves the user on the code
     * step.
     */
    private void check_otp(String otp, String phoneNumber) {
        Singleton.getInstance().showProgressDialog(this, "Loading...");
        WebApiClient client = new WebApiClient();
        Call<CHECKOTPResponse> call = client.retrofit().create(WebAPiClientEndPoints.class).checkOTP(phoneNumber, otp);
        call.enqueue(new Callback<CHECKOTPResponse>() {
            @Override
            public void onResponse(Call<CHECKOTPResponse> call, Response<CHECKOTPResponse> response) {
                // A null body, for example from an HTTP error status, just closes the dialog and
                // shows no message.
                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        String android_id = Settings.Secure.getString(getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        // The value this call returns is ignored here; the FCM_Token field is what
                        // gets passed to registerUser.
                        Singleton.getInstance().getToken(PhoneAuthenticationActivity1.this);
                        if (InternetConnectionReceiver.isConnected()) {
                            // The progress dialog is left open on this branch; registerUser opens
                            // its own and the later callbacks close it.
                            registerUser(phoneNumber, "1", android_id, FCM_Token);
                        } else {
                            Singleton.getInstance().closeProgressDialog();
                            Singleton.getInstance().showSnackAlert(PhoneAuthenticationActivity1.this,
                                    viewGroup, getResources().getString(R.string.dialog_message_no_internet));
                        }
                    } else {
                        Singleton.getInstance().closeProgressDialog();
                        Toast.makeText(PhoneAuthenticationActivity1.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<CHECKOTPResponse> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
                Toast.makeText(PhoneAuthenticationActivity1.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server to send a one-time code to the given number. A "true" status switches the
     * screen to the code entry step and shows the number with the picker's country prefix.
     * Otherwise the server's message is shown as a toast.
     */
    private void fetchOTPfromApi(String phoneNumber) {
        Singleton.getInstance().showProgressDialog(this, "Loading...");
        WebApiClient client = new WebApiClient();
        Call<OTPModel> call = client.retrofit().create(WebAPiClientEndPoints.class).getOTP(phoneNumber);
        call.enqueue(new Callback<OTPModel>() {
            @Override
            public void onResponse(Call<OTPModel> call, Response<OTPModel> response) {
                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        Singleton.getInstance().closeProgressDialog();
                        // The country code is used only for display here; the request itself
                        // carried the local digits alone.
                        mentionNumber.setText("OTP has been sent to " + ccp.getSelectedCountryCodeWithPlus() + " " + phoneNumber);
                        phoneLayout.setVisibility(View.GONE);
                        otplayout.setVisibility(View.VISIBLE);
                    } else {
                        Singleton.getInstance().closeProgressDialog();
                        Toast.makeText(PhoneAuthenticationActivity1.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<OTPModel> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
                Toast.makeText(PhoneAuthenticationActivity1.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Registers the device for this number with the server. On a "true" status it hands the
     * returned uid to onSuccessfullRegister, which goes on to the login call. Other statuses show
     * the server message, and a failed call only closes the dialog.
     */
    private void registerUser(String phoneNumber, String type, String android_Id, String fcmToken) {
        Singleton.getInstance().showProgressDialog(this, "Creating Profile");
        WebApiClient client = new WebApiClient();
        Call<RegisterResponse> call = client.retrofit().create(WebAPiClientEndPoints.class).
                registerUserR(phoneNumber, type, android_Id, fcmToken);
        call.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        // onSuccessfullRegister already stores the uid under "userid", and the
                        // line after stores it again under the same key, so the order of the two
                        // has no effect on what is kept.
                        onSuccessfullRegister(response.body().getUid());
                        Singleton.getInstance().saveValue(PhoneAuthenticationActivity1.this, "userid", response.body().getUid());
                    } else {
                        Singleton.getInstance().closeProgressDialog();
                        Toast.makeText(PhoneAuthenticationActivity1.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
            }
        });
    }

    /**
     * Starts Firebase verification for the picker's country code followed by the typed digits,
     * e.g. "+91" and "9876543210" give "+919876543210". Only the local part is checked by valid.
     * The result arrives through mCallbacks, with a 60-second timeout.
     */
    private void authenticatePhone() {
        String selectedCountryCode = ccp.getSelectedCountryCodeWithPlus();
        Log.i(TAG, "authenticatePhone: " + selectedCountryCode);
        String fullPhone = selectedCountryCode + phonenumberEdit.getText().toString().trim();
        Log.i(TAG, "authenticatePhone: " + fullPhone);
        if (valid(phonenumberEdit.getText().toString().trim())) {
            Log.i(TAG, "authenticatePhone: " + "valid");
            Singleton.getInstance().showProgressDialog(PhoneAuthenticationActivity1.this, "Sending OTP...");
            PhoneAuthOptions options =
                    PhoneAuthOptions.newBuilder(mAuth)
                            .setPhoneNumber(fullPhone)       // Phone number to verify
                            .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
                            .setActivity(this)                 // Activity (for callback binding)
                            .setCallbacks(mCallbacks)          // OnVerificationStateChangedCallbacks
                            .build();

            PhoneAuthProvider.verifyPhoneNumber(options);
        }
    }

    /**
     * Accepts a non-empty number of 7 to 15 characters. For example "12345" is rejected as too
     * short and "9876543210" is accepted. On rejection it marks the field with an error and
     * focuses it.
     */
    private boolean valid(String phNumber) {

        if (TextUtils.isEmpty(phNumber)) {
            phonenumberEdit.setError("Please enter Phone Number.");
            phonenumberEdit.requestFocus();
            return false;
        } else if (phNumber.length() < 7 || phNumber.length() > 15) {
            phonenumberEdit.setError("Please enter Valid Phone Number.");
            phonenumberEdit.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Firebase verification callbacks. Either the code is verified automatically and sign-in
     * happens at once, or a verification id is stored for the user to complete with a typed code.
     */
    private final PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationCompleted(PhoneAuthCredential credential) {
            Log.d(TAG, "onVerificationCompleted:" + credential);

            // An automatically verified credential skips the code entry step and goes straight to
            // sign-in.
            signInWithPhoneAuthCredential(credential);
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            Singleton.getInstance().closeProgressDialog();
            Log.w(TAG, "onVerificationFailed", e);
            // This generic message is replaced below when the exception is one of the two
            // recognised kinds.
            phonenumberEdit.setError(e.getLocalizedMessage());

            if (e instanceof FirebaseAuthInvalidCredentialsException) {
                // Invalid request
                phonenumberEdit.setError("Invalid phone number.");
            } else if (e instanceof FirebaseTooManyRequestsException) {
                // The SMS quota for the project has been exceeded
                Snackbar.make(findViewById(android.R.id.content), "Quota exceeded.",
                        Snackbar.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onCodeSent(@NonNull String verificationId,
                               @NonNull PhoneAuthProvider.ForceResendingToken token) {
            Log.d(TAG, "onCodeSent:" + verificationId);
            Singleton.getInstance().closeProgressDialog();

            // Save verification ID and resending token so we can use them later
            mVerificationId = verificationId;
            // The resend token is kept alongside the id so a later request could ask Firebase to
            // send the code again.
            mResendToken = token;

            phoneLayout.setVisibility(View.GONE);
            otplayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onCodeAutoRetrievalTimeOut(@NonNull String s) {
            super.onCodeAutoRetrievalTimeOut(s);
            // Without this, the dialog opened in authenticatePhone would stay up if auto-retrieval
            // never completes.
            Singleton.getInstance().closeProgressDialog();
        }
    };

    /**
     * Signs in to Firebase with the credential. On success it registers the signed-in user's phone
     * number, which includes the country code, with the server. The listener is bound to this
     * activity, so the Tasks API drops it once the activity stops.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        Singleton.getInstance().closeProgressDialog();
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            FirebaseUser user = task.getResult().getUser();

                            String phone = user.getPhoneNumber();
                            String android_ID = Settings.Secure.getString(getContentResolver(),
                                    Settings.Secure.ANDROID_ID);
                            // Here the token comes from Singleton's stored value, unlike
                            // check_otp, which passes the FCM_Token field.
                            String registrationId = Singleton.getInstance().getToken(PhoneAuthenticationActivity1.this);

                            if (InternetConnectionReceiver.isConnected()) {
                                registerUser(phone, "1", android_ID, registrationId);
                            } else {
                                Singleton.getInstance().showSnackAlert(PhoneAuthenticationActivity1.this,
                                        viewGroup, getResources().getString(R.string.dialog_message_no_internet));
                            }
                        } else {
                            Singleton.getInstance().closeProgressDialog();
                            // Sign in failed, display a message and update the UI
                            Log.w(TAG, "signInWithCredential:failure", task.getException());
                            // Only a rejected code is reported on the field; other sign-in
                            // failures are only logged.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                // The verification code entered was invalid
                                otpEdit.setError("Invalid code.");
                            }

                        }
                    }
                });
    }

    /**
     * Watches the code field and signs in as soon as exactly 6 characters are present and a
     * verification id has arrived. A 5-character entry does nothing, and the sixth keystroke
     * triggers sign-in.
     */
    void textWatcher() {
        otpEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0) {
                    Log.d(TAG, "afterTextChanged: "+s);
                    if (s.length() == 6 && !TextUtils.isEmpty(mVerificationId)) {
                        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, s.toString());
                        signInWithPhoneAuthCredential(credential);
                    }
                }
            }
        });
    }

    /**
     * On the code step, Back returns to the phone entry step instead of closing the activity.
     */
    @Override
    public void onBackPressed() {
        if (otplayout.getVisibility() == View.VISIBLE) {
            otplayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSuccessfullRegister(String uid) {
        // Saves the local digits from the input field, not the number with the country code.
        Singleton.getInstance().savePhoneNumber(this, phonenumberEdit.getText().toString().trim().replace(" ", ""));
        Singleton.getInstance().saveValue(this, "userid",uid);
        if (InternetConnectionReceiver.isConnected()) {
            loginMember(phonenumberEdit.getText().toString().trim().replace(" ", ""));
        } else {
            Singleton.getInstance().showSnackAlert(PhoneAuthenticationActivity1.this,
                    viewGroup, getResources().getString(R.string.dialog_message_no_internet));
        }
    }
    /**
     * Logs in with the number through the retrofit1 client. Both a true and a false status end in
     * MainActivity with the back stack cleared above it, but only a true status first saves the
     * returned login data through onSuccessfullLogin.
     */
    private void loginMember(String phoneNumber) {
        Singleton.getInstance().showProgressDialog(this,"Loading...");
        WebApiClient client =  new WebApiClient();
        Call<LoginResponse> call = client.retrofit1().create(WebAPiClientEndPoints.class).getLoginR(phoneNumber);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // The dialog is closed before the body is inspected, so no branch below leaves it
                // showing.
                Singleton.getInstance().closeProgressDialog();
                if(response.body()!= null) {
                    Singleton.getInstance().closeProgressDialog();
                    if(response.body().isStatusCode()){
                        onSuccessfullLogin(response.body());
                    }else{
                        Intent intent = new Intent(PhoneAuthenticationActivity1.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                }else{
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
            }
        });

    }

    @Override
    public void onSuccessfullyRegisterCustomer(String message) {

    }

    @Override
    public void onSuccessfullLogin(LoginResponse login) {
        Log.d("loginResponse>>", login.toString());
        Singleton.getInstance().saveValue(PhoneAuthenticationActivity1.this, "loginphoinenumber", login.getMobileNo());
        Singleton.getInstance().saveValue(PhoneAuthenticationActivity1.this, "loginpassword", login.getPassword());

        Intent intent = new Intent(PhoneAuthenticationActivity1.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFailure(String mMessage) {
        Intent intent = new Intent(PhoneAuthenticationActivity1.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onError(String mMessage) {
        Toast.makeText(PhoneAuthenticationActivity1.this, mMessage, Toast.LENGTH_LONG).show();
    }

    /**
     * Links the picker to the phone field, so the picker judges the typed digits against the
     * selected country and reports changes through the listener.
     */
    private void registerCarrierEditText() {
        ccp.registerCarrierNumberEditText(phonenumberEdit);
        ccp.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                if (isValidNumber) {
                    numberValid = true;
                } else {
                    numberValid = false;
                }
            }
        });
    }

    /**
     * Requests the Firebase messaging token asynchronously. On success it updates FCM_Token and
     * saves the token through Singleton. On failure it only logs, so FCM_Token keeps its previous
     * value.
     */
    void getToken(){
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        FCM_Token = token;
                        Singleton.getInstance().saveToken(PhoneAuthenticationActivity1.this, token);
                    }
                });

    }

    /**
     * Launches the Google hint picker for phone numbers. forceEnableSaveDialog is set on the
     * client options. A failure to start the picker is only printed.
     */
    private void phoneSelection() {
        HintRequest hintRequest = new HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build();

        PendingIntent intent = Credentials.getClient(this,
                new CredentialsOptions.Builder()
                        .forceEnableSaveDialog()
                        .build())
                .getHintPickerIntent(hintRequest);

        try {
            startIntentSenderForResult(intent.getIntentSender(), CREDENTIAL_PICKER_REQUEST,
                    null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code leaves the field untouched.
        if (requestCode == CREDENTIAL_PICKER_REQUEST && resultCode == RESULT_OK) {
            Credential credential = null;
            if (data != null) {
                credential = data.getParcelableExtra(Credential.EXTRA_KEY);
            }
            if (credential != null) {
                Log.e("kldhashdasd", "dkhsjkadkjsad " + credential.getId().substring(Math.max(credential.getId().length() - 10, 0)));
                // Keeps the last 10 characters of the chosen number, e.g. "+919876543210" (13
                // characters) yields substring(3) = "9876543210". A shorter id such as "12345"
                // gives max(-5, 0) = 0 and is kept whole.
                phonenumberEdit.setText(credential.getId().substring(Math.max(credential.getId().length() - 10, 0)));
            }
        }
    }
}
