/*
 * Reads playback metrics from the player's core wrapper and turns them into a bitrate in megabits
 * per second, a statistics object, and a multi-line text summary. The bitrate and statistics
 * getters fall back to 0 and null when the player or its wrapper is absent. The summary method
 * first asks the media player whether metrics can be queried. Only then, while holding the
 * player's monitor, does it fetch statistics, position, duration and field-of-view parameters.
 * Otherwise each field keeps its zero or empty default.
 */
package com.evnono.clearvrplayer;

import com.evnono.clearvrcorewrapper.ClearVRCoreWrapper;
import com.evnono.clearvrcorewrapper.ClearVRCoreWrapperStatistics;
import com.evnono.clearvrhelpers.Helpers;

public class Performance implements PerformanceInterface {
    /**
     * Player whose wrapper, media player, controller, media info and state the methods read; set
     * once by the constructor.
     */
    private final ClearVRPlayer clearVRPlayer;

    public Performance(ClearVRPlayer clearVRPlayer) {
        this.clearVRPlayer = clearVRPlayer;
    }

    @Override
    public float getAverageBitrateInMbps() {
        // Both references are checked so that a player without a wrapper yields 0 instead of
        // throwing.
        if (clearVRPlayer != null && clearVRPlayer.clearVRCoreWrapper != null) {
            // Converts kilobits to megabits by dividing by 1024 in float arithmetic, so 5120 kbps
            // becomes 5.0 and 1536 kbps keeps its fraction as 1.5.
            return (float) clearVRPlayer.clearVRCoreWrapper.getAverageBitrateInKbps() / 1024.0f;
        }
        return 0.0f;
    }

    @Override
    public ClearVRCoreWrapperStatistics getClearVRCoreWrapperStatistics() {
        if (clearVRPlayer != null && clearVRPlayer.clearVRCoreWrapper != null) {
            return clearVRPlayer.clearVRCoreWrapper.getClearVRCoreWrapperStatistics();
        }
        // Callers receive null when no wrapper exists, so the result has to be checked before use.
        return null;
    }

    @Override
    public String getSimpleStatisticsAsPrettyString() {
        String performanceInfoLocal;
        // These defaults are what the summary shows when metrics cannot be queried: zero counts,
        // empty strings, and a position and duration printed from 0 ms.
        long frameRendered = 0;
        float averageBitrateInMbps = 0.0f;
        long framesDropped = 0;
        String decoderPerformanceInfo = "";
        String renderPerformanceInfo = "";
        String fovHString = "";
        String fovVString = "";
        String currentPositionAsPrettyString = Helpers.prettyPrintMilliseconds(0L);
        String durationAsPrettyString = Helpers.prettyPrintMilliseconds(0L);

        if (clearVRPlayer.mediaPlayer.getCanPerformanceMetricsBeQueried()) {

            // Holding the player's monitor means these reads cannot interleave with any other
            // block synchronized on the same player object.
            synchronized (clearVRPlayer) {
                // The statistics are fetched once and reused for both formatted strings and the
                // frame counters below.
                ClearVRCoreWrapperStatistics clearVRCoreWrapperStatistics = clearVRPlayer.performance.getClearVRCoreWrapperStatistics();

                // Decoder performance info
                decoderPerformanceInfo = String.format(
                        ClearVRPlayer.LOCALE,
                        "%.02f (%s, %.02f/%.02f)",
                        clearVRCoreWrapperStatistics.videoStatistics.getInterFrameRenderRateInFramesPerSecond(),
                        clearVRCoreWrapperStatistics.videoStatistics.getInterFrameRenderLatencyAsPrettyString(),
                        clearVRCoreWrapperStatistics.videoStatistics.averageDecoderInputQueueSize,
                        clearVRCoreWrapperStatistics.videoStatistics.averageDecoderOutputQueueSize);

                // Render loop performance info
                renderPerformanceInfo = String.format(
                        ClearVRPlayer.LOCALE,
                        "%.02f (%s, VQ: %.02f%%, RQ: %.02f%%)",
                        clearVRCoreWrapperStatistics.videoStatistics.getInterFrameApplicationRateInFramesPerSecond(),
                        clearVRCoreWrapperStatistics.videoStatistics.getInterFrameApplicationLatencyAsPrettyString(),
                        clearVRCoreWrapperStatistics.videoStatistics.vsyncQuality,
                        clearVRCoreWrapperStatistics.videoStatistics.frameReleaseQuality);

                // Rendered and dropped frame counts fill the R/D pair of the decoder line.
                frameRendered = clearVRCoreWrapperStatistics.videoStatistics.framesRendered;
                framesDropped = clearVRCoreWrapperStatistics.videoStatistics.framesDropped;
                averageBitrateInMbps = clearVRPlayer.performance.getAverageBitrateInMbps();
                currentPositionAsPrettyString = Helpers.prettyPrintMilliseconds(clearVRPlayer.controller.getCurrentContentTimeInMilliseconds());
                durationAsPrettyString = Helpers.prettyPrintMilliseconds(clearVRPlayer.mediaInfo.getContentDurationInMilliseconds());
                // A failure in either field-of-view lookup only prints a stack trace; values
                // gathered above are kept, and a field of view not yet read stays empty.
                try {
                    fovHString = clearVRPlayer.mediaPlayer.getClearVRCoreParameter("playback.current_hfov");
                    fovVString = clearVRPlayer.mediaPlayer.getClearVRCoreParameter("playback.current_vfov");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Formatted after the lock is released, and it includes the player state even when no
        // metrics were gathered; bandwidth is shown to one decimal.
        performanceInfoLocal = String.format(
                ClearVRPlayer.LOCALE,
                "State: %s\nRenderer fps: %s\nDecoder fps: %s (R/D: %d/%d)\nBandwidth: %.01f Mbps (hfov: %s, vfov: %s)\nPosition: %s / %s",
                clearVRPlayer.state,
                renderPerformanceInfo,
                decoderPerformanceInfo,
                frameRendered,
                framesDropped,
                averageBitrateInMbps,
                fovHString,
                fovVString,
                currentPositionAsPrettyString,
                durationAsPrettyString);
        return performanceInfoLocal;
    }
}
