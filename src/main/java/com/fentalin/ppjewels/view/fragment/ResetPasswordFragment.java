/*
 * Lets a user change a password using a phone number, the old password and a new password. The
 * reset button hides the keyboard, trims the four inputs, checks them in valid and, when
 * connected, sends phone, old and new password through the retrofit1 client. A response whose
 * isStatusCode is true goes to onSuccessfullyResetPassword, which shows the status text. If the
 * phone number matches the stored login phone, it also overwrites the stored login password.
 * onCreateView additionally sets the host window background and the toolbar title.
 */
package com.fentalin.ppjewels.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.interfaces.ChangeToggleButtonIconListener;
import com.fentalin.ppjewels.interfaces.Constants;
import com.fentalin.ppjewels.interfaces.OnBackPressedListener;
import com.fentalin.ppjewels.interfaces.ToolbarTitleChangeListener;
import com.fentalin.ppjewels.model.ResetPasswordResponse;
import com.fentalin.ppjewels.presenter.ResetPasswordPresenter;
import com.fentalin.ppjewels.presenter.ResetPasswordPresenterImpl;
import com.fentalin.ppjewels.receiver.internetReceiver.InternetConnectionReceiver;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.base.BaseFragment;
import com.fentalin.ppjewels.view.viewinterfaces.ResetPasswordView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordFragment extends BaseFragment implements OnBackPressedListener, ResetPasswordView {

    ImageView logoimage;
    EditText resetPhoneEdit;
    EditText resetPasswordEdit;
    EditText resetNewPasswordEdit;
    EditText confirmPasswordEdit;
    LinearLayout resetButton;
    /**
     * Root view kept as a field so the click handler can pass it to hideSoftKeyboard; the
     * handler's own parameter is also named view, hence ResetPasswordFragment.this.view.
     */
    View view;
    ViewGroup viewGroup;

    ToolbarTitleChangeListener toolbarTitleChangeListener;
    ResetPasswordPresenter resetPasswordPresenter;
    ChangeToggleButtonIconListener changeToggleButtonIconListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        toolbarTitleChangeListener = (ToolbarTitleChangeListener) context;
        // The host activity must implement both interfaces, or a cast here throws
        // ClassCastException.
        changeToggleButtonIconListener = (ChangeToggleButtonIconListener) context;
    }

    private void setTitleAndBAckBtn() {
        toolbarTitleChangeListener.setToolbarTitle("Reset Password");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_reset_password, container, false);
        init(view);

        onViewClicked();
        // This changes the background of the host activity's window, not only this fragment's
        // view.
        getActivity().getWindow().setBackgroundDrawableResource(R.drawable.bg);
        setTitleAndBAckBtn();
        viewGroup = getActivity().findViewById(android.R.id.content);
        resetPasswordPresenter = new ResetPasswordPresenterImpl(getActivity(), this);
        return view;
    }

    private void init(View view) {
        logoimage = (ImageView) view.findViewById(R.id.logoimage);
        resetPhoneEdit = (EditText) view.findViewById(R.id.resetPhoneEdit);
        resetPasswordEdit = (EditText) view.findViewById(R.id.resetPasswordEdit);
        resetNewPasswordEdit = (EditText) view.findViewById(R.id.resetNewPasswordEdit);
        confirmPasswordEdit = (EditText) view.findViewById(R.id.confirmPasswordEdit);
        resetButton = (LinearLayout) view.findViewById(R.id.reset_button);
    }

    public void onViewClicked() {

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Singleton.getInstance().hideSoftKeyboard(getActivity(), ResetPasswordFragment.this.view);

                // Inputs are trimmed, so leading and trailing spaces in passwords are dropped
                // before validation and before sending.
                String phone = resetPhoneEdit.getText().toString().trim();
                String password = resetPasswordEdit.getText().toString().trim();
                String newPassword = resetNewPasswordEdit.getText().toString().trim();
                String confirmpassword = confirmPasswordEdit.getText().toString().trim();
                if (valid(phone, password, newPassword, confirmpassword)) {
                    // The connection is checked only after validation passes, so input errors show
                    // even when offline.
                    if (InternetConnectionReceiver.isConnected()) {
                        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
                        resetPassword(phone, password, newPassword);
                    } else {
                        Singleton.getInstance().showSnackAlert(getActivity(), viewGroup, getResources().getString(R.string.dialog_message_no_internet));

                    }
                }
            }
        });
    }


    /**
     * The confirmation is not sent; it is only compared with the new password in valid.
     */
    private void resetPassword(String mobileNumberString, String oldPassword, String newPassword) {
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
        new WebApiClient().retrofit1()
                .create(WebAPiClientEndPoints.class)
                .resetPasswordR(mobileNumberString, oldPassword, newPassword)
                .enqueue(new Callback<ResetPasswordResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ResetPasswordResponse> call,
                                           @NonNull Response<ResetPasswordResponse> response) {
                        Singleton.getInstance().closeProgressDialog();
                        if (null != response.body()) {
                            Singleton.getInstance().closeProgressDialog();
                            // The server text in getStatus is shown on both success and failure;
                            // only the isStatusCode flag decides which path runs.
                            if (response.body().isStatusCode()) {
                                onSuccessfullyResetPassword(response.body().getStatus());

                            } else {
                                Toast.makeText(getActivity(), response.body().getStatus(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Singleton.getInstance().closeProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResetPasswordResponse> call, @NonNull Throwable t) {
                        // Network or parsing failures only close the dialog and show nothing to
                        // the user.
                        Singleton.getInstance().closeProgressDialog();
                    }
                });

    }

    /**
     * Checks run in a fixed order and stop at the first problem, which gets an error and focus.
     * For example, with a valid phone and an empty old password, resetPasswordEdit shows its
     * error, false is returned and the later fields are not checked. The new and confirmation
     * passwords must match exactly, case included.
     */
    private boolean valid(String phone, String password, String newPassword, String confirmPassword) {

        if (TextUtils.isEmpty(phone)) {
            resetPhoneEdit.setError("Please enter phone number.");
            resetPhoneEdit.requestFocus();
            return false;
        } else if (!Singleton.getInstance().isValidPhone(phone)) {
            resetPhoneEdit.setError("Phone number is not valid.");
            resetPhoneEdit.requestFocus();
            return false;

        } else if (TextUtils.isEmpty(password)) {
            resetPasswordEdit.setError("Please enter password.");
            resetPasswordEdit.requestFocus();
            return false;

        } else if (TextUtils.isEmpty(newPassword)) {
            resetNewPasswordEdit.setError("Please enter new password.");
            resetNewPasswordEdit.requestFocus();
            return false;

        } else if (TextUtils.isEmpty(confirmPassword)) {
            confirmPasswordEdit.setError("Please confirm password.");
            confirmPasswordEdit.requestFocus();
            return false;

        } else if (!newPassword.equals(confirmPassword)) {
            confirmPasswordEdit.setError("Password does not match.");
            confirmPasswordEdit.requestFocus();
            return false;
        }

        return true;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onBackPressed() {

        ResetPasswordFragment resetPasswordFragment = new ResetPasswordFragment();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.remove(resetPasswordFragment);
        ft.commit();
        // popBackStack is asynchronous; the pop runs when the fragment manager next executes
        // pending transactions.
        fragmentManager.popBackStack();

    }


    @Override
    public void onSuccessfullyResetPassword(String status) {
        Toast.makeText(getActivity(), status, Toast.LENGTH_SHORT).show();
        // The fields are read again at response time. If the phone equals the one stored under
        // LOGINPHONENUMBER, the new password replaces LOGINPASSWORD so the saved login stays
        // valid; a different phone leaves the stored values untouched.
        if (resetPhoneEdit.getText().toString().trim().equals(Singleton.getInstance().getValue(getActivity(), Constants.LOGINPHONENUMBER))) {
            Singleton.getInstance().saveValue(getActivity(), Constants.LOGINPASSWORD, resetNewPasswordEdit.getText().toString().trim());
        }
    }


}
