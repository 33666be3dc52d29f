package app.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.BaseTVActivity;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.util.PlayServicesResolver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.error.AppError;

import app.navigation.ActivityHost;

/**
 * LocationHelper provides the mechanism for obtaining the current location and
 * notifying registered listeners whether this location is permitted
 * <p>
 * The class is designed as a singleton
 * The location provider represents the most appropriate mechanism for obtaining the location based
 * upon the device type
 * <p>
 * The following error ids are reported
 * <p>
 * errorId :   S018
 * errorMessage : Location permission denied
 * = User has refused or denied the permission
 * <p>
 * errorId :   S019
 * errorMessage : Location permission permanently denied
 * = User has refused or denied the permission and the request can no longer be shown
 * <p>
 * errorId :   S006
 * errorMessage : User rejected location services enable
 * = User did not accept the location enable dialog
 * <p>
 * errorId :   S009
 * errorMessage : Location security error
 * errorDetail : Mock: followed by the installed mock location apps
 * = A location came from a mock provider
 */
public class LocationHelper {
    public final String TAG = LocationHelper.class.getSimpleName();

    public static LocationHelper instance;

    // Cached state of whether the location permission is permanently denied
    public static boolean permanentlyDenied = false;
    public final Set<LocationCallback> listeners = new HashSet<>();
    public final Map<LocationCallback, PermissionRequester.PermissionCallback> pendingCallbacks = new HashMap<>();
    public final Set<LocationCallback> pendingListeners = new HashSet<>();
    public LocationProvider locationProvider;
    public boolean resolving = false;

    public static boolean setPermanentlyDenied(boolean value) {
        permanentlyDenied = value;
        return value;
    }

    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public final void requestLocation(final LocationCallback listener) {

        PermissionRequester.PermissionCallback callback = new PermissionRequester.PermissionCallback() {
            @Override
            public void onRequesting() {
                LocationHelper.this.onPermissionGranted();
            }

            @Override
            public void onGranted() {
                setPermanentlyDenied(false);

                ActivityHost currentActivity = TVEApplication.getInstance().getCurrentActivity();
                if (currentActivity != null) {
                    connectClient(currentActivity);
                } else {
                    Log.e(TAG, "Ignoring location success response for null activity");
                }

                pendingListeners.remove(listener);
            }

            @Override
            public void onDenied(boolean permanent) {
                if (listener.requiresPermission()) {
                    setPermanentlyDenied(true);
                }

                Log.e(TAG, "Location permission denied");
                // Notify the client
                if (permanent) {
                    notifyError("S019", "Location permission permanently denied", null);
                } else {
                    notifyError("S018", "Location permission denied", null);
                }
                pendingListeners.remove(listener);
            }
        };

        listeners.add(listener);
        pendingCallbacks.put(listener, callback);
        PermissionRequester.requestPermissions(callback, !(!listener.requiresPermission() || !permanentlyDenied));
    }

    public void notifyError(String errorCode, String errorMessage, String detail) {
        notifyResult(AppError.createError(errorCode, errorMessage, detail, null));
    }

    public final void notifyResult(AppError error) {
        notifyListeners(error);
    }

    public final void notifyListeners(AppError error) {
        if (listeners.size() == 0) {
            Log.d(TAG, "No listeners to notify of " + error);
            return;
        }

        synchronized (listeners) {
            Log.d(TAG, "Notifying " + listeners.size() + " listeners of " + (error == null ? "success" : error));
            Set<LocationCallback> oneShotListeners = new HashSet<>();

            for (LocationCallback listener : listeners) {
                if (error == null) {
                    Log.d(TAG, "Notifying " + listener);
                    listener.onSuccess();
                } else {
                    listener.onFailure(error);
                }

                if (listener.oneShot) {
                    oneShotListeners.add(listener);
                }
            }

            for (LocationCallback listener : oneShotListeners) {
                Log.d(TAG, "Automatically unregistering one-shot listener: " + listener);
                removeListener(listener);
            }
        }
    }

    /**
     * On Activity Result
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        resolving = false;
        switch (resultCode) {
            // User has enabled location services
            case Activity.RESULT_OK:
                Log.v(TAG, "Location services now enabled");
                if (listeners.size() > 0) {
                    Log.d(TAG, "Location dialog is ready, lets start again.");
                    for (LocationCallback listener : listeners) {
                        requestLocation(listener);
                        break;
                    }
                }
                break;
            // User rejected the location services enable dialog
            case Activity.RESULT_CANCELED:
                Log.d(TAG, "Location services rejected");
                notifyError("S006", "User rejected location services enable", null);
                break;
        }
    }

    public final void connectClient(ActivityHost currentActivity) {

        currentActivity.setOnNavigationListener(new PlayServicesResolver.ResolutionCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "GoogleApiClient is available");
                refreshProvider();
            }

            @Override
            public void onUnavailable() {
                Log.d(TAG, "GoogleApiClient is unsupported");
                refreshProvider();
            }

            @Override
            public void onFailure() {
                Log.e(TAG, "GoogleApiClient is unavailable");
            }

            private void refreshProvider() {
                if (locationProvider != null && !resolving) {
                    // Destroy any previous provider so a new one can be created
                    locationProvider.stop();
                    locationProvider = null;
                }
                //is anyone actually listening to location responses any more?
                if (listeners.size() == 0) {
                    Log.w(TAG, "No listeners/removed, ignore the request.");
                    return;
                }
                // Create the provider for this device
                if (locationProvider == null) {
                    Log.d(TAG, "Instantiating mLocationManager");
                    locationProvider = LocationProvider.create(LocationHelper.getInstance());
                }
            }
        });
    }


    public void onLocationReady() {
        Log.d(TAG, "onLocationReady");
        if (!resolving) {
            // not waiting for any user response so notify listeners
            notifyListeners(null);
        }
    }

    public void onResult(AppError result) {
        notifyResult(result);
    }

    public void onSecurityError(String mockApps) {
        notifyError("S009", "Location security error", mockApps);
    }

    /**
     * Permission response
     */
    public void onPermissionResult(BaseTVActivity activity, int requestCode, String[] permissions, int[] grantResults) {
        resolving = false;
        Log.d(TAG, "Got request permission results");
        PermissionRequester.onRequestPermissionsResult(activity, requestCode, grantResults);
    }

    public void onPermissionGranted() {
        resolving = true;
    }

    public void removeListener(LocationCallback listener) {
        synchronized (listeners) {
            if (listeners.remove(listener)) {
                Log.d(TAG, "Removed listener " + listener);
                PermissionRequester.removeListener(pendingCallbacks.get(listener));
                pendingCallbacks.remove(listener);

                if (listeners.size() == 0) {
                    // Destroy the instance completely
                    if (locationProvider != null) {
                        Log.d(TAG, "Destroying location mamager as no more listeners");
                        locationProvider.stop();
                        locationProvider = null;
                    }
                    instance = null;
                }
            } else {
                Log.v(TAG, "Ignored request to remove unregistered listener " + listener);
            }
        }
    }

    public void register(LocationCallback listener) {
        deliverWithoutValidation(listener, false);
    }

    public void deliverWithoutValidation(LocationCallback listener, boolean trustDeliveredResult) {
        Log.d(TAG, "No location validation in this app");
        new Handler().post(listener::onSuccess);
    }

    public static abstract class LocationCallback {
        public boolean oneShot = false;

        public abstract void onSuccess();

        public abstract void onFailure(AppError result);

        public boolean requiresPermission() {
            return false;
        }
    }
}
