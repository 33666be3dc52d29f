package com.renrovo.advertising;

import com.renrovo.commons.interactive.VideoData;

import java.util.List;

/**
 * The VAST tags of a video's rolls, from the ad templates, and the template they came from.
 */
public interface IAdvertisingIdentifierProvider {
    List<String> getPrerolls(VideoData vData);

    List<String> getMidrolls(VideoData vData, String timeProgress);

    List<String> getPostrolls(VideoData vData);

    String getID();

    String getLang();

    String getName();
}
