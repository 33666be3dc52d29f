/*
 * Callback that receives a ClearVREvent together with an untyped view object.
 */
package com.evnono.clearvrview;

import com.evnono.clearvrplayer.ClearVREvent;

public interface ClearVRViewResponseInterface {
    void cbResponse(ClearVREvent clearVREvent, Object viewObject);
}
