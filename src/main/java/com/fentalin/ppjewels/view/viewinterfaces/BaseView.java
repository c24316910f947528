/*
 * Callbacks shared by presenter-driven screens: showing and closing progress and reporting
 * failures or errors.
 */
package com.fentalin.ppjewels.view.viewinterfaces;

public interface BaseView {

    public void showProgressDialog();

    public void closeProgressDialog();

    public void onFailure(String appErrorMessage);

    public void onError(String error);
}
