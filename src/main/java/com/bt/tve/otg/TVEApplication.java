/*
 * At process start, records the start times and version strings, installs the shared cookie store,
 * starts crash reporting and loads the native client library; the wider setup waits for an
 * explicit init call. A lifecycle callback keeps weak references to the live activities and clears
 * the current activity when that activity is destroyed. Screens register themselves as current,
 * and the player screen registers under a counter reference. The current activity then drives
 * screen measurements, root overlays closed by back presses, exiting and restarting.
 */
package com.bt.tve.otg;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.util.AbiFailureReporter;
import com.bt.tve.otg.util.BTBackupAgent;
import com.bt.tve.otg.util.FileStorageUtils;
import com.bt.tve.otg.util.NativeLibraryLoader;
import com.bt.tve.otg.util.RestartHandler;
import com.bt.tve.otg.util.TimezoneReceiver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.build.ForegroundTracker;
import app.error.AnalyticsEvents;
import app.error.CrashReporter;
import app.navigation.BtNativeBridge;
import app.navigation2.NavigationManager;
import app.notifications.DownloadNotifications;
import app.zalbetia.CastSetup;

/**
 * The application: loads the native client library when the process starts, runs the one-time
 * initialisation of the app's singletons, and tracks the current and the player activity.
 */
public class TVEApplication extends Application {

    public static final String TAG = TVEApplication.class.getSimpleName();

    /**
     * Why the app restarts itself; StartupActivity receives it as the RestartAppReason extra.
     */
    public enum RestartReason {
        /**
         * restartApp sends the constant's name as text, so renaming a constant changes the extra
         * the startup screen receives.
         */
        RESTART_ABIFAIL,
        RESTART_CONFIGCHANGED,
        RESTART_CONFIG_INVALID,
        RESTART_DEBUGONLY,
        RESTART_ERROR,
        RESTART_NO_ACTIVITY,
        RESTART_RELOAD_MENU,
        RESTART_TIMEZONE_CHANGED,
        RESTART_VERSION_UPGRADE
    }

    /**
     * Set in onCreate. The static dimension helpers dereference it, so they must not run before
     * the application is created.
     */
    public static TVEApplication instance;

    /**
     * Filled by readVersion during onCreate. appVersionName stays empty if the package lookup
     * fails, and appVersionCode also stays empty in that case.
     */
    public static String appVersionName = "";
    public static String appVersionCode = "";
    public static String appVersion = "";
    public static String versionName = "";
    public static final String androidVersion = Build.VERSION.RELEASE;
    public static final String androidVersionString = "Android " + Build.VERSION.RELEASE;

    private boolean initialized;
    private boolean exiting;
    /**
     * Taken together with the elapsed reading below, so that getElapsedTime can add the monotonic
     * time since start to this wall time.
     */
    private long startWallClock;
    private long startElapsedRealtime;
    /**
     * Weak references let a destroyed activity be collected even if it is never cleared here, so
     * readers must handle get returning null.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private WeakReference<PlayerActivity> playerActivity = new WeakReference<>(null);
    /**
     * Raised by each setPlayerActivity call, so an older player screen's reference stops matching.
     */
    private int playerActivityReference;
    /**
     * Appended in onActivityCreated and pruned in onActivityDestroyed; exitApplication finishes
     * the activities it still holds.
     */
    private final List<WeakReference<Activity>> liveActivities = new ArrayList<>();
    /**
     * Views added through addToRoot, newest last, for handleBackPress to close.
     */
    private final List<WeakReference<View>> rootOverlays = new ArrayList<>();

    public static TVEApplication getInstance() {
        return instance;
    }

