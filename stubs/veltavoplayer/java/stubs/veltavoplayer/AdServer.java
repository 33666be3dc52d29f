/*
 * Stand-in for the FreeWheel ad server the ad SDK stand-in (tv.freewheel.ad.AdManager) asks: a
 * loopback HTTP server on a free port. It serves one network; its site sections each have slots
 * (a custom id, a time-position class and position, and ads with an id, a duration in seconds and
 * creative parameters). A request names the network (nw) and the site section (csid); the answer
 * is the section's slots as JSON, an unknown section has none, another network is refused (400).
 * The requests' parameters are kept, oldest first.
 */
package stubs.veltavoplayer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdServer implements AutoCloseable {
    private final HttpServer server;
    private final int networkId;
    private final Map<String, List<String>> slotsBySection = new ConcurrentHashMap<>();
    private final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
    private int nextAdId = 1000;

    public AdServer(int networkId) throws IOException {
        this.networkId = networkId;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/ad/g/1";
    }

    /** Adds a pre-roll slot to a site section, with one ad per duration (seconds). */
    public synchronized AdServer addPreroll(String siteSection, String customId, double... adSeconds) {
        return addSlot(siteSection, customId, "PREROLL", 0, adSeconds);
    }

    public synchronized AdServer addSlot(String siteSection, String customId, String timePositionClass,
                                         double timePosition, double... adSeconds) {
        StringBuilder ads = new StringBuilder();
        for (double seconds : adSeconds) {
            int adId = nextAdId++;
            if (ads.length() > 0) ads.append(',');
            ads.append("{\"adId\":").append(adId).append(",\"duration\":").append(seconds)
                    .append(",\"parameters\":{\"adobe_reporting\":\"campaign_name:Campaign ").append(adId)
                    .append(";advertiser_name:Advertiser;creative_id:").append(adId).append("\"}}");
        }
        slotsBySection.computeIfAbsent(siteSection, k -> new CopyOnWriteArrayList<>()).add(
                "{\"customId\":\"" + customId + "\",\"timePositionClass\":\"" + timePositionClass
                        + "\",\"timePosition\":" + timePosition + ",\"ads\":[" + ads + "]}");
        return this;
    }

    /** The query parameters of each request received, oldest first. */
    public List<Map<String, String>> requests() {
        return Collections.unmodifiableList(new ArrayList<>(requests));
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = new LinkedHashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    query.put(key, value);
                }
            }
            requests.add(query);
            if (!String.valueOf(networkId).equals(query.get("nw"))) {
                send(exchange, 400, "{\"error\":\"unknown network\"}");
                return;
            }
            List<String> slots = slotsBySection.getOrDefault(query.getOrDefault("csid", ""), List.of());
            send(exchange, 200, "{\"slots\":[" + String.join(",", slots) + "]}");
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
