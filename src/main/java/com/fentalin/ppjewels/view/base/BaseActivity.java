/*
 * Gives activities a shared BaseView with one non-cancelable loading dialog, built in onCreate and
 * shown or dismissed on request, and long toasts for both error callbacks. The dialog exists only
 * between onCreate and onDestroy. Outside that span the null checks make show and close do
 * nothing.
 */
package com.fentalin.ppjewels.view.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.view.viewinterfaces.BaseView;

public class BaseActivity extends AppCompatActivity implements BaseView {


    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog=new ProgressDialog(BaseActivity.this,R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

    }

    @Override
    public void showProgressDialog() {
        if(progressDialog!=null)
            progressDialog.show();
    }

    @Override
    public void closeProgressDialog() {
        if(progressDialog!=null)
            progressDialog.dismiss();
    }

    @Override
    public void onError(String message) {
        Toast.makeText(this,message,Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(this,message,Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing before clearing the field keeps the dialog window from outliving the
        // activity.
        if(progressDialog!=null) {
            closeProgressDialog();
            progressDialog=null;
        }

    }
}
