/*
 * Counts the frames a stream of audio or video has dropped and rendered; both counters start at
 * zero and only increase through the increment methods.
 */
package com.evnono.clearvrdecoder.util;

public class Stream {

    public enum StreamTypes {
        AUDIO,
        VIDEO
    }

    public StreamTypes streamType;
    private long numberOfDroppedFrames = 0;
    private long numberOfRenderedFrames = 0;

    public Stream(StreamTypes streamType) {
        this.streamType = streamType;
    }

    /**
     * Sums both counters, so 3 dropped plus 97 rendered gives 100 processed frames.
     */
    public long getAllProcessedFrames() {
        return this.numberOfDroppedFrames + this.numberOfRenderedFrames;
    }

    public long getNumberOfDroppedFrames() {
        return this.numberOfDroppedFrames;
    }

    public long getNumberOfRenderedFrames() {
        return this.numberOfRenderedFrames;
    }

    public void incrementDroppedFrames() {
        this.numberOfDroppedFrames++;
    }

    public void incrementRenderedFrames() {
        this.numberOfRenderedFrames++;
    }
}
