/*
 * Holds one VideoList360ViewModel reference for the 360 overlay; setVideoList stores it without
 * calling raisePropertyChanged.
 */
package com.renrovo.videos360;

import com.renrovo.commons.interactive.ViewModel;

public class Aggregate360ViewModel extends ViewModel {
    private VideoList360ViewModel videoList;

    public VideoList360ViewModel getVideoList() {
        return videoList;
    }

    public void setVideoList(VideoList360ViewModel videoList) {
        this.videoList = videoList;
    }




}
