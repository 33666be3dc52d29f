/*
 * Runs live analytics sessions end to end against an HTTP server on a loopback port, started fresh
 * before each test and stopped after it. The server serves a master playlist with an analytics URL
 * tag, a VAST document with one linear ad, tracking endpoints that record their names, and a
 * relative 302 redirect. Each test creates a live SessionFactory and fetches the playlist through
 * the factory's local proxy port. The first test also wires the session to event sources it fires
 * by hand, then checks the order of analytics callbacks and which tracking pings arrive.
 */
package com.velnodex.android.hls.analytic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.velnodex.android.hls.analytic.advert.AdBreak;
import com.velnodex.android.hls.analytic.advert.Advert;
import com.velnodex.android.xml.VastPayload;
import com.velnodex.android.xml.VmapPayload;
import com.velnodex.hls.TimedMetadata;
import com.velnodex.hls.player.PlaybackState;
import com.velnodex.hls.player.PlayerState;
import com.velnodex.util.event.Event;
import com.velnodex.util.event.EventListener;
import com.velnodex.util.event.EventSourceImpl;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A live stream through the SDK's local proxy against a loopback origin: the proxied master
 * playlist gives the analytics URL, the VAST document polled from it gives the ad break, and the
 * player's ID3 metadata drives advert start and end.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionFactoryTest {

    /**
     * Recreated for each test, so each test gets its own port.
     */
    private HttpServer origin;
    /**
     * The origin's root URL, used in the playlist, in the VAST tracking URLs and in proxy request
     * paths.
     */
    private String base;
    /**
     * Names of tracking endpoints that were hit, meaning the path after /track/. They are added
     * from the server's handler thread, hence the synchronized list.
     */
    private final List<String> pings = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Analytics callbacks in the order they fired. They come from the session's own threads, so
     * this list is synchronized too.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void startOrigin() throws Exception {
        // Port 0 lets the OS pick a free port, and a backlog of 0 makes HttpServer use the system
        // default.
        origin = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + origin.getAddress().getPort();
        origin.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = "";
            // A 302 with a relative Location header and no body, which
            // relativeRedirectIsFollowedThroughProxy uses.
            if (path.equals("/moved/master.m3u8")) {
                exchange.getResponseHeaders().add("Location", "/live/master.m3u8");
                exchange.sendResponseHeaders(302, -1);
                exchange.close();
                return;
            }
            if (path.equals("/live/master.m3u8")) {
                // The master playlist carries the analytics URL in a custom tag and refers to its
                // variant by a relative URI. The first test expects that URI to come back through
                // the proxy as an absolute URL on the origin.
                body = "#EXTM3U\n#EXT-X-VELNODEX-ANALYTICS-URL:\"" + base + "/analytics.xml\"\n"
                        + "#EXT-X-STREAM-INF:BANDWIDTH=800000\nlow.m3u8\n";
            } else if (path.equals("/analytics.xml")) {
                String t = base + "/track/";
                // The ad id ends in ymid1, the same ID the ID3 tags below carry and that
                // getVelnodexId reports in the events. The 10 s duration matches the 10.0 of the
                // last tag.
                body = "<VAST version=\"3.0\"><Ad id=\"tp1_YO_ymid1\" sequence=\"1\"><InLine><AdSystem version=\"1\">Sys</AdSystem>"
                        + "<AdTitle>Cars</AdTitle><Impression>" + t + "impression</Impression><Creatives>"
                        + "<Creative id=\"c1\" sequence=\"1\"><Linear><Duration>00:00:10.000</Duration><TrackingEvents>"
                        + "<Tracking event=\"start\">" + t + "start</Tracking>"
                        + "<Tracking event=\"complete\">" + t + "complete</Tracking></TrackingEvents>"
                        + "<VideoClicks><ClickThrough>http://example.invalid/click</ClickThrough></VideoClicks>"
                        + "<MediaFiles><MediaFile type=\"video/mp4\">http://example.invalid/a.mp4</MediaFile></MediaFiles>"
                        + "</Linear></Creative></Creatives></InLine></Ad></VAST>";
            } else if (path.startsWith("/track/")) {
                // substring(7) drops the seven characters of "/track/", so a request for
                // /track/start is recorded as "start".
                pings.add(path.substring(7));
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", path.endsWith(".m3u8") ? "application/x-mpegURL" : "text/xml");
            // A length of -1 tells HttpServer that there is no body, which covers empty bodies
            // such as the tracking pings. A length of 0 would instead mean a chunked body.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        origin.start();
    }

    @After
    public void stopOrigin() {
        // Stops with no delay, without waiting for open exchanges.
        origin.stop(0);
    }

    @Test
    public void liveSessionThroughProxyFollowsAdBreak() throws Exception {
        // Latches and the session reference are filled in by callbacks on other threads, and the
        // test waits on each one in turn.
        final AtomicReference<Session> created = new AtomicReference<Session>();
        final CountDownLatch initialised = new CountDownLatch(1);
        final CountDownLatch vast = new CountDownLatch(1);
        final CountDownLatch advertEnd = new CountDownLatch(1);
        // Event sources the test fires by hand to act as the player's state and its timed
        // metadata.
        final EventSourceImpl<PlayerState> player = new EventSourceImpl<PlayerState>();
        final EventSourceImpl<TimedMetadata> metadata = new EventSourceImpl<TimedMetadata>();

        // The new session arrives in this callback, which registers the analytics listener and
        // both sources before counting initialised down. Events fired later therefore reach a
        // fully wired session.
        SessionFactory factory = SessionFactory.createForLiveWithThread(new EventListener<Session>() {
            @Override
            public void handle(Event<Session> event) {
                SessionLive session = (SessionLive) event.getPayload();
                created.set(session);
                session.addAnalyticListener(new AnalyticEventListener() {
                    public void onAdvertBreakStart(AdBreak adBreak) { events.add("breakStart"); }
                    public void onAdvertBreakEnd(AdBreak adBreak) { events.add("breakEnd"); }
                    public void onAdvertStart(Advert advert) { events.add("start:" + advert.getVelnodexId()); }
                    public void onAdvertEnd(Advert advert) { events.add("end:" + advert.getVelnodexId()); advertEnd.countDown(); }
                    public void onTimelineUpdateReceived(VmapPayload payload) { }
                    public void onTrackingUrlCalled(Advert advert, String type, String url) { }
                    public void onVastReceived(VastPayload payload) { vast.countDown(); }
                });
                session.setPlayerStateSource(player);
                session.setTimedMetadataSource(metadata);
                initialised.countDown();
            }
        }, new Session.SessionProperties(base + "/live/master.m3u8"));

        assertNotNull(factory);
        assertTrue(factory.getPort() > 0);
        // the player opens the stream through the proxy on this device
        String playlist = get("http://127.0.0.1:" + factory.getPort() + "/" + base + "/live/master.m3u8");
        assertTrue(playlist, playlist.contains(base + "/live/low.m3u8"));

        // The session must reach INITIALISED within 30 s of the proxied playlist fetch.
        assertTrue(initialised.await(30, TimeUnit.SECONDS));
        Session session = created.get();
        assertEquals(Session.State.INITIALISED, session.getState());

        // playing starts the analytics poll, which delivers the VAST document of the break
        player.notify(new PlayerState(PlaybackState.PLAYING, 0, false));
        assertTrue(vast.await(30, TimeUnit.SECONDS));

        // Three tags for ymid1 at 0.0, 5.0 and 10.0. The last one has to lead to onAdvertEnd for
        // the advertEnd latch to open.
        metadata.notify(TimedMetadata.createFromId3Tags("ymid1", "1:2", "S", "0.0"));
        metadata.notify(TimedMetadata.createFromId3Tags("ymid1", "1:2", "M", "5.0"));
        metadata.notify(TimedMetadata.createFromId3Tags("ymid1", "2:2", "E", "10.0"));
        assertTrue(advertEnd.await(30, TimeUnit.SECONDS));

        // The whole list is compared, so an extra, missing or reordered callback fails the test.
        assertEquals("[breakStart, start:ymid1, end:ymid1, breakEnd]", events.toString());
        // Pings reach the server asynchronously, so the test polls for up to 30 s for the
        // impression and complete pings before the assertion, which also requires start.
        long until = System.currentTimeMillis() + 30_000;
        while (!(pings.contains("impression") && pings.contains("complete")) && System.currentTimeMillis() < until) {
            Thread.sleep(50);
        }
        assertTrue(pings.toString(), pings.contains("impression") && pings.contains("start") && pings.contains("complete"));
        ((SessionLive) session).shutdown();
        factory.shutdown();
    }

    @Test
    public void relativeRedirectIsFollowedThroughProxy() throws Exception {
        // A no-op handler, because this test only checks the proxy's handling of the redirect.
        SessionFactory factory = SessionFactory.createForLiveWithThread(new EventListener<Session>() {
            @Override
            public void handle(Event<Session> event) {
            }
        }, new Session.SessionProperties(base + "/moved/master.m3u8"));

        String playlist = get("http://127.0.0.1:" + factory.getPort() + "/" + base + "/moved/master.m3u8");
        // Finding the variant URI shows that the proxy followed the 302 to /live/master.m3u8 and
        // returned that body.
        assertTrue(playlist, playlist.contains("low.m3u8"));
        factory.shutdown();
    }

    /**
     * Reads the whole response as UTF-8 in 4 KiB chunks. getInputStream throws on an HTTP error
     * status, so a failing proxy request fails the calling test.
     */
    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
