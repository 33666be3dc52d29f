/*
 * Stand-in for comScore's Analytics (com.comscore:android-analytics 6.x, not on Maven Central; its
 * collection servers are not reachable here): keeps the configuration, whether it was started,
 * the foreground state and the view and hidden events it was notified of, in the process. Nothing
 * is sent.
 */
package com.comscore;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Analytics {
    private static final Configuration configuration = new Configuration();
    private static boolean started;
    private static int foregroundCount;
    private static final List<Map<String, String>> viewEvents = new ArrayList<>();
    private static final List<Map<String, String>> hiddenEvents = new ArrayList<>();

    private Analytics() {
    }

    public static Configuration getConfiguration() {
        return configuration;
    }

    public static synchronized void start(Context context) {
        started = true;
    }

    public static synchronized boolean isStarted() {
        return started;
    }

    public static synchronized void notifyEnterForeground() {
        foregroundCount++;
    }

    public static synchronized void notifyExitForeground() {
        if (foregroundCount > 0) foregroundCount--;
    }

    /** The enter-foreground notifications not yet closed by an exit (0 in the background). */
    public static synchronized int foregroundCount() {
        return foregroundCount;
    }

    public static synchronized void notifyViewEvent(Map<String, String> labels) {
        viewEvents.add(new HashMap<>(labels));
    }

    public static synchronized void notifyHiddenEvent() {
        hiddenEvents.add(Collections.emptyMap());
    }

    public static synchronized void notifyHiddenEvent(Map<String, String> labels) {
        hiddenEvents.add(new HashMap<>(labels));
    }

    public static synchronized List<Map<String, String>> viewEvents() {
        return new ArrayList<>(viewEvents);
    }

    public static synchronized List<Map<String, String>> hiddenEvents() {
        return new ArrayList<>(hiddenEvents);
    }
}
