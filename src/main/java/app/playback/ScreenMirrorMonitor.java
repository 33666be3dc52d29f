/*
 * Detects whether video is reaching a second screen, either through the presentation display of
 * the selected live-video media route or through presentation-category displays from
 * DisplayManager, and asks the native library whether that output is allowed. The constructor
 * registers the monitor with both system services and then runs a first check; each display event
 * and route selection event reruns detectMirror. Each check fills a fresh MirrorResult with the
 * source, a compact screen description and whether any display lacks secure output flags. When the
 * outcome is an error and the monitor is not silent, the held activity is marked as needing a
 * restart. release() unregisters both listeners and drops the activity.
 */
package app.playback;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.media.MediaRouter;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.BaseTVActivity;
import com.bt.tve.otg.Jni;
import com.bt.tve.otg.util.GsonParser;

import java.lang.ref.WeakReference;

import app.analytics.AnalyticsEvent;
import app.error.AnalyticsEvents;
import app.error.AppError;

/**
 * Watches media routes and presentation displays to detect screen mirroring and notifies the
 * activity when mirroring is not allowed.
 */
public class ScreenMirrorMonitor extends MediaRouter.Callback
        implements DisplayManager.DisplayListener {

    public static final String TAG = ScreenMirrorMonitor.class.getSimpleName();
    /**
     * Held weakly so the monitor does not keep the activity alive; release() sets it to null.
     */
    public WeakReference<BaseTVActivity> activityRef;
    /**
     * When true, suppresses both the analytics event for an allowed screen and the restart request
     * on the activity; detection and logging still run.
     */
    public final boolean silent;
    public DisplayManager displayManager;
    public MediaRouter mediaRouter;

    public ScreenMirrorMonitor(@NonNull final BaseTVActivity activity) {
        this(activity, false);
    }
    @SuppressWarnings("WeakerAccess")
    public ScreenMirrorMonitor(@NonNull final BaseTVActivity activity, final boolean silent) {
        this.silent = silent;
        this.activityRef = new WeakReference<>(activity);

        // Must run before detectMirror, because checkMediaRouter reads mediaRouter, which is only
        // assigned here.
        registerListeners(activity);
        detectMirror();
    }

    @SuppressWarnings("WeakerAccess")
    public static class MirrorResult {

        /**
         * Set by either check as soon as a display is found; the checks return it to decide
         * whether detectMirror goes on.
         */
        private boolean detected;
        private String displaySource;
        /**
         * Collects comma-separated segments such as "n:name,f:SECURE|PRESENTATION,s:1920x1080" and
         * is passed to the native check as text.
         */
        private final StringBuilder screenInfo = new StringBuilder();
        private boolean insecureDisplayConnected;
        private AppError error;

        /**
         * Returns an empty string rather than null when no error was produced.
         */
        public String getErrorMessage() {
            return (error != null ? error.getDisplayMessage() : "");
        }

        @Override
        public String toString() {
            if (detected) {
                return "MirrorResult{ displaySource='" + displaySource +
                        "', screenInfo="
                        + screenInfo
                        + ", insecureDisplayConnected="
                        + insecureDisplayConnected + "}";
            }
            return "MirrorResult{ No display detected }";
        }
    }

    @SuppressWarnings("WeakerAccess")
    public MirrorResult detectMirror() {
        final MirrorResult mirrorResult = new MirrorResult();

        // Short-circuits: when the media route already has a presentation display, DisplayManager
        // is not consulted, so screenInfo describes only the route.
        if (checkMediaRouter(mirrorResult) || checkDisplayManager(mirrorResult)) {

            final StringBuilder jsonParameters = new StringBuilder();
            // A false return means mirroring is refused; the native call may write an error
            // description as JSON into jsonParameters.
            if (!Jni.bt_screen_mirroring_allowed(mirrorResult.screenInfo.toString(), jsonParameters)) {
                if (jsonParameters.length() > 0) {
                    // the native check returned the error as JSON
                    mirrorResult.error = GsonParser.fromJson(jsonParameters.toString(), AppError.class);
                } else {
                    AnalyticsEvents.debugLog("APP_ERROR", "Mirroring not allowed, but no error JSON returned");
                    mirrorResult.error = AppError.createError("S004", mirrorResult.displaySource, mirrorResult.screenInfo.toString(), "");
                }
            } else if (mirrorResult.insecureDisplayConnected) {
                Log.d(TAG, "Not allowing mirroring to insecure display " + mirrorResult.screenInfo);
                mirrorResult.error = AppError.createError("VC585", mirrorResult.displaySource, mirrorResult.screenInfo.toString(), "");
            }

            if (mirrorResult.error == null) {
                if (!silent)
                    AnalyticsEvents.trackExtraDetail(AnalyticsEvent.SECOND_SCREEN_CONNECTED, mirrorResult.screenInfo.toString());
            } else {
                Log.e(TAG, "Notifying of second screen");
                BaseTVActivity activity = null;
                // activityRef is null after release(), so a late callback cannot notify an
                // activity.
                if (activityRef != null)
                    activity = activityRef.get();
                if (activity != null) {
                    if (!silent)
                        activity.markRestartRequired(mirrorResult.error);
                } else
                    Log.e(TAG, "Failed to find activity to notify");
            }
        } else {
            Log.d(TAG, "No screen mirror detected");
        }
        return mirrorResult;
    }

    public final void registerListeners(@NonNull final BaseTVActivity activity) {
        // Listens for live-video routes only; audio route changes do not trigger a check.
        mediaRouter = (MediaRouter) activity.getSystemService(Context.MEDIA_ROUTER_SERVICE);
        mediaRouter.addCallback(MediaRouter.ROUTE_TYPE_LIVE_VIDEO, this);
        displayManager = (DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE);
        // A null handler makes DisplayManager deliver display events on the calling thread's
        // looper.
        displayManager.registerDisplayListener(this, null);
    }

    @RequiresApi(api = 18)
    @Override
    public void onDisplayAdded(int displayId) {
        Log.v(TAG, "onDisplayAdded: id=" + displayId);
        detectMirror();
    }

    @RequiresApi(api = 18)
    @Override
    public void onDisplayChanged(int displayId) {
        Log.v(TAG, "onDisplayAdded: id=" + displayId);
        detectMirror();
    }

    @RequiresApi(api = 18)
    @Override
    public void onDisplayRemoved(int displayId) {
        Log.v(TAG, "onDisplayAdded: id=" + displayId);
        detectMirror();
    }

    @Override
    public void onRouteSelected(MediaRouter router, int type, MediaRouter.RouteInfo info) {
        Log.v(TAG, "onRouteSelected: type=" + type + ", info=" + info);
        detectMirror();
    }

    @Override
    public void onRouteUnselected(MediaRouter router, int type,
                                  MediaRouter.RouteInfo info) {
        Log.v(TAG, "onRouteUnselected: type=" + type + ", info=" + info);
        detectMirror();
    }

    @RequiresApi(api = 24)
    @Override
    public void onRoutePresentationDisplayChanged(MediaRouter router, MediaRouter.RouteInfo info) {
        Log.v(TAG, "onRoutePresentationDisplayChanged: info=" + info);
        detectMirror();
    }

    public void release() {
        // Each service is checked for null before unregistering, so calling release() a second
        // time does nothing.
        if (mediaRouter != null) {
            mediaRouter.removeCallback(this);
            mediaRouter = null;
        }
        if (displayManager != null) {
            displayManager.unregisterDisplayListener(this);
            displayManager = null;
        }
        activityRef = null;
    }

    @RequiresApi(api = 24)
    public final String describeRouteType(@NonNull final MediaRouter.RouteInfo routeInfo) {
        // Stays "NA" below Android N, where device type is not available; an unrecognised device
        // type is reported as "Unknown:" followed by its numeric value.
        String routeType="NA";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            switch (routeInfo.getDeviceType()) {
                case MediaRouter.RouteInfo.DEVICE_TYPE_BLUETOOTH:
                    routeType = "Bluetooth";
                    break;
                case MediaRouter.RouteInfo.DEVICE_TYPE_SPEAKER:
                    routeType = "Speaker";
                    break;
                case MediaRouter.RouteInfo.DEVICE_TYPE_TV:
                    routeType = "TV";
                    break;
                case MediaRouter.RouteInfo.DEVICE_TYPE_UNKNOWN:
                    routeType = "Unknown";
                    break;
                default:
                    routeType = "Unknown:" + routeInfo.getDeviceType();
                    break;
            }

        return routeType;
    }

    /**
     * Lists the display's flags separated by "|".
     */
    public final StringBuilder describeFlags(@NonNull Display display) {
        // Each flag name is preceded by "|" only when something has already been written; a
        // display with only FLAG_SECURE and FLAG_PRESENTATION gives "SECURE|PRESENTATION", and one
        // with none of these flags gives an empty builder.
        StringBuilder sb = new StringBuilder();
        if ((display.getFlags() & Display.FLAG_SUPPORTS_PROTECTED_BUFFERS) == Display.FLAG_SUPPORTS_PROTECTED_BUFFERS) {
            sb.append("PROTECTED");
        }
        if ((display.getFlags() & Display.FLAG_SECURE) == Display.FLAG_SECURE) {
            if (sb.length() > 0) sb.append("|");
            sb.append("SECURE");
        }
        if ((display.getFlags() & Display.FLAG_PRIVATE) == Display.FLAG_PRIVATE) {
            if (sb.length() > 0) sb.append("|");
            sb.append("PRIVATE");
        }
        if ((display.getFlags() & Display.FLAG_PRESENTATION) == Display.FLAG_PRESENTATION) {
            if (sb.length() > 0) sb.append("|");
            sb.append("PRESENTATION");
        }
        if ((display.getFlags() & Display.FLAG_ROUND) == Display.FLAG_ROUND) {
            if (sb.length() > 0) sb.append("|");
            sb.append("ROUND");
        }
        return sb;
    }

    public final void appendResolution(StringBuilder sb, Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Appends ",s:" with the width and height in pixels, for example ",s:1280x720" for a 1280
        // by 720 display.
        sb.append(",s:").append(metrics.widthPixels).append("x").append(metrics.heightPixels);
    }

    public final boolean isInsecure(Display display) {
        // A display counts as secure only when both protected-buffer support and FLAG_SECURE are
        // set; for example a display with FLAG_SECURE but no protected buffers is insecure.
        return (display.getFlags() & Display.FLAG_SUPPORTS_PROTECTED_BUFFERS) != Display.FLAG_SUPPORTS_PROTECTED_BUFFERS
                || (display.getFlags() & Display.FLAG_SECURE) != Display.FLAG_SECURE;
    }

    public final boolean checkDisplayManager(@NonNull MirrorResult mirrorResult) {
        // Skips the lookup when the activity is gone, leaving detected false.
        if (activityRef.get() != null) {
            try {
                // Each presentation display is appended to screenInfo with no separator between
                // displays, and any single insecure display marks the whole result insecure.
                final Display[] displays = displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
                if (displays.length > 0) {
                    for (final Display display : displays) {
                        mirrorResult.detected = true;
                        if (isInsecure(display)) {
                            mirrorResult.insecureDisplayConnected = true;
                        }

                        mirrorResult.screenInfo.append("n:").append(display.getName());
                        mirrorResult.screenInfo.append(",f:").append(describeFlags(display));
                        appendResolution(mirrorResult.screenInfo, display);
                    }

                    mirrorResult.displaySource = "DisplayManager";
                }
            } catch (Exception e) {
                AppError.createQuietly("VC586", "Screen is possibly being mirrored - error", e.toString(), "");
            }
        } else {
            Log.d(TAG, "No context available to check DisplayManager");
        }
        // Only reached after checkMediaRouter returned false, so detected is true only if at least
        // one presentation display was listed here.
        return mirrorResult.detected;
    }

    public final boolean checkMediaRouter(@NonNull MirrorResult mirrorResult) {
        // Only the currently selected live-video route is inspected; a route without a
        // presentation display leaves the result undetected.
        MediaRouter.RouteInfo routeInfo = mediaRouter.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO);
        if (routeInfo == null) {
            Log.d(TAG, "No route found");
        } else {
            final Display display = routeInfo.getPresentationDisplay();
            if (display != null) {
                mirrorResult.detected = true;
                // Assigned rather than OR-ed, because only one display is examined on this path.
                mirrorResult.insecureDisplayConnected = isInsecure(display);
                mirrorResult.screenInfo.append("n:").append(routeInfo.getName());
                mirrorResult.screenInfo.append(",d:").append(routeInfo.getDescription());
                mirrorResult.screenInfo.append(",t:").append(describeRouteType(routeInfo));
                mirrorResult.screenInfo.append(",f:").append(describeFlags(display));
                appendResolution(mirrorResult.screenInfo, display);
                mirrorResult.displaySource = "MediaRouter";
            } else {
                Log.d(TAG, "No PresentationDisplay found");
            }
        }

        return mirrorResult.detected;
    }

    /**
     * Route additions, changes, grouping, removal and volume changes are ignored; only selection,
     * unselection and presentation display changes trigger a new check.
     */
    @Override
    public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo info) {
    }

    @Override
    public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo info) {
    }

    @Override
    public void onRouteGrouped(MediaRouter router, MediaRouter.RouteInfo info,
                               MediaRouter.RouteGroup group, int index) {
    }

    @Override
    public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo info) {
    }

    @Override
    public void onRouteUngrouped(MediaRouter router, MediaRouter.RouteInfo info,
                                 MediaRouter.RouteGroup group) {
    }

    @Override
    public void onRouteVolumeChanged(MediaRouter router, MediaRouter.RouteInfo info) {
    }
}
