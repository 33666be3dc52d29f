/*
 * Carries one frame's FrameOutput, video bytes, audio bytes and a flags value, plus a shared
 * PoisonPill marker built with zero flags and no data.
 */
package com.evnono.clearvrcorewrapper;

import clearvrcore.FrameOutput;

/**
 * Holds all data for a single playout frame.
 */
class FrameOutputWrapper {
    public FrameOutput frameOutput;
    public byte[] videoData;
    public byte[] audioData;
    private long flags;

    public static FrameOutputWrapper PoisonPill = new FrameOutputWrapper(0, null, null, null);

    /**
     * Treats null as a poison pill too; otherwise it matches on zero flags and both arrays being
     * null, so any frame built with flags 0 and no data counts as one.
     */
    public static boolean getIsPoisonPill(FrameOutputWrapper frameOutputWrapper) {
        if (frameOutputWrapper == null) return true;
        return frameOutputWrapper.flags == PoisonPill.flags &&
                frameOutputWrapper.audioData == PoisonPill.audioData &&
                frameOutputWrapper.videoData == PoisonPill.videoData;
    }

    public FrameOutputWrapper(long flags, FrameOutput frameOutput, byte[] videoData, byte[] audioData) {
        this.frameOutput = frameOutput;
        this.videoData = videoData;
        this.audioData = audioData;
        this.flags = flags;
    }
}
