/*
 * Routes an AppError to the screen. Callers that go through showError are first moved onto the
 * main looper, and errors go to the player's own display while a PlayerActivity is current and
 * player errors are enabled. Everything else goes through dispatch. Upsell errors close the player
 * and show on MainActivity, login errors open the login error dialog, and the rest reach
 * showInternal. That method tracks the first attempt and shows a dialog through showIfActive,
 * retrying while the activity is locked or finishing. The static playerErrorsEnabled flag and the
 * toast reference are shared by all callers.
 */
package app.error;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import galvemex.UpsellInfoFragment;
import app.build.AndroidUtils;
import app.navigation.ActivityHost;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.PlayerActivity;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.cast.BTExpandedControllerActivity;
import com.bt.tve.otg.login.LoginErrorDialogFragment;
import com.bt.tve.otg.login.LoginRepository;
import com.google.gson.JsonSyntaxException;

import java.lang.ref.WeakReference;

public class ErrorHandler2 {

    public static final String TAG = "n";
    /**
     * Once showSkippingPlayer clears this flag it stays false for every later error until
     * enablePlayerErrors is called.
     */
    public static boolean playerErrorsEnabled = true;
    /**
     * Held weakly so this static field does not keep a finished toast alive; showToastNow cancels
     * the previous toast before replacing it.
     */
    public static WeakReference<Toast> toast;

    public static void showNow(final AppError error, final ErrorHandler handler) {
        showError(error, handler);
    }

    // Due to another error or config message a dialog could be pending
    public static void retryShow(final AppError error, final ErrorHandler handler, final int count) {
        // Bumping the count keeps attempt above zero, so the error is not tracked again, and moves
        // the retry toward the limit in showIfActive.
        showInternal(error, handler, count + 1);
    }

    public static void showIfActive(final ActivityHost activity, final int count, final AppError error, final ErrorHandler handler) {
        // Don't show the dialog if the activity is locked Or
        // current activity is finishing
        if (activity.isNavigationLocked() || activity.isFinishing()) {
            // Counts 0 to 4 each defer by 500 ms, so an error waits at most five retries, about
            // 2.5 seconds, before it is dropped with a warning.
            if (count < 5) {
                Log.v(TAG, "Deferring as current activity is paused/finishing for " + error);
                new Handler().postDelayed(() -> retryShow(error, handler, count), 500);
            } else {
                Log.w(TAG, "Unable to show error due to activity paused/finishing even after 5 for " + error);
            }
            return;
        }

        // The flag is set before the dialog is created, so a second show of the same instance is
        // ignored until clearDialogShown resets it.
        if (!error.isDialogShown()) {
            Log.v(TAG, "Showing ErrorDialog for " + error);
            error.markDialogShown();
            ErrorDialogFragment.newInstance(error, handler).show(activity.getSupportFragmentManager(), "fragment_error");
        } else {
            Log.d(TAG, "Not re-showning already-shown error " + error);
        }
    }

    public static void showToastNow(ActivityHost activity, String message) {
        if (toast != null && toast.get() != null) {
            toast.get().cancel();
            toast = null;
        }
        // The cast requires the ActivityHost to be an AppCompatActivity; any other implementation
        // throws ClassCastException here.
        Toast t = Toast.makeText((AppCompatActivity) activity, message, Toast.LENGTH_SHORT);
        t.show();
        toast = new WeakReference<>(t);
    }

    public static void reportAndNotify(ActivityHost activity, AppError error) {
        if (activity.isInForeground()) {
            return;
        }
        AnalyticsEvents.trackErrorFrom(error);
        UpsellInfoFragment.showErrorUpsell(error);
    }

    public static void showOnMain(final AppError error) {
        ActivityHost currentActivity = TVEApplication.getInstance().getCurrentActivity();
        // Errors raised while any other activity is current are dropped without being reported.
        if (!(currentActivity instanceof MainActivity)) {
            return;
        }
        AndroidUtils.runOnMainThread(() -> reportAndNotify(currentActivity, error));
    }

    public static void appendDebugInfo(final StringBuilder debugInfo) {
        AnalyticsEvents.trackErrorFromBuilder(debugInfo);
    }

    public static void logParseError(String errorCode, String data, JsonSyntaxException e) {
        AnalyticsEvents.trackError(errorCode, data + ":" + e.toString());
    }

