package com.evnono.clearvrplayer;

import java.io.Serializable;

/**
 * Serializable so that instances can be passed inside the argument arrays carried along with core
 * requests.
 */
public interface SyncStatusResponseInterface extends Serializable {
    /**
     * Function callback for an asynchronous request.
     * The function callback will be called with these parameters.
     *
     * @param syncStatus     SyncStatus object containing all related sync values.
     * @param clearVRPlayer  ClearVRPlayer instance.
     * @param optionalObject Optional objects that were provided by the caller.
     */
    void cbResponse(SyncStatus syncStatus, ClearVRPlayer clearVRPlayer, Object... optionalObject);
}
