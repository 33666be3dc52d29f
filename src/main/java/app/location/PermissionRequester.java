package app.location;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.BaseTVActivity;
import com.bt.tve.otg.TVEApplication;

import app.navigation.ActivityHost;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class PermissionRequester {

    public interface PermissionCallback {
        void onRequesting();
        void onGranted();
        void onDenied(boolean permanent);
    }

    private static final String TAG = "c";

    private static final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Listeners waiting on the outstanding request; all are answered together when the result
     * arrives. Guarded by synchronizing on the set itself.
     */
    private static final Set<PermissionCallback> listeners = new HashSet<>();

    /**
     * Remove a listener from those currently waiting to process the result of location permission
     * request
     *
     * @param listener The listener to this permission's result
     */
    public static void removeListener(PermissionCallback listener) {
        if(listeners.remove(listener))
            Log.d(TAG, "Successfully removed listener");
        else
            Log.d(TAG, "Listener not found to remove");
    }

    /**
     * Request the location permission on a per-activity level
     *
     * Checks if the permission has already been granted,
     * If not - handles showing a further rationale,
     *
     * @param listener The request's listener
     * @param isDowngradeFlavour When true, the request is reported as denied without asking
     */
    public static void requestPermissions(PermissionCallback listener, boolean isDowngradeFlavour) {
        ActivityHost currentActivity = TVEApplication.getInstance().getCurrentActivity();
        // Without a current activity the listener is neither added nor called back.
        if (currentActivity == null) {
            Log.e(TAG, "Can't start location services - no current activity");
            return;
        }

        synchronized (listeners) {
            // add returns false for a listener already waiting, so a repeated request gets no
            // callback at all.
            if(listeners.add(listener)) {
                if (hasPermissions(locationPermissions)) {
                    Log.v(TAG, "Already have permissions");
                    listener.onGranted();
                    // Removed at once, since the answer is already given and no system result will
                    // follow for it.
                    listeners.remove(listener);
                } else if(isDowngradeFlavour) {
                    // Reported as a denial that is not permanent.
                    listener.onDenied(false);
                    listeners.remove(listener);
                } else if(shouldShowRationale((Activity) currentActivity, locationPermissions)) {
                    Log.v(TAG, "Showing rationale for permissions");
                    // The listener stays in the set; its outcome arrives through
                    // onRequestPermissionsResult.
                    showRationale(new RationaleRequest(listener));
                } else {
                    Log.v(TAG, "Requesting permissions");
                    listener.onRequesting();
                    // Request code 0 must match the case in onRequestPermissionsResult; any other
                    // code is ignored there.
                    ActivityCompat.requestPermissions((Activity) currentActivity, locationPermissions, 0);
                }
            } else {
                Log.w(TAG, "Ignoring duplicate request for " + listener);
            }
        }
    }

    /**
     * Returns true for an empty argument list.
     */
    public static boolean hasPermissions(String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(TVEApplication.getInstance(), p) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    /**
     * Handles the result of a permission request.
     *
     * @param activity The activity in which this request occurred
     * @param requestCode The code passed to the system when the method was requested
     * @param grantResults The results of the request, if any
     */
    public static void onRequestPermissionsResult(BaseTVActivity activity, int requestCode, int[] grantResults) {
        Set<PermissionCallback> copy = listeners;
        // A result arriving with nothing waiting, e.g. after every listener was removed, is
        // dropped.
        if(copy.size() == 0) {
            Log.e(TAG, "Received permission result with no active listeners!");
            return;
        }

        switch (requestCode) {
            case 0: {
                if (allGranted(grantResults)) {
                    synchronized (listeners) {
                        copy = listeners;
                        Log.v(TAG, "Notifing " + copy.size() + " listeners of permission success");
                        for (PermissionCallback listener : copy) {
                            listener.onGranted();
                        }
                        // Cleared after notifying, so the next request starts a fresh round.
                        // Callbacks must not add or remove listeners, as the set is being
                        // iterated.
                        listeners.clear();
                    }
                } else {
                    // Evaluated after the denial; when no rationale would be shown any more,
                    // listeners receive the denial as permanent.
                    boolean permanent = !shouldShowRationale(activity, locationPermissions);
                    synchronized (listeners) {
                        copy = listeners;
                        Log.v(TAG, "Notifing " + copy.size() + " listeners of permission denied");
                        for(PermissionCallback listener : copy) {
                            listener.onDenied(permanent);
                        }
                        listeners.clear();
                    }
                }
            }
        }
    }

    private static boolean shouldShowRationale(Activity activity, String... permissions) {
        for (String p : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requests the permission again where a rationale would be due
     */
    private static void showRationale(final RationaleRequest request) {
        // No rationale is shown; the permission is requested again directly
        request.requestAfterRationale();
    }

    /**
     * @return True if all values in the collected result indicate PERMISSION_GRANTED
     */
    private static boolean allGranted(int... grantResults) {
        // An empty result array counts as not granted.
        if (grantResults.length == 0) {
            return false;
        }

        for (int g : grantResults) {
            if (g != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    private static final class RationaleRequest {

        /**
         * Held weakly so a pending request does not keep the listener alive; once collected, the
         * request is abandoned.
         */
        private final WeakReference<PermissionCallback> listenerRef;

        public RationaleRequest(PermissionCallback listener) {
            listenerRef = new WeakReference<>(listener);
        }

        public void requestAfterRationale() {
            ActivityHost currentActivity = TVEApplication.getInstance().getCurrentActivity();
            PermissionCallback listener = listenerRef.get();
            if(listener == null || currentActivity == null) {
                Log.e(PermissionRequester.getTag(), "No result listener available - not asking for permission");
                return;
            }

            if (currentActivity instanceof Activity) {
                listener.onRequesting();
                Log.d(TAG, "Asking for permission on behalf of " + currentActivity);
                ActivityCompat.requestPermissions((Activity) currentActivity, PermissionRequester.getPermissions(), 0);
            } else {
                Log.e(PermissionRequester.getTag(), "Invalid result listener available - not asking for permission");
            }
        }
    }

    private static String getTag() {
        return TAG;
    }

    private static String[] getPermissions() {
        return locationPermissions;
    }
}
