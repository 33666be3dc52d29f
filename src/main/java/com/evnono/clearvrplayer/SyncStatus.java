/*
 * Exposes a parsed core SyncStatusMessage through typed getters. These cover the sync
 * configuration (client latency, target lag limit, playback rate bounds and rate change) and the
 * current status (state, playback rate, lag, NTP, target and actual times, edge latency).
 * Instances come only from the static parser, which returns null when the bytes are not a valid
 * protobuf message. Getters read the held message on each call, with the sync state mapped to
 * SyncStates, and toString groups the values into a configuration line and a status line.
 */
package com.evnono.clearvrplayer;

import android.annotation.SuppressLint;
import android.util.Log;

import com.evnono.clearvrcorewrapper.Core;
import com.evnono.clearvrenums.SyncStates;
import com.google.protobuf.InvalidProtocolBufferException;

public class SyncStatus {
    private static final String TAG = "SyncStatus";
    private Core.SyncStatusMessage syncStatusMessage;

    private SyncStatus(Core.SyncStatusMessage syncStatusMessage) {
        this.syncStatusMessage = syncStatusMessage;
    }

    /**
     * Instances come only from here; a protobuf parse failure is logged and falls through to the
     * null return.
     */
    public static SyncStatus parseSyncStatusMessageToSyncStatus(String messageAsByteString) {
        Core.SyncStatusMessage syncStatusMessage;
        try {
            // The string's bytes are taken as the serialized protobuf message.
            syncStatusMessage = Core.SyncStatusMessage.parseFrom(messageAsByteString.getBytes());
            return new SyncStatus(syncStatusMessage);
        } catch (InvalidProtocolBufferException e) {
            Log.wtf(TAG, String.format("[ClearVR] An error was thrown while parsing SyncStateChanged message. Please report this issue to Acmevision. Error: %s", Log.getStackTraceString(e)));
        }
        return null;
    }

    public long getActualTime() {
        return this.syncStatusMessage.getActualTime();
    }

    public int getClientLatency() {
        return this.syncStatusMessage.getClientLatency();
    }

    public float getMaxPlaybackRate() {
        return this.syncStatusMessage.getMaxPlaybackRate();
    }

    public float getMaxPlaybackRateChange() {
        return this.syncStatusMessage.getMaxPlaybackRateChange();
    }
    public int getMaxTargetLag() {
        return this.syncStatusMessage.getMaxTargetLag();
    }
    public float getMinPlaybackRate() {
        return this.syncStatusMessage.getMinPlaybackRate();
    }
    public long getNTPTime() {
        return this.syncStatusMessage.getNTPTime();
    }
    /**
     * Returned as a double, unlike the float rate limits above.
     */
    public double getPlaybackRate() {
        return this.syncStatusMessage.getPlaybackRate();
    }
    public int getSyncEdgeLatency() {
        return this.syncStatusMessage.getSyncEdgeLatency();
    }
    public SyncStates getSyncState() {
        // Converts the core enum to the player's SyncStates on every call.
        return SyncStates.getCoreSyncStateAsSyncState(this.syncStatusMessage.getSyncState());
    }
    public int getTargetLag() {
        return this.syncStatusMessage.getTargetLag();
    }
    public long getTargetTime() {
        return this.syncStatusMessage.getTargetTime();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        // Uses the default locale; floats print with six decimals, and the leading newline puts
        // the configuration on its own line.
        return String.format("\nConfiguration: clientLatency=%d, maxTargetLag=%d, maxPlaybackRate=%f, minPlaybackRate=%f, maxPlaybackRateChange=%f\n" +
                "Status: syncState=%s, playbackRate=%f, targetLag=%d, ntpTime=%d, targetTime=%d, actualTime=%d, syncEdgeLatency=%d",
                this.getClientLatency(),
                this.getMaxTargetLag(),
                this.getMaxPlaybackRate(),
                this.getMinPlaybackRate(),
                this.getMaxPlaybackRateChange(),

                this.getSyncState(),
                this.getPlaybackRate(),
                this.getTargetLag(),
                this.getNTPTime(),
                this.getTargetTime(),
                this.getActualTime(),
                this.getSyncEdgeLatency());
    }
}
