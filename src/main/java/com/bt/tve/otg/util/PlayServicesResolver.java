/*
 * Checks whether Google Play services can be used and reports through ResolutionCallback:
 * onSuccess when they are available, onUnavailable on Amazon devices, and onFailure when an error
 * shown through ErrorHandler2 is dismissed with no action. Construction runs the check at once. A
 * resolvable problem shows the platform's resolution dialog, and cancelling it, or a
 * RESULT_CANCELED passed to onActivityResult, reports an S020 error; an unresolvable problem
 * reports S021. The shared ErrorHandler lets the user retry, which runs checkAvailability again.
 */
package com.bt.tve.otg.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.bt.tv.common.reporting.Log;
import com.google.android.gms.common.GoogleApiAvailability;

import app.error.AppError;
import app.error.ErrorHandler;
import app.error.ErrorHandler2;

public class PlayServicesResolver {
    public static final String TAG = "t";

    /**
     * Handler given to every error shown here: the NONE action means give up and call onFailure,
     * other actions return false, and canRetry is always true, so a retry runs the check again.
     */
    public final ErrorHandler callback = new ErrorHandler() {
        @Override
        public void handleError(AppError error) {
            getCallbacks(PlayServicesResolver.this).onFailure();
        }

        @Override
        public boolean handleAction(AppError error, AppError.ErrorActionType action) {
            if(action == AppError.ErrorActionType.NONE) {
                handleError(error);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onRetry(AppError error) {
            retryResolution(PlayServicesResolver.this);
        }

        @Override
        public boolean canRetry(AppError error) {
            return true;
        }
    };

    public final GoogleApiAvailability apiAvailability;
    public Activity activity;
    public ResolutionCallback callbacks;

    public PlayServicesResolver(Activity activity, ResolutionCallback callback) {
        // On Amazon devices the fields stay null and no check runs, so checkAvailability and
        // reportError must not be called on such an instance.
        if (DeviceFlags.isAmazonDevice()) {
            // On Amazon devices play services are reported as unavailable
            apiAvailability = null;
            Log.d(TAG, "Google build on Amazon Device, need to disable play services.");
            callback.onUnavailable();
            return;
        }

        this.activity = activity;
        this.callbacks = callback;
        apiAvailability = GoogleApiAvailability.getInstance();
        checkAvailability();
    }

    /**
     * Static check with no callbacks or dialogs; it returns true only for ConnectionResult.SUCCESS
     * (0).
     */
    public static boolean isAvailable(Activity activity) {
        if (DeviceFlags.isAmazonDevice()) {
            Log.d(TAG, "Google build on Amazon Device, need to disable play services.");
            return false;
        }
        final GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int available = apiAvailability.isGooglePlayServicesAvailable(activity);
        return available == 0;
    }

    private void notifySuccess() {
        callbacks.onSuccess();
    }

    private void onAbandoned(int connectionResult, DialogInterface dialogInterface) {
        reportError("Abandoned resolution", apiAvailability.getErrorString(connectionResult));
    }

    public final void checkAvailability() {
        Log.v(TAG, "Checking");
        int available = apiAvailability.isGooglePlayServicesAvailable(activity);

        if (available == 0) {
            Log.v(TAG, "API available");
            // Posting moves onSuccess to a later pass of the current thread's looper, so it runs
            // after the constructor returns; the calling thread needs a Looper.
            new Handler().post(this::notifySuccess);
        } else {
            if (apiAvailability.isUserResolvableError(available)) {
                Log.e(TAG, "API unavailable due to " + apiAvailability.getErrorString(available) + " but is resolvable");

                // Uses request code 0; cancelling the dialog goes to onAbandoned, which reports
                // S020 with the API's error text.
                boolean dialogShown = apiAvailability.showErrorDialogFragment(
                        activity,
                        available,
                        0,
                        dialogInterface -> onAbandoned(available, dialogInterface));
                if (!dialogShown) {
                    Log.e(TAG, "Failed to show resolution dialog");
                    reportError("Failed to show resolution dialog", apiAvailability.getErrorString(available));
                }
            } else {
                Log.e(TAG, "API unavailable due to " + apiAvailability.getErrorString(available));
                AppError error = AppError.createError("S021",
                        "API unavailable and unresolvable due to " + apiAvailability.getErrorString(available),
                        null, null);

                ErrorHandler2.showError(error, callback);
            }
        }
    }

    /**
     * Only cancellation is reported: RESULT_OK just logs, and other codes are ignored.
     */
    public void onActivityResult(int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                Log.v(TAG, "Location services error now resolved");
                break;
            case Activity.RESULT_CANCELED:
                Log.d(TAG, "Location services error resolution rejected");
                reportError("User rejected GoogleAPI error resolution", null);
                break;
        }
    }

    public final void reportError(String details, String apiDetails) {
        AppError error = AppError.createError("S020", details, apiDetails, null);
        ErrorHandler2.showError(error, this.callback);
    }

    /**
     * Static accessors that the anonymous ErrorHandler uses to reach this instance.
     */
    public static void retryResolution(PlayServicesResolver resolver) {
        resolver.checkAvailability();
    }

    public static ResolutionCallback getCallbacks(PlayServicesResolver resolver) {
        return resolver.callbacks;
    }

    public interface ResolutionCallback {
        void onSuccess();
        void onUnavailable();
        void onFailure();
    }
}
