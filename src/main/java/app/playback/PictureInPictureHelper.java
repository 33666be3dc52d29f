/*
 * Decides whether the activity may go into picture-in-picture mode, enters it, tells the player
 * fragment how the attempt went, and keeps the PiP play/pause action current. enterPipIfAllowed is
 * the entry point: it checks platform support, parental and overlay state and the PiP app-op, then
 * picks the API 26 path with 16:9 params or the API 24 path with no params. If the API 26 path
 * throws, it falls back to the API 24 path. If that also throws, it either shows an error dialog
 * or finishes the activity. Every member is static, and no state is kept between calls.
 */
package app.playback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Icon;
import android.os.Binder;
import android.os.Build;
import android.util.Rational;

import com.bt.tv.common.reporting.Log;

import app.build.AndroidUtils;

import app.dai.OfflinePlayerFragment;
import app.dai.VodPlayerFragment;

import app.error.AppError;
import app.error.ErrorHandler;
import app.error.ErrorHandler2;

import com.bt.tve.otg.player.views.BasePlayerFragment;

import com.bt.tve.otg.util.ParentalControl;

import java.util.ArrayList;

public class PictureInPictureHelper {

    public static final String TAG = "n";

    /**
     * Enters PiP without params and reports success to the fragment. On IllegalStateException it
     * reports the failure, then shows a P323 error dialog when the user opened the menu, or
     * finishes the activity when the request was not user-driven. oreoFallback only chooses which
     * message is logged and passed on.
     */
    public static void enterPictureInPicture(Activity activity, BasePlayerFragment playerFragment, boolean usershown, boolean oreoFallback) {
        try {
            Log.d(TAG, "Entering PiP with params, Nougat or above");
            activity.enterPictureInPictureMode();
            notifyPipEntered(playerFragment, usershown);
        } catch (IllegalStateException ex) {
            String errorMessage = (oreoFallback) ? "Enter PiP Nougat fail after fallback attempted, finishing activity" : "Enter PiP Nougat fail, finishing activity";
            Log.d(TAG, errorMessage + ex);
            notifyPipFailed(playerFragment, usershown, errorMessage);

            AppError appError = AppError.createError("P323", "Failed to enter PiP", "usershown=" + usershown, null);
            if (usershown) {
                reportPipError(appError);
            } else {
                activity.finish();
            }
        }
    }

    /**
     * Enters PiP with the 16:9 params from buildPipParams. A false return means the system
     * declined without throwing; that is reported as a failure and not retried. Only an
     * IllegalStateException leads on to the no-params attempt.
     */
    public static void enterPictureInPictureOreo(Activity activity, BasePlayerFragment playerFragment, boolean usershown) {
        try {
            Log.d(TAG, "Attempting PiP with params, Oreo or above");

            if (activity.enterPictureInPictureMode(buildPipParams())) {
                Log.d(TAG, "Request successful");
                notifyPipEntered(playerFragment, usershown);
            } else {
                Log.w(TAG, "Request failed");
                notifyPipFailed(playerFragment, usershown, "PiP requested but not entered by OS");
            }
        } catch (IllegalStateException ex) {
            notifyPipFailed(playerFragment, usershown, "Enter PiP Oreo fail, trying with Nougat");
            Log.d(TAG, "Enter PiP Oreo fail, trying with Nougat\nException: " + ex);
            // Passing true marks the message of a second failure as coming after this fallback.
            enterPictureInPicture(activity, playerFragment, usershown, true);
        }
    }

