// Stand-in for a Google Cast device on the local network and the session machinery Play Services
// runs for it (the served cast-framework keeps that in a Play Services module that is not in the
// artifact, and no device can be had): one device the route chooser offers (CastRouteProvider), its
// session, and the receiver app's media player (current media, position on the Robolectric clock,
// play state, active tracks) with the messages the receiver sends on the app's namespace.
package stubs.cast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CastReceiver {
    public static final String DEVICE_ID = "standin-cast-1";
    public static final String DEVICE_NAME = "Living Room TV";
    /** The receiver app's message namespace (the host's tests name it; none: the receiver sends nothing on its own). */
    public static String appNamespace;
    /** The service's next item after an item, by its id (the host's tests hook in their back end; none without). */
    public static java.util.function.Function<String, JSONObject> upNext = item -> null;

    static final List<SessionManagerListener<CastSession>> sessionListeners = new ArrayList<>();
    static final List<CastStateListener> stateListeners = new ArrayList<>();
    static final List<RemoteMediaClient.Listener> mediaListeners = new ArrayList<>();
    static final List<RemoteMediaClient.Callback> mediaCallbacks = new ArrayList<>();
    static final Map<RemoteMediaClient.ProgressListener, Long> progressListeners = new LinkedHashMap<>();
    static final Map<String, com.google.android.gms.cast.Cast.MessageReceivedCallback> messageCallbacks = new LinkedHashMap<>();
    /** Messages the app sent on its namespace, oldest first. */
    public static final List<String> received = new ArrayList<>();

    static CastOptions options;
    /** The receiver app a session launches, and the route categories of the apps the sender named. */
    static String appId;
    static final java.util.Set<String> categories = new java.util.LinkedHashSet<>();
    private static String runningApp;
    static CastRouteProvider provider;
    static CastDevice device;
    static int castState = CastState.NO_DEVICES_AVAILABLE;
    static CastSession session;
    static boolean connected;
    static RemoteMediaClient client;
    private static int sessions;

    // the receiver app's player
    static MediaInfo media;
    static int mediaSessionId;
    static int playerState = MediaStatus.PLAYER_STATE_IDLE;
    static int idleReason = MediaStatus.IDLE_REASON_NONE;
    private static long positionMs;
    private static long sinceMs;
    static long[] activeTracks = new long[0];
    /** The item's duration (ms) as the player knows it: the sender's, else read from a VOD stream's playlist. */
    static long durationMs = -1;

    private CastReceiver() {}

    static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * Switches the device on, on the local network: from then on the route chooser offers it (a run
     * without it sees no cast device, as a network without one).
     */
    public static void switchOn() {
        if (device == null) {
            device = newDevice();
        }
        if (provider != null) {
            provider.publish();
        }
    }

    /** The route provider found the device: the app's cast state moves from no devices to not connected. */
    static void deviceFound() {
        if (castState == CastState.NO_DEVICES_AVAILABLE) {
            setCastState(CastState.NOT_CONNECTED);
        }
    }

    public static CastDevice device() {
        return device;
    }

    /** The receiver app the current (or last) session launched. */
    public static String app() {
        return runningApp;
    }

    public static boolean isConnected() {
        return connected;
    }

    /** The route was selected: the receiver app starts and a session is reported. */
    static void connect(Context context) {
        if (session != null) {
            return;
        }
        session = newInstance(CastSession.class, context, "cast", "session-" + (++sessions), options, null, null);
        runningApp = appId;
        setCastState(CastState.CONNECTING);
        for (SessionManagerListener<CastSession> l : new ArrayList<>(sessionListeners)) {
            l.onSessionStarting(session);
        }
        main().post(() -> {
            connected = true;
            client = newInstance(RemoteMediaClient.class, (Object) null);
            String id = "session-" + sessions;
            for (SessionManagerListener<CastSession> l : new ArrayList<>(sessionListeners)) {
                l.onSessionStarted(session, id);
            }
            setCastState(CastState.CONNECTED);
        });
    }

    /** The route was unselected: the session ends; with [stop] the receiver app stops its media. */
    static void disconnect(boolean stop) {
        CastSession ending = session;
        if (ending == null) {
            return;
        }
        for (SessionManagerListener<CastSession> l : new ArrayList<>(sessionListeners)) {
            l.onSessionEnding(ending);
        }
        if (stop) {
            stopMedia(MediaStatus.IDLE_REASON_INTERRUPTED);
        }
        connected = false;
        session = null;
        client = null;
        messageCallbacks.clear();
        progressListeners.clear();
        for (SessionManagerListener<CastSession> l : new ArrayList<>(sessionListeners)) {
            l.onSessionEnded(ending, 0);
        }
        setCastState(CastState.NOT_CONNECTED);
    }

    static void setCastState(int state) {
        castState = state;
        for (CastStateListener l : new ArrayList<>(stateListeners)) {
            l.onCastStateChanged(state);
        }
    }

    //region player
    static void load(MediaInfo info, boolean autoplay, long startMs, long[] tracks) {
        media = info;
        mediaSessionId++;
        positionMs = Math.max(0, startMs);
        sinceMs = SystemClock.uptimeMillis();
        playerState = autoplay ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED;
        idleReason = MediaStatus.IDLE_REASON_NONE;
        activeTracks = tracks != null ? tracks : new long[0];
        durationMs = info.getStreamDuration();
        notifyStatus(true);
        offerUpNext(info);
        reportPlayPoints(info);
        if (durationMs <= 0 && info.getStreamType() == MediaInfo.STREAM_TYPE_BUFFERED) {
            int loaded = mediaSessionId;
            Thread loader = new Thread(() -> {
                long ms = playlistDuration(info.getContentId());
                main().post(() -> {
                    if (loaded == mediaSessionId && ms > 0) {
                        durationMs = ms;
                        notifyStatus(true);
                    }
                });
            }, "cast-receiver-loader");
            loader.setDaemon(true);
            loader.start();
        }
    }

    /** The length of an HLS stream: the sum of its media playlist's segments (the first variant's). */
    static long playlistDuration(String url) {
        try {
            String text = fetch(url);
            for (String line : text.split("\n")) {
                if (!line.isEmpty() && !line.startsWith("#") && text.contains("#EXT-X-STREAM-INF")) {
                    return playlistDuration(new java.net.URL(new java.net.URL(url), line.trim()).toString());
                }
            }
            double seconds = 0;
            for (String line : text.split("\n")) {
                if (line.startsWith("#EXTINF:")) {
                    seconds += Double.parseDouble(line.substring(8).split(",")[0]);
                }
            }
            return Math.round(seconds * 1000);
        } catch (java.io.IOException | RuntimeException e) {
            return -1;
        }
    }

    private static String fetch(String url) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }

    static void setPlaying(boolean playing) {
        if (media == null) {
            return;
        }
        positionMs = position();
        sinceMs = SystemClock.uptimeMillis();
        playerState = playing ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED;
        notifyStatus(false);
    }

    static void seek(long toMs) {
        if (media == null) {
            return;
        }
        positionMs = Math.max(0, durationMs > 0 ? Math.min(toMs, durationMs) : toMs);
        sinceMs = SystemClock.uptimeMillis();
        notifyStatus(false);
    }

    static void setActiveTracks(long[] tracks) {
        activeTracks = tracks != null ? tracks : new long[0];
        notifyStatus(false);
    }

    static void stopMedia(int reason) {
        if (media == null) {
            return;
        }
        positionMs = position();
        playerState = MediaStatus.PLAYER_STATE_IDLE;
        idleReason = reason;
        notifyStatus(false);
    }

    /** The play position: it moves with the Robolectric clock while playing; a VOD item stops at its end. */
    public static long position() {
        if (media == null) {
            return 0;
        }
        long pos = positionMs;
        if (playerState == MediaStatus.PLAYER_STATE_PLAYING) {
            pos += SystemClock.uptimeMillis() - sinceMs;
        }
        return durationMs > 0 && media.getStreamType() != MediaInfo.STREAM_TYPE_LIVE ? Math.min(pos, durationMs) : pos;
    }

    public static MediaInfo media() {
        return media;
    }

    public static long duration() {
        return durationMs;
    }

    public static int playerState() {
        return playerState;
    }

    public static long[] activeTracks() {
        return activeTracks.clone();
    }

    /** The media status as the receiver reports it (the Cast media protocol's status message). */
    static MediaStatus status() {
        if (media == null) {
            return null;
        }
        try {
            JSONObject j = new JSONObject()
                    .put("mediaSessionId", mediaSessionId)
                    .put("playerState", new String[] {"UNKNOWN", "IDLE", "PLAYING", "PAUSED", "BUFFERING", "LOADING"}[playerState])
                    .put("currentTime", position() / 1000.0)
                    .put("playbackRate", 1)
                    .put("supportedMediaCommands", MediaStatus.COMMAND_PAUSE | MediaStatus.COMMAND_SEEK
                            | MediaStatus.COMMAND_SET_VOLUME | MediaStatus.COMMAND_TOGGLE_MUTE)
                    .put("volume", new JSONObject().put("level", 1).put("muted", false))
                    .put("media", media.zza().put("duration", durationMs > 0 ? durationMs / 1000.0 : null)); // zza: the MediaInfo as JSON
            JSONArray tracks = new JSONArray();
            for (long t : activeTracks) {
                tracks.put(t);
            }
            j.put("activeTrackIds", tracks);
            if (playerState == MediaStatus.PLAYER_STATE_IDLE) {
                j.put("idleReason", new String[] {"NONE", "FINISHED", "CANCELLED", "INTERRUPTED", "ERROR"}[idleReason]);
            }
            return new MediaStatus(j);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Status updates reach the sender asynchronously, as from the network. */
    static void notifyStatus(boolean metadata) {
        main().post(() -> {
            for (RemoteMediaClient.Listener l : new ArrayList<>(mediaListeners)) {
                if (metadata) l.onMetadataUpdated();
                l.onStatusUpdated();
            }
            for (RemoteMediaClient.Callback c : new ArrayList<>(mediaCallbacks)) {
                if (metadata) c.onMetadataUpdated();
                c.onStatusUpdated();
            }
        });
    }

    static void addProgressListener(RemoteMediaClient.ProgressListener listener, long periodMs) {
        progressListeners.put(listener, periodMs);
        main().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!connected || !progressListeners.containsKey(listener)) {
                    return;
                }
                listener.onProgressUpdated(position(), durationMs);
                main().postDelayed(this, periodMs);
            }
        }, periodMs);
    }
    //endregion

    /**
     * The receiver app's up-next: for an item of a series or collection (the mediaInfo of the load's
     * custom data names it) that the service follows with a next item, the receiver tells the app on
     * its namespace once the play position reaches the point the service offers it at, with the
     * session's vsid and the item's mediaInfo as the app sent them.
     */
    static void offerUpNext(MediaInfo info) {
        JSONObject custom = info.getCustomData();
        JSONObject sent = custom == null ? null : custom.optJSONObject("mediaInfo");
        String item = sent == null ? null : sent.optString("groupItemGuid", null);
        JSONObject next = item == null ? null : upNext.apply(item);
        if (next == null) {
            return;
        }
        int loaded = mediaSessionId;
        long atMs = next.optLong("displayPosition") * 1000;
        main().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loaded != mediaSessionId || !connected || playerState == MediaStatus.PLAYER_STATE_IDLE) {
                    return;
                }
                if (position() < atMs) {
                    main().postDelayed(this, 1000);
                    return;
                }
                try {
                    sendToApp(appNamespace, new JSONObject().put("type", "upnext")
                            .put("vsid", custom.optJSONObject("session").optString("vsid"))
                            .put("upnext", new JSONObject().put("upNextGuid", next.optString("id"))
                                    .put("displayTime", next.optInt("displayPosition"))
                                    .put("groupTitle", custom.optJSONObject("stats").optString("assetName"))
                                    .put("title", next.optString("title")))
                            .put("mediaInfo", sent).toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }, 1000);
    }

    /**
     * The receiver app's play-point reports: at each continue-watching interval the load's custom
     * data names, the position of the VOD item (the mediaInfo's playbackGuid) goes to the app on its
     * namespace while the item plays.
     */
    static void reportPlayPoints(MediaInfo info) {
        JSONObject custom = info.getCustomData();
        JSONObject sent = custom == null ? null : custom.optJSONObject("mediaInfo");
        JSONObject cw = custom == null ? null : custom.optJSONObject("continueWatching");
        long everyMs = cw == null ? 0 : cw.optLong("interval") * 1000;
        if (sent == null || everyMs <= 0 || info.getStreamType() == MediaInfo.STREAM_TYPE_LIVE) {
            return;
        }
        int loaded = mediaSessionId;
        main().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loaded != mediaSessionId || !connected || playerState == MediaStatus.PLAYER_STATE_IDLE) {
                    return;
                }
                try {
                    sendToApp(appNamespace, new JSONObject().put("type", "playpoint")
                            .put("playpoint", new JSONObject().put("entityId", sent.optString("playbackGuid"))
                                    .put("duration", Math.max(0, durationMs / 1000))
                                    .put("position", position() / 1000)).toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                main().postDelayed(this, everyMs);
            }
        }, everyMs);
    }

    //region app namespace
    /** A message from the app: the receiver app acts on the commands it knows. */
    static void onAppMessage(String namespace, String message) {
        received.add(message);
        try {
            JSONObject json = new JSONObject(message);
            String command = json.optString("command");
            if ("reset".equals(command)) {
                stopMedia(MediaStatus.IDLE_REASON_CANCELED);
            }
            if (json.has("action")) {
                onPlayerAction(namespace, json.getString("action"), json.optJSONObject("params"));
            }
        } catch (JSONException e) {
            // not a command
        }
    }

    /**
     * A receiver app driven by actions on its namespace (LOAD with the stream's url and type, PLAY,
     * PAUSE, SEEK to a time in seconds): it runs them on the device's player and answers on the same
     * namespace with the player's state, time and duration (s), then every second while it plays.
     */
    static void onPlayerAction(String namespace, String action, JSONObject params) throws JSONException {
        switch (action) {
            case "LOAD":
                load(new MediaInfo.Builder(params.getString("url"))
                        .setStreamType("vod".equalsIgnoreCase(params.optString("type")) ? MediaInfo.STREAM_TYPE_BUFFERED : MediaInfo.STREAM_TYPE_LIVE)
                        .setContentType(params.optString("contentType")).build(), true, 0, null);
                int loaded = mediaSessionId;
                main().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded == mediaSessionId && connected && playerState != MediaStatus.PLAYER_STATE_IDLE) {
                            sendPlayerState(namespace);
                            main().postDelayed(this, 1000);
                        }
                    }
                }, 1000);
                break;
            case "PLAY":
            case "PAUSE":
                setPlaying("PLAY".equals(action));
                break;
            case "SEEK":
                seek(params.getLong("time") * 1000);
                break;
            default:
                return;
        }
        sendPlayerState(namespace);
    }

    private static void sendPlayerState(String namespace) {
        try {
            sendToApp(namespace, new JSONObject()
                    .put("playerState", new String[] {"IDLE", "ENDED", "PLAYING", "PAUSED", "BUFFERING", "BUFFERING"}[playerState])
                    .put("currentTime", position() / 1000.0)
                    .put("duration", durationMs > 0 ? durationMs / 1000.0 : null).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends a message to the app on [namespace], as the receiver app does. */
    public static void sendToApp(String namespace, String message) {
        com.google.android.gms.cast.Cast.MessageReceivedCallback callback = messageCallbacks.get(namespace);
        if (callback != null && connected) {
            main().post(() -> callback.onMessageReceived(device, namespace, message));
        }
    }
    //endregion

    private static CastDevice newDevice() {
        // deviceId, host (none: no address is called), friendly name, model, version, port, icons,
        // capabilities (video and audio out), status, then fields of later protocol versions
        return newInstance(CastDevice.class, DEVICE_ID, null, DEVICE_NAME, "Chromecast", "1.56", 8009,
                new ArrayList<>(), CastDevice.CAPABILITY_VIDEO_OUT | CastDevice.CAPABILITY_AUDIO_OUT, 0,
                DEVICE_ID, null, 0, null, null, null, false, null, null, null);
    }

    /** The framework's objects have hidden constructors; their shadows skip the Play Services parts. */
    @SuppressWarnings("unchecked")
    static <T> T newInstance(Class<T> type, Object... args) {
        for (Constructor<?> c : type.getDeclaredConstructors()) {
            if (c.getParameterCount() == args.length) {
                try {
                    c.setAccessible(true);
                    return (T) c.newInstance(args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + type, e);
                }
            }
        }
        throw new IllegalStateException("No constructor of " + type + " with " + args.length + " arguments");
    }
}
