package com.fentalin.ppjewels.presenter;

/**
 * Requests the videos for a group code and a consolidated flag.
 */
public interface VideoListPresenter {
    void getVideo(String groupCode, String consolidated);
}
