package com.evnono.clearvrdecoder.util;

/**
 * Tracks hits and misses over a sliding window of the most recent samples.
 */
public class HitMissedTracker {
    private final boolean[] window;
    private int next = 0;
    private int count = 0;
    private int hits = 0;

    public HitMissedTracker(int windowSize) {
        this.window = new boolean[windowSize];
    }

    public synchronized void addHitOfMiss(boolean isHit) {
        if (count == window.length) {
            if (window[next]) {
                hits--;
            }
        } else {
            count++;
        }
        window[next] = isHit;
        if (isHit) {
            hits++;
        }
        next = (next + 1) % window.length;
    }

    /**
     * @return the share of hits in the window, 0..1 (0 while nothing was added).
     */
    public synchronized float getHitRatio() {
        return count == 0 ? 0.0f : (float) hits / count;
    }
}
