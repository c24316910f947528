/*
 * Contract for loading every item of the latest collection list.
 */
package com.fentalin.ppjewels.presenter;

public interface LatestCollectionPresenter {
    public void getAllLatestCollection();
}
