// Stand-in for the NexPlayer SDK's track information (NexTrackInformation): one variant of a stream.
package com.lanlaza.nexplayerengine;

public class NexTrackInformation {
    public int mTrackID;
    public int mBandWidth;
    public int mWidth;
    public int mHeight;
    public float mFrameRate;
}
