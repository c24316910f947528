/*
 * Callback through which a host shows or hides its back button.
 */
package com.fentalin.ppjewels.interfaces;

public interface ChangeToggleButtonIconListener {
    void showBackButton(boolean visibility);
}
