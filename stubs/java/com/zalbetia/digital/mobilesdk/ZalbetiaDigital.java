// Stand-in for the Zalbetia Digital feedback SDK (vendor SDK, not served): keeps the SDK state in the process. init
// needs a non-empty app key; showForm "displays" a form (form listener onFormDisplayed) once
// initialised and keeps it as the displayed form; custom parameters are kept for the forms.
package com.zalbetia.digital.mobilesdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class ZalbetiaDigital {

    private static boolean initialised;
    private static boolean interceptEnabled = true;
    private static MDLogLevel logLevel = MDLogLevel.OFF;
    private static MDFormListener formListener;
    private static MDInterceptListener interceptListener;
    private static final Map<String, Object> customParameters = new HashMap<>();
    private static String displayedForm;

    private ZalbetiaDigital() {
    }

    public static void init(Application application, String appKey, MDResultCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (application == null || appKey == null || appKey.isEmpty()) {
            main.post(() -> callback.onError(new MDExternalError("Missing app key")));
            return;
        }
        initialised = true;
        main.post(callback::onSuccess);
    }

    public static boolean isInitialised() {
        return initialised;
    }

    public static void setFormListener(MDFormListener listener) {
        formListener = listener;
    }

    public static void setInterceptListener(MDInterceptListener listener) {
        interceptListener = listener;
    }

    public static void setLogLevel(MDLogLevel level) {
        logLevel = level;
    }

    public static MDLogLevel getLogLevel() {
        return logLevel;
    }

    public static void enableIntercept() {
        interceptEnabled = true;
    }

    public static void disableIntercept() {
        interceptEnabled = false;
    }

    public static boolean isInterceptEnabled() {
        return interceptEnabled;
    }

    public static synchronized void setCustomParameter(String key, Object value) {
        customParameters.put(key, value);
    }

    public static synchronized void setCustomParameters(Map<String, Object> parameters) {
        customParameters.putAll(parameters);
    }

    public static synchronized Map<String, Object> getCustomParameters() {
        return new HashMap<>(customParameters);
    }

    /** The id of the form last displayed (null before any). */
    public static String getDisplayedForm() {
        return displayedForm;
    }

    public static void showForm(String formId, MDResultCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (!initialised) {
            main.post(() -> callback.onError(new MDExternalError("SDK not initialised")));
            return;
        }
        if (formId == null || formId.isEmpty() || "null".equals(formId)) {
            main.post(() -> callback.onError(new MDExternalError("Unknown form " + formId)));
            return;
        }
        main.post(() -> {
            displayedForm = formId;
            callback.onSuccess();
            if (formListener != null) {
                formListener.onFormDisplayed(new MDFormListenerData(formId));
            }
        });
    }
}
