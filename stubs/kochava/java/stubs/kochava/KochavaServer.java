// Stand-in for the attribution tracker's back end (outside code): init (the tracker's
// configuration), install, get attribution, update, identity link, event, session, push token and
// smartlink endpoints. It knows the apps of stubs/kochava/resources/kochava/apps.json by their app
// GUID: an unknown GUID is answered with the SDK disabled, a known one with this server's URLs and
// the app's consent settings (consent required where its "gdpr_applies" is set). It keeps every
// request it is sent, answers an install by echoing the device, and computes the attribution from
// the install's referrer (a campaign in the Play install referrer attributes it). It runs on
// 127.0.0.1 at a port chosen at run time; the tracker is pointed at it with the "urls" advanced
// instruction and urlsJson().
package stubs.kochava;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class KochavaServer {

    private static final String[] ENDPOINTS = {
            "init", "install", "get_attribution", "update", "identityLink", "smartlink",
            "push_token_add", "push_token_remove", "session", "event"};

    private final HttpServer server;
    private final String base;
    private final JSONObject apps;
    /** Every request, in the order received: {"path", "method", "body" (JSON or null), "query"}. */
    private final List<JSONObject> requests = new ArrayList<>();

    private KochavaServer() throws IOException, JSONException {
        apps = new JSONObject(read(KochavaServer.class.getResourceAsStream("/kochava/apps.json"))).getJSONObject("apps");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.start();
    }

    public static KochavaServer start() throws IOException, JSONException {
        return new KochavaServer();
    }

    public void stop() {
        server.stop(0);
    }

    /** The value of the tracker's "urls" advanced instruction that points every endpoint here. */
    public String urlsJson() throws JSONException {
        final JSONObject urls = new JSONObject();
        for (final String endpoint : ENDPOINTS) {
            urls.put(endpoint, base + endpoint);
        }
        return urls.toString();
    }

    /** The JSON bodies posted to one endpoint, in the order received. */
    public synchronized List<JSONObject> received(final String endpoint) throws JSONException {
        final List<JSONObject> bodies = new ArrayList<>();
        for (final JSONObject request : requests) {
            if (request.getString("path").equals(endpoint) && request.has("body")) {
                bodies.add(request.getJSONObject("body"));
            }
        }
        return bodies;
    }

    private void handle(final HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            final String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
            final String text = read(exchange.getRequestBody());
            final JSONObject request = new JSONObject();
            request.put("path", path);
            request.put("method", exchange.getRequestMethod());
            if (exchange.getRequestURI().getRawQuery() != null) {
                request.put("query", URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8"));
            }
            final JSONObject body = text.trim().isEmpty() ? null : new JSONObject(text);
            if (body != null) {
                request.put("body", body);
            }
            synchronized (this) {
                requests.add(request);
            }
            answer = answer(path, body).toString();
        } catch (final JSONException e) {
            status = 400;
            answer = "{\"error\":\"" + e.getMessage().replace("\"", "'") + "\"}";
        }
        final byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(final String path, final JSONObject body) throws JSONException {
        final JSONObject app = body == null ? null : apps.optJSONObject(body.optString("kochava_app_id", ""));
        switch (path) {
            case "init":
                return init(body, app);
            case "install":
                return install(body, app);
            case "get_attribution":
                return attribution(body);
            default:
                return new JSONObject().put("success", app != null || body == null ? "1" : "0");
        }
    }

    private JSONObject init(final JSONObject body, final JSONObject app) throws JSONException {
        final JSONObject general = new JSONObject()
                .put("sdk_disabled", app == null)
                .put("servertime", System.currentTimeMillis() / 1000.0);
        final JSONObject response = new JSONObject().put("general", general);
        if (app == null) {
            return response;
        }
        final String deviceId = body.optString("kochava_device_id", "");
        response.put("config", new JSONObject()
                .put("init_token", Integer.toHexString((body.getString("kochava_app_id") + "/" + deviceId).hashCode())));
        final JSONArray waterfall = new JSONArray().put(1).put(2).put(5);
        response.put("networking", new JSONObject()
                .put("urls", new JSONObject(urlsJson()))
                .put("tracking_wait", app.optDouble("tracking_wait", 10.0))
                .put("retry_waterfall", waterfall));
        response.put("attribution", new JSONObject().put("enabled", true).put("wait", 0));
        final boolean gdprApplies = app.optBoolean("gdpr_applies", false);
        final JSONObject gdprProfile = new JSONObject()
                .put("name", "_gdpr").put("sleep", true).put("payloads", new JSONArray()).put("keys", new JSONArray());
        response.put("privacy", new JSONObject()
                .put("profiles", new JSONArray().put(gdprProfile))
                .put("intelligent_consent", new JSONObject().put("gdpr_enabled", gdprApplies).put("gdpr_applies", gdprApplies)));
        return response;
    }

    private JSONObject install(final JSONObject body, final JSONObject app) throws JSONException {
        if (app == null || body.optString("kochava_device_id", "").isEmpty()) {
            return new JSONObject().put("success", "0").put("error", "unknown app or device");
        }
        return new JSONObject().put("success", "1")
                .put("data", new JSONObject().put("kochava_device_id", body.getString("kochava_device_id")));
    }

    private synchronized JSONObject attribution(final JSONObject body) throws JSONException {
        final String deviceId = body == null ? "" : body.optString("kochava_device_id", "");
        JSONObject referrer = null;
        boolean installed = false;
        for (final JSONObject request : requests) {
            final JSONObject installBody = request.optJSONObject("body");
            if (!"install".equals(request.getString("path")) || installBody == null
                    || !deviceId.equals(installBody.optString("kochava_device_id"))) {
                continue;
            }
            installed = true;
            final JSONObject data = installBody.optJSONObject("data");
            referrer = data == null ? null : data.optJSONObject("install_referrer");
        }
        final JSONObject attribution = new JSONObject();
        final String referrerText = referrer == null ? "" : referrer.optString("referrer", "");
        final String campaign = queryValue(referrerText, "utm_campaign");
        if (installed && campaign != null) {
            attribution.put("attribution", "true").put("campaign", campaign).put("network", queryValue(referrerText, "utm_source"));
        } else {
            attribution.put("attribution", "false");
        }
        return new JSONObject().put("success", "1").put("data", new JSONObject().put("attribution", attribution));
    }

    private static String queryValue(final String query, final String name) {
        for (final String pair : query.split("&")) {
            final int equals = pair.indexOf('=');
            if (equals > 0 && pair.substring(0, equals).equals(name)) {
                return pair.substring(equals + 1);
            }
        }
        return null;
    }

    private static String read(final InputStream in) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
