// Stand-in for the DIVA player's back end: the settings (signed for the licence token as the
// player's signature check expects: HMAC-SHA1 keyed with the first 20 bytes of SHA-256(token),
// Base64, in a trailing <!--DivaS:...--> comment), the vocabulary, the video data of each video and
// the stream URLs (one master playlist: an audio rendition and English and French WebVTT
// subtitles), and the entitlement check (request and response signed with the settings'
// secretTxt and the request's challenge, as EntitlementService checks them; users marked with
// refuseUser() are refused), and any other data file (push engine configuration, sentinels and
// collections under push/, the alerts feed) by its path. It runs on 127.0.0.1 at a port chosen at run time and serves the data
// files of stubs/resources/diva with {base} replaced by its own address. Every request is recorded.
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
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Set<String> refusedUsers = Collections.synchronizedSet(new HashSet<String>());

    private static final String[] REQUEST_FIELDS = {"Type", "User", "VideoId", "VideoSource", "VideoKind", "AssetState",
            "PlayerType", "VideoSourceFormat", "VideoSourceName", "DRMType", "AuthType", "ContentKeyData", "Other", "Challenge"};
    private static final String[] RESPONSE_FIELDS = {"Response", "ResponseCode", "Message", "Action", "ContentUrl",
            "HeartBeatTime", "ActionParameters", "AuthToken", "LicenseURL"};

    private DivaServer(String signingToken) throws IOException {
        this.signingToken = signingToken;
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
            } else if (path.startsWith("/stream/") && path.endsWith(".m3u8") && resourceOrNull(path.substring(1)) == null) {
                // a video's stream: the master playlist of the audio rendition and its subtitle renditions
                respond(ex, 200, "application/vnd.apple.mpegurl", resource("stream.m3u8"));
            } else if (ex.getRequestMethod().equals("GET") && path.matches("/[A-Za-z0-9_./-]+") && !path.contains("..")
                    && resourceOrNull(path.substring(1)) != null) {
                // the push engine's configuration, sentinels and collections, the alerts feed, the stream's media playlists and segments
                if (path.endsWith(".aac")) respondBytes(ex, "audio/aac", bytes(path.substring(1)));
                else if (path.endsWith(".m3u8")) respond(ex, 200, "application/vnd.apple.mpegurl", resource(path.substring(1)));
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
            return new String(out.toByteArray(), StandardCharsets.UTF_8).replace("{base}", base);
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
