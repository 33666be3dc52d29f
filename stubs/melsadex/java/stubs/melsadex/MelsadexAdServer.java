/*
 * Stand-in for the ad servers behind the Melsadex ad SDK (its remote config CDN, the ad server its
 * JS ad loader asks for ads, the tracking endpoints and the creatives' media host). A loopback HTTP
 * server on a free port; the SDK's debug-server setting (tv.melsadex.sdk.utils.network.DebugServer)
 * points the SDK at it, so every request the SDK and its JS core make arrives here as
 * "/?url=<the original URL>". Ads come from the stub data (melsadex/ads.json): an ad request for a
 * placement id the data holds gets that placement's ad, built around a short media file this server
 * serves itself; any other placement, or any once setNoFill is on, gets "204 No Content". Every request is recorded.
 */
package stubs.melsadex;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MelsadexAdServer {
  private static final String DATA = "melsadex/ads.json";

  private final JSONObject data;
  private final HttpServer server;
  private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
  private volatile boolean noFill;

  public MelsadexAdServer() throws IOException {
    try {
      data = new JSONObject(new String(resource(DATA), StandardCharsets.UTF_8));
    } catch (JSONException e) {
      throw new IOException("bad stub data " + DATA, e);
    }
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", this::handle);
  }

  public MelsadexAdServer start() {
    server.start();
    return this;
  }

  public void stop() {
    server.stop(0);
  }

  /** The URL to give the SDK's debug-server setting. */
  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  /** From now on the server has no ad to fill any placement with (each ad request gets 204). */
  public void setNoFill(boolean noFill) {
    this.noFill = noFill;
  }

  /** Every request received, as "METHOD url" (the original URL for requests the SDK rerouted). */
  public List<String> requests() {
    synchronized (requests) {
      return new ArrayList<>(requests);
    }
  }

  private void handle(HttpExchange exchange) throws IOException {
    try {
      URI uri = exchange.getRequestURI();
      String target = param(uri.getRawQuery(), "url");
      String method = exchange.getRequestMethod();
      byte[] body = readAll(exchange.getRequestBody());
      if (target == null) {
        requests.add(method + " " + url() + uri.toString().substring(1));
        serveMedia(exchange, uri.getPath(), method);
        return;
      }
      requests.add(method + " " + target);
      URI original = URI.create(target);
      String path = original.getPath();
      if (path.endsWith("/remote_config_v5.json")) {
        send(exchange, 200, "application/json", data.getJSONObject("remoteConfig").toString());
      } else if (path.endsWith("/v5/ads") && "POST".equals(method)) {
        serveAd(exchange, new JSONObject(new String(body, StandardCharsets.UTF_8)));
      } else if (path.endsWith("/v5/track")) {
        send(exchange, 204, null, null);
      } else {
        send(exchange, 404, "text/plain", "not found: " + path);
      }
    } catch (JSONException e) {
      send(exchange, 400, "text/plain", "bad request: " + e.getMessage());
    } catch (RuntimeException e) {
      send(exchange, 500, "text/plain", e.toString());
    }
  }

  private void serveAd(HttpExchange exchange, JSONObject request) throws IOException, JSONException {
    int pid = request.getInt("pid");
    JSONObject placement = data.getJSONObject("placements").optJSONObject(String.valueOf(pid));
    String format = request.optString("format");
    if (placement == null || !placement.getString("format").equals(format) || noFill) {
      send(exchange, 204, null, null);
      return;
    }
    String adId = placement.getString("adId");
    String track = "https://a.adsdk.example/v5/track?pid=" + pid + "&ad=" + adId + "&event=";

    JSONArray assets = new JSONArray();
    assets.put(new JSONObject()
        .put("id", 1)
        .put("type", "video")
        .put("url", url() + "media/" + placement.getString("media"))
        .put("mimeType", placement.getString("mimeType"))
        .put("ratio", placement.getDouble("ratio"))
        .put("settings", new JSONObject()
            .put("soundButton", new JSONObject().put("display", true).put("countdownSeconds", 0))
            .put("progressBar", true))
        .put("omEnabled", false)
        .put("shouldEvaluateVisibility", true)
        .put("baseURL", url()));
    assets.put(new JSONObject()
        .put("id", 2)
        .put("type", "adChoice")
        .put("shouldEvaluateVisibility", false)
        .put("link", new JSONObject().put("url", placement.getString("adChoicesUrl"))));
    assets.put(new JSONObject().put("id", 3).put("type", "title")
        .put("text", placement.getString("title")).put("shouldEvaluateVisibility", false));
    assets.put(new JSONObject().put("id", 4).put("type", "sponsor")
        .put("text", placement.getString("sponsor")).put("shouldEvaluateVisibility", false));
    assets.put(new JSONObject().put("id", 5).put("type", "cta")
        .put("text", placement.getString("cta"))
        .put("visibilityCountDownSeconds", placement.getInt("ctaDelaySeconds"))
        .put("shouldEvaluateVisibility", true));

    JSONObject tracking = new JSONObject();
    for (String event : new String[] {"impression", "start", "firstQuartile", "midpoint",
        "thirdQuartile", "complete", "click", "error"}) {
      tracking.put(event, track + event);
    }
    JSONObject ad = new JSONObject()
        .put("assets", assets)
        .put("adLoaderContext", new JSONObject().put("userAgent", "Melsadex/" + request.optString("sdkVersion")))
        .put("placement_id", pid)
        .put("clickUrl", placement.getString("clickUrl"))
        .put("tracking", tracking);
    JSONObject answer = new JSONObject()
        .put("ad", ad)
        .put("adSlotVisibleTracking", new JSONObject()
            .put("adSlotVisibleUrl", track + "adSlotVisible")
            .put("headers", new JSONObject()));
    send(exchange, 200, "application/json", answer.toString());
  }

  private void serveMedia(HttpExchange exchange, String path, String method) throws IOException {
    if (!path.startsWith("/media/") || path.contains("..")) {
      send(exchange, 404, "text/plain", "not found: " + path);
      return;
    }
    byte[] media;
    try {
      media = resource("melsadex/" + path.substring("/media/".length()));
    } catch (IOException e) {
      send(exchange, 404, "text/plain", "not found: " + path);
      return;
    }
    exchange.getResponseHeaders().set("Content-Type", "video/mp4");
    exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
    SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
    http.setTimeZone(TimeZone.getTimeZone("GMT"));
    exchange.getResponseHeaders().set("Last-Modified", http.format(new Date(0)));
    int from = 0;
    String range = exchange.getRequestHeaders().getFirst("Range");
    // Only the first position of a Range header is read: "bytes=10-20" gets everything from byte
    // 10 to the end of the file, "bytes=-500" gets the whole file with 200, and a start at or past
    // the end gets an empty 206. A server that follows the HTTP range rules instead sends bytes 10
    // to 20 only, the last 500 bytes, and 416 for a start past the end.
    if (range != null && range.startsWith("bytes=") && range.indexOf('-') > 6) {
      from = Math.min(Integer.parseInt(range.substring(6, range.indexOf('-'))), media.length);
    }
    int length = media.length - from;
    if (from > 0) {
      exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (media.length - 1) + "/" + media.length);
    }
    if ("HEAD".equals(method)) {
      exchange.sendResponseHeaders(from > 0 ? 206 : 200, -1);
      exchange.close();
      return;
    }
    exchange.sendResponseHeaders(from > 0 ? 206 : 200, length == 0 ? -1 : length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(media, from, length);
    }
  }

  private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
    byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
    if (type != null) exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
    if (bytes.length > 0) {
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
    }
    exchange.close();
  }

  private static String param(String rawQuery, String name) {
    if (rawQuery == null) return null;
    Map<String, String> params = new LinkedHashMap<>();
    for (String pair : rawQuery.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return params.get(name);
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
    return out.toByteArray();
  }

  private static byte[] resource(String name) throws IOException {
    try (InputStream in = MelsadexAdServer.class.getClassLoader().getResourceAsStream(name)) {
      if (in == null) throw new IOException("missing resource " + name);
      return readAll(in);
    }
  }
}
