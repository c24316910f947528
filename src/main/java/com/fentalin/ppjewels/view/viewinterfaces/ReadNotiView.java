/*
 * Standalone contract outside BaseView with one argument-free callback for a successful read.
 */
package com.fentalin.ppjewels.view.viewinterfaces;

public interface ReadNotiView {
    public void onSuccessfullRead();
}
