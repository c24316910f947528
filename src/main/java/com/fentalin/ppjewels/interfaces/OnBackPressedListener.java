/*
 * Single no-argument callback for components that handle a back press.
 */
package com.fentalin.ppjewels.interfaces;

public interface OnBackPressedListener {
    void onBackPressed();
}
