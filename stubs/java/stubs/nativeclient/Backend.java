// Stand-in for the backend services behind the native client library (com.bt.tve.otg.Jni): the
// seed data set (stubs/resources/nativeclient/*.json) and the per-run state the services keep.
package stubs.nativeclient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Seed data plus the state of one run; {@link #reset()} starts a fresh run (tests call it). */
public final class Backend {

    private static Backend instance;

    /** Drops all state of the run (session, recordings, devices, downloads...) and reloads the seed. */
    public static synchronized void reset() {
        instance = null;
    }

    public static synchronized Backend get() {
        if (instance == null) {
            instance = new Backend();
        }
        return instance;
    }

    // seed data (each file read afresh per run, so state changes never leak into the next run)
    public final JSONObject config = load("config.json");
    public final JSONObject accounts = load("accounts.json");
    public final JSONObject channels = load("channels.json");
    public final JSONObject epg = load("epg.json");
    public final JSONObject vod = load("vod.json");
    public final JSONObject events = load("events.json");
    public final JSONObject devices = load("devices.json");
    public final JSONObject youview = load("youview.json");
    public final JSONObject errors = load("errors.json");

    // client state (set by bt_init and the setters)
    public boolean initialised;
    public String environment;
    public String filesDir;
    public String deviceId;
    public String appVersion;
    public String appVersionCode;
    public String osVersion;
    public String manufacturer;
    public String model;
    public String modelName;
    public String region;
    public int deviceType;
    public boolean hdr;
    public boolean atmos;
    public String testDeviceId;
    public int networkType;
    public boolean networkUp = true;
    public String proxy;
    public boolean appPaused;
    public long pausedAt;
    public boolean showTestEvents;
    public boolean proPlayerTimelineForAll;
    public String youViewLogLevel;
    public Thread appThread;
    public final String misSessionId = UUID.randomUUID().toString();
    public final Map<String, String> misInit = new HashMap<>();
    public final List<String[]> statsEvents = new CopyOnWriteArrayList<>();
    public final List<String> securityReports = new CopyOnWriteArrayList<>();
    public final List<String> uploadedFiles = new CopyOnWriteArrayList<>();
    /** Server clock minus device clock, in milliseconds (seed "server.clockSkewSeconds"). */
    public long clockSkewMillis;

    // session state
    public JSONObject account;
    public String loginSource;
    public String sessionId;
    public String safToken;
    public long safTokenExpiresAt;
    public boolean jwtInvalidated;

    // per-account state kept for the run
    // (the app calls in from several threads)
    public final Map<String, Integer> playPoints = new ConcurrentHashMap<>();
    public final Map<String, String> favourites = Collections.synchronizedMap(new LinkedHashMap<>());
    public final List<String> searchHistory = new CopyOnWriteArrayList<>();
    public final Map<String, Long> dismissedAlerts = new ConcurrentHashMap<>();
    public final Map<String, JSONObject> downloads = Collections.synchronizedMap(new LinkedHashMap<>());
    public JSONArray registeredDevices;
    public JSONArray recordings;
    public JSONArray recordingRequests = new JSONArray();
    public JSONObject pairedBox;
    public String purchasePin;

    // playback state
    public String playingAsset;
    public long playbackStartedAt;
    public int heartbeats;
    public int lastPlayPoint;
    public boolean playbackConfirmed;
    public int failedPlaybacks;
    public String castDevice;
    /** Outcome of the last location check (null before any). */
    public Boolean locationAllowed;
    public String castingAsset;

    // search session
    public String searchQuery;
    public int searchPage;
    public String detailKey;
    public int detailPage;
    public boolean daiCoolOffReset;

    private Backend() {
        clockSkewMillis = config.optJSONObject("server").optLong("clockSkewSeconds") * 1000L;
        try {
            // the image server of this run (ImageServer), when one is started
            if (System.getProperty(ImageServer.URL_PROPERTY) != null) {
                config.getJSONObject("urls").put("images", System.getProperty(ImageServer.URL_PROPERTY));
            }
            registeredDevices = new JSONArray(devices.getJSONArray("devices").toString());
            recordings = new JSONArray(youview.getJSONArray("recordings").toString());
        } catch (JSONException e) {
            throw new IllegalStateException("bad seed data", e);
        }
    }

    /** Server time in milliseconds. */
    public long serverNow() {
        return System.currentTimeMillis() + clockSkewMillis;
    }

    public boolean loggedIn() {
        return account != null;
    }

    /**
     * What the service names as up next after a VOD item (its content entry's upNext: the next
     * episode of its series, the position it is offered at) with the next item's title; null if none.
     */
    public JSONObject upNext(String id) {
        Catalogue cat = Catalogue.of();
        JSONObject it = cat.item(id);
        try {
            JSONObject next = it == null || !it.has("runtime") ? null : cat.vodEntry(id, it, true).optJSONObject("upNext");
            return next == null ? null : next.put("title", cat.item(next.optString("id")).optString("title"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean subscribed() {
        return account != null && account.optBoolean("subscribed");
    }

    /** Whether the signed-in account holds the entitlement (null/empty entitlement = free to all). */
    public boolean entitled(String entitlement) {
        if (entitlement == null || entitlement.isEmpty()) {
            return true;
        }
        if (account == null) {
            return false;
        }
        JSONArray list = account.optJSONArray("entitlements");
        for (int i = 0; list != null && i < list.length(); i++) {
            if (entitlement.equals(list.optString(i))) {
                return true;
            }
        }
        return false;
    }

    public JSONObject findAccount(String username) {
        JSONArray list = accounts.optJSONArray("accounts");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject a = list.optJSONObject(i);
            if (a.optString("username").equalsIgnoreCase(username == null ? "" : username.trim())) {
                return a;
            }
        }
        return null;
    }

    public static JSONObject find(JSONArray list, String key, String value) {
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            if (o != null && value != null && value.equals(o.optString(key))) {
                return o;
            }
        }
        return null;
    }

    private static JSONObject load(String name) {
        String path = "nativeclient/" + name;
        try (InputStream in = Backend.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalStateException("missing seed data " + path);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read seed data " + path, e);
        }
    }
}
