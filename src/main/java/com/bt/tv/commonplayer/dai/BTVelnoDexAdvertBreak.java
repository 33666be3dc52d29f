/*
 * Describes one ad break with a sequence id shared by all breaks, the number of adverts it should
 * hold and its length, plus start and end times that are set as it plays.
 */
package com.bt.tv.commonplayer.dai;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An ad break as the player UI sees it: how many adverts and how long, and when it was shown.
 */
public class BTVelnoDexAdvertBreak {

    /**
     * Shared by every break, so ids run 1, 2, 3 in construction order, given out atomically across
     * threads.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id = NEXT_ID.getAndIncrement();
    private final int expectedCount;
    private final int durationMillis;
    private Date startTime;
    private Date endTime;

    public BTVelnoDexAdvertBreak(int expectedCount, int durationMillis) {
        this.expectedCount = expectedCount;
        this.durationMillis = durationMillis;
    }

    public int getId() {
        return id;
    }

    public int getExpectedCount() {
        return expectedCount;
    }

    public int getDurationSeconds() {
        // Truncated: 29900 ms reports 29 seconds.
        return durationMillis / 1000;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        return "AdvertBreak " + id + ": " + expectedCount + " adverts, " + getDurationSeconds() + "s";
    }
}
