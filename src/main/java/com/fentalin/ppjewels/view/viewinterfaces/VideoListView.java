/*
 * Contract implemented by VideoListFragment, whose setVideoList receives the fetched videos and
 * chooses between the list and the empty state.
 */
package com.fentalin.ppjewels.view.viewinterfaces;

import com.fentalin.ppjewels.model.VideoDataItem;

import java.util.List;

public interface VideoListView extends BaseView {

    void setVideoList(List<VideoDataItem> videoDataItemList);
}
