/*
 * Callback that receives the ClearVREvent answering one request, together with the player.
 */
package com.evnono.clearvrplayer;

public interface ClearVRPlayerResponseInterface {
    void cbResponse(ClearVREvent clearVREvent, ClearVRPlayer clearVRPlayer);
}
