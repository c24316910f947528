/*
 * Shows a phone-and-password login screen that can switch into a password-retrieval mode, sends
 * both kinds of request to the web API through Retrofit, and on a successful login opens a
 * fragment picked from the "WHERE" argument. The field loginChek holds the mode. The
 * forgot-password link flips it and rewrites the labels, and the login button reads it at click
 * time to call either getLogin or getPassword. onAttach has to run before onCreateView, because
 * onCreateView uses the toolbar listener taken from the host Context. Each request opens the
 * shared Singleton progress dialog, closes it in both the response and failure callbacks, and
 * drops the result once the fragment is no longer added.
 */
package com.fentalin.ppjewels.view.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.interfaces.OnBackPressedListener;
import com.fentalin.ppjewels.interfaces.ToolbarTitleChangeListener;
import com.fentalin.ppjewels.model.LoginResponse;
import com.fentalin.ppjewels.model.PasswordResponse;
import com.fentalin.ppjewels.presenter.LoginPresenter;
import com.fentalin.ppjewels.presenter.LoginPresenterImpl;
import com.fentalin.ppjewels.receiver.internetReceiver.InternetConnectionReceiver;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.activity.MainActivity;
import com.fentalin.ppjewels.view.base.BaseFragment;
import com.fentalin.ppjewels.view.viewinterfaces.LoginView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnBackPressedListener, whose handler returns to MenuFragment, and LoginView. The two
 * LoginView success callbacks are also called directly from the Retrofit callbacks in this class.
 */
public class LoginFragment extends BaseFragment implements OnBackPressedListener, LoginView {

    /**
     * Wrapper around the password field. It is hidden in retrieval mode and shown again in
     * member-login mode.
     */
    TextInputLayout passwordLayout;


    TextView forgotPasswordLogin;
    Button loginButton;
    Button signupButton;
    Button directLoginBtn;


    EditText loginPhoneEdit;
    EditText loginPasswordEdit;

    TextInputLayout usernameWrapper;
    LoginPresenter loginPresenter;

    TextView textView1;


    ImageView logoimage;

    /**
     * The host activity, cast in onAttach. onCreateView sets the toolbar title through it.
     */
    ToolbarTitleChangeListener toolbarTitleChangeListener;
    /**
     * The activity's content root, used as the anchor view for the no-internet snack alerts.
     */
    ViewGroup viewGroup;
    /**
     * Starts empty and is replaced by the "WHERE" argument when the fragment has arguments. After
     * login it decides which fragment is opened.
     */
    String where = "";

