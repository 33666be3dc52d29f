/*
 * Keeps two static listener registries and fans player callbacks out to them. The three string
 * notifications go to every registered NotificationListener, and the ultimate-overlay prompt is
 * parsed into a DiscoveryFeedItem for each UltimateOverlayListener. Add and remove lock the target
 * set. Each dispatch copies the set under that same lock and calls the listeners outside it, so a
 * listener can add or remove itself during a callback without a ConcurrentModificationException.
 * Both sets are HashSets, so listener equality decides duplicates and delivery order is
 * unspecified.
 */
package com.bt.tve.otg.player;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.util.GsonParser;
import com.google.gson.JsonSyntaxException;

import app.content.DiscoveryFeedItem;

import java.util.HashSet;
import java.util.Set;

/**
 * Handles native callbacks during Player overlay lifecycle.
 */
public class PlayerOverlayNativeCallbacks {
    public static final String tag = PlayerOverlayNativeCallbacks.class.getSimpleName();
    /**
     * Both sets are public and mutable, so code that touches them directly must synchronize on the
     * set itself to stay consistent with the add, remove and dispatch methods.
     */
    public static final Set<UltimateOverlayListener> ultimateOverlayListeners = new HashSet<>();
    public static final Set<NotificationListener> notificationListeners = new HashSet<>();

    public static void addNotificationListener(NotificationListener listener) {
        synchronized (notificationListeners) {
            // Set.add returns false when an equal listener is already present, so a second add is
            // only logged and the listener stays registered once.
            if (notificationListeners.add(listener)) {
                Log.d(tag, "addListener: added listener: " + listener);
            } else {
                Log.w(tag, "addListener: Ignoring duplicate call to add: " + listener);
            }
        }
    }

    public static void removeNotificationListener(NotificationListener listener) {
        synchronized (notificationListeners) {
            if (notificationListeners.remove(listener)) {
                Log.d(tag, "removeListener: removed listener: " + listener);
            } else {
                Log.w(tag, "removeListener: Ignoring duplicate call to remove: " + listener);
            }
        }
    }

    public static void addUltimateOverlayListener(UltimateOverlayListener listener) {
        synchronized (ultimateOverlayListeners) {
            if (ultimateOverlayListeners.add(listener)) {
                Log.d(tag, "addListener: added listener: " + listener);
            } else {
                Log.w(tag, "addListener: Ignoring duplicate call to add: " + listener);
            }
        }
    }

    public static void removeUltimateOverlayListener(UltimateOverlayListener listener) {
        synchronized (ultimateOverlayListeners) {
            if (ultimateOverlayListeners.remove(listener)) {
                Log.d(tag, "removeListener: removed listener: " + listener);
            } else {
                Log.w(tag, "removeListener: listener not found: " + listener);
            }
        }
    }

    @SuppressWarnings("unused")
    public static void btsProPlayerEventUpdateNotification(String jsonMsg) {
        // Iterates a snapshot taken under the shared set's lock, like add/remove.
        Set<NotificationListener> listenerList;
        synchronized (notificationListeners) {
            listenerList = new HashSet<>(notificationListeners);
        }
        // An empty snapshot returns early after a debug log, so jsonMsg is never passed on.
        if (0 == listenerList.size()) {
            Log.d(tag, "btsProPlayerEventUpdateNotification: no listeners registered");
            return;
        } else {
            Log.d(tag, "btsProPlayerEventUpdateNotification: notifying listeners");
        }
        for (NotificationListener listener : listenerList) {
            // Listeners run on the caller's thread, and an exception thrown by one stops delivery
            // to the rest of this snapshot.
            listener.onProPlayerEvent(jsonMsg);
        }
    }

    @SuppressWarnings("unused")
    public static void btsPlayerTimelineNotification(String jsonMsg) {
        Set<NotificationListener> listenerList;
        synchronized (notificationListeners) {
            listenerList = new HashSet<>(notificationListeners);
        }
        if (0 == listenerList.size()) {
            Log.d(tag, "btsPlayerTimelineNotification: no listeners registered");
            return;
        } else {
            Log.d(tag, "btsPlayerTimelineNotification: notifying listeners");
        }
        for (NotificationListener listener : listenerList) {
            listener.onTimelineUpdate(jsonMsg);
        }
    }

    @SuppressWarnings("unused")
    public static void btsInPlayerAlertNotification(String jsonMsg) {
        Set<NotificationListener> listenerList;
        synchronized (notificationListeners) {
            listenerList = new HashSet<>(notificationListeners);
        }
        if (0 == listenerList.size()) {
            Log.d(tag, "btsInPlayerAlertNotification: no listeners registered");
            return;
        } else {
            Log.d(tag, "btsInPlayerAlertNotification: notifying listeners");
        }
        for (NotificationListener listener : listenerList) {
            listener.onInPlayerAlert(jsonMsg);
        }
    }

    @SuppressWarnings("unused")
    public static void btsShowUltimateOverlayPrompt(String jsonMsg) {
        Set<UltimateOverlayListener> listenerList;
        synchronized (ultimateOverlayListeners) {
            listenerList = new HashSet<>(ultimateOverlayListeners);
        }
        if (0 == listenerList.size()) {
            Log.d(tag, "btsShowUltimateOverlayPrompt: no listeners registered");
            return;
        } else {
            Log.d(tag, "btsShowUltimateOverlayPrompt: notifying listeners");
        }
        for (UltimateOverlayListener listener : listenerList) {
            Log.d(tag, "btsShowUltimateOverlayPrompt: calling UI to show ultimate prompt");
            // Parsing runs once per listener rather than once per message, and malformed JSON
            // hands null to every listener.
            listener.onUltimateOverlayPrompt(getParsedResponse(jsonMsg, DiscoveryFeedItem.class));
        }
    }

    /**
     * Returns null instead of throwing when Gson reports a JsonSyntaxException. Other exceptions
     * from the parser still propagate, and callers must accept a null result.
     */
    public static <T> T getParsedResponse(String jsonString, Class<T> classOfT) {
        try {
            return GsonParser.fromJson(jsonString, classOfT);
        } catch (JsonSyntaxException e) {
            Log.d(tag, "getParsedResponse: exception parsing response :: " + e);
            return null;
        }
    }


    /**
     * Receives the raw JSON strings unparsed, with one method for each of the three notification
     * entry points above.
     */
    public interface NotificationListener {
        void onTimelineUpdate(String jsonMsg);

        void onInPlayerAlert(String jsonMsg);

        void onProPlayerEvent(String jsonMsg);
    }

    public interface UltimateOverlayListener {
        void onUltimateOverlayPrompt(DiscoveryFeedItem item);
    }
}
