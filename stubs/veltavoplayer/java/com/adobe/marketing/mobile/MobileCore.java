/*
 * Stand-in for Adobe Experience Platform Mobile Core (not on Maven Central; its collection servers
 * are not reachable here): keeps the application, the registered extensions, the configuration
 * (an app id configured with is kept as "appId"), the lifecycle state with the last start's
 * context data, and the tracked states and actions in the process. Nothing is sent.
 */
package com.adobe.marketing.mobile;

import android.app.Application;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobileCore {
    private static Application application;
    private static final List<Class<?>> extensions = new ArrayList<>();
    private static final Map<String, Object> configuration = new HashMap<>();
    private static boolean lifecycleRunning;
    private static Map<String, String> lifecycleContextData = Collections.emptyMap();
    private static final List<String> trackedStates = new ArrayList<>();
    private static final List<String> trackedActions = new ArrayList<>();

    private MobileCore() {}

    public static synchronized void setApplication(Application app) {
        application = app;
    }

    public static synchronized Application getApplication() {
        return application;
    }

    /** Registers the extensions (once each) and then calls back. */
    public static void registerExtensions(List<Class<?>> classes, AdobeCallback<Object> completion) {
        synchronized (MobileCore.class) {
            for (Class<?> c : classes) {
                if (!extensions.contains(c)) extensions.add(c);
            }
        }
        if (completion != null) completion.call(null);
    }

    public static synchronized List<Class<?>> getRegisteredExtensions() {
        return Collections.unmodifiableList(new ArrayList<>(extensions));
    }

    public static synchronized void updateConfiguration(Map<String, Object> update) {
        configuration.putAll(update);
    }

    public static synchronized Map<String, Object> getConfiguration() {
        return new HashMap<>(configuration);
    }

    public static synchronized void configureWithAppID(String appId) {
        configuration.put("appId", appId);
    }

    public static synchronized void lifecycleStart(Map<String, String> additionalContextData) {
        lifecycleRunning = true;
        lifecycleContextData = additionalContextData == null ? Collections.emptyMap() : new HashMap<>(additionalContextData);
    }

    public static synchronized Map<String, String> getLifecycleContextData() {
        return lifecycleContextData;
    }

    public static synchronized void trackState(String state, Map<String, String> contextData) {
        trackedStates.add(state);
    }

    public static synchronized void trackAction(String action, Map<String, String> contextData) {
        trackedActions.add(action);
    }

    public static synchronized List<String> trackedStates() {
        return new ArrayList<>(trackedStates);
    }

    public static synchronized List<String> trackedActions() {
        return new ArrayList<>(trackedActions);
    }

    public static synchronized void lifecyclePause() {
        lifecycleRunning = false;
    }

    public static synchronized boolean isLifecycleRunning() {
        return lifecycleRunning;
    }
}
