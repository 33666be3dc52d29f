/*
 * Reports playback performance: average bitrate in megabits per second, core wrapper statistics,
 * and a readable summary.
 */
package com.evnono.clearvrplayer;

import com.evnono.clearvrcorewrapper.ClearVRCoreWrapperStatistics;

public interface PerformanceInterface {
    float getAverageBitrateInMbps();

    ClearVRCoreWrapperStatistics getClearVRCoreWrapperStatistics();

    String getSimpleStatisticsAsPrettyString();
}
