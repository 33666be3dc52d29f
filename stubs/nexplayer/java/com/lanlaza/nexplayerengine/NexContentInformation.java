// Stand-in for the NexPlayer SDK's content information (NexContentInformation), as NexPlayer.getContentInfo fills it.
package com.lanlaza.nexplayerengine;

public class NexContentInformation {
    /** Duration in ms, -1 for live content. */
    public int mMediaDuration;
    public int mCurrVideoStreamID;
    /** -1 when the content has no separate audio stream. */
    public int mCurrAudioStreamID = -1;
    public int mStreamNum;
    public int mAudioNumOfChannel;
    public int mPassThrough;
    public int mRotationDegree;
    public int mVideoBitRate;
    public int mAudioBitRate;
    public NexStreamInformation[] mArrStreamInformation;
}
