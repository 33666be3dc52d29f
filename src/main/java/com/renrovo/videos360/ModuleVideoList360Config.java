/*
 * Immutable settings for the 360 video-list feature, read by the module, the locator and the
 * overlay factory. Each field is public, final and set once in the constructor.
 */
package com.renrovo.videos360;

import com.renrovo.commons.binding.interfaces.ICommand;
import com.renrovo.videolist.models.Video;

public class ModuleVideoList360Config {

    /**
     * Doubles as the layout resource id passed to the overlay and as the on/off switch: 0 disables
     * both the overlay and its action item.
     */
    public final int                layoutVideoList;
    public final String             videoListActionName;
    public final String             videoListOverlayName;
    public final String             videoListLocation;
    public final String             videoListAnimation;
    public final String             pathVideoList;
    public final ICommand           commandOpenVideo;
    public final String             videoIdFirstSelected;
    public final String             videoList360OverlayName;
    public final String             buttonVideoList360ActionName;
    public final Video              videoFirstSelected;

    /**
     * The constructor order differs from the field order: videoList360OverlayName and
     * buttonVideoList360ActionName come before commandOpenVideo and pathVideoList, so positional
     * calls must follow this signature.
     */
    public ModuleVideoList360Config(int layoutVideoList, String videoListActionName, String videoListOverlayName,
                                    String videoListLocation, String videoListAnimation, String videoList360OverlayName,
                                    String buttonVideoList360ActionName, ICommand commandOpenVideo, String pathVideoList,
                                    String videoIdFirstSelected, Video videoFirstSelected) {
        this.layoutVideoList = layoutVideoList;
        this.videoListActionName = videoListActionName;
        this.videoListOverlayName = videoListOverlayName;
        this.videoListLocation = videoListLocation;
        this.videoListAnimation = videoListAnimation;
        this.pathVideoList = pathVideoList;
        this.commandOpenVideo = commandOpenVideo;
        this.videoIdFirstSelected = videoIdFirstSelected;
        this.videoList360OverlayName = videoList360OverlayName;
        this.buttonVideoList360ActionName = buttonVideoList360ActionName;
        this.videoFirstSelected = videoFirstSelected;
    }
}
