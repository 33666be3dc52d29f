package com.evnono.clearvrplayer;

/**
 * Implemented by the application: receives every ClearVREvent the player sends that was not
 * answered through a request's own ClearVRPlayerResponseInterface.
 */
public interface ClearVRPlayerExternalInterface {
    void cbClearVREvent(ClearVREvent clearVREvent, ClearVRPlayer clearVRPlayer);
}