    /**
     * Runs the checks in order and returns quietly at the first that fails: null activity or
     * fragment, no platform PiP support, a parental-control dialog over VOD or offline playback,
     * or an active VOD overlay. postAndroid8Attempt only decides whether a blocked op is shown to
     * the user.
     */
    public static void enterPipIfAllowed(Activity activity, BasePlayerFragment playerFragment, boolean userShownMenu, boolean postAndroid8Attempt) {

        if (activity == null) {
            Log.d(TAG, "Not entering PiP, activity is null");
            return;
        }

        if (playerFragment == null) {
            Log.w(TAG, "No fragment to enter PiP for");
            return;
        }

        if (!isPipSupported(activity))
            return;

        if (playerFragment instanceof VodPlayerFragment || playerFragment instanceof OfflinePlayerFragment) {
            if (ParentalControl.isDialogShowing()) {
                Log.d(TAG, "Not entering PiP as parental prompt visible");
                return;
            }
        }

        if (playerFragment instanceof VodPlayerFragment && ((VodPlayerFragment) playerFragment).isOverlayActive()) {
            Log.d(TAG, "Not entering PiP as showing UpNext or MLT");
            return;
        }

        Log.d(TAG, "Dismissing media route dialog");
        // This runs before the app-op check, so the player is released even when the method then
        // returns because the op is blocked.
        playerFragment.releasePlayer();

        Log.d(TAG, "Checking if PiP is allowed");
        final AppError pipError = checkPipOp(activity);
        // A blocked op stops only user-driven requests. For automatic ones (userShownMenu false)
        // the code carries on and tries to enter PiP anyway, leaving any failure to the enter
        // calls.
        if (pipError != null && userShownMenu) {
            if (postAndroid8Attempt) {
                reportPipError(pipError);
            } else {
                Log.d(TAG, "Not showing PiP error to user: " + pipError.getErrorCode());
            }
            return;
        }

        if (AndroidUtils.isSdkAtLeast(Build.VERSION_CODES.O)) {
            enterPictureInPictureOreo(activity, playerFragment, userShownMenu);
        } else if (AndroidUtils.isSdkAtLeast(Build.VERSION_CODES.N)) {
            enterPictureInPicture(activity, playerFragment, userShownMenu, false);
        }

    }

    public static PictureInPictureParams buildPipParams() {
        return new PictureInPictureParams.Builder().setAspectRatio(new Rational(16, 9)).build();
    }

    public static PictureInPictureParams buildPipParamsWithActions(ArrayList<RemoteAction> actions) {
        return new PictureInPictureParams.Builder().setAspectRatio(new Rational(16, 9)).setActions(actions).build();
    }

