/*
 * Mirrors app analytics callbacks into custom parameters of the ZalbetiaDigital feedback SDK and
 * asks that SDK to show feedback forms. init starts the SDK; on success it sets the shared
 * instance, resets the tracked parameters to defaults, and installs the form and intercept
 * listeners. Each constructed instance registers with AnalyticsDispatcher, whose callbacks become
 * setParameter or setParameters calls. Both of those log the change, track it as an analytics
 * event, then push it to the SDK. Player-close data is sent later through a main-looper Handler
 * that onCancelReporting clears.
 */
package app.zalbetia;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bt.tv.common.reporting.Log;
import com.zalbetia.digital.mobilesdk.MDExternalError;
import com.zalbetia.digital.mobilesdk.MDLogLevel;
import com.zalbetia.digital.mobilesdk.MDResultCallback;
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital;

import app.analytics.AnalyticsDispatcher;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsHub;
import app.analytics.ConfigUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Receives analytics callbacks and mirrors them into Zalbetia custom parameters.
 */
public class CastSetup extends FeatureListenerBase {
    public static final String TAG = "f";

    /**
     * Shared instance used by the static helpers. It stays null until getInstance or a successful
     * init sets it, and resetParams and onAppPaused do nothing while it is null.
     */
    public static CastSetup instance;

    /**
     * Keys sent to the SDK. resetParams writes the same names as string literals, so renaming a
     * key means changing it in both places.
     */
    public final String castDeviceConnectedKey = "castDeviceConnected";
    public final String castDeviceDetectedKey = "castDeviceDetected";
    public final String environmentKey = "environment";
    public final String lastKnownErrorCodeKey = "lastKnownErrorCode";
    public final String loggedInKey = "loggedIn";
    public final String misSessionIdKey = "misSessionId";
    public final String landingKey = "landing";
    public final String hasPlayedSpoilerFreeAssetKey = "hasPlayedSpoilerFreeAsset";
    public final String playerChoiceSelectedKey = "playerChoiceSelected";
    public final String playerCloseReasonKey = "playerCloseReason";
    public final String hasUsedMultiWindowKey = "hasUsedMultiWindow";
    public final String hasUsedPipKey = "hasUsedPip";
    public final String playerTypeKey = "playerType";
    public final String hasUsedProPlayerKey = "hasUsedProPlayer";
    public final String scodesKey = "scodes";
    public final String userTypeKey = "userType";
    public final String loginTypeKey = "loginType";
    public final String triggerPointKey = "triggerPoint";
    public final String hasUsedWatchTogetherKey = "hasUsedWatchTogether";
    public final String uuidKey = "uuid";

    public final String videoTypeKey = "videoType";

    /**
     * A null config leaves both form-enabled checks false and makes showAlwaysOnForm return early.
     */
    public ZalbetiaConfig config;

    /**
     * Never returns null. Without a prior init it builds an instance with no config, whose
     * constructor registers it with AnalyticsDispatcher; a later successful init reuses this
     * object.
     */
    public static CastSetup getInstance() {
        if (instance == null) {
            Log.d(TAG, "App has failed to initialise - returning dummy instance");
            instance = new CastSetup(null, "", "");
        }
        return instance;
    }

    /**
     * The cast means the context passed in must be the Application object itself, or a
     * ClassCastException is thrown. The app key is read from the string resource held in
     * ZalbetiaResourceIds, and the log level is set right after init is called, without waiting
     * for the callback.
     */
    public static void init(Context context) {
        Log.d(TAG, "Initialise - expect Zalbetia SDK init");

        ZalbetiaDigital.init((Application) context, context.getString(ZalbetiaResourceIds.ZALBETIA_APP_KEY_RES),
                new MDResultCallback() {
                    @Override
                    public void onError(MDExternalError mdExternalError) {
                        // On failure the message is only logged and tracked. No instance is set
                        // here, so getInstance later falls back to an unconfigured one.
                        Log.e(getTag(), "Zalbetia load error - " + mdExternalError.getMessage());
                        AnalyticsHub.trackEvent(AnalyticsEvent.ZALBETIA_INIT_ERROR, mdExternalError.getMessage());
                    }

                    @Override
                    public void onSuccess() {
                        AnalyticsHub.broadcastEvent(AnalyticsEvent.ZALBETIA_INIT);
                        Log.d(getTag(), "Creating instance");
                        // Reuses an instance already made by getInstance, which avoids a second
                        // AnalyticsDispatcher registration; otherwise it creates an unconfigured
                        // one that updateInstance can configure later.
                        setInstance(instance != null ? instance : new CastSetup(null, "", ""));
                        Log.d(getTag(), "Instance created");
                        // Runs after setInstance because resetParams acts only on a non-null
                        // instance. The listeners are installed only on this success path.
                        resetParams();
                        Log.d(getTag(), "Default Values set");
                        ZalbetiaDigital.setFormListener(new FormListener());
                        Log.d(getTag(), "Form listener set");
                        ZalbetiaDigital.setInterceptListener(new InterceptListener());
                        Log.d(getTag(), "Form intercept listener set");
                    }
                });

        ZalbetiaDigital.setLogLevel(ConfigUtils.isCoreLoggingEnabled() ? MDLogLevel.DEBUG : MDLogLevel.OFF);
    }

