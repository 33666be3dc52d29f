/*
 * Watches for location with the platform LocationManager and coarse criteria. Construction stops
 * with onAccepted when the device has no location service or no providers. Otherwise, if the
 * system and app settings and at least one provider are enabled, it asks for one update with a
 * 10-second fallback and registers periodic updates. The listener and the fallback runnable share
 * timedOut and lastLocation: whichever fires first reports, and the fallback uses a cached or
 * network last-known fix. Disabled settings or providers are posted as S007 errors through a
 * handler.
 */
package app.location;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;

import java.util.List;

@SuppressLint("MissingPermission")
public class FusedLocationProvider extends LocationProvider {

    private static final String TAG = "b";
    /**
     * Created without a looper argument, so the fallback runnable runs on the looper of the thread
     * that constructs this object.
     */
    private final Handler handler = new Handler();

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Every update is cached before the timeout test, so even an ignored late update is
            // what the fallback would reuse.
            lastLocation = location;
            // Ignore an update that arrives after the timeout fallback has already run
            if(timedOut) {
                Log.e(TAG, "Last known location is reported after location fail timeout; Ignoring callback");
                // Clearing the flag drops only the first late update: if the fallback runs at 10 s
                // and the single update arrives at 12 s, that one is ignored, but the next
                // periodic update is reported.
                timedOut = false;
                return;
            }

