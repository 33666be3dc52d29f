package com.evnono.clearvrplayer;

import com.evnono.clearvrparameters.SyncSettings;

/**
 * Asynchronous control of playback synchronization; every call answers through a callback rather
 * than a return value.
 */
public interface SyncInterface {
    /**
     * This API function will enable the Synchronization functionality with the given parameters, and responds asynchronously with a ClearVRAsyncRequestResponse.
     *
     * @param syncSettings                     SyncSettings.
     * @param clearVRPlayerResponseInterface   Callback interface to receive the API response.
     * @param objects                          Options objects to pass to the caller, optional.
     */
    void enableSync(SyncSettings syncSettings, ClearVRPlayerResponseInterface clearVRPlayerResponseInterface, Object... objects);

    /**
     * This API function will disable the Synchronization functionality, and responds asynchronously with a ClearVRAsyncRequestResponse.
     *
     * @param clearVRPlayerResponseInterface   Callback interface to receive the API response.
     * @param objects                          Optional objects to pass to the caller, optional
     */
    void disableSync(ClearVRPlayerResponseInterface clearVRPlayerResponseInterface, Object... objects);

    /**
     * This API function will poll the Synchronization functionality for the current synchronization status in real-time.
     * The responds asynchronously with SyncStatus
     *
     * @param syncStatusResponseInterface      Callback interface to receive the  SyncStatus.
     * @param objects                          Options objects to pass to the caller, optional.
     */
    void pollSyncStatus(SyncStatusResponseInterface syncStatusResponseInterface, Object... objects);
}
