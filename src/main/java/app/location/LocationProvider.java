/*
 * Serves as the base for device-specific location sources and turns each location fix into an
 * allowed or rejected outcome for LocationHelper. create picks the concrete subclass, and location
 * fixes enter through onLocationUpdate. That method drops updates that come too soon after the
 * last one and reports mock locations as a security error. Any other fix goes to a
 * LocationValidator task, which checks it remotely and keeps the outcome in static fields shared
 * by every validator. The task then calls back onAccepted or onRejected, which forward to the
 * helper, and stop cancels any validation still pending.
 */
package app.location;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.util.DeviceFlags;

import java.util.List;

import app.error.AppError;

import app.build.AndroidUtils;

import app.tasks.PooledTask;

public abstract class LocationProvider {
    public static final String TAG = "i";
    public final LocationHelper helper;
    public LocationValidator locationTask;
    public long lastReportMillis = 0;

    public LocationProvider(LocationHelper helper) {
        this.helper = helper;
    }

    public static boolean isValidationEnabled() {
        return isAvailable();
    }

    public  static boolean isAvailable() {
        return true;
    }

    /**
     * Amazon devices get FusedLocationProvider and all others DefaultLocationProvider; the helper
     * passed in is the one every callback reports to.
     */
    public static LocationProvider create(LocationHelper helper) {
        return DeviceFlags.isAmazonDevice() ? new FusedLocationProvider(helper) : new DefaultLocationProvider(helper);
    }

    public static String getMockLocationApps() {
        // From SDK 30 a fixed text is returned instead of scanning packages.
        if (AndroidUtils.isSdkAtLeast(30))
            return "Android 11 or higher";

        StringBuilder sb = new StringBuilder();
        TVEApplication app = TVEApplication.getInstance();
        PackageManager packageManager = app.getPackageManager();

        // Builds the S009 detail text from every installed package that requests
        // ACCESS_MOCK_LOCATION, each name followed by a comma, e.g. "a.b,c.d,"; a package that
        // cannot be looked up is logged and skipped.
        List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo appInfo : packages) {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(appInfo.packageName, PackageManager.GET_PERMISSIONS);
                String[] requestedPermissions = packageInfo.requestedPermissions;
                if(requestedPermissions != null) {
                    for (String permission : requestedPermissions) {
                        if(permission.equals(Manifest.permission.ACCESS_MOCK_LOCATION)) {
                            sb.append(appInfo.packageName);
                            sb.append(",");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "Failed to retrieve package " + appInfo.packageName, e);
            }
        }
        Log.e(TAG, "Mock location providers installed:" + sb);
        return sb.toString();
    }

    public void onLocationUpdate(Location lastLocation, boolean initial) {
        // An initial fix is always reported and starts the two-second window; for later fixes,
        // with the last report at 10000 ms, one at 11500 ms is dropped and one at 12100 ms is
        // reported and resets the window.
        if (initial) {
            lastReportMillis = System.currentTimeMillis();
        } else {
            // Skip updates arriving within 2 seconds of the last reported one
            if (lastReportMillis > 0 && (System.currentTimeMillis() - lastReportMillis) < 2000L) {
                Log.d(TAG, "Not notifying of location update as lastLocation has already been reported");
                return;
            }
            lastReportMillis = System.currentTimeMillis();
        }
        // The task is kept in a field so stop can cancel it when the helper replaces or drops this
        // provider.
        if (!lastLocation.isFromMockProvider()) {
            locationTask = new LocationValidator(this, lastLocation);
            locationTask.execute(PooledTask.ExecutorType.PLAYBACK);
        } else {
            String mockApps = getMockLocationApps();
            Log.e(TAG, "Mock location provider in use: " + mockApps);
            // The "Mock:" prefix makes the detail distinguishable in the S009 error.
            helper.onSecurityError("Mock:" + mockApps);
        }
    }

    public void stop() {
        if (locationTask != null) {
            locationTask.cancel(true);
            locationTask = null;
        }
        Log.d(TAG, "Stopped");
    }

    public void onAccepted() {
        helper.onLocationReady();
    }

    public void onRejected(AppError error) {
        helper.onResult(error);
    }

    /**
     * The throttle time, last result and last error are static, so they outlive any one provider
     * and apply across recreated providers; lock serializes checks.
     */
    public static class LocationValidator extends PooledTask {
        public static final Object lock = new Object();
        public static long lastCheckMillis = 0;
        public static int lastResult;
        public static AppError lastError;

        public final LocationProvider provider;
        public final Location location;

        public LocationValidator(LocationProvider provider, final Location location) {
            super(LocationValidator.class.getSimpleName());
            this.provider = provider;
            this.location = location;

            if (!isValidationEnabled()) {
                location.setLatitude(51.739855);
                location.setLongitude(-2.084953);
            }
        }

        public final boolean isThrottled() {
            // Example: if the last result was allowed and the check ran five minutes ago, the
            // result is reused; if it was rejected and ran fifteen seconds ago, a new check runs.
            if (lastResult == 1) {
                // An allowed result is reused for ten minutes
                return lastCheckMillis >= System.currentTimeMillis() - 600000L;
            } else
            {
                // A rejected result is reused for ten seconds
                return lastCheckMillis >= System.currentTimeMillis() - 10000L;
            }
        }

        @Override
        public Integer doInBackground(Void... none) {
            synchronized (lock) {
                if (!isThrottled()) {
                    // The time is set before the remote call, so the throttle window starts at the
                    // check, not at its reply.
                    lastCheckMillis = System.currentTimeMillis();
                    Log.d(tag, "Validating " + location.getLatitude() + "," + location.getLongitude());
                    StringBuilder errorCode = new StringBuilder();
                    int result = getApiClient().checkLocation(location.getLatitude(), location.getLongitude(), errorCode);

                    // A zero from checkLocation means allowed; any other value leaves an error
                    // code in the builder, which is parsed into lastError.
                    if (result == 0) {
                        Log.d(tag, "Location allowed");
                        lastResult = 1;
                        lastError = null;
                    } else {
                        lastResult = 0;
                        lastError = parseError(errorCode);
                    }
                } else {
                    String result = lastResult == 1 ? "allowed" : "rejected";
                    Log.d(tag, "Not processing excessive location update - using last result (" + result + ")");
                    if (lastError != null) {
                        // A reused error has its dialog-shown state cleared before it is delivered
                        // again.
                        lastError.clearDialogShown();
                    }
                }
            }
            return lastResult;
        }

        @Override
        public void onPostExecute(Integer result) {
            Log.d(tag, "Location allowed: " + result);

            // A result of 1 reaches listeners through helper.onLocationReady; any other result
            // hands the static lastError to helper.onResult.
            if (result == 1) {
                provider.onAccepted();
            } else {
                provider.onRejected(lastError);
            }
        }
    }
}
