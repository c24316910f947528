/*
 * Gives fragments the same BaseView behaviour as the activity base: a non-cancelable loading
 * dialog created in onCreate from the host activity, long toasts for errors and failures, and
 * teardown in onDestroy. Unlike the activity version, closing the dialog hides it rather than
 * dismissing it, so the same dialog can be shown again until onDestroy dismisses it.
 */
package com.fentalin.ppjewels.view.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.view.viewinterfaces.BaseView;

public class BaseFragment extends Fragment implements BaseView {

    private ProgressDialog progressDialog;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host activity is available here because onCreate follows onAttach. The dialog lasts
        // for the fragment's lifetime, across any recreation of its view.
        progressDialog=new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void showProgressDialog() {
        if(progressDialog!=null)
            progressDialog.show();
    }

    @Override
    public void closeProgressDialog() {
        if(progressDialog!=null)
            progressDialog.hide();
    }

    @Override
    public void onError(String message) {
        Toast.makeText(getActivity(),message,Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(getActivity(),message,Toast.LENGTH_LONG).show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so its window does not outlive the host activity; once the
        // reference is cleared, show and close calls are ignored.
        if(progressDialog!=null) {
            progressDialog.dismiss();
            progressDialog=null;
        }

    }


}
