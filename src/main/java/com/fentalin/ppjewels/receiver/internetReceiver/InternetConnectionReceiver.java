/*
 * On each broadcast it receives, it checks the active network through the application's
 * ConnectivityManager and passes the result to the static listener, if one is set. isConnected
 * needs no receiver state, so other code can call it directly.
 */
package com.fentalin.ppjewels.receiver.internetReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fentalin.ppjewels.application.PPJewellsApplication;

/**
 * Tells the listener about connectivity changes; isConnected() uses the application context.
 */
public class InternetConnectionReceiver extends BroadcastReceiver {

    /**
     * A single shared slot: assigning it replaces any earlier listener, and setting it to null
     * stops the reports.
     */
    public static InternetConnectionListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.OnInternetChk(isConnected());
        }
    }

    /**
     * True when the active network is connected or connecting.
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) PPJewellsApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
