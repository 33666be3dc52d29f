// Stand-in for the NexPlayer SDK's recovery registry (NexRecovery): actions the app registers per failure kind.
package com.lanlaza.nexplayerengine;

import java.util.EnumMap;
import java.util.Map;

public class NexRecovery {
    public enum RecoveryAction { DRM_INIT_FAILED }

    private final Map<RecoveryAction, NexRecoveryAction> mActions = new EnumMap<>(RecoveryAction.class);

    public void register(RecoveryAction kind, NexRecoveryAction action) {
        NexRecoveryAction old = mActions.put(kind, action);
        if (old != null && old != action) {
            old.release();
        }
    }
}
