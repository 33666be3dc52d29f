/*
 * Mutable play-by-play record in which every string field defaults to empty, priority defaults to
 * 1, and two lists of platform entries start empty.
 */
package com.renrovo.models;

import java.util.ArrayList;
import java.util.List;

public class GenericPbp
{
    public String Type = "";
    public String Text = "";
    public String SeekOffset = "";
    public String Mode = "";
    public int Priority = 1;
    public String VideoRef = "";
    public String VideoRefVersion = "";
    public List<VideoRefPlatforms> VideoRefPlatforms = new ArrayList<>();
    public List<Video360Platforms> Video360Platforms = new ArrayList<>();

    public static final String EmptyString = "";

    /**
     * Both inner classes are non-static, so creating one needs an enclosing GenericPbp instance.
     */
    public class VideoRefPlatforms
    {
        public String P = "";
    }

    public class Video360Platforms
    {
        public String P = "";
    }
}
