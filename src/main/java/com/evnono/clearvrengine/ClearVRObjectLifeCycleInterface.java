package com.evnono.clearvrengine;

/**
 * This interface adds lifecycle scoped management for the various components within the ClearVR engine.
 * It is attached to objects created via {@link ClearVRObject#instantiate} and is notified when such an object is destroyed.
 * */
public interface ClearVRObjectLifeCycleInterface {
    /**
     * Called from _destroy() after destroy() has run and the parent has been cleared.
     */
    void cbDestroyed(ClearVRObject self);
}
