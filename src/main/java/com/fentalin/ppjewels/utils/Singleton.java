/*
 * One lazily created process-wide object holds a single progress dialog reference and a badge
 * count. Every other method keeps no state and works through the Context it is given. Preference
 * access runs through saveValue and getValue, which the phone-number and token helpers wrap with
 * fixed keys from Constants. The dialog and keyboard methods touch views, so they belong on the UI
 * thread.
 */
package com.fentalin.ppjewels.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.interfaces.Constants;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;
import java.util.regex.Pattern;

/**
 * App-wide helpers: the one shared progress dialog, messages, and the values kept in one
 * SharedPreferences file.
 */
public class Singleton {

    /**
     * Every saveValue and getValue, and so every stored phone number and token, goes to this one
     * private preferences file.
     */
    private static final String PREFS_NAME = "ppjewels_prefs";

    /**
     * The local part is 1 to 256 of letters, digits and + . _ % -, followed by @ and a domain
     * label that starts alphanumerically. At least one further dot-separated label is required, so
     * a domain with no dot fails.
     */
    public static final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                    "\\@" +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                    "(" +
                    "\\." +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                    ")+"
    );

    /**
     * A 10-digit Indian mobile number without country code: first digit 6-9.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("[6-9][0-9]{9}");

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static Singleton instance;

    /**
     * The dialog showing now, or null once closed; it refers to the Activity it was shown in until
     * closeProgressDialog runs.
     */
    private ProgressDialog progressDialog;

    /**
     * A plain public field that is neither saved nor synchronised; it starts at 0 in each process.
     */
    public int badgecount;

    /**
     * synchronized so that two threads racing on the first call both get the same instance.
     */
    public static synchronized Singleton getInstance() {
        if (instance == null) {
            instance = new Singleton();
        }
        return instance;
    }

    /**
     * Shows the shared dialog, replacing one already showing. Does nothing unless the context is
     * an Activity that is not finishing (a dialog needs an activity window).
     */
    public void showProgressDialog(Context context, String message) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        closeProgressDialog();
        progressDialog = new ProgressDialog(context, R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage(message);
        // Touches outside do not close the dialog, but back still can, since setCancelable keeps
        // its default.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Null-safe and idempotent; a dialog whose window is already gone is just dropped.
     */
    public void closeProgressDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException ignored) {
                // the activity's window was already removed
            }
            // Cleared even when dismiss threw, so the next show starts fresh.
            progressDialog = null;
        }
    }

    /**
     * context is unused; the Snackbar finds where to attach from viewGroup.
     */
    public void showSnackAlert(Context context, ViewGroup viewGroup, String message) {
        Snackbar.make(viewGroup, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * The dialog needs an activity window to show, and OK only closes it.
     */
    public void showAlertDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    public void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view or a missing service does nothing; a detached view gives a null token, which
        // hides nothing.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void saveValue(Context context, String key, String value) {
        // apply writes to disk in the background while getValue sees the new value at once; a null
        // value removes the key, so getValue returns null again.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public String getValue(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public void savePhoneNumber(Context context, String phoneNumber) {
        saveValue(context, Constants.PHONENUMBER, phoneNumber);
    }

    public String getPhoneNumber(Context context) {
        return getValue(context, Constants.PHONENUMBER);
    }

    public void saveToken(Context context, String token) {
        saveValue(context, Constants.TOKEN, token);
    }

    public String getToken(Context context) {
        return getValue(context, Constants.TOKEN);
    }

    /**
     * Requires exactly ten digits with no spaces or country prefix; for example, ten digits
     * starting with 5, or eleven digits with a leading 0, fail.
     */
    public boolean isValidPhone(String phone) {
        return phone != null && PHONE_PATTERN.matcher(phone).matches();
    }

    /**
     * Returns an empty String rather than null when the package lookup fails.
     */
    public String fetchVersionNum(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The class name of this package's MAIN/LAUNCHER activity, or null when there is none.
     */
    public String getLauncherClassName(Context context) {
        // The query is limited to this package, so only its own launcher entries match; when
        // several match, the first one is taken.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        return list.isEmpty() ? null : list.get(0).activityInfo.name;
    }
}
