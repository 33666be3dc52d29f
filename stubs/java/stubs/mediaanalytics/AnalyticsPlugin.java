// Stand-in for the media-analytics plugin (the player-side Akamai Media Analytics library, a vendor
// SDK that is not served). It keeps one viewing session per instance: custom data, the session's
// state (init, play, pause, buffering, seeking, background, ended) and each event as a beacon
// record with the values polled from the player callbacks at that moment. Beacons are kept in
// memory (beacons()); nothing is sent over the network.
package stubs.mediaanalytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AnalyticsPlugin {
    private static boolean logging;
    private static String viewerId;
    private static String viewerDiagnosticsId;
    private static final List<AnalyticsPlugin> open = Collections.synchronizedList(new ArrayList<AnalyticsPlugin>());

    private final Context context;
    private final String beaconUrl;
    private final Map<String, String> data = new LinkedHashMap<String, String>();
    private final List<Map<String, String>> beacons = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private PluginCallBacks callbacks;
    private String loaderVersion;
    private String state = "idle";
    private boolean locationEnabled;

    public AnalyticsPlugin(Context context, String beaconUrl) {
        this.context = context;
        this.beaconUrl = beaconUrl;
    }

    public static void enableLogging() {
        logging = true;
    }

    public static void setViewerId(String id) {
        viewerId = id;
    }

    public static void setViewerDiagnosticsId(String id) {
        viewerDiagnosticsId = id;
    }

    /** Ends every session still open. */
    public static void releaseAll() {
        synchronized (open) {
            for (AnalyticsPlugin p : open) p.state = "closed";
            open.clear();
        }
    }

    public void setCallbacks(PluginCallBacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setLoaderVersion(String version) {
        this.loaderVersion = version;
    }

    public void setData(String key, String value) {
        synchronized (data) {
            data.put(key, value);
        }
    }

    public void handleSessionInit() {
        startSession(false);
    }

    public void handleSessionInitWithLocation() {
        startSession(true);
    }

    private void startSession(boolean withLocation) {
        if (callbacks == null) throw new IllegalStateException("no player callbacks set");
        locationEnabled = withLocation;
        open.add(this);
        beacon("init", "init");
    }

    public void handlePlay() { beacon("play", "playing"); }

    public void handlePause() { beacon("pause", "paused"); }

    public void handleResume(boolean fromBackground) { beacon(fromBackground ? "resume_background" : "resume", "playing"); }

    public void handleBufferStart() { beacon("buffer_start", "buffering"); }

    public void handleBufferEnd() { beacon("buffer_end", "playing"); }

    public void handleSeekStart(float position) { beacon("seek_start@" + position, "seeking"); }

    public void handleSeekEnd(float position) { beacon("seek_end@" + position, "playing"); }

    public void handleBitRateSwitch(int bitrate) { beacon("bitrate@" + bitrate, state); }

    public void handleError(String code) { beacon("error:" + code, "error"); }

    public void handleEnterBackground() { beacon("background", "background"); }

    public void handleExitBackground() { beacon("foreground", "playing"); }

    public void handlePlayEnd(String reason) {
        beacon("end:" + reason, "ended");
        open.remove(this);
    }

    public String getState() {
        return state;
    }

    public List<Map<String, String>> beacons() {
        synchronized (beacons) {
            return new ArrayList<Map<String, String>>(beacons);
        }
    }

    private void beacon(String event, String newState) {
        if (callbacks == null) return;
        Map<String, String> b = new LinkedHashMap<String, String>();
        b.put("event", event);
        b.put("beacon", beaconUrl);
        b.put("stateBefore", state);
        b.put("url", callbacks.streamURL());
        b.put("position", String.valueOf(callbacks.streamHeadPosition()));
        b.put("length", String.valueOf(callbacks.streamLength()));
        b.put("live", String.valueOf(callbacks.isLive()));
        b.put("playing", String.valueOf(callbacks.isPlaying()));
        b.put("bytes", String.valueOf(callbacks.bytesLoaded()));
        b.put("droppedFrames", String.valueOf(callbacks.droppedFrames()));
        b.put("fps", String.valueOf(callbacks.getFps()));
        b.put("videoSize", callbacks.videoSize());
        b.put("viewSize", callbacks.viewSize());
        if (loaderVersion != null) b.put("loader", loaderVersion);
        if (viewerId != null) b.put("viewerId", viewerId);
        if (viewerDiagnosticsId != null) b.put("viewerDiagnosticsId", viewerDiagnosticsId);
        b.put("location", String.valueOf(locationEnabled));
        synchronized (data) {
            for (Map.Entry<String, String> e : data.entrySet()) b.put("cd." + e.getKey(), e.getValue());
        }
        beacons.add(b);
        state = newState;
        if (logging) android.util.Log.d("MediaAnalytics", b.toString());
    }
}
