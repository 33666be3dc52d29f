package app.playback;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;

/**
 * The playback servers of the stand-in's URLs on a loopback port: every asset's HLS stream
 * (/stream/ID/master.m3u8, one variant of 10 s segments) and whatever else a test adds; the
 * stand-in's config is pointed at it, as a setting points the servers at this machine.
 */
public final class LoopbackStreams {

    final HttpServer server;
    final String base;
    final List<String> requests = new CopyOnWriteArrayList<>();
    /** Other files by path (ad documents...), tags added to every master playlist, segment bodies by number. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    volatile String masterTags = "";
    final Map<Integer, byte[]> segmentBodies = new ConcurrentHashMap<>();

    public LoopbackStreams(int segments) throws IOException, JSONException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            byte[] body = null;
            if (path.endsWith("/master.m3u8")) {
                body = ("#EXTM3U\n" + masterTags + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,CODECS=\"avc1.4d401e,mp4a.40.2\"\n"
                        + "media.m3u8\n").getBytes(StandardCharsets.UTF_8);
            } else if (path.endsWith("/media.m3u8")) {
                StringBuilder media = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:10\n");
                for (int i = 0; i < segments; i++) {
                    media.append("#EXTINF:10.0,\nseg").append(i).append(".ts\n");
                }
                body = media.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.endsWith(".ts")) {
                byte[] special = segmentBodies.get(Integer.parseInt(path.replaceAll(".*seg(\\d+)\\.ts", "$1")));
                body = special != null ? special : new byte[188];
            } else {
                body = files.get(path);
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

    /** A segment body that starts with an ID3 tag of the given text frames (id, text, id, text...). */
    static byte[] id3(String... idsAndTexts) {
        java.io.ByteArrayOutputStream frames = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            byte[] text = idsAndTexts[i + 1].getBytes(StandardCharsets.UTF_8);
            frames.writeBytes(idsAndTexts[i].getBytes(StandardCharsets.ISO_8859_1));
            frames.writeBytes(syncsafe(text.length + 1));
            frames.writeBytes(new byte[]{0, 0, 3});
            frames.writeBytes(text);
        }
        java.io.ByteArrayOutputStream tag = new java.io.ByteArrayOutputStream();
        tag.writeBytes(new byte[]{'I', 'D', '3', 4, 0, 0});
        tag.writeBytes(syncsafe(frames.size()));
        tag.writeBytes(frames.toByteArray());
        tag.writeBytes(new byte[188]);
        return tag.toByteArray();
    }

    private static byte[] syncsafe(int n) {
        return new byte[]{(byte) ((n >> 21) & 0x7f), (byte) ((n >> 14) & 0x7f), (byte) ((n >> 7) & 0x7f), (byte) (n & 0x7f)};
    }

    public void stop() {
        server.stop(0);
    }
}
