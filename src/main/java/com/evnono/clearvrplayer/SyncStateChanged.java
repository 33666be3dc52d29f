/*
 * Wraps a sync state decoded from a core sync status message. The static parser turns the message
 * string into bytes, parses them as a protobuf SyncStatusMessage, and maps its core state to a
 * SyncStates value. On a protobuf parse error it logs at the highest severity and returns null, so
 * callers must check the result.
 */
package com.evnono.clearvrplayer;

import android.util.Log;

import com.evnono.clearvrcorewrapper.Core;
import com.evnono.clearvrenums.SyncStates;
import com.google.protobuf.InvalidProtocolBufferException;

public class SyncStateChanged {
    private static final String TAG = "SyncStateChanged";
    private SyncStates syncState;

    /**
     * Private, so instances come only from the static parser.
     */
    private SyncStateChanged(SyncStates syncState) {
        this.syncState = syncState;
    }

    public static SyncStateChanged parseSyncStatusMessageToSyncStateChanged(String messageAsByteString) {
        Core.SyncStatusMessage syncStatusMessage;
        try {
            syncStatusMessage = Core.SyncStatusMessage.parseFrom(messageAsByteString.getBytes());
            return new SyncStateChanged(SyncStates.getCoreSyncStateAsSyncState(syncStatusMessage.getSyncState()));
        } catch (InvalidProtocolBufferException e) {
            Log.wtf(TAG, String.format("[ClearVR] An error was thrown while parsing SyncStateChanged message. Please report this issue to Acmevision. Error: %s", Log.getStackTraceString(e)));
        }
        return null;
    }

    public SyncStates getSyncState() {
        return syncState;
    }
}
