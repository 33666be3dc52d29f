/*
 * Adapts the CVNexPlayerListener callbacks to ConvivaVideoAnalytics: each setter reports one named
 * playback metric, or content info for duration, and does nothing while the analytics object is
 * null. The constructor registers this object as the analytics callback, and update() then pulls
 * the playhead time and dropped frame count whenever the analytics side calls it. initializeModule
 * sends framework and module details as content info. releaseModule and cleanup drop the analytics
 * reference, after which reporting and logging stop.
 */
package com.conviva.playerinterface.lanlaza;

import com.conviva.api.SystemSettings;
import com.conviva.internal.ModuleInterface;
import com.conviva.sdk.ConvivaExperienceAnalytics;
import com.conviva.sdk.ConvivaSdkConstants;
import com.conviva.sdk.ConvivaVideoAnalytics;

import java.util.HashMap;
import java.util.Map;

public class CVNexPlayerInterfaceSimplified extends CVNexPlayerListener implements ConvivaExperienceAnalytics.ICallback, ModuleInterface {

    public static final int DEFAULT_VALUE = 0;

    private ConvivaVideoAnalytics mConvivaVideoAnalytics;

    public CVNexPlayerInterfaceSimplified(Object player, ConvivaVideoAnalytics convivaVideoAnalytics) {
        super(player);
        mConvivaVideoAnalytics = convivaVideoAnalytics;
        if (mConvivaVideoAnalytics != null) {
            mConvivaVideoAnalytics.setCallback(this);
        }
    }

    @Override
    public void Log(String text, SystemSettings.LogLevel logLevel) {
        // Logging goes only through the analytics object, so messages are dropped when it is null.
        if (mConvivaVideoAnalytics != null) {
            mConvivaVideoAnalytics.log(text, logLevel);
        }
    }

    @Override
    public void cleanup() {
        // The base cleanup runs first, while the analytics reference is still set.
        super.cleanup();
        mConvivaVideoAnalytics = null;
    }


    // CONVIVA API functions

    @Override
    public void initializeModule() {
        // The map is built even when the analytics object is null, and is then discarded unsent.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("Conviva.framework", "NexPlayer");
        map.put("Conviva.frameworkVersion", getVersion());
        map.put("moduleName", getModuleName());
        map.put("moduleVersion", getModuleVersion());
        if (mConvivaVideoAnalytics != null) {
            mConvivaVideoAnalytics.setContentInfo(map);
        }
    }

    @Override
    public void releaseModule() {
        cleanup();
    }


    @Override
    public void sendError(String errorMessage, ConvivaSdkConstants.ErrorSeverity errorSeverity) {
        if (mConvivaVideoAnalytics != null) {
            mConvivaVideoAnalytics.reportPlaybackError(errorMessage, errorSeverity);
        }
    }

    @Override
    public void setBitrate() {
        // Unlike CVNexPlayerInterface, no previous bitrate is kept here, so the current value is
        // reported on every call.
        int bitrate = getBitrate();
        if (mConvivaVideoAnalytics != null) {
            mConvivaVideoAnalytics.reportPlaybackMetric("Conviva.playback_bitrate", bitrate);
        }
    }

    @Override
    public void setCDNServerIP(String CDNServerIP) {
        if (mConvivaVideoAnalytics != null) {
            mConvivaVideoAnalytics.reportPlaybackMetric("Conviva.playback_cdn_ip", CDNServerIP, "CONVIVA");
        }
    }

    @Override
    public void setDroppedFrameCount(int droppedFrameCount) {
        // Logged before the null check, though Log itself does nothing without analytics.
        Log("Curr.Drop.Count::" + droppedFrameCount, SystemSettings.LogLevel.INFO);
        if (mConvivaVideoAnalytics != null) {
            mConvivaVideoAnalytics.reportPlaybackMetric("Conviva.playback_dropped_frames_count", droppedFrameCount);
        }
    }

    @Override
    public void setDuration(int duration) {
        // Duration is content info, not a playback metric, so it goes through setContentInfo under
        // its own key.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("Conviva.duration", duration);
        if (mConvivaVideoAnalytics != null) {
            mConvivaVideoAnalytics.setContentInfo(map);
        }
    }

    @Override
    public void setEncodedFrameRate(int encodedFrameRate) {
        if (mConvivaVideoAnalytics != null) {
            mConvivaVideoAnalytics.reportPlaybackMetric("Conviva.playback_encoded_frame_rate", encodedFrameRate);
        }
    }

    @Override
    public void setPlayerSeekEnd() {
        if (mConvivaVideoAnalytics != null) {
            mConvivaVideoAnalytics.reportPlaybackMetric("Conviva.playback_seek_ended");
        }
    }

    @Override
    public void setPlayerSeekStart(int seekStart) {
        if (mConvivaVideoAnalytics != null) {
            mConvivaVideoAnalytics.reportPlaybackMetric("Conviva.playback_seek_started", seekStart);
        }
    }

    @Override
    public void setPlayerState(ConvivaSdkConstants.PlayerState PlayerState) {
        if (mConvivaVideoAnalytics != null) {
            // The SDK state enum is passed through as is; no name mapping is needed here.
            mConvivaVideoAnalytics.reportPlaybackMetric("Conviva.playback_state", PlayerState);
        }
    }

    @Override
    public void setRenderedFrameRate(int renderedFrameRate) {
        if (mConvivaVideoAnalytics != null) {
            mConvivaVideoAnalytics.reportPlaybackMetric("Conviva.playback_frame_rate", renderedFrameRate);
        }
    }

    @Override
    public void setVideoResolution(int videoWidth, int videoHeight) {
        if (mConvivaVideoAnalytics != null) {
            mConvivaVideoAnalytics.reportPlaybackMetric("Conviva.playback_resolution", videoWidth, videoHeight);
        }
    }

    //Callback from ICallback
    @Override
    public void update() {
        // Called by the analytics side through ICallback; reports the current playhead time from
        // getPHT and then the dropped frame count.
        if (mConvivaVideoAnalytics != null) {
            mConvivaVideoAnalytics.reportPlaybackMetric("Conviva.playback_head_time", getPHT());
            fetchAndReportDroppedFrameCount();
        }
    }

    @Override
    public void update(String key) {
        // Null or empty keys are ignored, and of the rest only the CDN IP key triggers
        // getCDNServerIP.
        if (null == key || key.isEmpty()) {
            return;
        }

        if ("Conviva.playback_cdn_ip".equals(key)) {
            getCDNServerIP();
        }
    }

}