    /**
     * Mode flag, either "MemberLogin" (phone and password) or "ForgotPass" (phone only).
     * onCreateView sets it, the forgot-password link toggles it, and the password dialog's login
     * button resets it.
     */
    String loginChek;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException at attach time if the host activity does not implement
        // ToolbarTitleChangeListener.
        toolbarTitleChangeListener = (ToolbarTitleChangeListener) context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login2, container, false);
        // init must run before onViewClicked, because the click listeners are attached to the
        // views that init looks up.
        init(view);
        onViewClicked();
        getActivity().getWindow().setBackgroundDrawableResource(R.drawable.bg);
        viewGroup = getActivity().findViewById(android.R.id.content);
        if (getArguments() != null) {
            where = getArguments().getString("WHERE");
            Log.i("TAG", "onCreateView11: " + where);
        }

        // Each newly created view starts in member-login mode, whatever mode an earlier view was
        // left in.
        loginChek = "MemberLogin";
        forgotPasswordLogin.setText("Forgot Password ?");
        toolbarTitleChangeListener.setToolbarTitle("Login");
        loginPresenter = new LoginPresenterImpl(getActivity(), this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Checks run in order: empty phone, then phone format through Singleton.isValidPhone, then
     * empty password. Only the first failure sets an error and takes focus, so an empty phone
     * together with an empty password reports only the phone. Returns true when no check fails.
     */
    private boolean valid(String phone, String pass) {
        boolean check = true;
        if (TextUtils.isEmpty(phone)) {
            loginPhoneEdit.setError("Please enter phone number.");
            loginPhoneEdit.requestFocus();
            check = false;
        } else if (!Singleton.getInstance().isValidPhone(phone)) {
            loginPhoneEdit.setError("Phone number is not valid.");
            loginPhoneEdit.requestFocus();
            check = false;
        } else if (TextUtils.isEmpty(pass)) {
            loginPasswordEdit.setError("Please enter password.");
            loginPasswordEdit.requestFocus();
            check = false;
        }
        return check;
    }

    @Override
    public void onBackPressed() {
        // Once the fragment is detached there is no activity to hold a transaction, so the back
        // press does nothing.
        if (getActivity() != null) {
            MenuFragment menuFragment = new MenuFragment();
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, menuFragment).commit();
        }
    }

    /**
     * Saves the response's mobile number and password through Singleton under "loginphoinenumber"
     * and "loginpassword", then updates the drawer and routes on where. A case-insensitive match
     * of "CustomerListFragment" or "MyKittyGroupListFragment" opens that list. Any other value,
     * including the empty default, opens MenuFragment.
     */
    @Override
    public void onSuccessfullLogin(LoginResponse loginResponse) {
        Singleton.getInstance().saveValue(getActivity(), "loginphoinenumber", loginResponse.getMobileNo());
        Singleton.getInstance().saveValue(getActivity(), "loginpassword", loginResponse.getPassword());
        MainActivity.getInstance().hideLogoutInNavigationDrawer();
        if (getActivity() != null) {
            if (where.equalsIgnoreCase("CustomerListFragment")) {
                CustomerListFragment customerListFragment = new CustomerListFragment();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, customerListFragment).commit();
            } else if (where.equalsIgnoreCase("MyKittyGroupListFragment")) {
                MyKittyGroupListFragment myKittyGroupListFragment = new MyKittyGroupListFragment();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, myKittyGroupListFragment).commit();
            } else {
                MenuFragment menuFragment = new MenuFragment();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, menuFragment).commit();
            }

        }


    }

    @Override
    public void onSuccessfullyRetrievePassword(String response) {

        // The retrieved password is shown in the dialog that offers copy and return-to-login
        // buttons.
        showPasswordDialog1(response);

    }

    private void init(View v) {
        forgotPasswordLogin = v.findViewById(R.id.forgot_password_login);
        loginButton = v.findViewById(R.id.login_button);
        signupButton = v.findViewById(R.id.signup_button);
        directLoginBtn = v.findViewById(R.id.directLoginBtn);
        loginPhoneEdit = v.findViewById(R.id.loginPhoneEdit);
        loginPasswordEdit = v.findViewById(R.id.loginPasswordEdit);
        passwordLayout = v.findViewById(R.id.passwordLayout);
        textView1 = v.findViewById(R.id.textView1);
    }


    /**
     * Wires the forgot-password link, the login button, the signup button and the direct-login
     * button. The login button reads loginChek on each click, so a mode change takes effect
     * without rewiring.
     */
    public void onViewClicked() {

        forgotPasswordLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Singleton.getInstance().hideSoftKeyboard(getActivity(), view);
                // In member mode, the click switches to retrieval mode: it hides the password
                // field, relabels the title and button, sets the flag, and shows an information
                // dialog whose button only closes it. In retrieval mode, it restores the
                // member-login labels and the password field.
                if (loginChek.equals("MemberLogin")) {
                    loginButton.setText("Retrieve Password");
                    forgotPasswordLogin.setText(getResources().getString(R.string.member));
                    passwordLayout.setVisibility(View.GONE);
                    loginChek = "ForgotPass";
                    textView1.setText("Retrieve Password");
                    loginButton.setText("Retrieve Password");
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Retrieve Password")
                            .setMessage(getResources().getString(R.string.retrieve_popup))
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {


                                }
                            }).show();

                } else {
                    textView1.setText(getResources().getString(R.string.member));
                    forgotPasswordLogin.setText("Forgot Password ?");
                    passwordLayout.setVisibility(View.VISIBLE);
                    loginButton.setText("MEMBER LOGIN");
                    loginChek = "MemberLogin";
                    textView1.setText(getResources().getString(R.string.member));
                }


            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Singleton.getInstance().hideSoftKeyboard(getActivity(), view);
                Log.i("TAG", "onCreateView: " + where);
                if (loginChek.equalsIgnoreCase("MemberLogin")) {
                    String phone = loginPhoneEdit.getText().toString().trim();
                    String pass = loginPasswordEdit.getText().toString().trim();
                    if (valid(phone, pass)) {
                        // Both branches below open the progress dialog and call getLogin. They
                        // differ only in the boolean, which is true when where is empty.
                        if (InternetConnectionReceiver.isConnected()) {

                            if (TextUtils.isEmpty(where)) {
                                Singleton.getInstance().showProgressDialog(getActivity(), "Loading");
                                getLogin(phone, pass, true);
                            } else {
                                Singleton.getInstance().showProgressDialog(getActivity(), "Loading");
                                getLogin(phone, pass, false);
                            }

                        } else {
                            Singleton.getInstance().showSnackAlert(getActivity(), viewGroup,
                                    getResources().getString(R.string.dialog_message_no_internet));
                        }

                    }
                } else {
                    // Retrieval mode reads only the phone. validation2 also requires it to match
                    // the number Singleton has stored.
                    String phone = loginPhoneEdit.getText().toString().trim();
                    if (validation2(phone)) {

                        if (InternetConnectionReceiver.isConnected()) {
                            getPassword(phone);

                        } else {
                            Singleton.getInstance().showSnackAlert(getActivity(), viewGroup,
                                    getResources().getString(R.string.dialog_message_no_internet));
                        }
                    }

                }
            }



        });
        // Sign-up replaces the container's content with a new CustRegFragment, but only while the
        // fragment is still attached.
        signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    CustRegFragment customerRegistrationFragment = new CustRegFragment();
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, customerRegistrationFragment).commit();
                }
            }
        });
        // Direct login sends only the phone number stored by Singleton, with no password, through
        // loginMember.
        directLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (InternetConnectionReceiver.isConnected()) {
                    loginMember(Singleton.getInstance().getPhoneNumber(getActivity()));

                } else {
                    Singleton.getInstance().showSnackAlert(getActivity(), viewGroup,
                            getResources().getString(R.string.dialog_message_no_internet));
                }
            }
        });
    }


    /**
     * Sends the phone to getPasswordR on the retrofit1 client. When statusCode is true, the
     * returned password goes to the dialog. When it is false, the server's status text appears as
     * a toast. A null body, which Retrofit gives for non-2xx responses, or a network failure only
     * closes the progress dialog, with no message.
     */
    private void getPassword(String mobileNumber) {
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
        WebApiClient apiClient = new WebApiClient();
        WebAPiClientEndPoints webApiEndPointInterface = apiClient.retrofit1().create(WebAPiClientEndPoints.class);
        Call<PasswordResponse> call = webApiEndPointInterface.getPasswordR(mobileNumber);
        call.enqueue(new Callback<PasswordResponse>() {
            @Override
            public void onResponse(Call<PasswordResponse> call, Response<PasswordResponse> response) {
                Singleton.getInstance().closeProgressDialog();
                // A late response could arrive after the fragment is detached, when getActivity()
                // returns null. The guard drops such results before any toast or dialog is built.
                if (!isAdded()) return;
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    if (response.body().isStatusCode()) {
                        onSuccessfullyRetrievePassword(response.body().getPassword());
                    } else {
                        Toast.makeText(getActivity(), response.body().getStatus(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<PasswordResponse> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
            }
        });

    }


    /**
     * Same flow as getPassword, but it calls the one-argument getLoginR with just the phone. A
     * true statusCode leads to onSuccessfullLogin.
     */
    private void loginMember(String phone) {
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
        WebApiClient apiClient = new WebApiClient();
        WebAPiClientEndPoints webApiEndPointInterface = apiClient.retrofit1().create(WebAPiClientEndPoints.class);
        Call<LoginResponse> call = webApiEndPointInterface.getLoginR(phone);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                Singleton.getInstance().closeProgressDialog();
                if (!isAdded()) return;
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    if (response.body().isStatusCode()) {
                        onSuccessfullLogin(response.body());
                    } else {
                        Toast.makeText(getActivity(), response.body().getStatus(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
            }
        });

    }

    /**
     * Calls the two-argument getLoginR overload with the phone and password. It handles the
     * response exactly as loginMember does.
     */
    private void getLogin(String userName, String Password, boolean check) {
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
        WebApiClient apiClient = new WebApiClient();
        WebAPiClientEndPoints webApiEndPointInterface = apiClient.retrofit1().create(WebAPiClientEndPoints.class);
        Call<LoginResponse> call = webApiEndPointInterface.getLoginR(userName,Password);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                Singleton.getInstance().closeProgressDialog();
                if (!isAdded()) return;
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    if (response.body().isStatusCode()) {
                        onSuccessfullLogin(response.body());
                    } else {
                        Toast.makeText(getActivity(), response.body().getStatus(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
            }
        });


    }


    /**
     * An empty phone gets a field error. Otherwise the entered number is compared, ignoring case,
     * with the number Singleton.getPhoneNumber returns. For example, stored "5550001" and entered
     * "5550002" show the mismatch dialog and return false, while an equal entry returns true.
     */
    private boolean validation2(String loginPhone) {
        boolean check = true;
        if (TextUtils.isEmpty(loginPhone)) {
            loginPhoneEdit.setError("Please Enter Phone Number");
            loginPhoneEdit.requestFocus();
            check = false;
        } else if (!loginPhone.equalsIgnoreCase(Singleton.getInstance().getPhoneNumber(getActivity()))) {
            Log.i("TAG", "validation2: " + loginPhone);
            Log.i("TAG", "validation2: " + Singleton.getInstance().getPhoneNumber(getActivity()));
            new AlertDialog.Builder(getActivity())
                    .setTitle("Retrieve Password")
                    .setMessage(getResources().getString(R.string.number_nomatch_popup))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {


                        }
                    }).show();
            check = false;

        }
        return check;
    }


    public void showPasswordDialog(String passText) {
        final Dialog dialog = new Dialog(getActivity());
        // requestWindowFeature must be called before setContentView, or Android throws when it is
        // applied afterwards.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_show_password);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // copyFrom keeps the window's other attributes, so only the width, height and gravity set
        // below are overridden.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(lp);


        final TextView ednumber=dialog.findViewById(R.id.passwordText);
        TextView texttitle=dialog.findViewById(R.id.texttitle);
        texttitle.setText("Your Password is:");
        ednumber.setText(passText);
        Button saveBtn = dialog.findViewById(R.id.ok_btn);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }



    /**
     * Shows the dialog before looking up its views. The copy button puts the password on the
     * clipboard with a toast. The login button cancels the dialog and restores member-login mode
     * using the same steps as the forgot-password toggle.
     */
    public void showPasswordDialog1(String passText) {
        final Dialog dialog = new Dialog(getActivity(),android.R.style.Theme_Holo_Dialog_NoActionBar);
        dialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_get_password, null));
        dialog.show();

        final TextView ednumber = dialog.findViewById(R.id.text_password);
        Button loginbtn = dialog.findViewById(R.id.btn_login);
        Button copybtn = dialog.findViewById(R.id.btn_copy);

        ednumber.setText(passText);

        copybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setText(passText);
                Toast.makeText(getActivity(), "Copied password to clipboard", Toast.LENGTH_LONG).show();

            }
        });

        loginbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                textView1.setText(getResources().getString(R.string.member));
                forgotPasswordLogin.setText("Forgot Password ?");
                passwordLayout.setVisibility(View.VISIBLE);
                loginButton.setText("MEMBER LOGIN");
                loginChek = "MemberLogin";
                textView1.setText(getResources().getString(R.string.member));


                // Login also copies the password, so it is already on the clipboard when the
                // password field reappears.
                ClipboardManager clipboard = (ClipboardManager)
                        getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(passText);

            }
        });

    }

}
