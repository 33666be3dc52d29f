package app.logging;

import android.app.Application;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.Jni;
import com.bt.tve.otg.util.AbiFailureReporter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import app.analytics.AnalyticsEvent;

/**
 * Sends analytics events to the MIS service through the native client library, each with the
 * event data and the tags last set.
 */
public final class RemoteLogger {

    private static final String TAG = RemoteLogger.class.getSimpleName();
    private static final Gson gson = new Gson();
    private static final Map<String, Object> tags = new HashMap<>();
    private static boolean running = false;

    private RemoteLogger() {
    }

    public static synchronized void init(Application application) {
        running = true;
        Log.d(TAG, "Remote logging started");
    }

    public static synchronized void setTags(Map<String, Object> tagData) {
        if (tagData != null) {
            tags.putAll(tagData);
        }
    }

    /**
     * Nothing is sent before init, after shutdown, or when the native library is not loaded.
     */
    public static synchronized void logEvent(AnalyticsEvent event, Map<String, Object> eventData) {
        if (!running || AbiFailureReporter.abiFailureReported) {
            return;
        }
        final String data = gson.toJson(eventData != null ? eventData : new HashMap<String, Object>());
        Jni.bt_send_mis_info_event(event.toString(), data, gson.toJson(tags));
    }

    public static synchronized void shutdown() {
        running = false;
        Log.d(TAG, "Remote logging stopped");
    }
}
