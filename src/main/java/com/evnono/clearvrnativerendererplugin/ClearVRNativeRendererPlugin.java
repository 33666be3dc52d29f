/*
 * Exposes the native renderer library to Java as static native entry points for setup, loading,
 * mesh data queries, frame pushing, rendering and teardown. The class holds no Java state; every
 * call goes straight to the native library that its static initializer loads when the class is
 * first used.
 */
package com.evnono.clearvrnativerendererplugin;

import android.view.Surface;

import com.evnono.clearvrnativerendererplugin.parameters.LoadParameters;

// Native methods (C++)
public class ClearVRNativeRendererPlugin {
    static {
        // Runs once, at class initialization; if the library cannot be found, initialization fails
        // with an UnsatisfiedLinkError and no native method here can be called.
        System.loadLibrary("ClearVRNativeRendererPlugin");
    }
    public static native void initialize();
    public static native boolean getIsTextureBlitModeSupported(int renderAPIType, int redererBridgeIndex, int nrpTextureBlitMode, int nrpColorSpace);
    public static native void setupGLRenderTarget(Surface surface);
    public static native void pushRendererFrame(byte[] serializedNRendererFrame, int renderBridge);
    public static native void update();
    public static native void renderMeshes();
    public static native void destroy();
    public static native int load(LoadParameters loadParameters);
    public static native void unload(int deviceAPIType);
    public static native float[] getNormals(int index);
    public static native float[] getVertices(int index);
    public static native float[] getUVsLeftEye(int index);
    public static native float[] getUVsRightEye(int index);
    /**
     * Java char is an unsigned 16-bit type, so each returned index lies in 0 to 65535.
     */
    public static native char[] getIndices(int index);
    public static native  void updateApplicationMeshState(int UPDATE_MESH_STATE_XX, long textureID);
    public static native void createGLRenderTarget();
    public static native void updateOrientationPose(Object clearVRPlayer, int clearVRPlayerID, int percepPlayerID, float yaw, float pitch, float fov);
    public static native Surface getSurfaceObject();
    public static native void setClearVRNativeRendererPluginInterface(ClearVRNativeRendererPluginInterface ClearVRNativeRendererPluginInterfaceInJava);
    public static native void setClearVRCoreWrapper(Object o);
}