    /**
     * Going to the background drops any pending delayed reporting.
     */
    public static void onAppPaused() {
        // Does nothing when no instance exists yet.
        if (instance != null) {
            instance.onCancelReporting("onAppPaused");
        }
    }

    public static CastSetup setInstance(CastSetup instance) {
        CastSetup.instance = instance;
        return instance;
    }

    /**
     * configure runs before the listener registration, so the environment and session parameters
     * are sent before this object can receive any analytics callback.
     */
    public CastSetup(ZalbetiaConfig config, String environment, String misSessionId) {
        super();
        Log.d(TAG, "constructor");
        configure(config, environment, misSessionId);
        AnalyticsDispatcher.INSTANCE.addListener(this);
    }

    /**
     * True only when a config exists and its error form id is positive; a null or zero id counts
     * as disabled.
     */
    public boolean isErrorFormEnabled() {
        return config != null && config.getErrorFormId() != null && config.getErrorFormId() > 0;
    }

    /**
     * The feedback action of an error needs the error form.
     */
    public boolean isFeedbackDisabled() {
        return !isErrorFormEnabled();
    }

    public boolean isAlwaysOnEnabled() {
        return config != null && config.getAlwaysOnFormId() != null && config.getAlwaysOnFormId() > 0;
    }

    /**
     * Storing config only changes which forms are enabled. The environment and session id are
     * pushed to the SDK at once as two separate parameter calls.
     */
    public final void configure(ZalbetiaConfig config, String environment, String misSessionId) {
        Log.d(TAG, "configure session");
        this.config = config;
        setParameter(environmentKey, environment);
        setParameter(misSessionIdKey, misSessionId);
    }

    /**
     * Clears the trigger point and drops every pending delayed report, such as a queued
     * player-close send. params[0] is only used as the log label, so callers pass at least one
     * string. Setting handler to null makes the next postDelayed create a fresh Handler.
     */
    @Override
    public void onCancelReporting(String... params) {
        setParameter(triggerPointKey, "");
        if (handler != null) {
            Log.d(TAG, params[0] + ": Removing messages and call backs from reporting handler");
            handler.removeCallbacksAndMessages(null);
            handler = null;
        } else {
            Log.d(TAG, params[0] + ": No active reporting handler to stop");
        }
    }

    @Override
    public void onCastingContent(boolean isVod) {
        setParameters(new  HashMap<String, Object>() {{
            put(castDeviceConnectedKey, true);
            put(castDeviceDetectedKey, true);
            put(playerTypeKey, "chromecast");
            put(videoTypeKey, isVod ? "vod" : "live");
        }});
    }

    @Override
    public void onCastingContentDuringPlayback() {
        setParameters(new  HashMap<String, Object>() {{
            put(castDeviceConnectedKey, true);
            put(castDeviceDetectedKey, true);
        }});
    }

