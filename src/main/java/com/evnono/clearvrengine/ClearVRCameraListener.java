package com.evnono.clearvrengine;

/**
 * Called by the ClearVRCamera class to notify it's listeners that the screen orientation or canvas dimensions
 * have changed.
 * {@link ClearVRCameraBase}
 * */
interface ClearVRCameraListener {
    /**
     * Package-private callbacks, fired by the camera only when a value actually changes.
     */
    void cbCanvasDimensionsChanged(ClearVRCameraBase camera);

    void cbScreenOrientationChanged(ClearVRCameraBase camera);
}
