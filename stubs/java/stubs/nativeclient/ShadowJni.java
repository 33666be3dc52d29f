// Stand-in for the native client library behind com.bt.tve.otg.Jni (not in the tree): a
// Robolectric shadow, registered for every run in src/test/resources/robolectric.properties, that
// does the library's work in-process against the backend stand-in (Backend, seed data in
// stubs/resources/nativeclient). Results are written into the caller's StringBuilder as JSON, the
// int return is the status (0 = success, else the error body in the builder).
package stubs.nativeclient;

import android.text.Html;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.bt.tve.otg.Jni;

@Implements(Jni.class)
public class ShadowJni {

    /** Starts a fresh run of the backend (session, recordings, devices, downloads...); for tests. */
    public static void reset() {
        Backend.reset();
    }

    private static Backend b() {
        return Backend.get();
    }

    private static Catalogue cat() {
        return Catalogue.of();
    }

    /** Appends a JSON value (object, array) to out and returns 0. */
    private static int ok(StringBuilder out, Object json) {
        if (out != null) {
            out.append(json);
        }
        return 0;
    }

    private static JSONObject obj() {
        return new JSONObject();
    }

    private static RuntimeException bug(JSONException e) {
        return new IllegalStateException(e);
    }

    /** Fails with IN001 before bt_init, NW100 when the network is reported down. */
    private static Integer checkOnline(StringBuilder out) {
        if (!b().initialised) {
            return Errors.fail(out, "IN001", null, null);
        }
        if (!b().networkUp) {
            return Errors.fail(out, "NW100", null, null);
        }
        return null;
    }

    /**
     * Fails unless a session is open. A SAF session whose token is expired or invalidated asks the
     * app for a new token (off the main thread, as the library's worker would); a fatal answer
     * ends the session with AU300 and tells the app through btLogoutNotification.
     */
    private static Integer checkSession(StringBuilder out) {
        Integer offline = checkOnline(out);
        if (offline != null) {
            return offline;
        }
        Backend b = b();
        if (!b.loggedIn()) {
            return Errors.fail(out, "AU200", null, null);
        }
        if ("SAF".equals(b.loginSource) && (b.jwtInvalidated || b.serverNow() >= b.safTokenExpiresAt)
                && !onMainThread()) {
            StringBuilder token = new StringBuilder();
            Integer status = Callbacks.refreshSafToken(token);
            if (status != null) {
                if (status == -2) {
                    endSession();
                    Callbacks.logoutNotification();
                    return Errors.fail(out, "AU300", null, "token refresh refused");
                }
                if (status != 0) {
                    return Errors.fail(out, "NW100", null, "token refresh failed");
                }
                long expires = 0;
                try {
                    expires = new JSONObject(token.toString()).optLong("expiresAt");
                } catch (JSONException ignored) {
                    // a token that is not JSON keeps the configured lifetime
                }
                b.safToken = token.toString();
                b.safTokenExpiresAt = expires > b.serverNow() ? expires
                        : b.serverNow() + b.config.optJSONObject("saf").optLong("tokenLifetimeSeconds", 3600) * 1000L;
                b.jwtInvalidated = false;
            }
        }
        return null;
    }

