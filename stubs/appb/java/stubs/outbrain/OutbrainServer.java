/*
 * Stand-in for Outbrain's recommendations service (behind the Outbrain SDK's widget): a loopback
 * HTTP server on a free port; start() sets the `outbrain.url` setting the widget stand-in reads.
 * GET /recommendations?url=&widgetJSId=&key= answers the widget's recommendations from
 * /outbrain/recommendations.json, less the page itself; an unknown installation key is refused
 * (403), an unknown widget has none (404). It keeps the requests' parameters.
 */
package stubs.outbrain;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves canned recommendations over loopback HTTP on a port the system picks: start() publishes
 * the address in the outbrain.url system property and stop() clears it. Each /recommendations
 * request's decoded query is recorded before it is answered; a key outside the seed's
 * installationKeys gets 403, an unknown widgetJSId gets 404, and otherwise the widget's seeded
 * items come back minus any whose url equals the request's url.
 */
public final class OutbrainServer {

    public static final String URL_PROPERTY = "outbrain.url";

    private final HttpServer server;
    private final JsonObject seed;
    private final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());

    private OutbrainServer() throws IOException {
        try (InputStream in = OutbrainServer.class.getResourceAsStream("/outbrain/recommendations.json")) {
            seed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/recommendations", this::recommendations);
    }

    /** Starts a server and sets URL_PROPERTY to its address. */
    public static OutbrainServer start() throws IOException {
        OutbrainServer outbrainServer = new OutbrainServer();
        outbrainServer.server.start();
        System.setProperty(URL_PROPERTY, "http://127.0.0.1:" + outbrainServer.server.getAddress().getPort());
        return outbrainServer;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(URL_PROPERTY);
    }

    /** The parameters of the requests received so far. */
    public List<Map<String, String>> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void recommendations(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        requests.add(query);
        JsonObject widgets = seed.getAsJsonObject("widgets");
        String widgetId = query.getOrDefault("widgetJSId", "");
        if (!seed.getAsJsonArray("installationKeys").contains(new JsonPrimitive(query.getOrDefault("key", "")))) {
            send(exchange, 403, "{\"error\":\"unknown installation key\"}");
        } else if (!widgets.has(widgetId)) {
            send(exchange, 404, "{\"error\":\"unknown widget\"}");
        } else {
            JsonArray recommendations = new JsonArray();
            for (JsonElement element : widgets.getAsJsonArray(widgetId)) {
                if (!element.getAsJsonObject().get("url").getAsString().equals(query.get("url"))) {
                    recommendations.add(element);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("recommendations", recommendations);
            send(exchange, 200, answer.toString());
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
