package app.playback;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;

/**
 * The playback servers of the stand-in's URLs on a loopback port: every asset's HLS stream
 * (/stream/ID/master.m3u8, one variant of 10 s segments) and whatever else a test adds; the
 * stand-in's config is pointed at it, as a setting points the servers at this machine.
 */
final class LoopbackStreams {

    final HttpServer server;
    final String base;
    final List<String> requests = new CopyOnWriteArrayList<>();

    LoopbackStreams(int segments) throws IOException, JSONException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            byte[] body = null;
            if (path.endsWith("/master.m3u8")) {
                body = ("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,CODECS=\"avc1.4d401e,mp4a.40.2\"\n"
                        + "media.m3u8\n").getBytes(StandardCharsets.UTF_8);
            } else if (path.endsWith("/media.m3u8")) {
                StringBuilder media = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:10\n");
                for (int i = 0; i < segments; i++) {
                    media.append("#EXTINF:10.0,\nseg").append(i).append(".ts\n");
                }
                body = media.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.endsWith(".ts")) {
                body = new byte[188];
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
        stubs.nativeclient.Backend.get().config.getJSONObject("urls").put("playback", base + "/stream");
    }

    void stop() {
        server.stop(0);
    }
}