            // Cancels the pending fallback so a timely update is not reported a second time by the
            // runnable.
            handler.removeCallbacks(lastLocationRunnable);
            Log.d(TAG, "Received location update:" + location);
            onLocationUpdate(location, false);
         }

         @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

         @Override
        public void onProviderEnabled(String s) {
        }

         @Override
        public void onProviderDisabled(String s) {
            // The return value is discarded; the call is made for the error reports it posts when
            // settings or providers are off.
            isLocationEnabled();
        }
    };

    private final Runnable lastLocationRunnable = new Runnable() {
        @Override
        public void run() {
            // Set first so the listener knows the fallback has already reported or accepted.
            timedOut = true;
            if(lastLocation == null) {
                // A fix cached from any earlier listener update is preferred over the network
                // provider's last known location.
                lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

            if(lastLocation != null) {
                Log.v(TAG, "Checking last location from mLastLocationRunnable");
                onLocationUpdate(lastLocation, false);
            } else {
                onAccepted();
            }
            // Also drops any other queued copy, such as one left when requestSingleLocation was
            // called twice.
            handler.removeCallbacks(lastLocationRunnable);
        }
    };

    private boolean timedOut;
    private Location lastLocation;
    private final LocationManager locationManager;
    private final Criteria criteria = new Criteria();

    public FusedLocationProvider(LocationHelper helper) {
        super(helper);
        locationManager = (LocationManager) TVEApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        // This provider check runs before the accuracy is set below, so it uses a default
        // Criteria; a null manager leaves locationManager null, which stop() tolerates.
        if (locationManager == null || locationManager.getProviders(criteria, false).size() == 0) {
            Log.w(TAG, "Device doesn't support location service. Disabling location checking.");
            onAccepted();
            return;
        }

        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        // Checked again inside requestSingleLocation, so the settings are read twice on this path.
        if (isLocationEnabled()){
            requestSingleLocation();
            startLocationUpdates();
        }
    }

    private void reportEvent(String detail, String logEvent) {
        helper.notifyError("S007", detail, logEvent);
    }

    /**
     * Start updates to get our location. Request location updates every 10 minutes with a minimum
     * distance of 100 metres.
     */
    private void startLocationUpdates() {
        Log.d(TAG, "Registering for location updates");
        // 600000 ms and 100 m are the minimum time and distance between updates; a null looper
        // means the calling thread's looper.
        locationManager.requestLocationUpdates(600000, 100, criteria, locationListener, null);
    }

    @Override
    public void stop() {
        // The fallback is cancelled first so it cannot report after the provider has stopped.
        handler.removeCallbacks(lastLocationRunnable);
        if (locationManager != null) {
            Log.d(TAG, "Stopping location manager updates");
            locationManager.removeUpdates(locationListener);
        }
        super.stop();
    }

    /**
     * Each call resets timedOut and schedules a fresh 10000 ms fallback before asking for the
     * update.
     */
    public void requestSingleLocation() {
        if (isLocationEnabled()) {
            timedOut = false;
            // Fall back to the last known network location if no update arrives in time
            handler.postDelayed(lastLocationRunnable, 10000);
            Log.d(TAG, "Requesting a single location update");
            locationManager.requestSingleUpdate(criteria, locationListener, null);
        }
    }

    private void postReport(String detail, String logEvent) {
        // Posting defers notifyError until the current check has returned, on the calling thread's
        // looper.
        new Handler().post(() -> reportEvent(detail, logEvent));
    }

    /**
     * @return True if location is allowed on a per app level
     */
    private boolean checkAppOps() {
        AppOpsManager appOps = (AppOpsManager)TVEApplication.getInstance().getSystemService(Context.APP_OPS_SERVICE);
        // With no AppOpsManager available, location is treated as allowed.
        if(appOps == null)
            return true;

        // Outside an incoming binder call, getCallingUid returns this process's own uid.
        int result = appOps.checkOpNoThrow(AppOpsManager.OPSTR_COARSE_LOCATION, Binder.getCallingUid(), TVEApplication.getInstance().getPackageName());
        switch (result) {
            case AppOpsManager.MODE_DEFAULT:
                // MODE_DEFAULT is treated as allowed
                Log.v(TAG, "Location operation default (should never happen)");
                return true;
            case AppOpsManager.MODE_ERRORED:
                Log.v(TAG, "Location operation errored (i.e. security violation)");
                return false;
            case AppOpsManager.MODE_IGNORED:
                Log.e(TAG, "Location operation ignored (i.e. user disabled)");
                return false;
            case AppOpsManager.MODE_ALLOWED:
                Log.v(TAG, "Location operation allowed");
                return true;
        }
        // Any mode not listed above is also treated as allowed.
        return true;
    }

    /**
     * @return true if system location and app location are enabled and the provider is enabled, otherwise false
     */
    private boolean isLocationEnabled() {
        // Short-circuits: when the settings fail, providers are not queried, so only one error is
        // posted.
        return checkSettings() && hasEnabledProvider();
    }

    private boolean hasEnabledProvider() {
        boolean providerAvailable = false;
        // With enabledOnly false, every matching provider is returned and each is then tested
        // below.
        List<String> providers = locationManager.getProviders(criteria, false);
        if(providers.size() == 0) {
            Log.w(TAG, "Location service has no providers. Disabling location checking.");
            return false;
        }

        for (String provider : providers) {
            if(locationManager.isProviderEnabled(provider)) {
                Log.w(TAG, "Found enabled provider: " + provider);
                providerAvailable = true;
                break;
            }
        }

        if(!providerAvailable) {
            // The log event lists the provider names joined by commas, for example
            // "network,passive".
            postReport("All location providers disabled", TextUtils.join(",", providers));
            return false;
        }
        return true;
    }

    /**
     * @return true if the system location and the application location settings are both enabled
     * false if either or both of them are disabled
     *
     * Reports an error if either setting is disabled.
     */
    private boolean checkSettings() {
        boolean result;
        String errMsg = "";
        // The app-ops check runs only when the system setting is on, so errMsg names the first
        // setting found off.
        if((result = isSystemLocationEnabled()) == false) {
            errMsg = "System location setting disabled";
        }
        else if((result = checkAppOps()) == false) {
            errMsg = "App-specific location setting disabled";
        }

        if(!result)
            postReport(errMsg, null);

        return result;
    }

    /**
     * @return true if the system location is enabled, otherwise false
     */
    private boolean isSystemLocationEnabled() {
        boolean result = true;
        try {
            // If the setting does not exist, result stays true and location counts as enabled.
            int mode = Settings.Secure.getInt(TVEApplication.getInstance().getContentResolver(), Settings.Secure.LOCATION_MODE);
            if(mode == Settings.Secure.LOCATION_MODE_OFF)
                result = false;
        } catch (Settings.SettingNotFoundException _e) {
            Log.e(TAG, "No location setting found - allow through");
        }
        return result;
    }
}