    public static void enablePlayerErrors() {
        playerErrorsEnabled = true;
    }

    public static void showSimple(final AppError error) {
        showError(error, new ErrorHandler() {
            @Override
            public boolean handleAction(AppError actionError, AppError.ErrorActionType type) {
                return false;
            }
        });
    }

    public static void showError(final AppError error, final ErrorHandler handler) {
        // Errors are always shown from the main thread
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // Reposting through showNow re-enters showError on the main looper, where this check
            // then passes.
            new Handler(Looper.getMainLooper()).post(() -> showNow(error, handler));
            return;
        }
        ActivityHost currentActivity = TVEApplication.getInstance().getCurrentActivity();
        // Show on player if allowed
        if (currentActivity instanceof PlayerActivity && playerErrorsEnabled) {
            ((PlayerActivity) currentActivity).showError(error);
            return;
        }
        dispatch(error, handler);
    }

    public static void showInternal(final AppError error, final ErrorHandler handler, final int attempt) {
        final AppError appError;
        if (error == null) {
            // A null error is replaced by the M001 error that unknownError builds, with the
            // caller's stack trace in its debug info.
            appError = AppError.unknownError("INVALID_ERROR", "ErrorHandler.show called with null error from " + android.util.Log.getStackTraceString(new Exception()), null);
        } else {
            appError = error;
        }

        // Track the error only on the first attempt to show it
        if (attempt == 0) {
            AnalyticsEvents.trackErrorFrom(appError);
        }

        ActivityHost currentActivity = TVEApplication.getInstance().getCurrentActivity();
        if (currentActivity != null) {
            AndroidUtils.runOnMainThread(() -> showIfActive(currentActivity, attempt, appError, handler));
        } else {
            Log.w(TAG, "Unable to show error due to activity missing for " + appError);
        }
    }

    public static void startSafLogin(AppError error) {
        LoginRepository.LoginError data = new LoginRepository.LoginError(error, LoginRepository.LoginSource.SAF, true);
        LoginErrorDialogFragment.showLoginError(data, true);
    }

    public static void showSkippingPlayer(AppError error, ErrorHandler handler) {
        playerErrorsEnabled = false;
        showError(error, handler);
    }

    public static void showDirect(AppError error, ErrorHandler handler) {
        // Skips the main-thread hop and the player check that showError applies.
        dispatch(error, handler);
    }

    public static void showToast(String message) {
        final ActivityHost currentActivity = TVEApplication.getInstance().getCurrentActivity();
        if (currentActivity == null) {
            Log.w(TAG, "Current activity is unexpectedly null, hence not showing the error toast.");
            return;
        }
        if (currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            Log.w(TAG, "Current activity is either finishing or destroyed, hence not showing the error toast. Current Activity=" + currentActivity);
            return;
        }
        AndroidUtils.runOnMainThread(() -> showToastNow(currentActivity, message));
    }

    public static void showErrorToast(String errorCode, String internalDescription, String debugInfo) {
        // A null description is passed, so the displayed text comes from whatever the built error
        // carries, or the fallback message when it has none.
        AppError error = AppError.createError(errorCode, internalDescription, debugInfo, null);
        showToast(error.getDisplayMessage());
    }

    public static void finishPlayerThenShow(final AppError error) {
        // Finish the player first and then show the error on the main activity if possible
        ActivityHost currentActivity = TVEApplication.getInstance().getCurrentActivity();
        if (currentActivity instanceof PlayerActivity) {
            // The activity is finished first so that MainActivity can become current before the
            // delayed showOnMain checks for it.
            currentActivity.finish();
        }

        if (currentActivity instanceof BTExpandedControllerActivity) {
            currentActivity.finish();
        }
        new Handler().postDelayed(() -> showOnMain(error), 500);
    }

    public static void dispatch(final AppError error, ErrorHandler handler) {
        if (error != null) {
            // Upsell is checked before login, so an error carrying both kinds of action takes the
            // upsell path; a null error falls through to showInternal.
            if (error.hasUpsellAction()) {
                finishPlayerThenShow(error);
                return;
            } else if (error.hasLoginAction()) {
                startSafLogin(error);
                return;
            }
        }
        showInternal(error, handler, 0);
    }
}
