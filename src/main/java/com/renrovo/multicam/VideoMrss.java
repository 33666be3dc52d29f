package com.renrovo.multicam;

import com.renrovo.commons.interactive.VideoData;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos of a multicam feed (one video data per camera).
 */
public class VideoMrss {
    /** Nothing could be read. */
    public static final VideoMrss empty = new VideoMrss();

    public final List<VideoData> videos = new ArrayList<VideoData>();
}