    private static boolean onMainThread() {
        try {
            return android.os.Looper.getMainLooper() != null
                    && android.os.Looper.getMainLooper().getThread() == Thread.currentThread();
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static void endSession() {
        Backend b = b();
        b.account = null;
        b.loginSource = null;
        b.sessionId = null;
        b.safToken = null;
        b.safTokenExpiresAt = 0;
        b.jwtInvalidated = false;
        b.playingAsset = null;
        b.pairedBox = null;
    }

    // ================================================================ start-up

    @Implementation
    protected static int bt_get_version(StringBuilder version) {
        JSONObject lib = b().config.optJSONObject("library");
        version.append(lib.optString("name")).append(' ').append(lib.optString("version"))
                .append(" (").append(lib.optString("build")).append(')');
        return 0;
    }

    @Implementation
    protected static int bt_get_user_agent(StringBuilder userAgent) {
        // before bt_init only the library part is known
        Backend b = b();
        JSONObject lib = b.config.optJSONObject("library");
        if (b.initialised) {
            userAgent.append("SportApp/").append(b.appVersion).append(" (Android ").append(b.osVersion)
                    .append("; ").append(b.manufacturer).append(' ').append(b.model).append(") ");
        }
        userAgent.append(lib.optString("name")).append('/').append(lib.optString("version"));
        return 0;
    }

    @Implementation
    protected static int bt_init(String clientId, String appVersion, String deviceId, String deviceVersion,
            String osVersion, String manufacturer, String brand, String deviceCategory, String locale,
            String region, int width, String path1, String path2, String path3, String path4, int flag1,
            int flag2, StringBuilder statusMessage) {
        // Callers pass: environment, files dir, device id, app version name, app version code, OS
        // version, manufacturer, model, model name, TV region, device type, YouView user,
        // YouView password, STB id, recording list id, HDR, Atmos.
        Backend b = b();
        JSONArray environments = b.config.optJSONObject("server").optJSONArray("environments");
        boolean known = false;
        for (int i = 0; i < environments.length(); i++) {
            known |= environments.optString(i).equals(clientId);
        }
        if (!known) {
            return Errors.fail(statusMessage, "IN002", "Unknown environment " + clientId, null);
        }
        if (deviceId == null || deviceId.isEmpty() || deviceVersion == null || deviceVersion.isEmpty()) {
            return Errors.fail(statusMessage, "IN100", "bt_init needs a device id and app version", null);
        }
        b.environment = clientId;
        b.filesDir = appVersion;
        b.deviceId = b.testDeviceId != null ? b.testDeviceId : deviceId;
        b.appVersion = deviceVersion;
        b.appVersionCode = osVersion;
        b.osVersion = manufacturer;
        b.manufacturer = brand;
        b.model = deviceCategory;
        b.modelName = locale;
        b.region = region;
        b.deviceType = width;
        b.hdr = flag1 != 0;
        b.atmos = flag2 != 0;
        if (path3 != null && !path3.isEmpty()) {
            JSONObject box = Backend.find(b.youview.optJSONArray("boxes"), "stb_id", path3);
            if (box != null && path1 != null && !path1.isEmpty()) {
                b.pairedBox = box;
            }
        }
        b.initialised = true;
        return 0;
    }

    @Implementation
    protected static void bt_init_mis(String iv, String key, String avec, String svec, String someIp,
            String someBio, String someCode, int someId) {
        Backend b = b();
        b.misInit.put("iv", iv);
        b.misInit.put("key", key);
        b.misInit.put("ip", someIp);
        b.misInit.put("code", someCode);
        b.misInit.put("id", String.valueOf(someId));
    }

    @Implementation
    protected static void bt_set_test_deviceId(String testDeviceId) {
        b().testDeviceId = testDeviceId;
        if (b().initialised && testDeviceId != null) {
            b().deviceId = testDeviceId;
        }
    }

    @Implementation
    protected static int bt_set_os_version(String osVersion) {
        b().osVersion = osVersion;
        return 0;
    }

    @Implementation
    protected static int bt_set_network_type(int networkType) {
        b().networkType = networkType;
        return 0;
    }

    @Implementation
    protected static int bt_set_network_state(boolean networkState) {
        b().networkUp = networkState;
        return 0;
    }

    @Implementation
    protected static long bt_get_time_offset() {
        // minutes the device clock is behind the server clock (CalendarHelper reads minutes)
        return Math.round(b().clockSkewMillis / 60_000.0);
    }

    @Implementation
    protected static int bt_version_check(String clientId, String appId, String locale, String someType,
            String someFlag, StringBuilder overrideUrlOut) {
        // Callers pass: app version name, Android version, SDK level, manufacturer, model.
        Integer offline = checkOnline(overrideUrlOut);
        if (offline != null) {
            return offline;
        }
        int[] version = parseVersion(clientId);
        if (version == null) {
            return Errors.fail(overrideUrlOut, "IN100", "Unparsable app version " + clientId, null);
        }
        JSONObject v = b().config.optJSONObject("version");
        int sdk;
        try {
            sdk = Integer.parseInt(locale.trim());
        } catch (RuntimeException e) {
            return Errors.fail(overrideUrlOut, "IN100", "Unparsable OS level " + locale, null);
        }
        JSONObject out = obj();
        try {
            if (sdk < v.optInt("minimumOsSdk")) {
                out.put("action", "block");
                out.put("message", v.optString("blockMessage"));
            } else if (compare(version, parseVersion(v.optString("minimum"))) < 0) {
                out.put("action", "force");
                out.put("message", v.optString("eolMessage"));
                out.put("eolTitle", v.optString("eolTitle"));
                out.put("eolMessage", v.optString("eolMessage"));
            } else if (compare(version, parseVersion(v.optString("latest"))) < 0) {
                out.put("action", "offer");
                out.put("message", v.optString("offerMessage"));
            } else {
                out.put("action", "none");
            }
            out.put("url", v.optString("url"));
        } catch (JSONException e) {
            throw bug(e);
        }
        return ok(overrideUrlOut, out);
    }

    static int[] parseVersion(String s) {
        if (s == null) {
            return null;
        }
        String core = s.trim().split("[^0-9.]", 2)[0];
        if (core.isEmpty()) {
            return null;
        }
        String[] p = core.split("\\.");
        int[] v = new int[p.length];
        for (int i = 0; i < p.length; i++) {
            if (p[i].isEmpty()) {
                return null;
            }
            v[i] = Integer.parseInt(p[i]);
        }
        return v;
    }

    static int compare(int[] a, int[] c) {
        for (int i = 0; i < Math.max(a.length, c.length); i++) {
            int x = i < a.length ? a[i] : 0;
            int y = i < c.length ? c[i] : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    @Implementation
    protected static int bt_get_app_config(StringBuilder statusMessage) {
        Integer offline = checkOnline(statusMessage);
        if (offline != null) {
            return offline;
        }
        return ok(statusMessage, b().config.optJSONObject("appConfig"));
    }

    @Implementation
    protected static void bt_get_mis_session_id(StringBuilder status) {
        status.append(b().misSessionId);
    }

    @Implementation
    protected static int bt_get_conviva_config(StringBuilder status) {
        return ok(status, b().config.optJSONObject("conviva"));
    }

    @Implementation
    protected static int bts_get_zalbetia_config(StringBuilder status) {
        return ok(status, b().config.optJSONObject("zalbetia"));
    }

    @Implementation
    protected static int bts_get_push_notification_config(StringBuilder status) {
        Integer offline = checkOnline(status);
        if (offline != null) {
            return offline;
        }
        return ok(status, b().config.optJSONObject("push"));
    }

    @Implementation
    protected static int bt_get_auth_config(StringBuilder status) {
        JSONObject auth = b().config.optJSONObject("auth");
        if (auth == null) {
            return Errors.fail(status, "IN100", "No auth config", null);
        }
        return ok(status, auth);
    }

    @Implementation
    protected static boolean bt_is_saf_enabled() {
        return b().config.optJSONObject("saf").optBoolean("enabled");
    }

    @Implementation
    protected static boolean bt_is_saf_mango_mode() {
        return b().config.optJSONObject("saf").optBoolean("mangoMode");
    }

    @Implementation
    protected static void bt_get_safdebug_errorcodes(StringBuilder message) {
        JSONArray codes = b().config.optJSONObject("saf").optJSONArray("debugErrorCodes");
        for (int i = 0; codes != null && i < codes.length(); i++) {
            if (i > 0) {
                message.append(',');
            }
            message.append(codes.optString(i));
        }
    }

    @Implementation
    protected static void bt_invalidate_expire_stored_jwt() {
        b().jwtInvalidated = true;
    }

    @Implementation
    protected static void bt_get_device_config(StringBuilder status) {
        Integer fail = checkSession(status);
        if (fail == null) {
            ok(status, Devices.registration());
        }
    }

    @Implementation
    protected static void bt_set_app_thread() {
        b().appThread = Thread.currentThread();
    }

    @Implementation
    protected static void bt_set_proxy(String proxyAddress, int portno) {
        b().proxy = proxyAddress == null || proxyAddress.isEmpty() ? null : proxyAddress + ":" + portno;
    }

    @Implementation
    protected static int bt_app_pause() {
        b().appPaused = true;
        b().pausedAt = b().serverNow();
        return 0;
    }

    /** 2 (back to home) after a stay in the background of at least "features.homeRefreshSeconds", else 0. */
    @Implementation
    protected static int bt_app_resume() {
        long away = b().appPaused ? b().serverNow() - b().pausedAt : 0;
        b().appPaused = false;
        return away >= b().config.optJSONObject("features").optLong("homeRefreshSeconds") * 1000L ? 2 : 0;
    }

    @Implementation
    protected static boolean bts_is_search_enabled() {
        return b().config.optJSONObject("features").optBoolean("search");
    }

    @Implementation
    protected static boolean bts_is_caf_enabled() {
        return b().config.optJSONObject("features").optBoolean("caf");
    }

    @Implementation
    protected static boolean bts_is_content_sharing_enabled() {
        return b().config.optJSONObject("features").optBoolean("contentSharing");
    }

    @Implementation
    protected static void bt_is_environmentswitcher_enabled(StringBuilder status) {
        status.append(b().config.optJSONObject("features").optBoolean("environmentSwitcher"));
    }

    @Implementation
    protected static void bt_show_test_events(boolean someVar) {
        b().showTestEvents = someVar;
    }

    @Implementation
    protected static void bts_set_proplayer_timeline_for_all_events(boolean state) {
        b().proPlayerTimelineForAll = state;
    }

    @Implementation
    protected static void bttv_youview_setlogging(String level) {
        b().youViewLogLevel = level;
    }

    @Implementation
    protected static int bt_get_clib_debug(StringBuilder status) {
        Backend b = b();
        JSONObject d = obj();
        try {
            d.put("environment", b.environment);
            d.put("deviceId", b.deviceId);
            d.put("region", b.region);
            d.put("loggedIn", b.loggedIn());
            d.put("loginSource", b.loginSource);
            d.put("network", b.networkUp);
            d.put("proxy", b.proxy);
            d.put("misSessionId", b.misSessionId);
            d.put("heartbeats", b.heartbeats);
        } catch (JSONException e) {
            throw bug(e);
        }
        return ok(status, d);
    }

    // ================================================================ URLs and errors

    private static String url(String key) {
        return b().config.optJSONObject("urls").optString(key);
    }

    @Implementation
    protected static void bt_get_tech_offers_url(StringBuilder techOffersUrl) {
        // offered only to signed-in accounts without the full package
        if (b().loggedIn() && !b().entitled("ULTIMATE")) {
            techOffersUrl.append(url("techOffers"));
        }
    }

    @Implementation
    protected static void bt_get_default_help_url(StringBuilder status) {
        status.append(url("help"));
    }

    @Implementation
    protected static void bt_get_user_help_url(StringBuilder status) {
        try {
            String u = url("userHelp") + (b().loggedIn() ? "?account=" + b().account.optString("guid") : "");
            status.append(obj().put("url", u));
        } catch (JSONException e) {
            throw bug(e);
        }
    }

    @Implementation
    protected static void bts_get_terms_and_conditions_url(StringBuilder url) {
        try {
            url.append(obj().put("url", url("terms")));
        } catch (JSONException e) {
            throw bug(e);
        }
    }

    @Implementation
    protected static void bt_get_error(String path, String path2, String path3, String path4, StringBuilder buffer5) {
        buffer5.append(Errors.build(path, path2, path3, path4));
    }

    @Implementation
    protected static int bt_get_economy_bitrate(StringBuilder status) {
        status.append(b().config.optJSONObject("deviceConfig").optLong("economyBitrate"));
        return 0;
    }

    @Implementation
    protected static int bt_get_max_bitrate(boolean isWifi, StringBuilder statusMessage) {
        // callers pass whether the HD ceiling is wanted
        JSONObject dc = b().config.optJSONObject("deviceConfig");
        statusMessage.append(isWifi ? dc.optLong("maxBitrateHd") : dc.optLong("maxBitrateSd"));
        return 0;
    }

    @Implementation
    protected static int bt_get_concurrency_pause_timeout(StringBuilder status) {
        status.append(b().config.optJSONObject("features").optInt("concurrencyPauseTimeoutSeconds"));
        return 0;
    }

    @Implementation
    protected static void bt_get_in_player_alert_live_threshold(StringBuilder status) {
        status.append(b().config.optJSONObject("features").optInt("inPlayerAlertLiveThresholdSeconds"));
    }

    // ================================================================ images

    private static int image(String path, int width, String prefix, StringBuilder out) {
        if (path == null || path.isEmpty()) {
            return Errors.fail(out, "IN100", "Empty image path", null);
        }
        String p = path.startsWith("http") || path.startsWith("/") ? path : prefix + path;
        out.append(cat().image(p, width));
        return 0;
    }

    @Implementation
    protected static int bt_get_epg_image_url(String path1, int width, StringBuilder statusMessage) {
        return image(path1, width, "/epg/", statusMessage);
    }

    @Implementation
    protected static int bt_get_app_banner_image_url(String path1, int width, StringBuilder status) {
        return image(path1, width, "/banners/", status);
    }

    @Implementation
    protected static int bt_get_catalogue_image_url(String path1, int width, StringBuilder status) {
        return image(path1, width, "/vod/", status);
    }

    @Implementation
    protected static int bt_get_config_image_url(String path1, int width, StringBuilder status) {
        return image(path1, width, "/config/", status);
    }

    @Implementation
    protected static int bt_get_config_image_url_without_its(String path, StringBuilder status) {
        return image(path, 0, "/config/", status);
    }

    @Implementation
    protected static int bt_get_channel_logo_url(String path1, int someVar, StringBuilder statusMessage) {
        JSONObject c = cat().channelById(path1);
        return image(c != null ? "/channels/" + c.optString("id") + "/logo.png" : path1, someVar, "/channels/", statusMessage);
    }

    @Implementation
    protected static int bttv_get_recording_image_url(String id, int widthHint, StringBuilder statusMessage) {
        return image(id, widthHint, "/recordings/", statusMessage);
    }

    // ================================================================ formatting

    @Implementation
    protected static void bt_get_date(long time, int format, StringBuilder buffer2) {
        buffer2.append(Formats.date(time, format));
    }

    @Implementation
    protected static void bt_get_date_range(long startTime, long endTime, int format, StringBuilder buffer) {
        buffer.append(Formats.dateRange(startTime, endTime, format));
    }

    @Implementation
    protected static void bt_get_duration_str(long duration, int format, boolean flag1, boolean flag2,
            StringBuilder buffer1) {
        buffer1.append(Formats.duration(duration, format, flag1));
    }

    // ================================================================ sign-in

    @Implementation
    protected static int bt_authenticate(String deviceCode, String pin, StringBuilder statusMessage) {
        // Callers pass username and password.
        Integer offline = checkOnline(statusMessage);
        if (offline != null) {
            return offline;
        }
        JSONObject account = b().findAccount(deviceCode);
        if (account == null || pin == null || !pin.equals(account.optString("password"))) {
            return Errors.fail(statusMessage, "AU100", "Credentials not accepted for " + deviceCode, null);
        }
        return startSession(account, "LEGACY", statusMessage);
    }

    @Implementation
    protected static int bt_authenticate_saf(String os, String origin, String pin, StringBuilder status) {
        // Callers pass the access token, the username and the refresh token.
        Integer offline = checkOnline(status);
        if (offline != null) {
            return offline;
        }
        JSONObject account = b().findAccount(origin);
        if (account == null || os == null || !Tokens.accepts(os, account)) {
            return Errors.fail(status, "AU101", "SAF token not accepted for " + origin, null);
        }
        int r = startSession(account, "SAF", status);
        if (r == 0) {
            b().safToken = os;
            long exp = Tokens.expiry(os);
            b().safTokenExpiresAt = exp > 0 ? exp
                    : b().serverNow() + b().config.optJSONObject("saf").optLong("tokenLifetimeSeconds", 3600) * 1000L;
        }
        return r;
    }

    private static int startSession(JSONObject account, String source, StringBuilder out) {
        Backend b = b();
        String refusal = Devices.registerCurrent(account);
        if (refusal != null) {
            return Errors.fail(out, refusal, "Device " + b.deviceId + " not registered", null);
        }
        b.account = account;
        b.loginSource = source;
        b.sessionId = account.optString("vsid");
        b.purchasePin = account.optString("purchasePin");
        b.jwtInvalidated = false;
        if (b.region == null || b.region.isEmpty()) {
            b.region = account.optString("region");
        }
        JSONObject s = obj();
        try {
            s.put("deviceId", b.deviceId);
            s.put("accessType", account.optString("accessType"));
            s.put("accessSubType", account.optString("accessSubType"));
            s.put("pushNotificationScodes", account.optString("pushNotificationScodes"));
            s.put("vsid", account.optString("vsid"));
            s.put("guid", account.optString("guid"));
        } catch (JSONException e) {
            throw bug(e);
        }
        return ok(out, s);
    }

    @Implementation
    protected static int bt_logout(boolean isGUIDLogout, StringBuilder status) {
        Integer offline = checkOnline(status);
        if (offline != null) {
            return offline;
        }
        if (isGUIDLogout && b().loggedIn()) {
            Devices.deregisterCurrent();
        }
        endSession();
        return 0;
    }

    @Implementation
    protected static int bttv_login_precheck(String param, StringBuilder statusMessage) {
        Integer offline = checkOnline(statusMessage);
        if (offline != null) {
            return offline;
        }
        JSONObject account = b().findAccount(param);
        if (account == null) {
            return Errors.fail(statusMessage, "AU100", "Unknown user " + param, null);
        }
        try {
            return ok(statusMessage, obj().put("username", account.optString("username"))
                    .put("safEnabled", bt_is_saf_enabled()));
        } catch (JSONException e) {
            throw bug(e);
        }
    }

    @Implementation
    protected static int bts_auth_get_syndication_token(StringBuilder token) {
        Integer fail = checkSession(token);
        if (fail != null) {
            return fail;
        }
        if (!"SAF".equals(b().loginSource)) {
            return Errors.fail(token, "AU101", "Syndication token needs a SAF session", null);
        }
        try {
            return ok(token, obj().put("token", "synd-" + b().account.optString("guid") + "-" + b().serverNow() / 1000)
                    .put("expiresAt", b().serverNow() + 600_000L));
        } catch (JSONException e) {
            throw bug(e);
        }
    }

    @Implementation
    protected static int bt_get_account_id(StringBuilder accountId) {
        if (!b().loggedIn()) {
            return Errors.fail(accountId, "AU200", null, null);
        }
        accountId.append(b().account.optString("guid"));
        return 0;
    }

    @Implementation
    protected static void bttv_is_app_extra(StringBuilder status) {
        status.append(b().loggedIn() && b().account.optBoolean("appExtra"));
    }

    @Implementation
    protected static int bttv_change_purchase_pin(String path1, StringBuilder statusMessage) {
        Integer fail = checkSession(statusMessage);
        if (fail != null) {
            return fail;
        }
        // the given PIN becomes the account's purchase PIN, kept for its later sessions (the app asks
        // for the new PIN after a fresh sign-in)
        try {
            b().account.put("purchasePin", path1);
        } catch (JSONException e) {
            throw bug(e);
        }
        b().purchasePin = path1;
        return ok(statusMessage, obj());
    }

    // ================================================================ channels and EPG

    @Implementation
    protected static int bttv_get_genres(boolean someFlag, StringBuilder statusMessage) {
        Integer offline = checkOnline(statusMessage);
        if (offline != null) {
            return offline;
        }
        // someFlag: only genres that have channels the account can watch
        JSONArray out = new JSONArray();
        JSONArray genres = b().channels.optJSONArray("genres");
        for (int i = 0; i < genres.length(); i++) {
            JSONObject g = genres.optJSONObject(i);
            for (JSONObject c : cat().channels()) {
                if (c.optString("genre").equals(g.optString("id"))
                        && (!someFlag || b().entitled(c.optString("entitlement")))) {
                    out.put(g.optString("name"));
                    break;
                }
            }
        }
        return ok(statusMessage, out);
    }

    private static String genreId(String nameOrId) {
        JSONArray genres = b().channels.optJSONArray("genres");
        for (int i = 0; i < genres.length(); i++) {
            JSONObject g = genres.optJSONObject(i);
            if (g.optString("id").equalsIgnoreCase(nameOrId) || g.optString("name").equalsIgnoreCase(nameOrId)) {
                return g.optString("id");
            }
        }
        return null;
    }

    private static int channelList(String genre, boolean watchableOnly, StringBuilder out) {
        Integer offline = checkOnline(out);
        if (offline != null) {
            return offline;
        }
        String gid = genre == null || genre.isEmpty() ? null : genreId(genre);
        if (genre != null && !genre.isEmpty() && gid == null) {
            return Errors.fail(out, "NF100", "Unknown genre " + genre, null);
        }
        JSONArray entries = new JSONArray();
        try {
            for (JSONObject c : cat().channels()) {
                if (gid != null && !gid.equals(c.optString("genre"))) {
                    continue;
                }
                JSONObject j = cat().channelJson(c);
                if (watchableOnly && !j.optBoolean("isWatchable")) {
                    continue;
                }
                entries.put(j);
            }
            return ok(out, obj().put("entries", entries).put("channels", entries));
        } catch (JSONException e) {
            throw bug(e);
        }
    }

    @Implementation
    protected static int bt_get_channels_data(String path1, int value, StringBuilder status) {
        // path1: a genre or feed name (null for all); value: limit (0 = no limit)
        int r = channelList(path1 != null && genreId(path1) != null ? path1 : null, false, status);
        if (r == 0 && value > 0) {
            try {
                JSONObject all = new JSONObject(status.toString());
                JSONArray cut = new JSONArray();
                for (int i = 0; i < Math.min(value, all.getJSONArray("entries").length()); i++) {
                    cut.put(all.getJSONArray("entries").get(i));
                }
                status.setLength(0);
                status.append(obj().put("entries", cut).put("channels", cut));
            } catch (JSONException e) {
                throw bug(e);
            }
        }
        return r;
    }

    @Implementation
    protected static int bttv_channels_by_genre(String genreId, boolean someFlag, StringBuilder statusMessage) {
        return channelList(genreId, someFlag, statusMessage);
    }

    @Implementation
    protected static int bttv_get_tvregions(StringBuilder statusMessage) {
        return ok(statusMessage, b().channels.optJSONArray("regions"));
    }

    @Implementation
    protected static void bttv_set_region(String region) {
        b().region = region;
    }

    private static int listings(JSONObject channel, long fromMs, long toMs, boolean nowNext, StringBuilder out) {
        JSONArray listings = new JSONArray();
        try {
            List<Catalogue.Slot> slots = cat().slots(channel, fromMs, toMs);
            for (int i = 0; i < slots.size() && (!nowNext || i < 2); i++) {
                listings.put(cat().programmeJson(slots.get(i)));
            }
            return ok(out, obj().put("channelNumber", channel.optInt("channelNumber"))
                    .put("channelID", channel.optString("id")).put("listings", listings));
        } catch (JSONException e) {
            throw bug(e);
        }
    }

    @Implementation
    protected static int bt_get_epg(int id, long from, long to, StringBuilder statusMessage) {
        Integer offline = checkOnline(statusMessage);
        if (offline != null) {
            return offline;
        }
        JSONObject channel = cat().channelByNumber(id);
        if (channel == null) {
            return Errors.fail(statusMessage, "NF100", "No channel number " + id, null);
        }
        if (to <= from) {
            return Errors.fail(statusMessage, "IN100", "Empty EPG window " + from + "-" + to, null);
        }
        return listings(channel, from * 1000L, to * 1000L, false, statusMessage);
    }

    @Implementation
    protected static int bt_get_epg_nownext(int id, StringBuilder statusMessage) {
        Integer offline = checkOnline(statusMessage);
        if (offline != null) {
            return offline;
        }
        JSONObject channel = cat().channelByNumber(id);
        if (channel == null) {
            return Errors.fail(statusMessage, "NF100", "No channel number " + id, null);
        }
        long now = b().serverNow();
        return listings(channel, now, now + 24 * 3_600_000L, true, statusMessage);
    }

    @Implementation
    protected static int bt_get_epg_detail(String path1, StringBuilder status) {
        Integer offline = checkOnline(status);
        if (offline != null) {
            return offline;
        }
        Catalogue.Slot s = cat().slotById(path1);
        if (s == null) {
            return Errors.fail(status, "NF100", "No programme " + path1, null);
        }
        try {
            JSONObject d = cat().programmeJson(s);
            d.put("id", s.id());
            d.put("subtitle", s.channel.optString("title") + " | " + Formats.dateRange(s.start / 1000, s.end / 1000,
                    Formats.FRIENDLY_DATE_TIME_RANGE));
            d.put("strapline", s.entry.optString("genre"));
            d.put("genres", s.entry.optString("genre"));
            d.put("certificate", "");
            return ok(status, d);
        } catch (JSONException e) {
            throw bug(e);
        }
    }

    @Implementation
    protected static void bts_get_eventtitle_for_channel(String path1, StringBuilder output3) {
        JSONObject channel = cat().channelById(path1);
        Catalogue.Slot s = channel == null ? null : cat().onNow(channel);
        if (s != null) {
            output3.append(s.entry.optString("title"));
        }
    }

    // ================================================================ VOD

    private static int page(List<String> ids, int from, int to, StringBuilder out) throws JSONException {
        JSONArray entries = new JSONArray();
        int start = Math.max(0, from);
        int end = to < 0 ? ids.size() : Math.min(ids.size(), to + 1);
        for (int i = start; i < end; i++) {
            JSONObject j = ids.get(i).startsWith("ev-") ? cat().eventJson(cat().event(ids.get(i)), i)
                    : cat().itemJson(ids.get(i), i);
            if (j != null) {
                entries.put(j);
            }
        }
        JSONObject p = obj();
        p.put("entries", entries);
        p.put("getNextPage", end < ids.size());
        p.put("isTransient", false);
        p.put("firstByGuidItemMissing", false);
        p.put("refreshTime", 300);
        if (entries.length() > 0) {
            p.put("lastGuidItem", entries.getJSONObject(entries.length() - 1).optString("id"));
        }
        return ok(out, p);
    }

    /** The feed a shelf names: the url of its data object, else the name as given. */
    private static String feedUrl(String data, String name) {
        if (data != null && data.trim().startsWith("{")) {
            try {
                String url = new JSONObject(data).optString("url");
                if (!url.isEmpty()) {
                    return url;
                }
            } catch (JSONException e) {
                return name;
            }
        }
        return data != null && !data.isEmpty() ? data : name;
    }

    @Implementation
    protected static int bt_vod_get_discovery_feed(String path1, String path2, int value1, int value2, int value3,
            boolean flag, String path3, StringBuilder status) {
        // Callers pass: the shelf's data object ({"url": feed}), its context, 1-based first and last
        // index (inclusive), sort order, include hidden, continuation token.
        Integer offline = checkOnline(status);
        if (offline != null) {
            return offline;
        }
        String name = feedUrl(path1, path2);
        boolean continueWatching = name != null && name.contains("continue-watching");
        if (continueWatching && b().loggedIn()) {
            Integer fail = checkSession(status);
            if (fail != null) {
                return fail;
            }
        }
        // signed out, nobody has watched anything: the continue-watching feed is empty
        List<String> ids = continueWatching && !b().loggedIn() ? new ArrayList<>() : cat().feed(name);
        if (ids == null) {
            return Errors.fail(status, "NF100", "No feed " + name, null);
        }
        try {
            return page(ids, Math.max(1, value1) - 1, value2 > 0 ? value2 - 1 : -1, status);
        } catch (JSONException e) {
            throw bug(e);
        }
    }

    @Implementation
    protected static int bt_get_discovery_feed_item_by_id(String path1, String path2, StringBuilder status) {
        Integer offline = checkOnline(status);
        if (offline != null) {
            return offline;
        }
        try {
            JSONObject j = path1 != null && path1.startsWith("ev-") && cat().event(path1) != null
                    ? cat().eventJson(cat().event(path1), 0) : cat().itemJson(path1, 0);
            if (j == null) {
                return Errors.fail(status, "NF100", "No item " + path1, null);
            }
            return ok(status, j);
        } catch (JSONException e) {
            throw bug(e);
        }
    }

    @Implementation
    protected static int bt_get_discovery_feed_item_by_guid(String path1, String path2, String path3, StringBuilder status) {
        return bt_get_discovery_feed_item_by_id(path1, path2, status);
    }

    /** A collection/brand/series as ItemCollection (and CollectionItem/UpNextRow) read it. */
    private static JSONObject collectionJson(String id, List<String> members, String anchorId) throws JSONException {
        JSONObject c = cat().itemJson(id, 0);
        JSONArray items = new JSONArray();
        for (int i = 0; i < members.size(); i++) {
            JSONObject m = cat().itemJson(members.get(i), i);
            if (m != null) {
                items.put(m);
            }
        }
        c.put("items", items);
        c.put("entries", items);
        if (anchorId != null) {
            JSONObject anchor = cat().itemJson(anchorId, 0);
            if (anchor != null) {
                JSONObject ep = obj().put("episodeGuid", anchorId);
                int runtime = anchor.optInt("runtime");
                int watched = anchor.optInt("watchedTime");
                ep.put("timeRemaining", Formats.duration(runtime - watched, Formats.DESCRIPTIVE, true) + " left");
                anchor.put("anchorEpisode", ep);
                anchor.put("anchorDescription", anchor.optString("description"));
                anchor.put("AnchorStrapline", anchor.optString("strapline"));
                c.put("anchorItem", anchor);
                c.put("anchor", anchor);
            }
        }
        return c;
    }

    private static List<String> episodesOfBrand(String brandId) {
        List<String> out = new ArrayList<>();
        JSONObject brand = cat().item(brandId);
        JSONArray series = brand == null ? null : brand.optJSONArray("series");
        for (int i = 0; series != null && i < series.length(); i++) {
            JSONObject s = b().vod.optJSONObject("series").optJSONObject(series.optString(i));
            JSONArray eps = s == null ? null : s.optJSONArray("episodes");
            for (int k = 0; eps != null && k < eps.length(); k++) {
                out.add(eps.optString(k));
            }
        }
        return out;
    }

    /** The first episode not watched to the end: where "continue" starts. */
    private static String anchorOf(List<String> episodes) {
        for (String e : episodes) {
            JSONObject it = cat().item(e);
            Integer pp = b().playPoints.get(e);
            if (it != null && (pp == null || pp < it.optInt("runtime"))) {
                return e;
            }
        }
        return episodes.isEmpty() ? null : episodes.get(0);
    }

    @Implementation
    protected static int bt_vod_collection(String path1, String path2, String path3, StringBuilder status) {
        // Callers pass: collection id, sort order, filter.
        Integer offline = checkOnline(status);
        if (offline != null) {
            return offline;
        }
        JSONObject it = cat().item(path1);
        if (it == null) {
            return Errors.fail(status, "NF100", "No collection " + path1, null);
        }
        List<String> members = new ArrayList<>();
        JSONArray list = it.optJSONArray("items");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject m = cat().item(list.optString(i));
            if (path3 == null || path3.isEmpty() || (m != null && m.optString("genres").equalsIgnoreCase(path3))) {
                members.add(list.optString(i));
            }
        }
        if (list == null) {
            members = episodesOfBrand(path1);
        }
        if ("title".equalsIgnoreCase(path2)) {
            members.sort((x, y) -> cat().item(x).optString("title").compareToIgnoreCase(cat().item(y).optString("title")));
        }
        try {
            return ok(status, collectionJson(path1, members, anchorOf(members)));
        } catch (JSONException e) {
            throw bug(e);
        }
    }

    @Implementation
    protected static int bt_vod_group(String path1, String path2, boolean someVar, String someVar2, StringBuilder status) {
        // Callers pass: group id (brand or series), source id, include brand, brand id.
        Integer offline = checkOnline(status);
        if (offline != null) {
            return offline;
        }
        JSONObject series = b().vod.optJSONObject("series").optJSONObject(path1 == null ? "" : path1);
        List<String> members = new ArrayList<>();
        String ownerId = path1;
        if (series != null) {
            JSONArray eps = series.optJSONArray("episodes");
            for (int i = 0; i < eps.length(); i++) {
                members.add(eps.optString(i));
            }
            ownerId = series.optString("brand");
        } else if (cat().item(path1) != null) {
            members = cat().item(path1).has("items") ? new ArrayList<>() : episodesOfBrand(path1);
            JSONArray list = cat().item(path1).optJSONArray("items");
            for (int i = 0; list != null && i < list.length(); i++) {
                members.add(list.optString(i));
            }
        } else {
            return Errors.fail(status, "NF100", "No group " + path1, null);
        }
        try {
            JSONObject c = collectionJson(ownerId, members, anchorOf(members));
            if (series != null) {
                c.put("seriesNumber", series.optInt("seriesNumber"));
                c.put("seasonNumber", series.optInt("seriesNumber"));
                if (!someVar) {
                    c.put("id", path1);
                    c.put("title", series.optString("title"));
                }
            }
            return ok(status, c);
        } catch (JSONException e) {
            throw bug(e);
        }
    }

    @Implementation
    protected static int bt_vod_brand(String path1, String path2, String path3, StringBuilder status) {
        // Callers pass: brand id, source id, channel filter. Answer read as app.content.Series.
        Integer offline = checkOnline(status);
        if (offline != null) {
            return offline;
        }
        JSONObject brand = cat().item(path1);
        if (brand == null || !"BRAND".equals(brand.optString("type"))) {
            return Errors.fail(status, "NF100", "No brand " + path1, null);
        }
        try {
            JSONObject j = cat().itemJson(path1, 0);
            JSONArray seriesOut = new JSONArray();
            JSONArray series = brand.optJSONArray("series");
            for (int i = 0; i < series.length(); i++) {
                JSONObject s = b().vod.optJSONObject("series").optJSONObject(series.optString(i));
                List<String> eps = new ArrayList<>();
                for (int k = 0; k < s.optJSONArray("episodes").length(); k++) {
                    eps.add(s.optJSONArray("episodes").optString(k));
                }
                JSONObject sj = collectionJson(path1, eps, null);
                sj.put("id", series.optString(i));
                sj.put("title", s.optString("title"));
                sj.put("seriesNumber", s.optInt("seriesNumber"));
                seriesOut.put(sj);
            }
            j.put("series", seriesOut);
            j.put("seriesNumber", series.length());
            List<String> all = episodesOfBrand(path1);
            j.put("anchor", collectionJson(path1, all, anchorOf(all)));
            return ok(status, j);
        } catch (JSONException e) {
            throw bug(e);
        }
    }

    @Implementation
    protected static int bt_vod_programme(String path1, StringBuilder status) {
        Integer offline = checkOnline(status);
        if (offline != null) {
            return offline;
        }
        try {
            JSONObject j = cat().itemJson(path1, 0);
            if (j == null) {
                return Errors.fail(status, "NF100", "No programme " + path1, null);
            }
            // PromoCard fields (VodProgrammeTask reads the same answer as a promo card)
            j.put("available", j.optBoolean("isEntitled"));
            j.put("button_label", j.optString("callToAction"));
            j.put("image_url", j.optString("packshot"));
            j.put("page_title", j.optString("title"));
            return ok(status, j);
        } catch (JSONException e) {
            throw bug(e);
        }
    }

    private static int moreLike(String id, StringBuilder status) {
        Integer offline = checkOnline(status);
        if (offline != null) {
            return offline;
        }
        if (cat().item(id) == null) {
            return Errors.fail(status, "NF100", "No item " + id, null);
        }
        try {
            return ok(status, collectionJson(id, cat().moreLikeThis(id), null));
        } catch (JSONException e) {
            throw bug(e);
        }
    }

    @Implementation
    protected static int bt_vod_more_like_this(String path1, StringBuilder status) {
        return moreLike(path1, status);
    }

    @Implementation
    protected static int bts_collection_more_like_this(String path, StringBuilder status) {
        return moreLike(path, status);
    }

    @Implementation
    protected static int bts_vod_more_like_this(String path, String path2, int value, StringBuilder status) {
        // Callers pass: the programme playing, the item id, its last position. Up next first.
        Integer offline = checkOnline(status);
        if (offline != null) {
            return offline;
        }
        String id = path2 != null && cat().item(path2) != null ? path2 : path;
        if (cat().item(id) == null) {
            return Errors.fail(status, "NF100", "No item " + id, null);
        }
        List<String> ids = new ArrayList<>();
        String next = cat().nextEpisode(id);
        if (next != null) {
            ids.add(next);
        }
        for (String m : cat().moreLikeThis(id)) {
            if (!ids.contains(m)) {
                ids.add(m);
            }
        }
        try {
            return ok(status, collectionJson(id, ids, null));
        } catch (JSONException e) {
            throw bug(e);
        }
    }

    @Implementation
    protected static int bt_get_cw_anchor(String path1, String path2, String path3, StringBuilder status) {
        // Callers pass: session id, anchor (brand/series) id, site tags. Answer: AnchorData.
        Integer fail = checkSession(status);
        if (fail != null) {
            return fail;
        }
        JSONObject series = b().vod.optJSONObject("series").optJSONObject(path2 == null ? "" : path2);
        List<String> eps = new ArrayList<>();
        if (series != null) {
            for (int i = 0; i < series.optJSONArray("episodes").length(); i++) {
                eps.add(series.optJSONArray("episodes").optString(i));
            }
        } else {
            eps = episodesOfBrand(path2);
        }
        String anchor = anchorOf(eps);
        if (anchor == null) {
            return Errors.fail(status, "NF100", "No anchor " + path2, null);
        }
        try {
            JSONObject item = cat().itemJson(anchor, 0);
            Integer pp = b().playPoints.get(anchor);
            return ok(status, obj().put("guid", path2).put("seasonGuid", cat().item(anchor).optString("seriesId"))
                    .put("episodeGuid", anchor).put("callToAction", pp != null ? "Continue" : "Play")
                    .put("episodeItem", item));
        } catch (JSONException e) {
            throw bug(e);
        }
    }

    @Implementation
    protected static int bts_get_article(String path1, StringBuilder output1) {
        // Callers pass the article's url (the config's article base + "/" + id); the answer is its html page.
        String id = path1 == null ? "" : path1.substring(path1.lastIndexOf('/') + 1);
        JSONObject a = b().vod.optJSONObject("articles").optJSONObject(id);
        if (a == null) {
            return Errors.fail(output1, "NF100", "No article " + path1, null);
        }
        output1.append("<html><body><h1>").append(Html.escapeHtml(a.optString("title"))).append("</h1><p>")
                .append(Html.escapeHtml(a.optString("author"))).append("</p><p>").append(Html.escapeHtml(a.optString("body")))
                .append("</p></body></html>");
        return 0;
    }

    @Implementation
    protected static int bts_get_opta_data(String path, StringBuilder out) {
        JSONObject o = b().vod.optJSONObject("opta").optJSONObject(path == null ? "" : path);
        if (o == null) {
            return Errors.fail(out, "NF100", "No data " + path, null);
        }
        return ok(out, o);
    }

    @Implementation
    protected static int bttv_get_splashscreen(String path, StringBuilder statusMessage) {
        JSONObject splash = b().config.optJSONObject("splash");
        JSONObject s = splash.optJSONObject(path != null && splash.has(path) ? path : "default");
        try {
            return ok(statusMessage, new JSONObject(s.toString()).put("url", cat().image(s.optString("image"), 0)));
        } catch (JSONException e) {
            throw bug(e);
        }
    }

    // ================================================================ favourites, play points

    @Implementation
    protected static int bt_add_to_favourites(String path, String path2, StringBuilder status) {
        Integer fail = checkSession(status);
        if (fail != null) {
            return fail;
        }
        if (cat().item(path) == null && cat().event(path) == null) {
            return Errors.fail(status, "NF100", "No item " + path, null);
        }
        b().favourites.put(path, path2);
        try {
            return ok(status, obj().put("id", path).put("isFavourite", true));
        } catch (JSONException e) {
            throw bug(e);
        }
    }

    @Implementation
    protected static int bt_remove_from_favourites(String path, StringBuilder status) {
        Integer fail = checkSession(status);
        if (fail != null) {
            return fail;
        }
        if (b().favourites.remove(path) == null) {
            return Errors.fail(status, "NF100", "Not a favourite: " + path, null);
        }
        try {
            return ok(status, obj().put("id", path).put("isFavourite", false));
        } catch (JSONException e) {
            throw bug(e);
        }
    }

    @Implementation
    protected static int bt_remove_from_continuewatching(String path, StringBuilder status) {
        Integer fail = checkSession(status);
        if (fail != null) {
            return fail;
        }
        if (b().playPoints.remove(path) == null) {
            return Errors.fail(status, "NF100", "Not in continue watching: " + path, null);
        }
        try {
            return ok(status, obj().put("assetId", path).put("percentageWatched", 0));
        } catch (JSONException e) {
            throw bug(e);
        }
    }

    private static JSONObject watchProgress(String id) throws JSONException {
        JSONObject it = cat().item(id);
        int runtime = it != null ? it.optInt("runtime") : 0;
        Integer pp = b().playPoints.get(id);
        int watched = pp == null ? 0 : pp;
        return obj().put("assetId", id).put("percentageWatched", runtime > 0 ? Math.min(100, watched * 100 / runtime) : 0)
                .put("watchedTime", watched).put("runtime", runtime);
    }

    @Implementation
    protected static int bt_update_playpoint_for_asset(String path1, String path2, String path3, String path4,
            String path5, int value1, int value2, StringBuilder status) {
        // Callers pass: product id, asset guid, asset type, group item guid, season guid, runtime, watched.
        Integer fail = checkSession(status);
        if (fail != null) {
            return fail;
        }
        String id = cat().item(path1) != null ? path1 : path2;
        if (cat().item(id) == null) {
            return Errors.fail(status, "NF100", "No asset " + path1, null);
        }
        if (value2 < 0) {
            return Errors.fail(status, "IN100", "Negative play point", null);
        }
        b().playPoints.put(id, value2);
        try {
            return ok(status, watchProgress(id));
        } catch (JSONException e) {
            throw bug(e);
        }
    }

    @Implementation
    protected static int bttv_update_playpoint(int playPoint, StringBuilder statusMessage) {
        Integer fail = checkSession(statusMessage);
        if (fail != null) {
            return fail;
        }
        if (b().playingAsset == null) {
            return Errors.fail(statusMessage, "CO101", "No playback to update", null);
        }
        b().lastPlayPoint = playPoint;
        if (cat().item(b().playingAsset) != null) {
            b().playPoints.put(b().playingAsset, playPoint);
        }
        try {
            return ok(statusMessage, watchProgress(b().playingAsset));
        } catch (JSONException e) {
            throw bug(e);
        }
    }

    @Implementation
    protected static int bt_update_playpoint_from_cast(String path1, int value1, int value2, int value3, int value4,
            int value5, int value6, StringBuilder status) {
        // Callers pass: entity id, duration, position, trim in, trim out, event start, stream start.
        Integer fail = checkSession(status);
        if (fail != null) {
            return fail;
        }
        String id = path1 != null && path1.startsWith("cast-") ? path1.substring(5) : path1;
        if (cat().item(id) == null) {
            return Errors.fail(status, "NF100", "No asset " + path1, null);
        }
        int position = Math.max(0, value2 - value3);
        b().playPoints.put(id, position);
        try {
            return ok(status, watchProgress(id));
        } catch (JSONException e) {
            throw bug(e);
        }
    }

    // ================================================================ playback

    @Implementation
    protected static int bt_playback_linear(String channelId, String startCatchupOrReplayId, boolean live,
            StringBuilder status) {
        return Playback.linear(channelId, startCatchupOrReplayId, live, status);
    }

    @Implementation
    protected static int bt_playback_vod(String path1, boolean someVar, String path2, String path3, String path4,
            String path5, int value1, int value2, String path6, String path7, StringBuilder status) {
        return Playback.vod(path2, path3, someVar, status);
    }

    @Implementation
    protected static void bt_playback_started() {
        b().playbackConfirmed = true;
        b().playbackStartedAt = b().serverNow();
    }

    @Implementation
    protected static void bt_playback_failed(int status) {
        b().failedPlaybacks++;
        b().playingAsset = null;
        b().playbackConfirmed = false;
    }

    @Implementation
    protected static int bt_send_play_heartbeat(int playpoint, StringBuilder status) {
        return Playback.heartbeat(playpoint, status);
    }

    @Implementation
    protected static int bt_stop_playback(int playpoint, StringBuilder status) {
        return Playback.stop(playpoint, status);
    }

    @Implementation
    protected static int bts_play_event(String path1, String path2, StringBuilder status) {
        return Playback.event(path1, path2, status);
    }

    @Implementation
    protected static int bts_diva_play_event(String requestJson, StringBuilder result) {
        return Playback.divaEvent(requestJson, result);
    }

    @Implementation
    protected static int bttv_check_location(double latitude, double longitude, StringBuilder status) {
        return Playback.checkLocation(latitude, longitude, status);
    }

    @Implementation
    protected static boolean bt_screen_mirroring_allowed(String deviceId, StringBuilder deviceName) {
        return Playback.mirroringAllowed(deviceId, deviceName);
    }

    @Implementation
    protected static boolean bt_external_display_allowed(StringBuilder connectableDevices) {
        JSONArray allowed = b().config.optJSONObject("mirroring").optJSONArray("allowedDisplays");
        connectableDevices.append(allowed);
        return b().subscribed();
    }

    @Implementation
    protected static int bts_get_proplayer_playback_options_for_event(String path1, StringBuilder statusMessage) {
        return Playback.proPlayerOptions(path1, statusMessage);
    }

    @Implementation
    protected static int bts_proplayer_timeline_update(long time, StringBuilder timeline) {
        return Playback.timelineUpdate(time, timeline);
    }

    @Implementation
    protected static void bts_dismiss_in_player_alert(String path1) {
        b().dismissedAlerts.put(path1, b().serverNow());
    }

    @Implementation
    protected static void bts_reset_dai_cooloff() {
        b().daiCoolOffReset = true;
    }

    // ================================================================ cast

    @Implementation
    protected static int bt_connect_cast_device(String path1, String path2, String path3, String path4, String token,
            boolean someVar) {
        if (path1 == null || path1.isEmpty()) {
            return 1;
        }
        b().castDevice = path1;
        return 0;
    }

    @Implementation
    protected static int bt_disconnect_cast_device() {
        b().castDevice = null;
        b().castingAsset = null;
        return 0;
    }

    @Implementation
    protected static int bt_stop_casting() {
        if (b().castingAsset == null) {
            return 1;
        }
        b().castingAsset = null;
        return 0;
    }

    @Implementation
    protected static int bt_cast_linear(String deviceId, String deviceName, String path3, StringBuilder status) {
        // Callers pass: service id, location id, description.
        return Playback.cast(cat().channelById(deviceId) != null ? deviceId : deviceName, true, status);
    }

    @Implementation
    protected static int bt_cast_vod(String asset, boolean isDownload, String path2, String path3, String path4,
            StringBuilder status) {
        return Playback.cast(asset, false, status);
    }

    @Implementation
    protected static int bts_cast_event(String path1, String path2, boolean flag1, boolean flag2,
            StringBuilder statusMessage) {
        return Playback.castEvent(path1, path2, flag1, flag2, statusMessage);
    }

    // ================================================================ search

    @Implementation
    protected static int bttv_search_linear(String query, int part, int page, StringBuilder statusMessage) {
        // the ranges of bttv_search_linear/vod are 1-based and inclusive (SearchFragment pages 1-20, 21-40...)
        return Search.linear(query, part - 1, page - 1, statusMessage);
    }

    @Implementation
    protected static int bttv_search_vod(String query, int part, int page, boolean someFlag, String someExtra,
            StringBuilder statusMessage) {
        return Search.vod(query, part - 1, page - 1, statusMessage);
    }

    @Implementation
    protected static int bttv_search_channel(String query, StringBuilder statusMessage) {
        return Search.channels(query, statusMessage);
    }

    @Implementation
    protected static int bttv_get_search_detail_paginated(String id, boolean getAll, StringBuilder statusMessage) {
        return Search.detail(id, getAll, statusMessage);
    }

    @Implementation
    protected static void bts_search_start(String path1, String path2) {
        Search.start(path1, path2);
    }

    @Implementation
    protected static void bts_search_more() {
        Search.more();
    }

    @Implementation
    protected static void bts_search_stop() {
        b().searchQuery = null;
        b().searchPage = 0;
    }

    @Implementation
    protected static void bts_search_get_history(StringBuilder status) {
        status.append(new JSONArray(b().searchHistory));
    }

    @Implementation
    protected static void bts_search_add_to_history(String path1) {
        if (path1 == null || path1.trim().isEmpty()) {
            return;
        }
        List<String> h = b().searchHistory;
        h.remove(path1.trim());
        h.add(0, path1.trim());
        while (h.size() > 10) {
            h.remove(h.size() - 1);
        }
    }

    @Implementation
    protected static void bts_search_delete_from_history(String path1) {
        b().searchHistory.remove(path1 == null ? null : path1.trim());
    }

    @Implementation
    protected static void bts_search_delete_all_from_history() {
        b().searchHistory.clear();
    }

    @Implementation
    protected static int bts_get_upcoming_events_genres(StringBuilder status) {
        return ok(status, b().events.optJSONArray("genres"));
    }

    @Implementation
    protected static int bts_get_upcoming_events_by_genre(String path, int value1, int value2, StringBuilder out) {
        return Search.upcoming(path, value1, value2, out);
    }

    // ================================================================ devices

    @Implementation
    protected static int bttv_get_device_list(StringBuilder someList) {
        Integer fail = checkSession(someList);
        if (fail != null) {
            return fail;
        }
        return ok(someList, Devices.registration());
    }

    @Implementation
    protected static int bttv_device_rename(String id, String newName, StringBuilder statusMessage) {
        Integer fail = checkSession(statusMessage);
        if (fail != null) {
            return fail;
        }
        return Devices.rename(id, newName, statusMessage);
    }

    @Implementation
    protected static int bttv_device_remove(String id, StringBuilder statusMessage) {
        Integer fail = checkSession(statusMessage);
        if (fail != null) {
            return fail;
        }
        return Devices.remove(id, statusMessage);
    }

    // ================================================================ YouView box and recordings

    @Implementation
    protected static int bttv_yv_stb_discovery(StringBuilder statusMessage) {
        return Pvr.discovery(statusMessage);
    }

    @Implementation
    protected static int bttv_yv_cloud_pair(String path, String path2, int something, String someVar,
            StringBuilder statusMessage) {
        // Callers pass: STB id, its IP address, port and model, as discovery found them.
        return Pvr.pair(path, path2, something, someVar, statusMessage);
    }

    @Implementation
    protected static int bttv_yv_cloud_unpair(String id, String path, String path2, boolean someFlag,
            StringBuilder statusMessage) {
        return Pvr.unpair(id, statusMessage);
    }

    @Implementation
    protected static boolean bttv_yv_is_remote_pvr_enabled() {
        return b().config.optJSONObject("features").optBoolean("remotePvr") && b().entitled("PVR");
    }

    @Implementation
    protected static boolean bttv_is_pairing_broken() {
        return Pvr.pairingBroken();
    }

    @Implementation
    protected static int bttv_yv_record(String id, String path, String path2, String path3, long offset,
            StringBuilder statusMessage) {
        // Callers pass: episode id, series id (or null), channel id, title, start time (s).
        return Pvr.record(id, path, path2, path3, offset, statusMessage);
    }

    @Implementation
    protected static int bttv_yv_delete_scheduled_recording(String id, StringBuilder statusMessage) {
        return Pvr.delete(id, false, "SCHEDULED", statusMessage);
    }

    @Implementation
    protected static int bttv_yv_delete_series(String id, StringBuilder statusMessage) {
        return Pvr.delete(id, true, "RECORDED", statusMessage);
    }

    @Implementation
    protected static int bttv_yv_delete_scheduled_series(String id, StringBuilder statusMessage) {
        // The Scheduled tab passes a series row's series id, or a single row's recording id.
        return Pvr.delete(id, Backend.find(Backend.get().recordings, "series", id) != null, "SCHEDULED", statusMessage);
    }

    @Implementation
    protected static int bttv_yv_delete_episode(String id, StringBuilder statusMessage) {
        return Pvr.delete(id, false, null, statusMessage);
    }

    @Implementation
    protected static int bttv_get_recordings(String id, String id2, String id3, boolean someFlag,
            StringBuilder statusMessage) {
        return Pvr.recordings(id, id2, id3, someFlag, statusMessage);
    }

    @Implementation
    protected static int bttv_get_recorded_episodes_for_series(String id, StringBuilder statusMessage) {
        return Pvr.episodes(id, statusMessage);
    }

    @Implementation
    protected static int bttv_get_recording_requests_history(StringBuilder statusMessage) {
        return Pvr.history(statusMessage);
    }

    // ================================================================ downloads

    @Implementation
    protected static int bttv_offline_init(String path1, String path2) {
        return Downloads.init(path1, path2);
    }

    @Implementation
    protected static int bttv_download_queue(String path1, String path2, String path3, String path4, String path5,
            String path6, String path7, String path8, String path9, String path10, int number1, int number2,
            String path13, String path14, String path15, String path16, int someVar2, String path17, String path18,
            String path19, boolean someVar3, int someVar4, String path20, String path21, String path22,
            StringBuilder statusMessage) {
        return Downloads.queue(path1, path2, path3, statusMessage);
    }

    @Implementation
    protected static int bttv_download_cancel(String id) {
        return Downloads.remove(id);
    }

    @Implementation
    protected static int bttv_download_delete(String id) {
        return Downloads.remove(id);
    }

    @Implementation
    protected static int bttv_download_mark_delete(String id) {
        return Downloads.setState(id, "DELETING", null);
    }

    @Implementation
    protected static int bttv_download_fetch_failed(String id, String someError) {
        return Downloads.setState(id, "FAILED", someError);
    }

    @Implementation
    protected static int bttv_download_license_failed(String id, String someErrorMessage) {
        return Downloads.setState(id, "LICENCE_FAILED", someErrorMessage);
    }

    @Implementation
    protected static int bttv_download_license_complete(String id) {
        return Downloads.licenceComplete(id);
    }

    @Implementation
    protected static int bttv_download_complete(String id, long someFlag) {
        return Downloads.complete(id, someFlag);
    }

    @Implementation
    protected static int bttv_download_update_asset_size(String id, long size) {
        return Downloads.size(id, size);
    }

    @Implementation
    protected static int bttv_download_expire_product(String id) {
        return Downloads.setState(id, "EXPIRED", null);
    }

    @Implementation
    protected static int bttv_download_requeue(String id, StringBuilder statusMessage) {
        return Downloads.requeue(id, statusMessage);
    }

    @Implementation
    protected static int bttv_download_subtitle_file(String id) {
        return Downloads.subtitle(id);
    }

    @Implementation
    protected static int bttv_download_force_reset_stalled() {
        return Downloads.resetStalled();
    }

    @Implementation
    protected static int bttv_download_check_for_tasks(StringBuilder statusMessage) {
        return Downloads.nextTask(statusMessage);
    }

    @Implementation
    protected static int bttv_download_get_status_by_id(String id) {
        return Downloads.status(id);
    }

    @Implementation
    protected static int bttv_download_get_asset_by_id(String id, StringBuilder statusMessage) {
        return Downloads.get(id, statusMessage);
    }

    @Implementation
    protected static int bttv_download_get_by_id(String id, StringBuilder statusMessage) {
        return Downloads.get(id, statusMessage);
    }

    @Implementation
    protected static int bttv_download_get_property_string(String id, int property, StringBuilder statusMessage) {
        return Downloads.property(id, property, statusMessage);
    }

    @Implementation
    protected static int bttv_download_play_request(String id, StringBuilder statusMessage) {
        return Downloads.play(id, statusMessage);
    }

    @Implementation
    protected static int bttv_download_renew_expired_license(String id, StringBuilder statusMessage) {
        return Downloads.renew(id, statusMessage);
    }

    @Implementation
    protected static int bttv_download_get_all_counts(StringBuilder statusMessage) {
        return Downloads.counts(statusMessage);
    }

    @Implementation
    protected static int bttv_get_download_by_asset(String path, StringBuilder out) {
        return Downloads.get(path, out);
    }

    @Implementation
    protected static int bttv_get_download_list(StringBuilder statusMessage) {
        return Downloads.list(statusMessage);
    }

    // ================================================================ reporting

    @Implementation
    protected static int bt_send_security_report(String path1, String extra, String path2, String path3) {
        if (path1 == null || path1.isEmpty()) {
            return 1;
        }
        b().securityReports.add(path1 + "|" + extra + "|" + path2 + "|" + path3);
        return 0;
    }

    @Implementation
    protected static void bt_send_stats_info_event(String event, String param, String param2) {
        b().statsEvents.add(new String[]{"stats", event, param, param2});
    }

    @Implementation
    protected static void bt_send_mis_info_event(String event, String param, String param2) {
        b().statsEvents.add(new String[]{"mis", event, param, param2});
    }

    @Implementation
    protected static int bt_upload_file(String path1) {
        if (path1 == null || !new java.io.File(path1).isFile()) {
            return 1;
        }
        b().uploadedFiles.add(path1);
        return 0;
    }
}
