package com.fentalin.ppjewels.presenter;

/**
 * Requests the videos for an id and a menu name.
 */
public interface VideoListPresenter {
    void getVideo(String id, String menuName);
}