    @Override
    public void onFeatureUsed(Feature feature) {
        // STANDARD_PLAYER and ENHANCED_PLAYER overwrite one shared key, so only the last choice
        // stays. The other features set true flags that only resetParams sets back to false, and
        // unlisted enum values are only logged.
        switch (feature) {
            case ENHANCED_PLAYER:
                setParameter(playerChoiceSelectedKey, "enhanced");
                break;
            case MULTI_WINDOW:
                setParameter(hasUsedMultiWindowKey, true);
                break;
            case PIP:
                setParameter(hasUsedPipKey, true);
                break;
            case STANDARD_PLAYER:
                setParameter(playerChoiceSelectedKey, "standard");
                break;
            case WATCH_TOGETHER:
                setParameter(hasUsedWatchTogetherKey, true);
                break;
            case LANDING_SPOILER_FREE:
                setParameter(landingKey, "spoilerFree");
                break;
            case PRO_PLAYER:
                setParameter(hasUsedProPlayerKey, true);
                break;
            default:
                Log.d(TAG, "onFeatureUsed Unhandled feature - " + feature);
                break;
        }
    }

    @Override
    public void onLastKnownErrorCode(String lastKnownErrorCode) {
        setParameter(lastKnownErrorCodeKey, lastKnownErrorCode);
    }

    @Override
    public void onLoggedInStateChanged(boolean isLoggedIn, String loginType, String uuid, String scodes, String userType) {
        // On logout, pending reports are cancelled and the tracked parameters reset before the
        // login fields are written, so the reset does not undo the batch below. Null strings are
        // sent as empty strings because isSupportedValue rejects null.
        if (!isLoggedIn) {
            onCancelReporting("isLoggedIn - " + false);
            Log.d(TAG, "User logged out, resetting Zalbetia data");
            resetParams();
        }
        setParameters(new  HashMap<String, Object>() {{
            put(loggedInKey, isLoggedIn);
            put(uuidKey, uuid == null ? "" : uuid);
            put(scodesKey, scodes == null ? "" : scodes);
            put(userTypeKey, userType == null ? "" : userType);
            put(loginTypeKey, loginType == null ? "" : loginType);
        }});
    }

    @Override
    public void onPauseReporting() {
        // After the base class pause handling, stops the SDK from showing intercepts until
        // onResumeReporting enables them again.
        super.onPauseReporting();
        Log.d(TAG, "Disabling intercept");
        ZalbetiaDigital.disableIntercept();
    }

    @Override
    public void onPlaySpoilerFree(boolean playSpoilerFree) {
        setParameter(hasPlayedSpoilerFreeAssetKey, playSpoilerFree);
    }

    @Override
    public void onResumeReporting() {
        super.onResumeReporting();
        Log.d(TAG, "Enabling intercept");
        ZalbetiaDigital.enableIntercept();
    }

    @Override
    public void onStandardPlayerClosedReason(String reason) {
        setParameter(playerCloseReasonKey, reason);
    }

    @Override
    public void onStandardPlayerClosed(boolean isVod) {
        Log.d(TAG, "Call to send custom parameters on standard player close");
        // The parameters are sent delayMillis later on the main looper. onCancelReporting, which
        // logout and onAppPaused both reach, removes the send if it runs within that window.
        postDelayed(() -> sendPlayerCloseParams(isVod));
    }

    private void sendPlayerCloseParams(boolean isVod) {
        setParameters(new  HashMap<String, Object>() {{
            put(triggerPointKey, "playerClose");
            put(playerTypeKey, "standard");
            put(videoTypeKey, isVod ? "vod" : "live");
        }});
    }

    /**
     * Only these six boxed or String types pass; null fails because instanceof is false for null.
     */
    public final boolean isSupportedValue(Object value) {
        return value instanceof String || value instanceof Integer || value instanceof Long ||
                value instanceof Double || value instanceof Float || value instanceof Boolean;
    }

    /**
     * Builds the log text in the default locale, so key playerType with value standard gives
     * "Setting custom parameter [playerType=standard]". That text is logged and tracked before the
     * SDK call, and an unsupported type throws IllegalArgumentException with nothing sent.
     */
    public final void setParameter(String key, Object value) {
        if (isSupportedValue(value)) {
            String message = String.format(Locale.getDefault(), "Setting custom parameter [%s=%s]", key, value);
            Log.d(TAG, message);
            AnalyticsHub.trackEvent(AnalyticsEvent.ZALBETIA_PARAMETERS, message);
            ZalbetiaDigital.setCustomParameter(key, value);
        } else {
            throw new IllegalArgumentException(String.format(Locale.getDefault(), "Value type of %s, not supported.  Trying to set value for parameter %s",
                    value.getClass().getName(), key));
        }
    }

