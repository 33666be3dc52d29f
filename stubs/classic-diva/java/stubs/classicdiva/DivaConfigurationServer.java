package stubs.classicdiva;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the classic player's configuration server: a loopback HTTP server on a free port
 * that serves the player configurations of stubs/classic-diva/resources/classicdiva (GET
 * /configuration/NAME.xml), each signed with the server's master key the way the player checks it:
 * the document is followed by a comment "&lt;!--DivaS:SIGNATURE--&gt;" where SIGNATURE is the
 * Base64 HMAC-SHA1 of everything before the comment, keyed with the first 20 bytes of the SHA-256
 * of the master key. "{origin}" in a configuration becomes the server's own address. It also
 * serves the video data of any video id (GET /videodata/ID.xml, from videodata.xml) whose HLS
 * source is that video on the stream origin it was pointed at (streamFrom), and the alerts of any
 * video id (GET /alerts/ID.json, from alerts.json): an alert raised now, valid two minutes; and the
 * video list (MRSS) of any video id (GET /videolist/ID.xml, from videolist.xml): its goal and highlights;
 * and the cameras of any video reference (GET /multicam/REF.xml, from multicam.xml): the video data
 * of its two cameras, each its own stream on the stream origin. It is also the push engine's
 * smart-pull server: its configuration (GET /pushengine/smartpull.json, from smartpull.json: the
 * documents under the configuration's folder, the "editorial" collection under timeline/) and, for
 * the scope "VIDEO.CULTURE" of a video's editorial collection, its timeline (from timeline.json:
 * the chapters, each at the video's time code in plus its offset in seconds): the sentinel
 * (timeline/sentinel/SCOPE/editorial_Sentinel.json: progressive = number of entries, active, guid),
 * the full collection at that progressive (timeline/full/SCOPE/editorial_Full.json?v=GUID) and the
 * fragments (timeline/fragment/SCOPE/editorial_Fragment_N.json: 0 resets, N adds entry N). It
 * also serves the player's vocabulary (GET /vocabulary.xml, from vocabulary.xml: a word per tag).
 */
public class DivaConfigurationServer implements HttpHandler {
    private static final String PREFIX = "/configuration/";
    private static final String VIDEODATA = "/videodata/";
    private static final String ALERTS = "/alerts/";
    private static final String VIDEOLIST = "/videolist/";
    private static final String MULTICAM = "/multicam/";
    private static final String PUSHENGINE = "/pushengine/";
    private static final String VOCABULARY = "/vocabulary.xml";
    private static final Pattern TIMELINE = Pattern.compile(
            "timeline/(sentinel|full|fragment)/([A-Za-z0-9-]+)\\.[A-Za-z-]+/editorial_(Sentinel|Full|Fragment_(\\d+))\\.json");

    private final HttpServer server;
    private final String masterKey;
    private StreamOrigin streamOrigin;

    public DivaConfigurationServer(String masterKey) throws IOException {
        this.masterKey = masterKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PREFIX, this);
        server.createContext(VIDEODATA, this);
        server.createContext(ALERTS, this);
        server.createContext(VIDEOLIST, this);
        server.createContext(MULTICAM, this);
        server.createContext(PUSHENGINE, this);
        server.createContext(VOCABULARY, this);
        server.start();
    }

    public String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The address of a configuration of the resources. */
    public String configurationUrl(String name) {
        return origin() + PREFIX + name + ".xml";
    }

    /** The stream origin whose videos the video data names. */
    public void streamFrom(StreamOrigin origin) {
        streamOrigin = origin;
    }

    public void stop() {
        server.stop(0);
    }

    /** The document followed by its signature, as the configuration server signs it. */
    public static String sign(String document, String masterKey) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(masterKey.getBytes(StandardCharsets.UTF_8));
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(Arrays.copyOfRange(hash, 0, 20), "HmacSHA1"));
            byte[] raw = mac.doFinal(document.getBytes(StandardCharsets.UTF_8));
            return document + "<!--DivaS:" + Base64.getEncoder().encodeToString(raw) + "-->";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        if (path.startsWith(VIDEODATA)) {
            String id = path.substring(VIDEODATA.length()).replaceFirst("\\.xml$", "");
            if (streamOrigin != null && id.matches("[A-Za-z0-9_-]+") && "GET".equals(exchange.getRequestMethod())) {
                String document = readAll(DivaConfigurationServer.class.getResourceAsStream("/classicdiva/videodata.xml"));
                body = document.replace("{id}", id).replace("{title}", title(id)).replace("{video}", streamOrigin.videoUrl(id)).getBytes(StandardCharsets.UTF_8);
            }
            respond(exchange, body);
            return;
        }
        if (path.startsWith(ALERTS)) {
            String id = path.substring(ALERTS.length()).replaceFirst("\\.json$", "");
            if (id.matches("[A-Za-z0-9_-]+") && "GET".equals(exchange.getRequestMethod())) {
                String document = readAll(DivaConfigurationServer.class.getResourceAsStream("/classicdiva/alerts.json"));
                body = document.replace("{id}", id).replace("{title}", title(id))
                        .replace("{now}", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()).getBytes(StandardCharsets.UTF_8);
            }
            respond(exchange, body);
            return;
        }
        if (path.startsWith(VIDEOLIST)) {
            String id = path.substring(VIDEOLIST.length()).replaceFirst("\\.xml$", "");
            if (id.matches("[A-Za-z0-9_-]+") && "GET".equals(exchange.getRequestMethod())) {
                String document = readAll(DivaConfigurationServer.class.getResourceAsStream("/classicdiva/videolist.xml"));
                body = document.replace("{id}", id).replace("{title}", title(id)).getBytes(StandardCharsets.UTF_8);
            }
            respond(exchange, body);
            return;
        }
        if (path.startsWith(MULTICAM)) {
            String ref = path.substring(MULTICAM.length()).replaceFirst("\\.xml$", "");
            if (streamOrigin != null && ref.matches("[A-Za-z0-9_-]+") && "GET".equals(exchange.getRequestMethod())) {
                String document = readAll(DivaConfigurationServer.class.getResourceAsStream("/classicdiva/multicam.xml"));
                for (String cam : new String[] {"cam1", "cam2"}) {
                    document = document.replace("{" + cam + "}", streamOrigin.videoUrl(ref + "-" + cam));
                }
                body = document.replace("{ref}", ref).replace("{title}", title(ref)).getBytes(StandardCharsets.UTF_8);
            }
            respond(exchange, body);
            return;
        }
        if (path.equals(VOCABULARY)) {
            if ("GET".equals(exchange.getRequestMethod())) {
                body = readAll(DivaConfigurationServer.class.getResourceAsStream("/classicdiva/vocabulary.xml")).getBytes(StandardCharsets.UTF_8);
            }
            respond(exchange, body);
            return;
        }
        if (path.startsWith(PUSHENGINE)) {
            if ("GET".equals(exchange.getRequestMethod())) {
                body = pushEngine(path.substring(PUSHENGINE.length()));
            }
            respond(exchange, body);
            return;
        }
        String name = path.substring(PREFIX.length());
        if (name.endsWith(".xml") && name.indexOf('/') < 0 && "GET".equals(exchange.getRequestMethod())) {
            InputStream in = DivaConfigurationServer.class.getResourceAsStream("/classicdiva/" + name);
            if (in != null) {
                String document = readAll(in).replace("{origin}", origin());
                body = sign(document, masterKey).getBytes(StandardCharsets.UTF_8);
            }
        }
        respond(exchange, body);
    }

    /** A push engine document: the smart-pull configuration or a video's editorial timeline. */
    private static byte[] pushEngine(String document) throws IOException {
        if (document.equals("smartpull.json")) {
            return readAll(DivaConfigurationServer.class.getResourceAsStream("/classicdiva/smartpull.json")).getBytes(StandardCharsets.UTF_8);
        }
        Matcher m = TIMELINE.matcher(document);
        if (!m.matches()) {
            return null;
        }
        String id = m.group(2);
        JsonArray entries = timeline(id);
        int progressive = entries.size();
        JsonElement answer;
        if (m.group(1).equals("sentinel")) {
            JsonObject sentinel = new JsonObject();
            sentinel.addProperty("p", progressive);
            sentinel.addProperty("s", 1);
            sentinel.addProperty("g", id + "-" + progressive);
            answer = sentinel;
        } else if (m.group(1).equals("full")) {
            JsonObject full = new JsonObject();
            full.addProperty("p", progressive);
            JsonArray items = new JsonArray();
            for (JsonElement entry : entries) {
                items.add(item(entry.getAsJsonObject()));
            }
            full.add("c", items);
            answer = full;
        } else {
            int n = Integer.parseInt(m.group(4));
            if (n > progressive) {
                return null;
            }
            JsonObject event = n == 0 ? new JsonObject() : item(entries.get(n - 1).getAsJsonObject());
            event.addProperty("e", n == 0 ? 0 : 2);
            event.addProperty("s", "editorial");
            JsonArray fragment = new JsonArray();
            fragment.add(event);
            answer = fragment;
        }
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The timeline entries of a video: "{in+S}" is the video's time code in plus S seconds. */
    private static JsonArray timeline(String id) throws IOException {
        String videoData = readAll(DivaConfigurationServer.class.getResourceAsStream("/classicdiva/videodata.xml"));
        Matcher in = Pattern.compile("<timeCodeIn>(\\d{17})</timeCodeIn>").matcher(videoData);
        in.find();
        LocalDateTime timeCodeIn = LocalDateTime.parse(in.group(1), DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS"));
        Matcher offsets = Pattern.compile("\\{in\\+(\\d+)\\}").matcher(
                readAll(DivaConfigurationServer.class.getResourceAsStream("/classicdiva/timeline.json")).replace("{id}", id).replace("{title}", title(id)));
        StringBuffer document = new StringBuffer();
        while (offsets.find()) {
            offsets.appendReplacement(document, timeCodeIn.plusSeconds(Long.parseLong(offsets.group(1))).toInstant(ZoneOffset.UTC).toString());
        }
        offsets.appendTail(document);
        return JsonParser.parseString(document.toString()).getAsJsonArray();
    }

    /** A collection item of a timeline entry: subject, key, time and the entry. */
    private static JsonObject item(JsonObject entry) {
        JsonObject item = new JsonObject();
        item.addProperty("s", "editorial");
        item.addProperty("k", entry.get("Id").getAsString());
        item.addProperty("t", entry.get("TimeCode").getAsString());
        item.add("i", entry);
        return item;
    }

    /** A video's title: its id, capitalised. */
    private static String title(String id) {
        return Character.toUpperCase(id.charAt(0)) + id.substring(1);
    }

    private static void respond(HttpExchange exchange, byte[] body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().add("Content-Type", "application/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
