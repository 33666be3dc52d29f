// Stand-in for the 360/VR video renderer library (an MD360-type library; a vendor build that is not
// served). It keeps the renderer's state: display mode (normal or glass), interactive mode,
// projection (flat fit, sphere, stereo sphere), anti-distortion, pinch and barrel configuration,
// the touch delta of the viewport, the life cycle (paused, destroyed) and the overlay plugins. It
// hands the player a Surface backed by its own SurfaceTexture through the surface-ready callback,
// but draws no sphere: the video frames go to that texture only.
package stubs.vr360;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

public class VRLibrary {
    public static final int INTERACTIVE_MODE_MOTION = 1;
    public static final int INTERACTIVE_MODE_TOUCH = 2;
    public static final int INTERACTIVE_MODE_MOTION_WITH_TOUCH = 3;
    public static final int DISPLAY_MODE_NORMAL = 101;
    public static final int DISPLAY_MODE_GLASS = 102;
    public static final int PROJECTION_MODE_SPHERE = 201;
    public static final int PROJECTION_MODE_PLANE_FIT = 209;
    public static final int PROJECTION_MODE_STEREO_SPHERE_VERTICAL = 213;

    public interface IOnSurfaceReadyCallback {
        void onSurfaceReady(Surface surface);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private int displayMode = DISPLAY_MODE_NORMAL;
        private int interactiveMode = INTERACTIVE_MODE_MOTION;
        private IOnSurfaceReadyCallback surfaceReadyCallback;
        private PinchConfig pinchConfig = new PinchConfig();
        private boolean pinchEnabled;
        private DirectorFactory directorFactory;
        private BarrelDistortionConfig barrelDistortionConfig = new BarrelDistortionConfig();

        Builder(Context context) {
            this.context = context;
        }

        public Builder displayMode(int mode) { displayMode = mode; return this; }

        public Builder interactiveMode(int mode) { interactiveMode = mode; return this; }

        public Builder asVideo(IOnSurfaceReadyCallback callback) { surfaceReadyCallback = callback; return this; }

        public Builder pinchConfig(PinchConfig config) { pinchConfig = config; return this; }

        public Builder pinchEnabled(boolean enabled) { pinchEnabled = enabled; return this; }

        public Builder directorFactory(DirectorFactory factory) { directorFactory = factory; return this; }

        public Builder barrelDistortionConfig(BarrelDistortionConfig config) { barrelDistortionConfig = config; return this; }

        public VRLibrary build(GLSurfaceView view) {
            if (view == null) throw new IllegalArgumentException("a GLSurfaceView is required");
            return new VRLibrary(this, view);
        }
    }

    private final Context context;
    private final GLSurfaceView view;
    private final IOnSurfaceReadyCallback surfaceReadyCallback;
    private final PinchConfig pinchConfig;
    private final boolean pinchEnabled;
    private final BarrelDistortionConfig barrelDistortionConfig;
    private final List<Director> directors = new ArrayList<Director>();
    private final List<ViewPlugin> plugins = new ArrayList<ViewPlugin>();
    private int displayMode;
    private int interactiveMode;
    private int projectionMode = PROJECTION_MODE_SPHERE;
    private boolean antiDistortion;
    private PointF touchDelta = new PointF();
    private boolean paused;
    private boolean destroyed;
    private SurfaceTexture texture;
    private Surface surface;

    VRLibrary(Builder b, GLSurfaceView view) {
        this.context = b.context;
        this.view = view;
        this.surfaceReadyCallback = b.surfaceReadyCallback;
        this.pinchConfig = b.pinchConfig;
        this.pinchEnabled = b.pinchEnabled;
        this.barrelDistortionConfig = b.barrelDistortionConfig;
        this.displayMode = b.displayMode;
        this.interactiveMode = b.interactiveMode;
        this.antiDistortion = b.barrelDistortionConfig.isDefaultEnabled();
        if (b.directorFactory != null) {
            // one director per eye in glass mode; the normal mode uses the first
            directors.add(b.directorFactory.createDirector(0));
            directors.add(b.directorFactory.createDirector(1));
        }
        if (surfaceReadyCallback != null) {
            // The Surface comes on a later main-looper turn and is backed by SurfaceTexture(0),
            // from which nothing is drawn. If onDestroy runs before that turn, the callback never
            // fires.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) return;
                    texture = new SurfaceTexture(0);
                    surface = new Surface(texture);
                    surfaceReadyCallback.onSurfaceReady(surface);
                }
            });
        }
    }

    public void switchDisplayMode(Context context, int mode) {
        if (mode != DISPLAY_MODE_NORMAL && mode != DISPLAY_MODE_GLASS) throw new IllegalArgumentException("display mode " + mode);
        displayMode = mode;
    }

    /**
     * Any int is stored unchecked, and the context is ignored, so no motion sensors are registered
     * or released as the library does for motion modes.
     */
    public void switchInteractiveMode(Context context, int mode) {
        interactiveMode = mode;
    }

    public void switchProjectionMode(Context context, int mode) {
        if (mode != PROJECTION_MODE_SPHERE && mode != PROJECTION_MODE_PLANE_FIT && mode != PROJECTION_MODE_STEREO_SPHERE_VERTICAL)
            throw new IllegalArgumentException("projection mode " + mode);
        projectionMode = mode;
    }

    public void setAntiDistortionEnabled(boolean enabled) {
        antiDistortion = enabled;
    }

    public PointF getDirectorUpdate() {
        return new PointF(touchDelta.x, touchDelta.y);
    }

    /**
     * A null delta is ignored. The delta is only stored and read back here; it never turns the
     * directors.
     */
    public void setDirectorUpdate(PointF delta) {
        if (delta != null) touchDelta = new PointF(delta.x, delta.y);
    }

    public void addPlugin(ViewPlugin plugin) {
        synchronized (plugins) {
            if (!plugins.contains(plugin)) plugins.add(plugin);
        }
    }

    public void removePlugin(ViewPlugin plugin) {
        synchronized (plugins) {
            plugins.remove(plugin);
        }
    }

    public ViewPlugin findViewByTag(String tag) {
        synchronized (plugins) {
            for (ViewPlugin p : plugins) if (tag != null && tag.equals(p.getTag())) return p;
        }
        return null;
    }

    /**
     * Pause and resume only flip a flag here; the GLSurfaceView itself is not paused or resumed as
     * in the library.
     */
    public void onPause(Context context) {
        paused = true;
    }

    public void onResume(Context context) {
        paused = false;
    }

    /**
     * Empty in this stub; the library re-reads the display rotation here for motion tracking.
     */
    public void onOrientationChanged(Context context) {
    }

    public void onDestroy() {
        destroyed = true;
        synchronized (plugins) {
            plugins.clear();
        }
        if (surface != null) surface.release();
        if (texture != null) texture.release();
        surface = null;
        texture = null;
    }

    public int getDisplayMode() { return displayMode; }

    public int getInteractiveMode() { return interactiveMode; }

    public int getProjectionMode() { return projectionMode; }

    public boolean isAntiDistortionEnabled() { return antiDistortion; }

    public boolean isPaused() { return paused; }

    public boolean isDestroyed() { return destroyed; }

    public List<Director> getDirectors() { return new ArrayList<Director>(directors); }
}
