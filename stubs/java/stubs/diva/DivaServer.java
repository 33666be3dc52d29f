// Stand-in for the DIVA player's back end: the settings (signed for the licence token as the
// player's signature check expects: HMAC-SHA1 keyed with the first 20 bytes of SHA-256(token),
// Base64, in a trailing <!--DivaS:...--> comment), the vocabulary, the video data of each video and
// the stream URLs (one master playlist: an audio rendition and English and French WebVTT
// subtitles), and the entitlement check (request and response signed with the settings'
// secretTxt and the request's challenge, as EntitlementService checks them; users marked with
// refuseUser() are refused), and any other data file (push engine configuration, sentinels and
// collections under push/, the alerts feed once publishAlerts() is called, the multicam video lists under videolist/) by its path. Streams: stream/<name>.m3u8 where one is given (with its stream
// session in place of {session}), else the plain stream.m3u8; stream/<name>.ts muxes the AAC audio with the timed ID3 ad
// markers of stream/<name>.id3 (the ad-tracked stream's segments). It runs on 127.0.0.1 at a port chosen at run time and serves the data
// files of stubs/resources/diva with {base} replaced by its own address and {now} (and {nowUtc}, ISO-8601) by its start time. Every request is recorded.
package stubs.diva;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class DivaServer {
    private final HttpServer server;
    private final String base;
    private final String signingToken;
    /** When this server started, as DIVA's video data writes times (GMT): the start of the live streams it serves. */
    private final String startedAt;
    /** The same instant as the push data and alerts write it (ISO-8601, UTC). */
    private final String startedAtUtc;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Set<String> refusedUsers = Collections.synchronizedSet(new HashSet<String>());
    private volatile boolean alertsPublished;

    private static final String[] REQUEST_FIELDS = {"Type", "User", "VideoId", "VideoSource", "VideoKind", "AssetState",
            "PlayerType", "VideoSourceFormat", "VideoSourceName", "DRMType", "AuthType", "ContentKeyData", "Other", "Challenge"};
    private static final String[] RESPONSE_FIELDS = {"Response", "ResponseCode", "Message", "Action", "ContentUrl",
            "HeartBeatTime", "ActionParameters", "AuthToken", "LicenseURL"};

    private DivaServer(String signingToken) throws IOException {
        this.signingToken = signingToken;
        java.text.SimpleDateFormat gmt = new java.text.SimpleDateFormat("yyyyMMddHHmmssSSS");
        gmt.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        java.util.Date now = new java.util.Date();
        startedAt = gmt.format(now);
        startedAtUtc = now.toInstant().toString();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
    }

    /** Starts a server whose settings are signed with the given licence token. */
    public static DivaServer start(String signingToken) throws IOException {
        DivaServer s = new DivaServer(signingToken);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public String base() {
        return base;
    }

    /** The entitlement check refuses this user or account (code 403, action 2: the player offers an OK button). */
    public void refuseUser(String user) {
        refusedUsers.add(user);
    }

    /** The alerts feed (alerts.json) carries its alerts from now on; until then it is empty (none published). */
    public void publishAlerts() {
        alertsPublished = true;
    }

    public String settingsUrl() {
        return base + "/settings.xml";
    }

    /** Method and path of every request so far, e.g. "GET /videodata/video-ev-football-1.xml". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        requests.add(ex.getRequestMethod() + " " + path);
        try {
            if (path.equals("/settings.xml")) {
                String xml = resource("settings.xml");
                respond(ex, 200, "application/xml", xml + "<!--DivaS:" + sign(xml, signingToken) + "-->");
            } else if (path.equals("/vocabulary.xml")) {
                respond(ex, 200, "application/xml", resource("vocabulary.xml"));
            } else if (path.startsWith("/videodata/") && path.endsWith(".xml")) {
                String id = path.substring("/videodata/".length(), path.length() - 4);
                String xml = id.matches("[A-Za-z0-9_-]+") ? resourceOrNull("videodata-" + id + ".xml") : null;
                if (xml == null) respond(ex, 404, "text/plain", "no video " + id);
                else respond(ex, 200, "application/xml", xml);
            } else if (path.equals("/entitlement") && ex.getRequestMethod().equals("POST")) {
                entitlement(ex);
            } else if (path.startsWith("/stream/") && path.replaceAll(";jsessionid=.*", "").endsWith(".m3u8")) {
                // a playlist of its own (an ad-tracked stream) or the plain one; {session} is the stream session of the request
                String name = path.substring(1).replaceAll(";jsessionid=.*", "");
                String session = path.contains(";jsessionid=") ? path.substring(path.indexOf(";jsessionid=") + 12) : "s" + requests.size();
                String own = name.matches("[A-Za-z0-9_./-]+") && !name.contains("..") ? resourceOrNull(name) : null;
                respond(ex, 200, "application/vnd.apple.mpegurl", (own != null ? own : resource("stream.m3u8")).replace("{session}", session));
            } else if (path.matches("/stream/[A-Za-z0-9_-]+\\.ts") && resourceOrNull(path.substring(1, path.length() - 3) + ".id3") != null) {
                respondBytes(ex, "video/mp2t", transportStream(resource(path.substring(1, path.length() - 3) + ".id3")));
            } else if (path.equals("/alerts.json") && !alertsPublished) {
                respond(ex, 200, "application/json", "[]");
            } else if (ex.getRequestMethod().equals("GET") && path.matches("/[A-Za-z0-9_./-]+") && !path.contains("..")
                    && resourceOrNull(path.substring(1)) != null) {
                // the push engine's configuration, sentinels and collections, the alerts feed, the stream's segments and subtitles
                if (path.endsWith(".aac")) respondBytes(ex, "audio/aac", bytes(path.substring(1)));
                else if (path.endsWith(".vtt")) respond(ex, 200, "text/vtt", resource(path.substring(1)));
                else respond(ex, 200, "application/json", resource(path.substring(1)));
            } else {
                respond(ex, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            respond(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private void entitlement(HttpExchange ex) throws Exception {
        JSONObject req = new JSONObject(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        Matcher m = Pattern.compile("name=\"secretTxt\" value=\"([^\"]*)\"").matcher(resource("settings.xml"));
        String secret = m.find() ? m.group(1) : "";
        String challenge = req.optString("Challenge");
        if (!hexHmac(secret + challenge, fields(req, REQUEST_FIELDS)).equals(req.optString("Signature"))) {
            respond(ex, 403, "text/plain", "bad request signature");
            return;
        }
        // the user is the request's User or, from a host that passes none, the account the settings put in Other
        boolean granted = !refusedUsers.contains(req.optString("User")) && !refusedUsers.contains(req.optString("Other"));
        JSONObject res = new JSONObject();
        res.put("Response", granted ? "OK" : "KO");
        res.put("ResponseCode", granted ? 200 : 403);
        res.put("Message", granted ? "" : "Not entitled");
        res.put("Action", granted ? 0 : 2);
        res.put("ContentUrl", granted ? req.optString("VideoSource") : "");
        res.put("HeartBeatTime", 0);
        res.put("ActionParameters", granted ? "" : "subscribe");
        res.put("AuthToken", "");
        res.put("LicenseURL", "");
        res.put("Signature", hexHmac(challenge + secret, fields(res, RESPONSE_FIELDS)));
        respond(ex, 200, "application/json", res.toString());
    }

    /**
     * An MPEG-TS segment: the stream's AAC audio (stream/segment0.aac, ADTS) as one PES and, on a PID of its own, the timed
     * ID3 tags of the markers ("seconds FRAME=value,FRAME=value" a line, # comments) at their times from the audio's start.
     */
    private static byte[] transportStream(String markers) throws IOException {
        final int pmt = 0x100, audio = 0x101, id3 = 0x102;
        final long start = 90000L * 10;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] cc = new int[0x103];
        packetize(out, 0, cc, section(0x00, 1, new byte[]{0, 1, (byte) (0xE0 | pmt >> 8), (byte) pmt}));
        packetize(out, pmt, cc, section(0x02, 1, new byte[]{(byte) (0xE0 | audio >> 8), (byte) audio, (byte) 0xF0, 0,
                0x0F, (byte) (0xE0 | audio >> 8), (byte) audio, (byte) 0xF0, 0, 0x15, (byte) (0xE0 | id3 >> 8), (byte) id3, (byte) 0xF0, 0}));
        packetize(out, audio, cc, pes(0xC0, start, bytes("stream/segment0.aac")));
        for (String line : markers.split("\n")) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] m = line.trim().split("\\s+", 2);
            ByteArrayOutputStream frames = new ByteArrayOutputStream();
            for (String f : m[1].split(",")) {
                byte[] v = f.substring(5).getBytes(StandardCharsets.UTF_8);
                frames.write(f.substring(0, 4).getBytes(StandardCharsets.US_ASCII));
                frames.write(new byte[]{0, 0, 0, (byte) v.length, 0, 0});
                frames.write(v);
            }
            int n = frames.size();
            ByteArrayOutputStream tag = new ByteArrayOutputStream();
            tag.write(new byte[]{'I', 'D', '3', 4, 0, 0, (byte) (n >> 21 & 0x7F), (byte) (n >> 14 & 0x7F), (byte) (n >> 7 & 0x7F), (byte) (n & 0x7F)});
            tag.write(frames.toByteArray());
            packetize(out, id3, cc, pes(0xBD, start + Math.round(Double.parseDouble(m[0]) * 90000), tag.toByteArray()));
        }
        return out.toByteArray();
    }

    /** A PSI section (syntax form, one section) with its pointer field and CRC-32/MPEG-2. */
    private static byte[] section(int table, int id, byte[] data) {
        int len = 5 + data.length + 4;
        byte[] s = new byte[1 + 3 + len];
        byte[] head = {0, (byte) table, (byte) (0xB0 | len >> 8), (byte) len, (byte) (id >> 8), (byte) id, (byte) 0xC1, 0, 0};
        System.arraycopy(head, 0, s, 0, head.length);
        System.arraycopy(data, 0, s, head.length, data.length);
        int crc = 0xFFFFFFFF;
        for (int i = 1; i < s.length - 4; i++) {
            crc ^= (s[i] & 0xFF) << 24;
            for (int b = 0; b < 8; b++) crc = crc < 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
        }
        for (int i = 0; i < 4; i++) s[s.length - 4 + i] = (byte) (crc >>> (24 - 8 * i));
        return s;
    }

    /** A PES packet with a PTS, data-aligned (the ID3 reader takes only aligned packets). */
    private static byte[] pes(int streamId, long pts, byte[] payload) {
        ByteArrayOutputStream p = new ByteArrayOutputStream();
        int len = 8 + payload.length;
        p.write(new byte[]{0, 0, 1, (byte) streamId, (byte) (len >> 8), (byte) len, (byte) 0x84, (byte) 0x80, 5,
                (byte) (0x21 | (pts >> 29 & 0x0E)), (byte) (pts >> 22), (byte) (0x01 | (pts >> 14 & 0xFE)), (byte) (pts >> 7), (byte) (0x01 | (pts << 1 & 0xFE))}, 0, 14);
        p.write(payload, 0, payload.length);
        return p.toByteArray();
    }

    /** 188-byte transport packets of one PID; the last one is filled up with adaptation-field stuffing. */
    private static void packetize(ByteArrayOutputStream out, int pid, int[] cc, byte[] payload) {
        for (int off = 0; off < payload.length; off += 184) {
            int n = Math.min(184, payload.length - off);
            byte[] pk = new byte[188];
            java.util.Arrays.fill(pk, (byte) 0xFF);
            pk[0] = 0x47;
            pk[1] = (byte) ((off == 0 ? 0x40 : 0) | pid >> 8);
            pk[2] = (byte) pid;
            pk[3] = (byte) ((n < 184 ? 0x30 : 0x10) | cc[pid]++ & 0x0F);
            if (n < 184) {
                pk[4] = (byte) (183 - n);
                if (n < 183) pk[5] = 0;
            }
            System.arraycopy(payload, off, pk, 188 - n, n);
            out.write(pk, 0, 188);
        }
    }

    private static String fields(JSONObject o, String[] names) {
        StringBuilder sb = new StringBuilder();
        for (String n : names) if (o.has(n)) sb.append(o.isNull(n) ? "" : o.optString(n));
        return sb.toString();
    }

    private static String hexHmac(String key, String content) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        StringBuilder sb = new StringBuilder();
        for (byte b : mac.doFinal(content.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", b & 0xff));
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String sign(String body, String token) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(token.getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(Arrays.copyOfRange(hash, 0, 20), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(body.getBytes(StandardCharsets.UTF_8)));
    }

    private String resource(String name) throws IOException {
        String s = resourceOrNull(name);
        if (s == null) throw new IOException("missing data file " + name);
        return s;
    }

    private static byte[] bytes(String name) throws IOException {
        try (InputStream in = DivaServer.class.getResourceAsStream("/diva/" + name)) {
            return readAll(in);
        }
    }

    private static void respondBytes(HttpExchange ex, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private String resourceOrNull(String name) throws IOException {
        InputStream in = DivaServer.class.getResourceAsStream("/diva/" + name);
        if (in == null) return null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8).replace("{base}", base).replace("{now}", startedAt).replace("{nowUtc}", startedAtUtc);
        } finally {
            in.close();
        }
    }

    private static void respond(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
