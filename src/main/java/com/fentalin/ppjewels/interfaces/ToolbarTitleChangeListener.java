/*
 * Callback through which a component asks its host to set the toolbar title.
 */
package com.fentalin.ppjewels.interfaces;

public interface ToolbarTitleChangeListener {
    void setToolbarTitle(String title);
}
