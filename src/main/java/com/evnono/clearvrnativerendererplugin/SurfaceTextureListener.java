/*
 * Forwards each SurfaceTexture frame-available event to native code by calling a native method.
 */
package com.evnono.clearvrnativerendererplugin;

import android.graphics.SurfaceTexture;

import androidx.annotation.Keep;

@Keep
public class SurfaceTextureListener implements SurfaceTexture.OnFrameAvailableListener {
    @Keep
    public SurfaceTextureListener() {
    }

    static {
        System.loadLibrary("ClearVRNativeRendererPlugin");
    }

    public native void frameAvailable();

    @Override
    public void onFrameAvailable(final SurfaceTexture surfaceTexture) {
        frameAvailable();
    }
}
