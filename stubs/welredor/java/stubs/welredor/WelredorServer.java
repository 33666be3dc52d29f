// Stand-in for the Welredor back end and CDN (outside code): the workspace configuration, query
// definitions and lookalike models from the seed data of stubs/resources/welredor/workspaces.json
// (CDN paths), and the API that the SDK sends to (event batches, identify, metrics, third-party
// data and its usage, state sync, error reports), which checks the API key, keeps what it is sent
// and answers from it. It runs on 127.0.0.1 at a port chosen at run time; the SDK is pointed at it
// with the base URLs apiBaseUrl() and cdnBaseUrl().
package stubs.welredor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WelredorServer {

    private static final Pattern CONFIGURATION = Pattern.compile(".*/android/([^/]+)-android-5-configuration\\.json");
    private static final Pattern QUERIES = Pattern.compile(".*/queries/([^/]+)-multiplatform-5\\.json");
    private static final Pattern MODELS = Pattern.compile(".*/models/([^/]+)-models\\.json");

    private final HttpServer server;
    private final String base;
    private final JSONObject workspaces;

    private final List<JSONObject> events = new ArrayList<>();
    private final List<JSONObject> identifies = new ArrayList<>();
    private final List<JSONObject> metrics = new ArrayList<>();
    private final List<JSONObject> tpdUsages = new ArrayList<>();
    private final List<JSONObject> errors = new ArrayList<>();
    /** state sync group -> states in the order they were posted */
    private final Map<String, List<JSONObject>> states = new HashMap<>();
    private final List<String> requests = new ArrayList<>();

    private WelredorServer() throws IOException, JSONException {
        workspaces = new JSONObject(read(WelredorServer.class.getResourceAsStream("/welredor/workspaces.json")))
                .getJSONObject("workspaces");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
    }

    /** Starts a server with a fresh run state. */
    public static WelredorServer start() throws IOException, JSONException {
        WelredorServer welredorServer = new WelredorServer();
        welredorServer.server.start();
        return welredorServer;
    }

    public void stop() {
        server.stop(0);
    }

    /** The SDK's base URL (the API). */
    public String apiBaseUrl() {
        return base + "v2.0/";
    }

    /** The SDK's CDN base URL (configuration, query definitions, models). */
    public String cdnBaseUrl() {
        return base + "cdn/";
    }

    /** The events received, in arrival order, each with the id the server gave it. */
    public synchronized List<JSONObject> events() {
        return new ArrayList<>(events);
    }

    public synchronized List<JSONObject> identifies() {
        return new ArrayList<>(identifies);
    }

    /** Method and path of every request, in arrival order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            handleRequest(exchange);
        } catch (JSONException e) {
            send(exchange, 500, "Internal Server Error");
        }
    }

    private void handleRequest(HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        byte[] body = readBytes(exchange.getRequestBody());
        synchronized (this) {
            requests.add(method + " " + path);
        }
        try {
            if (path.startsWith("/cdn/")) {
                cdn(exchange, path);
                return;
            }
            JSONObject workspace = workspaceOfKey(exchange.getRequestHeaders().getFirst("X-API-Key"));
            if (workspace == null) {
                send(exchange, 401, error(401, "Unauthorized", "Unknown API key").toString());
                return;
            }
            String text = new String(body, StandardCharsets.UTF_8);
            if (path.endsWith("/batch/events") && method.equals("POST")) {
                send(exchange, 200, trackEvents(new JSONArray(text)).toString());
            } else if (path.endsWith("/geoip")) {
                send(exchange, 200, workspace.getJSONObject("geo").toString());
            } else if (path.endsWith("/identify") && method.equals("POST")) {
                JSONObject identify = new JSONObject(text);
                synchronized (this) {
                    identifies.add(identify);
                }
                send(exchange, 200, new JSONObject().put("user_id", identify.getString("user_id")).toString());
            } else if (path.endsWith("/internal/metrics") && method.equals("POST")) {
                keep(metrics, new JSONObject(text));
                send(exchange, 204, null);
            } else if (path.endsWith("/tpd/usage") && method.equals("POST")) {
                keep(tpdUsages, new JSONObject(text));
                send(exchange, 204, null);
            } else if (path.endsWith("/tpd") && method.equals("POST")) {
                send(exchange, 200, thirdPartyData(workspace, new JSONObject(text)).toString());
            } else if (path.startsWith("/v1.0/state") && method.equals("POST")) {
                send(exchange, 200, syncState(new JSONObject(text)).toString());
            } else if (path.equals("/sdk-errors/v2/errors") && method.equals("POST")) {
                JSONArray reports = new JSONArray(text);
                for (int i = 0; i < reports.length(); i++) {
                    keep(errors, reports.getJSONObject(i));
                }
                send(exchange, 204, null);
            } else if (path.endsWith("/clm/segmentation") && method.equals("POST")) {
                // The workspace has no classification models: no cohorts and no activations.
                send(exchange, 200, new JSONObject().put("cohorts", new JSONArray()).put("gam", new JSONArray())
                        .put("xandrSsp", new JSONArray()).toString());
            } else {
                send(exchange, 404, error(404, "Not Found", "No resource at " + path).toString());
            }
        } catch (JSONException e) {
            send(exchange, 400, error(400, "Bad Request", String.valueOf(e.getMessage())).toString());
        }
    }

    private void cdn(HttpExchange exchange, String path) throws IOException, JSONException {
        Matcher configuration = CONFIGURATION.matcher(path);
        Matcher queries = QUERIES.matcher(path);
        Matcher models = MODELS.matcher(path);
        JSONObject workspace;
        if (configuration.matches() && (workspace = workspaces.optJSONObject(configuration.group(1))) != null) {
            send(exchange, 200, workspace.getJSONObject("configuration").toString());
        } else if (queries.matches() && (workspace = workspaces.optJSONObject(queries.group(1))) != null) {
            send(exchange, 200, new JSONObject()
                    .put("queries", workspace.getJSONObject("queries"))
                    .put("queries_metadata", workspace.getJSONObject("queries_metadata")).toString());
        } else if (models.matches() && (workspace = workspaces.optJSONObject(models.group(1))) != null) {
            send(exchange, 200, new JSONObject().put("models", workspace.optJSONArray("models")).toString());
        } else {
            send(exchange, 404, "Not Found");
        }
    }

    private JSONObject workspaceOfKey(String apiKey) throws JSONException {
        for (Iterator<String> it = workspaces.keys(); it.hasNext(); ) {
            JSONObject workspace = workspaces.getJSONObject(it.next());
            if (workspace.getString("api_key").equals(apiKey)) {
                return workspace;
            }
        }
        return null;
    }

    /** Each event gets an id, or a 400 answer of its own when it lacks a user, session or name. */
    private JSONArray trackEvents(JSONArray batch) throws JSONException {
        JSONArray answers = new JSONArray();
        String now = timestamp(new Date());
        for (int i = 0; i < batch.length(); i++) {
            JSONObject event = batch.getJSONObject(i);
            if (event.optString("user_id").isEmpty() || event.optString("session_id").isEmpty()
                    || event.optString("name").isEmpty()) {
                answers.put(new JSONObject().put("code", 400)
                        .put("body", error(400, "Bad Request", "user_id, session_id and name are required")));
                continue;
            }
            String id = UUID.randomUUID().toString();
            keep(events, new JSONObject(event.toString()).put("id", id).put("received", now));
            answers.put(new JSONObject().put("code", 200).put("body", new JSONObject().put("id", id).put("time", now)));
        }
        return answers;
    }

    /** The user's aliases (tag -> alias) looked up in the workspace's third-party segments. */
    private JSONObject thirdPartyData(JSONObject workspace, JSONObject body) throws JSONException {
        JSONObject segments = workspace.optJSONObject("third_party");
        JSONObject aliases = body.getJSONObject("user_id");
        JSONObject answer = new JSONObject();
        for (Iterator<String> it = aliases.keys(); it.hasNext(); ) {
            String tag = it.next();
            JSONObject byAlias = segments == null ? null : segments.optJSONObject(tag);
            JSONObject providers = byAlias == null ? null : byAlias.optJSONObject(aliases.getString(tag));
            for (Iterator<String> p = providers == null ? Collections.<String>emptyIterator() : providers.keys(); p.hasNext(); ) {
                String provider = p.next();
                answer.put(provider, providers.getJSONArray(provider));
            }
        }
        return answer;
    }

    /**
     * Keeps the posted state in its group and answers with the latest state another source of the
     * group posted after the offset the caller has seen ("{}" when there is none) and the group's
     * offset.
     */
    private synchronized JSONObject syncState(JSONObject body) throws JSONException {
        List<JSONObject> group = states.computeIfAbsent(body.getString("group_id"), k -> new ArrayList<>());
        String latest = "{}";
        for (int i = (int) Math.max(0, body.optLong("last_seen_offset")); i < group.size(); i++) {
            if (!group.get(i).getString("event_source_id").equals(body.getString("event_source_id"))) {
                latest = group.get(i).getString("state");
            }
        }
        group.add(body);
        return new JSONObject().put("state", latest).put("state_offset", group.size());
    }

    private synchronized void keep(List<JSONObject> list, JSONObject value) {
        list.add(value);
    }

    private static JSONObject error(int code, String status, String message) throws JSONException {
        return new JSONObject().put("request_id", UUID.randomUUID().toString())
                .put("error", new JSONObject().put("code", code).put("status", status).put("message", message).put("docs", ""));
    }

    private static String timestamp(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String read(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }
}
