// Stand-in for the NexPlayer SDK's picture timing (NexPictureTimingInfo): the SEI timecode of a frame.
package com.lanlaza.nexplayerengine;

public class NexPictureTimingInfo {
    public int mHours;
    public int mMinutes;
    public int mSeconds;
    public int mFrames;
}
