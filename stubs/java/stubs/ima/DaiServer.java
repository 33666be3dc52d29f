// Stand-in for the dynamic ad insertion server of the IMA SDK (its live stream API): a stream
// request for an asset key (POST /ssai/event/<assetKey>/streams; the ad tag parameters come as the
// form body and target nothing here) opens a stream session and answers its id, the stitched
// stream's manifest URL (on the content origin given at start, the stream of the key in
// stubs/resources/ima/streams.json) and the stream's ad breaks (start in stream seconds, each ad's
// id, title and duration); an unknown key is refused (404). It runs on 127.0.0.1 at a port chosen
// at run time and points the IMA stand-in (ShadowImaSdkFactory) at itself through its setting.
// Every request is recorded.
package stubs.ima;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class DaiServer {
    /** The IMA stand-in's setting: the address of the DAI server. */
    public static final String URL_PROPERTY = "ima.dai.url";

    private final HttpServer server;
    private final String base;
    private final String contentOrigin;
    private final JSONObject streams;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private DaiServer(String contentOrigin) throws IOException, JSONException {
        this.contentOrigin = contentOrigin;
        try (InputStream in = DaiServer.class.getResourceAsStream("/ima/streams.json")) {
            streams = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
    }

    /** Starts a server whose streams lie on the given content origin, and points the IMA stand-in at it. */
    public static DaiServer start(String contentOrigin) throws IOException, JSONException {
        DaiServer s = new DaiServer(contentOrigin);
        s.server.start();
        System.setProperty(URL_PROPERTY, s.base);
        return s;
    }

    public void stop() {
        server.stop(0);
        if (base.equals(System.getProperty(URL_PROPERTY))) System.clearProperty(URL_PROPERTY);
    }

    /** Method and path of every request so far, e.g. "POST /ssai/event/key/streams". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        requests.add(ex.getRequestMethod() + " " + path);
        try {
            JSONObject stream = null;
            if (ex.getRequestMethod().equals("POST") && path.matches("/ssai/event/[^/]+/streams")) {
                stream = streams.optJSONObject(path.split("/")[3]);
            }
            if (stream == null) {
                respond(ex, 404, "{\"error\":\"no stream for " + path + "\"}");
                return;
            }
            String id = UUID.randomUUID().toString();
            JSONObject res = new JSONObject();
            res.put("stream_id", id);
            res.put("stream_manifest", contentOrigin + stream.getString("manifest") + "?stream_id=" + id);
            res.put("ad_breaks", stream.getJSONArray("ad_breaks"));
            respond(ex, 201, res.toString());
        } catch (JSONException e) {
            respond(ex, 500, String.valueOf(e));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void respond(HttpExchange ex, int code, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
