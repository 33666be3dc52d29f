package com.evnono.clearvrenums;

import android.util.Log;

import com.evnono.clearvrcorewrapper.Core;

public enum SyncStates {
    /**
     * <p>
     *     Synchronization is disabled.
     * </p>
     */
    Disabled(0),

    /**
     * <p>
     *     Tracks are being synchronized.
     * </p>
     */
    Syncing(1),

    /**
     * <p>
     *     Tracks are in sync.
     * </p>
     */
    InSync(2);


    private final static String TAG = "SyncStates";
    SyncStates (final int value) {
        this.value = value;
    }
    private final int value;
    /**
     * <p>
     *     Helper function that converts a Core.SyncState value to the corresponding internal SyncStates value.
     * </p>
     * @param state The sync state to convert from.
     * @return A SyncState that corresponds to the given Core.SyncState value, or Disabled if it is not recognized.
     */
    public static SyncStates getCoreSyncStateAsSyncState(Core.SyncState state) {
        // Unlike the other converters, an unknown state such as UNRECOGNIZED does not throw. It is
        // logged with Log.wtf and treated as Disabled. A null state still throws
        // NullPointerException.
        switch (state) {
            case DISABLED:
                return Disabled;
            case SYNCING:
                return Syncing;
            case IN_SYNC:
                return InSync;
            default: {
                Log.wtf(TAG, String.format("[ClearVR] Unable to convert Core.SyncStates: %s to SyncStates equivalent. Please report this issue to Evnono.", state));
                return Disabled;
            }
        }
    }
}
