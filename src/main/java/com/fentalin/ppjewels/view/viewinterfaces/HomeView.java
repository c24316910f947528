/*
 * View contract receiving the home screen data as one raw string, plus BaseView callbacks.
 */
package com.fentalin.ppjewels.view.viewinterfaces;

public interface HomeView extends BaseView {
    public void setHomeData(String homeDataResponse);
}
