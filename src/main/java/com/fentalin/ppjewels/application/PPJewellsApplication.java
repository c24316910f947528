/*
 * Keeps a static reference to the running Application, assigned in onCreate, and lets callers
 * install the one static listener that InternetConnectionReceiver reads.
 */
package com.fentalin.ppjewels.application;

import android.app.Application;

import com.fentalin.ppjewels.receiver.internetReceiver.InternetConnectionListener;
import com.fentalin.ppjewels.receiver.internetReceiver.InternetConnectionReceiver;

public class PPJewellsApplication extends Application {


    private static PPJewellsApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    /**
     * Returns null until onCreate has assigned the instance.
     */
    public static synchronized PPJewellsApplication getInstance() {
        return (mInstance);
    }

    public void setConnectivityListener(InternetConnectionListener listener) {
        InternetConnectionReceiver.listener = listener;
    }
}
