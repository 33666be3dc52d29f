/*
 * Callbacks reporting, with a ClearVR event, that a render thread initialized or was destroyed.
 */
package com.evnono.clearvrview;

import com.evnono.clearvrplayer.ClearVREvent;

public interface RenderThreadInternalInterface {
    void cbDestroyed(ClearVREvent clearVREvent);
    void cbInitialized(ClearVREvent clearVREvent);
}
