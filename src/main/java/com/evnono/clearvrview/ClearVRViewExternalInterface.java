/*
 * Host callbacks from the view: one per render-thread vsync, plus ClearVR events with their
 * sender.
 */
package com.evnono.clearvrview;

import com.evnono.clearvrplayer.ClearVREvent;
import com.evnono.clearvrplayer.ClearVRSceneLifeCycleInterface;

public interface ClearVRViewExternalInterface extends ClearVRSceneLifeCycleInterface {
    void cbVSync();
    void cbClearVREvent(ClearVREvent clearVREvent, Object caller);
}
