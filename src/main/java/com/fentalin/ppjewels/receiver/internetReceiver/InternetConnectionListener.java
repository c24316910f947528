/*
 * Single-method callback: implementers receive one boolean through OnInternetChk.
 */
package com.fentalin.ppjewels.receiver.internetReceiver;

public interface InternetConnectionListener {
    void OnInternetChk(boolean chk);
}
