/*
 * Watches for location with Play services' fused provider, with the whole chain starting from the
 * constructor. The constructor checks the device location settings against an hourly request, with
 * listeners scoped to the current activity. If the settings are satisfied, the last known location
 * is read and reported (flag true), or onAccepted runs when there is none, and periodic updates
 * are then registered and reported through the callback (flag false). A resolvable settings
 * failure while the app is in the foreground prompts the user, and other failures tell the helper
 * that location is ready or report an error. stop() unregisters the updates and drops the client,
 * so any later last-location request does nothing.
 */
package app.location;

import android.app.Activity;
import android.content.IntentSender;
import android.location.Location;
import android.os.Looper;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;

import app.error.AnalyticsEvents;

import app.analytics.AnalyticsEvent;

import app.build.ForegroundTracker;

import app.navigation.ActivityHost;

public class DefaultLocationProvider extends LocationProvider {

    private static final String TAG = "h";

    /**
     * Not final because stop() sets it to null; requestLastLocation tests for null before using
     * it.
     */
    private FusedLocationProviderClient fusedClient = LocationServices.getFusedLocationProviderClient(TVEApplication.getInstance());
    private final LocationRequest locationRequest = LocationRequest.create()
            .setPriority(102) /* Balanced power accuracy */
            .setInterval(3600000) /* One hour */
            .setFastestInterval(600000); /* 10 minutes */
    /**
     * Each batch of periodic updates is reduced to its most recent location, reported with false,
     * unlike the last-location path, which passes true.
     */
    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Log.v(TAG, "Checking location from location callback");
            onLocationUpdate(locationResult.getLastLocation(), false);
        }
    };

    public DefaultLocationProvider(LocationHelper helper) {
        super(helper);
        // Construction starts the settings check at once; if no current activity exists, no
        // listener is attached and the helper is never told anything.
        checkLocationSettings();
    }

    /**
     * A failed task and a successful one with a null result (no cached fix) both go to onAccepted
     * instead of reporting a location.
     */
    private void handleLastLocation(Task<Location> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            Log.d(TAG, "Checking last location");
            onLocationUpdate(task.getResult(), true);
        } else {
            Log.d(TAG, "No last location available");
            onAccepted();
        }
    }

    /**
     * Reached when the device settings already satisfy locationRequest; the response itself is
     * unused.
     */
    private void onSettingsOk(Activity activity, LocationSettingsResponse locationSettingsResponse) {
        Log.v(TAG, "Location services already enabled");
        requestLastLocation(activity);
    }

    private void handleSettingsFailure(Activity activity, Exception e) {
        // Failures that carry no status code end with onLocationReady and no prompt.
        if(!(e instanceof ApiException)) {
            Log.e(TAG, "Don't know how to handle this type of exception", e);
            helper.onLocationReady();
            return;
        }

        int result = ((ApiException)e).getStatusCode();
        switch (result) {
            // 6 is the Play services RESOLUTION_REQUIRED status and 8502
            // SETTINGS_CHANGE_UNAVAILABLE; any other status code ends with onLocationReady.
            case 6:
                // The user is prompted only while the app is in the foreground; from the
                // background the disabled setting is reported as an error instead.
                if(!ForegroundTracker.isAppInBackground()) {
                    try {
                        Log.d(TAG, "Location services not enabled - prompting user");
                        // The helper is told before the resolution dialog is launched, not after
                        // the user answers it.
                        helper.onPermissionGranted();
                        /* Ask the user to enable location services */
                        ((ResolvableApiException) e).startResolutionForResult(activity, 1);
                    } catch (IntentSender.SendIntentException sie) {
                        // The exception message is passed both as the detail text and as the log
                        // event.
                        helper.notifyError("S006", "Unable to ask for location services enable:" + e.getMessage(), e.getMessage());
                    }
                } else {
                    helper.notifyError("W127", "System location setting disabled", null);
                }
                break;
            case 8502:
                Log.v(TAG, "Location services not supported");
                helper.onLocationReady();
                AnalyticsEvents.trackEvent(AnalyticsEvent.LOCATION_UNSUPPORTED);
                break;
            default:
                Log.e(TAG, "Unhandled location settings status " + result, e);
                helper.onLocationReady();
                break;
        }
    }

    private static void logFailure(Exception e) {
        Log.e(TAG, e.getMessage());
    }

    @Override
    public void stop() {
        // Updates are removed before the client is nulled, since once it is null nothing could
        // unregister locationCallback.
        if(fusedClient != null) {
            fusedClient.removeLocationUpdates(locationCallback);
            fusedClient = null;
        }
        super.stop();
    }

    private void requestLastLocation(Activity activity) {
        if(fusedClient == null) {
            Log.d(TAG, "Not checking last location as no mFusedLocationClient");
            return;
        }
        Log.d(TAG, "Requesting last location");
        //noinspection MissingPermission
        fusedClient.getLastLocation().addOnCompleteListener(activity, this::handleLastLocation);
        // Updates are registered straight after asking for the last location, without waiting for
        // that task to complete.
        startLocationUpdates();
    }

    private void checkLocationSettings() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // The settings query is issued before the activity check, so it still runs when no
        // activity is there to receive its outcome.
        Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(TVEApplication.getInstance()).checkLocationSettings(builder.build());
        ActivityHost currentActivity = TVEApplication.getInstance().getCurrentActivity();
        if(currentActivity == null) {
            Log.e(TAG, "NULL current activity - cannot continue");
            return;
        }
        Activity activity = (Activity) currentActivity;
        // Activity-scoped Task listeners are removed when that activity stops, so a result
        // arriving afterwards is not handled.
        result.addOnSuccessListener(activity, response -> onSettingsOk(activity, response));
        result.addOnFailureListener(activity, e -> handleSettingsFailure(activity, e));
    }

    /**
     * Relies on requestLastLocation, its only caller, having checked fusedClient for null;
     * Looper.myLooper() delivers callbacks on the calling thread's looper, and registration
     * failures are only logged.
     */
    private void startLocationUpdates() {
        Log.d(TAG, "Registering for location updates");
        //noinspection MissingPermission
        fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper()).addOnFailureListener(DefaultLocationProvider::logFailure);
    }

}
