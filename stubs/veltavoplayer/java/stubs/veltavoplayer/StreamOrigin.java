/*
 * Stand-in for the stream origin (CDN) the player's media items point at: a loopback HTTP server on
 * a free port serving HLS. Each stream has a master playlist (one variant and, when the stream has
 * several audio languages, an audio rendition per language), media playlists of fixed-length
 * segments and the segments themselves: MPEG-TS with a PAT, a PMT naming one AAC (ADTS) audio
 * stream, and PES packets of ADTS frames whose timestamps continue from segment to segment. The
 * audio payload is silence-sized filler (nothing here decodes it). Unknown streams answer 404.
 */
package stubs.veltavoplayer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds every playlist and segment on request from a stream's length and languages, so no media
 * is stored. Every segment carries the same synthesized audio, whether it is asked for as main or
 * as an audio rendition.
 */
public final class StreamOrigin implements AutoCloseable {
    /** Length of one segment, in seconds. */
    public static final int SEGMENT_SECONDS = 4;
    private static final int SAMPLE_RATE = 48000;
    private static final int SAMPLE_RATE_INDEX = 3; // 48 kHz in the ADTS table
    private static final int SAMPLES_PER_FRAME = 1024;
    private static final int PMT_PID = 0x1000;
    private static final int AUDIO_PID = 0x101;

    private static final class Stream {
        final int durationSeconds;
        final List<String> languages;

        Stream(int durationSeconds, List<String> languages) {
            this.durationSeconds = durationSeconds;
            this.languages = languages;
        }
    }

    private final HttpServer server;
    private final Map<String, Stream> streams = new ConcurrentHashMap<>();

    public StreamOrigin() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Publishes a VOD stream of the given length with one audio rendition per language. */
    public StreamOrigin addStream(String id, int durationSeconds, String... languages) {
        streams.put(id, new Stream(durationSeconds, Arrays.asList(languages)));
        return this;
    }