    /**
     * Delay used by postDelayed for every queued report.
     */
    public final long delayMillis = 5000;
    /**
     * Created lazily on the main looper by postDelayed and cleared by onCancelReporting.
     */
    public         Handler handler        = null;

    public final void postDelayed(Runnable runnable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * Checks every entry before sending, so one bad value rejects the whole map and nothing
     * reaches the SDK. A valid map goes out as a single setCustomParameters call and is logged
     * through HashMap.toString, whose entry order is not fixed.
     */
    public final void setParameters(HashMap<String, Object> map) {
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (!isSupportedValue(entry.getValue())) {
                throw new IllegalArgumentException(String.format(Locale.getDefault(), "Value type of %s, not supported.  Trying to set value for parameter %s",
                        entry.getValue().getClass().getName(), entry.getKey()));
            }
        }

        String message = "Setting parameters " + map;
        Log.d(TAG, message);
        AnalyticsHub.trackEvent(AnalyticsEvent.ZALBETIA_PARAMETERS, message);
        ZalbetiaDigital.setCustomParameters(map);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Sets per-session keys back to defaults, flags to false and strings to empty. The
     * environment, session id and login fields keep their values.
     */
    public static void resetParams() {
        if (instance != null) {
            instance.setParameters(new HashMap<String, Object>() {{
                put("castDeviceConnected", false);
                put("castDeviceDetected", false);
                put("landing", "");
                put("lastKnownErrorCode", "");
                put("playerChoiceSelected", "");
                put("playerCloseReason", "");
                put("hasUsedMultiWindow", false);
                put("hasUsedPip", false);
                put("hasPlayedSpoilerFreeAsset", false);
                put("playerType", "");
                put("hasUsedProPlayer", false);
                put("triggerPoint", "");
                put("videoType", "");
                put("hasUsedWatchTogether", false);
            }});
        }
    }

    /**
     * Resets the parameters before setting the trigger point, so the form request carries this
     * trigger without leftover cast or player values. The always-on id is sent as text, for
     * example 42 becomes "42", with no result listener.
     */
    public void showAlwaysOnForm(String triggerPoint) {
        if (config == null) {
            Log.e(TAG, "Attempt to show always on feedback form when not configured");
            return;
        }

        resetParams();

        setParameter(triggerPointKey, triggerPoint);
        requestForm(String.valueOf(config.getAlwaysOnFormId()), null);
    }

    public void showErrorFeedback() {
        Log.d(TAG, "Error feedback action - will show error form at this point");
    }

    /**
     * Broadcasts the request first. The SDK reports the outcome through the callback, which logs
     * and tracks it with the form id, then passes success or the error message to the optional
     * listener.
     */
    public final void requestForm(final String formId, FormRequestListener listener) {
        AnalyticsHub.broadcastEvent(AnalyticsEvent.ZALBETIA_REQUEST_FORM);

        ZalbetiaDigital.showForm(formId, new MDResultCallback() {
            @Override
            public void onSuccess() {
                String message = String.format(Locale.getDefault(), "Request form success for id %s", formId);
                Log.d(getTag(), message);
                AnalyticsHub.trackEvent(AnalyticsEvent.ZALBETIA_REQUEST_FORM, message);

                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(MDExternalError e) {
                String message = String.format(Locale.getDefault(), "Request form error for id %s.  Error: %s", formId, e.getMessage());
                Log.d(getTag(), message);
                AnalyticsHub.trackEvent(AnalyticsEvent.ZALBETIA_REQUEST_FORM, message);

                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            }
        });
    }

    /**
     * Unlike showAlwaysOnForm, keeps the existing parameters and only overwrites the trigger point
     * before requesting the form.
     */
    public void showFormForTrigger(String formId, String triggerPoint, FormRequestListener listener) {
        setParameter(triggerPointKey, triggerPoint);
        requestForm(formId, listener);
    }

    /**
     * Acts on the shared static instance; when none exists it only logs.
     */
    public void updateInstance(ZalbetiaConfig config, String environment, String misSessionId) {
        if (instance == null) {
            Log.d(TAG, "Can't update instance - it's NULL");
        } else {
            Log.d(TAG, "Updating instance");
            instance.configure(config, environment, misSessionId);
        }
    }
}
