// Stand-in for the NexPlayer SDK's ABR controller (NexABRController): keeps the player's variant inside a bandwidth window.
package com.lanlaza.nexplayerengine;

public class NexABRController {
    public enum SegmentOption { DEFAULT, QUICKMIX, LATEMIX }

    public enum TargetOption { DEFAULT, BELOW, ABOVE, MATCH_NEAREST }

    private final NexPlayer mPlayer;

    public NexABRController(NexPlayer player) {
        mPlayer = player;
    }

    public int changeMinMaxBandWidth(int min, int max) {
        mPlayer.setBandwidthRange(min, max);
        return 0;
    }

    /** BELOW picks the highest variant not above the target. */
    public int setTargetBandWidth(int bandwidth, SegmentOption segmentOption, TargetOption targetOption) {
        mPlayer.setTargetBandwidth(bandwidth);
        return 0;
    }
}
