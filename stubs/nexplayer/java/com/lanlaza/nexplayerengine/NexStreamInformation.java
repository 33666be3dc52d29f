// Stand-in for the NexPlayer SDK's stream information (NexStreamInformation): one media stream and its tracks.
package com.lanlaza.nexplayerengine;

public class NexStreamInformation {
    public int mID;
    /** 0 audio, 1 video, 2 text. */
    public int mType;
    public int mTrackCount;
    public int mCurrTrackID;
    public NexTrackInformation[] mArrTrackInformation;
    /** The stream's name (its NAME attribute), null when it has none. */
    public NexID3TagText mName;
}
