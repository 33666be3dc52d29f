// Stands in for ClearVR's native renderer plugin (the ClearVRNativeRendererPlugin library, not
// available): a Robolectric shadow that skips the library load. It keeps the plugin's state (loaded
// parameters, render target, pushed frames, orientation pose) and hands out a Surface, backed by a
// SurfaceTexture, for the decoder to render into; it draws nothing and creates no meshes.
package clearvrnative;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.evnono.clearvrnativerendererplugin.ClearVRNativeRendererPlugin;
import com.evnono.clearvrnativerendererplugin.ClearVRNativeRendererPluginInterface;
import com.evnono.clearvrnativerendererplugin.parameters.LoadParameters;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ClearVRNativeRendererPlugin.class)
public class ShadowClearVRNativeRendererPlugin {
    private static boolean initialized;
    private static LoadParameters loadParameters;
    private static int nextID = 1;
    private static Surface renderTarget;
    private static SurfaceTexture decoderSurfaceTexture;
    private static Surface decoderSurface;
    private static ClearVRNativeRendererPluginInterface pluginInterface;
    private static Object clearVRCoreWrapper;
    private static long framesPushed;
    private static long framesRendered;
    private static float yaw, pitch, fov;

    @Implementation
    protected static void __staticInitializer__() {
        // The native library is not loaded.
    }

    @Implementation
    protected static synchronized void initialize() {
        initialized = true;
    }

    @Implementation
    protected static boolean getIsTextureBlitModeSupported(int renderAPIType, int rendererBridgeIndex, int nrpTextureBlitMode, int nrpColorSpace) {
        return true;
    }

    @Implementation
    protected static synchronized int load(LoadParameters parameters) {
        loadParameters = parameters;
        return nextID++;
    }

    @Implementation
    protected static synchronized void unload(int deviceAPIType) {
        loadParameters = null;
    }

    @Implementation
    protected static synchronized void setupGLRenderTarget(Surface surface) {
        renderTarget = surface;
    }

    @Implementation
    protected static synchronized void createGLRenderTarget() {
        initialized = true;
    }

    @Implementation
    protected static synchronized Surface getSurfaceObject() {
        if (decoderSurface == null) {
            decoderSurfaceTexture = new SurfaceTexture(0);
            decoderSurface = new Surface(decoderSurfaceTexture);
        }
        return decoderSurface;
    }

    @Implementation
    protected static synchronized void pushRendererFrame(byte[] serializedRendererFrame, int renderBridge) {
        framesPushed++;
    }

    @Implementation
    protected static synchronized void update() {
    }

    @Implementation
    protected static synchronized void renderMeshes() {
        framesRendered++;
    }

    @Implementation
    protected static synchronized void destroy() {
        if (decoderSurface != null) {
            decoderSurface.release();
            decoderSurfaceTexture.release();
            decoderSurface = null;
            decoderSurfaceTexture = null;
        }
        renderTarget = null;
        initialized = false;
    }

    @Implementation
    protected static float[] getNormals(int index) {
        return new float[0];
    }

    @Implementation
    protected static float[] getVertices(int index) {
        return new float[0];
    }

    @Implementation
    protected static float[] getUVsLeftEye(int index) {
        return new float[0];
    }

    @Implementation
    protected static float[] getUVsRightEye(int index) {
        return new float[0];
    }

    @Implementation
    protected static char[] getIndices(int index) {
        return new char[0];
    }

    @Implementation
    protected static void updateApplicationMeshState(int updateMeshState, long textureID) {
    }

    @Implementation
    protected static synchronized void updateOrientationPose(Object clearVRPlayer, int clearVRPlayerID, int percepPlayerID, float newYaw, float newPitch, float newFov) {
        yaw = newYaw;
        pitch = newPitch;
        fov = newFov;
    }

    @Implementation
    protected static synchronized void setClearVRNativeRendererPluginInterface(ClearVRNativeRendererPluginInterface newInterface) {
        pluginInterface = newInterface;
    }

    @Implementation
    protected static synchronized void setClearVRCoreWrapper(Object wrapper) {
        clearVRCoreWrapper = wrapper;
    }

    public static synchronized long getFramesPushed() {
        return framesPushed;
    }
}