    /** The master playlist URL of a stream (whether or not it is published). */
    public String masterUrl(String id) {
        return baseUrl() + id + "/master.m3u8";
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] p = exchange.getRequestURI().getPath().substring(1).split("/");
            Stream stream = p.length == 2 ? streams.get(p[0]) : null;
            if (stream == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (p[1].equals("master.m3u8")) {
                send(exchange, 200, "application/vnd.apple.mpegurl", master(stream));
            } else if (p[1].matches("(main|audio_[a-z]+)\\.m3u8")) {
                String prefix = p[1].substring(0, p[1].length() - ".m3u8".length());
                if (prefix.startsWith("audio_") && !stream.languages.contains(prefix.substring(6))) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/vnd.apple.mpegurl", media(stream, prefix));
                }
            } else if (p[1].matches("(main|audio_[a-z]+)_\\d+\\.ts")) {
                int n = Integer.parseInt(p[1].substring(p[1].lastIndexOf('_') + 1, p[1].length() - 3));
                // A segment exists only if it starts before the end. For a 10 s stream, segments 0
                // to 2 are served, the last one 2 s long, and segment 3 gives 404. The language in
                // an audio_ segment name is not checked.
                if (n * SEGMENT_SECONDS >= stream.durationSeconds) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "video/mp2t", segment(n, segmentSeconds(stream, n)));
                }
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private static byte[] master(Stream stream) {
        StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
        if (stream.languages.size() > 1) {
            for (int i = 0; i < stream.languages.size(); i++) {
                String lang = stream.languages.get(i);
                m.append("#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"aud\",LANGUAGE=\"").append(lang)
                        .append("\",NAME=\"").append(lang).append("\",AUTOSELECT=YES,DEFAULT=")
                        .append(i == 0 ? "YES" : "NO").append(",URI=\"audio_").append(lang).append(".m3u8\"\n");
            }
            m.append("#EXT-X-STREAM-INF:BANDWIDTH=256000,AUDIO=\"aud\"\nmain.m3u8\n");
        } else {
            m.append("#EXT-X-STREAM-INF:BANDWIDTH=256000\nmain.m3u8\n");
        }
        return m.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static int segmentCount(Stream stream) {
        return (stream.durationSeconds + SEGMENT_SECONDS - 1) / SEGMENT_SECONDS;
    }

    private static int segmentSeconds(Stream stream, int n) {
        return Math.min(SEGMENT_SECONDS, stream.durationSeconds - n * SEGMENT_SECONDS);
    }

    private static byte[] media(Stream stream, String prefix) {
        StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:")
                .append(SEGMENT_SECONDS).append("\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int n = 0; n < segmentCount(stream); n++) {
            m.append("#EXTINF:").append(segmentSeconds(stream, n)).append(".0,\n")
                    .append(prefix).append('_').append(n).append(".ts\n");
        }
        m.append("#EXT-X-ENDLIST\n");
        return m.toString().getBytes(StandardCharsets.UTF_8);
    }

    // region MPEG-TS

    private static byte[] segment(int n, int seconds) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] cc = new int[0x2000];
        packetize(out, 0, section(0x00, pat()), true, cc);
        packetize(out, PMT_PID, section(0x02, pmt()), true, cc);
        // Frame numbers run on across segments so that timestamps continue. At 48 kHz and 1024
        // samples a frame, segment 1 starts at frame 192000/1024 = 187 (floored), and a 4 s
        // segment holds 187 frames.
        long firstFrame = (long) n * SEGMENT_SECONDS * SAMPLE_RATE / SAMPLES_PER_FRAME;
        long frames = (long) seconds * SAMPLE_RATE / SAMPLES_PER_FRAME;
        // one PES of ~0.2 s of frames at a time
        for (long f = firstFrame; f < firstFrame + frames; f += 10) {
            long count = Math.min(10, firstFrame + frames - f);
            // PTS counts 90 kHz ticks from a one-second offset. Frame 187 gives 90000 +
            // 187*1024*90000/48000 = 449040.
            long pts = 90000L + f * SAMPLES_PER_FRAME * 90000L / SAMPLE_RATE;
            ByteArrayOutputStream es = new ByteArrayOutputStream();
            for (int i = 0; i < count; i++) {
                es.writeBytes(adtsFrame());
            }
            packetize(out, AUDIO_PID, pes(pts, es.toByteArray()), false, cc);
        }
        return out.toByteArray();
    }

    private static byte[] adtsFrame() {
        byte[] payload = new byte[16];
        int len = payload.length + 7;
        byte[] f = new byte[len];
        f[0] = (byte) 0xFF;
        f[1] = (byte) 0xF1; // MPEG-4, layer 0, no CRC
        f[2] = (byte) ((1 << 6) | (SAMPLE_RATE_INDEX << 2)); // AAC LC, 48 kHz, channel config high bit 0
        f[3] = (byte) ((2 << 6) | ((len >> 11) & 0x3)); // 2 channels
        f[4] = (byte) ((len >> 3) & 0xFF);
        f[5] = (byte) (((len & 0x7) << 5) | 0x1F);
        f[6] = (byte) 0xFC;
        System.arraycopy(payload, 0, f, 7, payload.length);
        return f;
    }

    private static byte[] pat() {
        return new byte[] {0, 1, (byte) 0xC1, 0, 0, // transport stream id, version, section numbers
                0, 1, (byte) (0xE0 | (PMT_PID >> 8)), (byte) PMT_PID}; // program 1 -> PMT PID
    }

    private static byte[] pmt() {
        return new byte[] {0, 1, (byte) 0xC1, 0, 0, // program number, version, section numbers
                (byte) (0xE0 | (AUDIO_PID >> 8)), (byte) AUDIO_PID, // PCR PID
                (byte) 0xF0, 0, // program info length
                0x0F, (byte) (0xE0 | (AUDIO_PID >> 8)), (byte) AUDIO_PID, (byte) 0xF0, 0}; // ADTS AAC
    }

    /** A PSI section: table id, section length, body, CRC-32 (MPEG-2). */
    private static byte[] section(int tableId, byte[] body) {
        int length = body.length + 4;
        byte[] s = new byte[3 + length];
        s[0] = (byte) tableId;
        s[1] = (byte) (0xB0 | ((length >> 8) & 0x0F));
        s[2] = (byte) length;
        System.arraycopy(body, 0, s, 3, body.length);
        int crc = crc32(s, 0, 3 + body.length);
        s[s.length - 4] = (byte) (crc >>> 24);
        s[s.length - 3] = (byte) (crc >>> 16);
        s[s.length - 2] = (byte) (crc >>> 8);
        s[s.length - 1] = (byte) crc;
        byte[] withPointer = new byte[s.length + 1];
        System.arraycopy(s, 0, withPointer, 1, s.length);
        return withPointer;
    }

    private static int crc32(byte[] data, int from, int to) {
        int crc = 0xFFFFFFFF;
        for (int i = from; i < to; i++) {
            crc ^= (data[i] & 0xFF) << 24;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        return crc;
    }

    private static byte[] pes(long pts, byte[] es) {
        int headerData = 5;
        int pesLength = 3 + headerData + es.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {0, 0, 1, (byte) 0xC0,
                (byte) (pesLength > 0xFFFF ? 0 : pesLength >> 8), (byte) (pesLength > 0xFFFF ? 0 : pesLength),
                (byte) 0x80, (byte) 0x80, (byte) headerData,
                (byte) (0x21 | ((pts >> 29) & 0x0E)), (byte) (pts >> 22), (byte) (0x01 | ((pts >> 14) & 0xFE)),
                (byte) (pts >> 7), (byte) (0x01 | ((pts << 1) & 0xFE))});
        out.writeBytes(es);
        return out.toByteArray();
    }

    /** Splits a payload into 188-byte packets; short packets are filled with adaptation stuffing. */
    private static void packetize(ByteArrayOutputStream out, int pid, byte[] payload, boolean psi, int[] cc) {
        int pos = 0;
        boolean first = true;
        while (pos < payload.length) {
            int remaining = payload.length - pos;
            int room = 184;
            byte[] pkt = new byte[188];
            pkt[0] = 0x47;
            pkt[1] = (byte) ((first ? 0x40 : 0) | (pid >> 8));
            pkt[2] = (byte) pid;
            int take;
            if (remaining >= room) {
                pkt[3] = (byte) (0x10 | (cc[pid] & 0x0F));
                take = room;
                System.arraycopy(payload, pos, pkt, 4, take);
            } else if (psi) {
                pkt[3] = (byte) (0x10 | (cc[pid] & 0x0F));
                take = remaining;
                System.arraycopy(payload, pos, pkt, 4, take);
                Arrays.fill(pkt, 4 + take, 188, (byte) 0xFF);
            } else {
                // With 100 bytes left, stuffing is 84: a length byte of 83, a zero flags byte and
                // 82 bytes of 0xFF, then the payload. With 183 left, stuffing is only the length
                // byte, set to 0.
                int stuffing = room - remaining; // adaptation field total length incl. its length byte
                pkt[3] = (byte) (0x30 | (cc[pid] & 0x0F));
                pkt[4] = (byte) (stuffing - 1);
                if (stuffing > 1) {
                    pkt[5] = 0;
                    Arrays.fill(pkt, 6, 4 + stuffing, (byte) 0xFF);
                }
                take = remaining;
                System.arraycopy(payload, pos, pkt, 4 + stuffing, take);
            }
            cc[pid]++;
            out.writeBytes(pkt);
            pos += take;
            first = false;
        }
    }

    // endregion

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
