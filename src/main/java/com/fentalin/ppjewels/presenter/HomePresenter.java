/*
 * Contract for asking a presenter to load the home screen data.
 */
package com.fentalin.ppjewels.presenter;

public interface HomePresenter {
    public void getHomeInfo();
}