    public static TVEApplication getApp() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so that anything later in onCreate can reach the application through
        // getInstance.
        instance = this;
        startWallClock = System.currentTimeMillis();
        startElapsedRealtime = SystemClock.elapsedRealtime();
        readVersion();
        // Registered before any activity exists, so every activity created afterwards is tracked.
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // the app's cookie store is the process default (DivaActivity and AdTracker read it back)
        java.net.CookieHandler.setDefault(app.http.ConnectionManager.cookieManager);
        CrashReporter.init(this);
        // Loaded last, after crash reporting is set up. Only a link error or a security exception
        // is caught and reported; any other error propagates out of onCreate.
        loadClientLibrary();
    }

    private void readVersion() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // A manifest without a version name yields the empty string rather than null.
            appVersionName = info.versionName != null ? info.versionName : "";
            // The long version code exists only from API 28; older platforms use the int field.
            appVersionCode = String.valueOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? info.getLongVersionCode() : info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Own package not found", e);
        }
        // Both aliases copy the version name, even when the lookup failed and the name is empty.
        versionName = appVersionName;
        appVersion = appVersionName;
    }

    /**
     * A failed load is reported once; StartupActivity then stops at the ABI failure dialog
     * (SO_LOAD_FAIL) instead of initialising.
     */
    private void loadClientLibrary() {
        try {
            NativeLibraryLoader.loadLibrary(NativeLibraryLoader.CLIENT_LIBRARY);
        } catch (UnsatisfiedLinkError | SecurityException e) {
            Log.e(TAG, "Failed to load " + NativeLibraryLoader.CLIENT_LIBRARY, e);
            AbiFailureReporter.reportAbiFailure(this, e, FileStorageUtils.getNativeLibDir().getAbsolutePath());
        }
    }

    /**
     * One-time initialisation of the singletons nothing else starts; later calls do nothing.
     */
    public void init() {
        // The flag is set only after every step below has run, so if one throws, a later call runs
        // the whole sequence again.
        if (initialized) {
            return;
        }
        Log.d(TAG, "init");
        AnalyticsEvents.init(this);
        CastSetup.init(this);
        DownloadNotifications.init(this);
        TimezoneReceiver.register(this);
        BTBackupAgent.registerSettingsListener();
        RestartHandler.register();
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isExiting() {
        return exiting;
    }

    public boolean isInBackground() {
        return ForegroundTracker.isAppInBackground();
    }

    /**
     * No feature flag is configured for this build.
     */
    public boolean isFeatureEnabled() {
        return false;
    }

    public static boolean hasActiveSession() {
        return new BtNativeBridge().isPairingBroken();
    }

    public static boolean isPairingBroken() {
        return new BtNativeBridge().isPairingBroken();
    }

    /**
     * Wall-clock time that moves with the monotonic clock from the process start, so a change of
     * the device clock while the app runs does not move it.
     */
    public long getElapsedTime() {
        // Example: started at wall time 1,000,000 ms with an elapsed reading of 5,000 ms, a later
        // elapsed reading of 65,000 ms gives 1,060,000, whatever the device clock says.
        return startWallClock + (SystemClock.elapsedRealtime() - startElapsedRealtime);
    }

    // ---- current and player activity ----

    public void setCurrentActivity(Activity activity, String reason) {
        Log.d(TAG, "setCurrentActivity " + (activity != null ? activity.getClass().getSimpleName() : "null") + " | " + reason);
        // The last caller wins, and a null activity clears the current one.
        currentActivity = new WeakReference<>(activity);
    }

    /**
     * The current activity when it is one of the app's own screens, else null.
     */
    public BaseTVActivity getCurrentActivity() {
        Activity activity = currentActivity.get();
        return activity instanceof BaseTVActivity ? (BaseTVActivity) activity : null;
    }

    public Context getCurrentContext() {
        return currentActivity.get();
    }

    public PlayerActivity getPlayerActivity() {
        return playerActivity.get();
    }

    /**
     * Returns the reference that identifies this player activity in destroyPlayerActivity.
     */
    public int setPlayerActivity(PlayerActivity activity, String reason) {
        // Incremented first, so the first registration returns 1 and each call supersedes the
        // earlier references.
        playerActivityReference++;
        Log.d(TAG, "setPlayerActivity " + playerActivityReference + " | " + reason);
        playerActivity = new WeakReference<>(activity);
        return playerActivityReference;
    }

    /**
     * Clears the player activity only if it is still the one registered under the reference.
     */
    public void destroyPlayerActivity(PlayerActivity activity, int reference, String reason) {
        // Both must match. A newer player screen registered meanwhile has a higher reference, so
        // the destroy call from an older screen leaves the newer one in place.
        if (reference == playerActivityReference && playerActivity.get() == activity) {
            Log.d(TAG, "destroyPlayerActivity " + reference + " | " + reason);
            playerActivity = new WeakReference<>(null);
        } else {
            Log.d(TAG, "Not destroying player activity " + reference + ", current is " + playerActivityReference + " | " + reason);
        }
    }

    public void forceDestroyPlayerActivity(PlayerActivity activity, String reason) {
        Log.d(TAG, "forceDestroyPlayerActivity | " + reason);
        // The reference is ignored here, but only the activity that is currently registered is
        // cleared.
        if (playerActivity.get() == activity) {
            playerActivity = new WeakReference<>(null);
        }
    }

    public boolean isOnPlayerScreen() {
        PlayerActivity player = getPlayerActivity();
        // True only when the registered player is not finishing and is also the current activity.
        return player != null && !player.isFinishing() && currentActivity.get() == player;
    }

    public Context getContext() {
        return this;
    }

    public Context getActivityContext() {
        Activity activity = currentActivity.get();
        // Falls back to the application itself when no activity is current, so callers always get
        // a context, though not always an activity.
        return activity != null ? activity : this;
    }

    public Resources getActivityResources() {
        return getActivityContext().getResources();
    }

    public Resources getAppResources() {
        return getResources();
    }

    // ---- screen and dimensions ----

    public static int getDimensionPixels(int id) {
        // Uses the current activity's resources where there is one, so the value follows that
        // activity's configuration.
        return instance.getActivityResources().getDimensionPixelSize(id);
    }

    public static float getDimension(int id) {
        return instance.getActivityResources().getDimension(id);
    }

    public boolean isPhone() {
        return getResources().getBoolean(R.bool.isPhone);
    }

    public boolean isPortrait() {
        // Any orientation other than landscape, including an undefined one, counts as portrait.
        return getActivityResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * One content pane: phones, and tablets held in portrait.
     */
    public boolean isSinglePane() {
        return isPhone() || isPortrait();
    }

    public int getScreenWidth() {
        return getActivityResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getActivityResources().getDisplayMetrics().heightPixels;
    }

    public int getNavigationBarHeight() {
        Resources resources = getActivityResources();
        // Looks up the platform's own dimension by name; the result is 0 when the platform defines
        // none.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    private ViewGroup getRootView() {
        Activity activity = currentActivity.get();
        // The content frame of the current activity; null when no activity is current.
        return activity != null ? activity.findViewById(android.R.id.content) : null;
    }

    public int getRootHeight() {
        ViewGroup root = getRootView();
        // Falls back to the display height when there is no content frame.
        return root != null ? root.getHeight() : getScreenHeight();
    }

    public void getVisibleDisplayFrame(Rect outRect) {
        ViewGroup root = getRootView();
        if (root != null) {
            root.getWindowVisibleDisplayFrame(outRect);
        } else {
            // Without a content frame, the whole display is taken as visible.
            outRect.set(0, 0, getScreenWidth(), getScreenHeight());
        }
    }

    /**
     * The view's bounds in the coordinates of the given ancestor (or any view in the same window).
     */
    public Rect getPositionRelativeTo(View root, View view) {
        int[] rootLocation = new int[2];
        int[] viewLocation = new int[2];
        root.getLocationInWindow(rootLocation);
        view.getLocationInWindow(viewLocation);
        // The window coordinates of the two views are subtracted: a view at (300, 500) under a
        // root at (0, 200) gives a top-left of (300, 300).
        int left = viewLocation[0] - rootLocation[0];
        int top = viewLocation[1] - rootLocation[1];
        return new Rect(left, top, left + view.getWidth(), top + view.getHeight());
    }

    public Rect getPositionRelativeToRoot(View view) {
        ViewGroup root = getRootView();
        // Without a current activity, the view's own top-level view serves as the ancestor.
        return root != null ? getPositionRelativeTo(root, view) : getPositionRelativeTo(view.getRootView(), view);
    }

    public void addToRoot(View view) {
        ViewGroup root = getRootView();
        // With no current activity, nothing is added and nothing is tracked.
        if (root != null) {
            root.addView(view);
            rootOverlays.add(new WeakReference<>(view));
        }
    }

    public void removeFromRoot(View view) {
        // Detaches the view from whatever parent holds it. The overlay list is left as it is, and
        // handleBackPress skips entries that are no longer attached.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Back closes the top overlay added with addToRoot; returns false when there is none.
     */
    public boolean handleBackPress() {
        for (int i = rootOverlays.size() - 1; i >= 0; i--) {
            // Entries are removed as they are visited, so collected or detached overlays are
            // dropped and the overlay that is closed is not tracked again.
            View overlay = rootOverlays.remove(i).get();
            if (overlay != null && overlay.getParent() != null) {
                removeFromRoot(overlay);
                return true;
            }
        }
        return false;
    }

    // ---- leaving the app ----

    public void openExternalLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed because the context used may be the application rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getActivityContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No activity to open " + url, e);
        }
    }

    /**
     * Finishes every screen of the app.
     */
    public void exitApplication() {
        Log.d(TAG, "exitApplication");
        // Cleared again in onActivityCreated, so a newly created screen ends the exiting state.
        exiting = true;
        // Iterates over a copy, since finishing may lead to onActivityDestroyed removing entries
        // from the live list.
        for (WeakReference<Activity> ref : new ArrayList<>(liveActivities)) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Closes every screen and starts again at StartupActivity, which reads the reason from the
     * RestartAppReason extra (and ReloadMenu for a menu reload).
     */
    public void restartApp(RestartReason reason) {
        Log.d(TAG, "restartApp " + reason);
        AnalyticsEvents.debugLog("Startup", "Restarting app: " + reason);
        CrashReporter.onAppRestarted(reason.toString());
        // Navigation state is reset before the new task starts.
        NavigationManager.reset();
        Intent intent = new Intent(this, StartupActivity.class);
        // NEW_TASK allows the start from the application context, and CLEAR_TASK closes the
        // existing screens of the task so that StartupActivity begins alone.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("RestartAppReason", reason.toString());
        // Only a menu reload adds the ReloadMenu extra, which carries the same text.
        if (reason == RestartReason.RESTART_RELOAD_MENU) {
            intent.putExtra("ReloadMenu", reason.toString());
        }
        startActivity(intent);
    }

    /**
     * Only the created and destroyed events are used; the other callbacks are empty.
     */
    private final class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Every created activity is tracked, whether or not it extends the base screen.
            liveActivities.add(new WeakReference<>(activity));
            exiting = false;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Walks backwards so that removals do not shift the entries still to be visited, and
            // collected references are pruned on the way.
            for (int i = liveActivities.size() - 1; i >= 0; i--) {
                Activity live = liveActivities.get(i).get();
                if (live == null || live == activity) {
                    liveActivities.remove(i);
                }
            }
            // Clears the current activity only if it is the one being destroyed, so a newer screen
            // that has already registered itself is kept.
            if (currentActivity.get() == activity) {
                currentActivity = new WeakReference<>(null);
            }
        }
    }
}
