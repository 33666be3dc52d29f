package stubs.classicdiva;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the stream origin (CDN) of the classic player's videos: a loopback HTTP server on a
 * free port that serves any video NAME as HLS video on demand: GET /hls/NAME/master.m3u8 (two
 * variants, 800 and 1600 kbps), /hls/NAME/BITRATE/media.m3u8 (SEGMENTS segments of SEGMENT_SECONDS
 * s each) and the segments /hls/NAME/BITRATE/segN.ts (MPEG-TS null packets). Anything else is 404.
 * It keeps the names of the videos whose master playlist was asked for, in order.
 */
public class StreamOrigin implements HttpHandler {
    public static final int SEGMENTS = 10;
    public static final int SEGMENT_SECONDS = 6;
    private static final int[] BITRATES_KBPS = {800, 1600};
    private static final String PREFIX = "/hls/";

    private final HttpServer server;
    private final List<String> requested = new CopyOnWriteArrayList<>();

    public StreamOrigin() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PREFIX, this);
        server.start();
    }

    /** The master playlist address of a video. */
    public String videoUrl(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX + name + "/master.m3u8";
    }

    /** The videos whose master playlist was asked for, in order. */
    public List<String> requested() {
        return requested;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().substring(PREFIX.length()).split("/");
        byte[] body = null;
        String type = "application/vnd.apple.mpegurl";
        if (parts.length == 2 && parts[1].equals("master.m3u8")) {
            requested.add(parts[0]);
            StringBuilder sb = new StringBuilder("#EXTM3U\n");
            for (int kbps : BITRATES_KBPS) {
                sb.append(String.format(Locale.ROOT, "#EXT-X-STREAM-INF:BANDWIDTH=%d,RESOLUTION=%dx%d,CODECS=\"avc1.4d401f,mp4a.40.2\"\n%d/media.m3u8\n",
                        kbps * 1000, kbps == 800 ? 640 : 1280, kbps == 800 ? 360 : 720, kbps));
            }
            body = sb.toString().getBytes(StandardCharsets.UTF_8);
        } else if (parts.length == 3 && isBitrate(parts[1]) && parts[2].equals("media.m3u8")) {
            StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-TARGETDURATION:"
                    + SEGMENT_SECONDS + "\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i < SEGMENTS; i++) {
                sb.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\nseg").append(i).append(".ts\n");
            }
            body = sb.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8);
        } else if (parts.length == 3 && isBitrate(parts[1]) && parts[2].matches("seg\\d+\\.ts")
                && Integer.parseInt(parts[2].substring(3, parts[2].length() - 3)) < SEGMENTS) {
            body = new byte[188 * 16];
            for (int p = 0; p < body.length; p += 188) {
                body[p] = 0x47;          // sync byte
                body[p + 1] = 0x1F;      // PID 0x1FFF: null packet
                body[p + 2] = (byte) 0xFF;
                body[p + 3] = 0x10;      // payload only
            }
            type = "video/mp2t";
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static boolean isBitrate(String s) {
        for (int kbps : BITRATES_KBPS) {
            if (s.equals(Integer.toString(kbps))) {
                return true;
            }
        }
        return false;
    }
}
