/*
 * Wraps Firebase Crashlytics and Firebase Analytics behind static methods that share the
 * initialised flag and the firebaseAnalytics field. init must run first: it starts Firebase, sets
 * the ad personalization property from the stored privacy opt-out and follows later changes, and,
 * only when crash collection is enabled, sets initialised and records launch keys such as the
 * previous session id, the last pause time and the install source. Every Crashlytics method except
 * init returns early while initialised is false, so calls made before init or with collection
 * disabled are dropped.
 */
package app.error;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.util.SpinnerHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.build.AndroidUtils;
import app.build.PreferenceStore;
import app.firebase.FirebaseBootstrap;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Locale;

public class CrashReporter {
    public static final String logTag = "r";
    public static boolean initialised = false;
    /**
     * A missing manifest metadata key counts as enabled; only an explicit false disables
     * collection.
     */
    public static boolean isCollectionEnabled(Context context) {
        Bundle metaData = AndroidUtils.getAppMetaData(context);
        if (metaData.containsKey("firebase_crashlytics_collection_enabled")) {
            return metaData.getBoolean("firebase_crashlytics_collection_enabled");
        }
        return true;
    }
    public static String currentTimestamp() {
        return formatTimestamp(new Date());
    }
    public static String formatTimestamp(Date date) {
        // Second precision with a numeric zone offset such as +0100; Locale.UK keeps the digits
        // and separators fixed.
        String format = "yyyy-MM-dd'T'HH:mm:ssZ";
        // A new formatter per call, since a shared SimpleDateFormat is not safe across threads.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.UK);
        return sdf.format(date);
    }

    public static FirebaseAnalytics firebaseAnalytics;

    public static void init(Context context) {
        // A null context leaves firebaseAnalytics null and initialised false, so later
        // setAdPersonalization calls need init to have succeeded.
        if (context == null) {
            return;
        }
        FirebaseBootstrap.init(context);
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // With no stored value the default true means opted out, so personalization signals are
        // set to "false".
        setAdPersonalization(PreferenceStore.getInstance().getBoolean("PRIVACY_OPT_OUT", true));

        // The stored value must be a non-null Boolean because onPrivacyOptOutChanged casts and
        // unboxes it.
        PreferenceStore.addListener("PRIVACY_OPT_OUT", (key, value) -> onPrivacyOptOutChanged(key, value));

        if (isCollectionEnabled(context)) {
            initialised = true;
            FirebaseCrashlytics.getInstance().setCustomKey("appInitialised", currentTimestamp());

            // Read before setSessionId stores this run's id, so it holds the id from the previous
            // run, or "Unknown" if none was stored.
            String prevSessionId = PreferenceStore.getOrCreate(context).getString("SESSION_ID", "Unknown");
            FirebaseCrashlytics.getInstance().setCustomKey("previousSessionId", prevSessionId);

            // Zero means no pause was ever recorded, so the appPaused key is skipped.
            long appPausedTimeMs = PreferenceStore.getInstance().getLong("APP_LAST_PAUSED", 0);
            if (appPausedTimeMs > 0) {
                FirebaseCrashlytics.getInstance().setCustomKey("appPaused", formatTimestamp(new Date(appPausedTimeMs)));
            }

            String source;
            try {
                PackageManager pm = context.getPackageManager();
                // API 30 and up use getInstallSourceInfo; older versions use
                // getInstallerPackageName.
                if(AndroidUtils.isSdkAtLeast(Build.VERSION_CODES.R)) {
                    source = pm.getInstallSourceInfo("com.bt.btsport").getInstallingPackageName();
                } else {
                    source = pm.getInstallerPackageName("com.bt.btsport");
                }
            } catch (Exception e) {
                // Lookup failures are recorded as the source text, so the custom key is still
                // written.
                source = "Unknown (" + e + ")";
            }
            Log.d(logTag, "App installed from " + source);
            FirebaseCrashlytics.getInstance().setCustomKey("InstallSource", source);
        }
    }

    public static void onPrivacyOptOutChanged(String key, Object newValue) {
        setAdPersonalization((Boolean) newValue);
    }

    public static void onSessionStart(String sessionId) {
    }

    /**
     * Receives messages broadcast through AnalyticsHub via analyticsListener.onMessage.
     */
    public static void logMessage(String message) {
        if (!initialised) {
            return;
        }

        FirebaseCrashlytics.getInstance().log(message);
    }

    public static void onAppPaused() {
        if (!initialised) {
            return;
        }

        // Replaces the appPaused value that init set from the previous run.
        FirebaseCrashlytics.getInstance().setCustomKey("appPaused", currentTimestamp());
        logMessage("AppPause");
    }

    public static void onAppRestarted(String reason) {
        if (!initialised) {
            return;
        }

        FirebaseCrashlytics.getInstance().setCustomKey("appRestarted", currentTimestamp());
        FirebaseCrashlytics.getInstance().setCustomKey("appRestartReason", reason);
    }

    public static void onAppResumed() {
        if (!initialised) {
            return;
        }

        FirebaseCrashlytics.getInstance().setCustomKey("appResumed", currentTimestamp());
        logMessage("AppResume");
    }

    public static void recordNonFatal(Map<String, Object> data, Exception ex) {
        if (!initialised) {
            return;
        }

        // This breadcrumb goes through logMessage as well as the direct logs below, so it appears once
        // before the data dump.
        logMessage("Reported non fatal " + ex.toString());

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // A null map skips the data dump, but ex must not be null because its toString is called
        // above.
        if (data != null) {
            crashlytics.log("Reporting non fatal exception with the following data:");
            crashlytics.log(data.toString());
        }
        crashlytics.recordException(ex);
    }
    /**
     * The flag is inverted: optOut true sets the property to "false". There is no initialised
     * check, so this depends on init having set firebaseAnalytics.
     */
    public static void setAdPersonalization(boolean optOut) {
        Log.d(logTag, "Setting ALLOW_AD_PERSONALIZATION_SIGNALS " +(!optOut));
        firebaseAnalytics.setUserProperty(FirebaseAnalytics.UserProperty.ALLOW_AD_PERSONALIZATION_SIGNALS, Boolean.toString(!optOut));
    }
    public static void setLoggedIn(boolean loggedIn) {
        if (!initialised) {
            return;
        }

        FirebaseCrashlytics.getInstance().setCustomKey("loggedIn", loggedIn);
    }

    public static void setUsername(String username) {
        if (!initialised) {
            return;
        }

        // Null is mapped to an empty string before being stored.
        FirebaseCrashlytics.getInstance().setCustomKey("username", username == null ? "" : username);
    }

    public static void setUserId(String userId) {
        if (!initialised) {
            return;
        }

        FirebaseCrashlytics.getInstance().setUserId(userId == null ? "" : userId);
    }

    public static void setSessionId(String id) {
        if (!initialised) {
            return;
        }

        FirebaseCrashlytics.getInstance().setCustomKey("sessionId", id);
        FirebaseCrashlytics.getInstance().setCustomKey("userAgent", SpinnerHelper.getUserAgent());
        // Stored so that the next launch's init reports it as previousSessionId; this happens only
        // when initialised is true.
        PreferenceStore.getInstance().setString("SESSION_ID", id);
    }

}