    /**
     * Needs both API 24 or later and the device's PiP system feature.
     */
    public static boolean isPipSupported(Activity activity) {
        return AndroidUtils.isSdkAtLeast(Build.VERSION_CODES.N) &&
                activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /**
     * isInPictureInPictureMode needs API 24, and the short-circuit through isPipSupported keeps it
     * from being reached on older releases, hence the suppressed lint check. A null activity gives
     * false.
     */
    @SuppressLint("NewApi")
    public static boolean isInPipMode(Activity activity) {
        return activity != null
                && isPipSupported(activity)
                && activity.isInPictureInPictureMode();
    }

    /**
     * Reads the PiP app-op for this package and maps it to an error, or to null when PiP is
     * allowed. Below API 26 it always returns GE001. A null AppOpsManager, MODE_DEFAULT or an
     * unlisted mode also give null, because only MODE_ERRORED (P322) and MODE_IGNORED (P323) set
     * an error code.
     */
    public static AppError checkPipOp(Activity activity) {
        String errorCode = null;
        String errorMessage = null;

        if (AndroidUtils.isSdkAtLeast(26)) {
            AppOpsManager opsManager = (AppOpsManager) activity.getSystemService(android.content.Context.APP_OPS_SERVICE);
            // Set in advance so that MODE_ERRORED, which sets only the code, still carries a
            // message.
            errorMessage = "PiP operation errored";

            if (opsManager != null) {
                int mode;
                if (AndroidUtils.isSdkAtLeast(29)) {
                    // From API 29 the op is checked with unsafeCheckOpNoThrow, which replaced the
                    // deprecated checkOpNoThrow; both return a mode instead of throwing.
                    mode = opsManager.unsafeCheckOpNoThrow("android:picture_in_picture", Binder.getCallingUid(), activity.getPackageName());
                } else {
                    mode = opsManager.checkOpNoThrow("android:picture_in_picture", Binder.getCallingUid(), activity.getPackageName());
                }

                switch (mode) {
                    case AppOpsManager.MODE_ALLOWED:
                        Log.v(TAG, "PiP operation allowed");
                        errorCode = null;
                        errorMessage = null;
                        break;
                    case AppOpsManager.MODE_DEFAULT:
                        // This should never be possible.
                        Log.v(TAG, "PiP operation default (should never happen)");
                        break;
                    case AppOpsManager.MODE_ERRORED:
                        Log.v(TAG, "PiP operation errored");
                        errorCode = "P322";
                        break;
                    case AppOpsManager.MODE_IGNORED:
                        Log.e(TAG, "PiP operation ignored");
                        errorCode = "P323";
                        errorMessage = "PiP operation ignored";
                        break;
                }
            }
        } else {
            return AppError.createError("GE001", "PiP service not supported in Android " + Build.VERSION.SDK_INT,
                    "Device doesn't support PiP min service Api (Oreo)", null);
        }

        return (errorCode != null) ? AppError.createError(errorCode, errorMessage, "", null) : null;
    }

    public static void notifyPipFailed(BasePlayerFragment playerFragment, boolean userShownMenu, String message) {
        if (playerFragment != null) {
            playerFragment.reportPipEnterFailure(userShownMenu, message);
        }
    }

    public static void notifyPipEntered(BasePlayerFragment playerFragment, boolean userShownMenu) {
        if (playerFragment != null) {
            playerFragment.reportPipEnter(userShownMenu);
        }
    }

    /**
     * Replaces the PiP window's actions with a single button using the given icon and title.
     * Tapping it broadcasts pip_media_control, carrying playerAction as pip_control_type. Nothing
     * happens below API 26 or when checkPipOp reports an error, and an IllegalStateException from
     * the activity is only logged.
     */
    public static void updatePipActions(Activity activity, int playPauseIcon, int requestCode, int playerAction, String iconTitle) {

        if (AndroidUtils.isSdkAtLeast(26)) {
            final AppError pipError = checkPipOp(activity);
            if (pipError == null) {
                Icon icon = Icon.createWithResource(activity, playPauseIcon);

                if (icon != null) {
                    ArrayList<RemoteAction> actions = new ArrayList<>();
                    // requestCode keeps PendingIntents for different actions apart, since intents
                    // that differ only in extras would otherwise resolve to the same
                    // PendingIntent.
                    PendingIntent intent = PendingIntent.getBroadcast(activity, requestCode,
                            new Intent("pip_media_control").putExtra("pip_control_type", playerAction),
                            201326592);

                    actions.add(new RemoteAction(icon, iconTitle, iconTitle, intent));

                    try {
                        activity.setPictureInPictureParams(buildPipParamsWithActions(actions));
                    } catch (IllegalStateException ex) {
                        Log.e(TAG, "Unable to set Pip params to activity", ex);

                        AppError.createError("P323", "Failed to set PiP params", "usershown=" + false, null);
                    }

                } else {
                    Log.d(TAG, "Not updating PiP params, play icon is null");
                }
            } else {
                Log.d(TAG, "Not updating PiP params, device doesn't have service.  Returned error is: " + pipError);
            }
        } else {
            Log.d(TAG, "Not updating PiP params, device doesn't support PiP Api (Oreo)");
        }
    }

    /**
     * Shows the error without the player's own handling. enablePlayerErrors is called both when
     * the error is handled and when the user picks an action, so player errors are enabled again
     * however the dialog ends.
     */
    public static void reportPipError(AppError appError) {
        ErrorHandler2.showSkippingPlayer(appError, new ErrorHandler() {
            @Override
            public void handleError(AppError error) {
                super.handleError(error);
                ErrorHandler2.enablePlayerErrors();
            }

            @Override
            public boolean handleAction(AppError appError, AppError.ErrorActionType actionType) {
                ErrorHandler2.enablePlayerErrors();

                return super.handleAction(appError, actionType);
            }
        });
    }
}
