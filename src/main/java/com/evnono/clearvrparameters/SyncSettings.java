package com.evnono.clearvrparameters;

import android.annotation.SuppressLint;

import com.evnono.clearvrcorewrapper.Core;
import com.evnono.clearvrenums.SyncModes;

/**
 * ClearVR SDK wrapper to configure sync parameters
 */
public class SyncSettings {
    private final Core.SyncSettings coreSyncSettings;

    /**
     * Create new SyncSettings object with default settings.
     */
    public SyncSettings(){
        // Defaults are zero client latency and max target lag, a playback rate range of 0.8 to
        // 1.2, a max rate change of 0.1, and initial seek left enabled.
        this(0, 0, 1.2f, 0.8f, 0.1f, false);
    }

    /**
     * Get a {@link Core.SyncSettings} object from a ClearVR wrapper {@code SyncSettings}.
     *
     * @return {@link Core.SyncSettings}
     */
    public Core.SyncSettings getCoreSyncSettings() {
        return coreSyncSettings;
    }

    /**
     * Uses the default locale, so the float rates may print with a comma decimal separator on some
     * devices.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        return String.format("Client latency: %d, max target lag: %d, playback rate range: [%f, %f]. Max playback rate change: %f. SyncMode: %s. Disable initial seek: %s",
                coreSyncSettings.getClientLatency(),
                coreSyncSettings.getMaxTargetLag(),
                coreSyncSettings.getMinPlaybackRate(),
                coreSyncSettings.getMaxPlaybackRate(),
                coreSyncSettings.getMaxPlaybackRateChange(),
                coreSyncSettings.getSyncMode(),
                coreSyncSettings.getDisableInitialSeek()
        );
    }

    /**
     * Configure sync settings. The sync mode is always set to {@link SyncModes#PlaybackRate}.
     *
     * @param clientLatency         Manual client latency expressed in milliseconds. Default is 0.
     * @param maxTargetLag          Indicate the maximum target lag in milliseconds. Default is 0.
     * @param maxPlaybackRate       Maximum playback in fraction. Default is 1.2f, which means 120% normal playback speed.
     * @param minPlaybackRate       Minimum playback in fraction. Default is 0.8f, which means 80% normal playback speed.
     * @param maxPlaybackRateChange The allowed playback speed change in fraction. Default is 0.1f.
     * @param disableInitialSeek    If false, then perform an initial seek. Default is false.
     */
    public SyncSettings(int clientLatency, int maxTargetLag, float maxPlaybackRate, float minPlaybackRate, float maxPlaybackRateChange, boolean disableInitialSeek) {
        // Parameters are given as max rate then min rate; swapping them compiles silently since
        // both are floats.
        Core.SyncSettings.Builder coreSyncSettingsBuilder = Core.SyncSettings.newBuilder();

        coreSyncSettingsBuilder.setClientLatency(clientLatency);
        coreSyncSettingsBuilder.setMaxPlaybackRate(maxPlaybackRate);
        coreSyncSettingsBuilder.setMaxPlaybackRateChange(maxPlaybackRateChange);
        coreSyncSettingsBuilder.setMaxTargetLag(maxTargetLag);
        coreSyncSettingsBuilder.setMinPlaybackRate(minPlaybackRate);
        coreSyncSettingsBuilder.setDisableInitialSeek(disableInitialSeek);
        // The sync mode is always PlaybackRate; no constructor parameter selects another mode.
        coreSyncSettingsBuilder.setSyncMode(SyncModes.PlaybackRate.toCoreProtobuf());
        // Build the object
        this.coreSyncSettings = coreSyncSettingsBuilder.build();
    }

    /**
     * Wraps a core message directly, so whatever sync mode it carries is kept.
     */
    public SyncSettings(Core.SyncSettings coreSyncSettings) {
        this.coreSyncSettings = coreSyncSettings;
    }
}
