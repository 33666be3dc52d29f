/*
 * Runs a whole session against an in-process HTTP server on a free loopback port. The server
 * returns a master playlist whose analytics tag points at a VAST document with one 2 s linear
 * advert, and it records each /track/ request by its event name. The test starts a session on the
 * playlist and waits for it to initialise and load the document. It then publishes timed metadata
 * for the start, middle and end of the advert and checks which pings arrive, in what order, and
 * which listener events fire. Every wait is bounded at 30 s, so a stalled session fails instead of
 * hanging.
 */
package ads.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.metadata.AdMetadata;
import app.ads.AdBreak;
import app.ads.Advert;
import app.event.Notifier;
import app.event.Observer;
import app.event.Result;
import vast.VastResponse;

/**
 * A live DAI stream against a loopback ad server: the session reads the master playlist, loads
 * the VAST document, and timed metadata from the player drives the tracking pings.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSessionManagerTest {

    private HttpServer server;
    private String base;
    /**
     * Both lists are synchronized because threads other than the test thread add to them while the
     * test reads them.
     */
    private final List<String> pings = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port, which is read back into base so the VAST document's URLs point
        // at this server.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            int status = 200;
            String body = "";
            // The analytics value is relative, so the session has to resolve it against the
            // playlist URL.
            if (path.equals("/master.m3u8")) {
                body = "#EXTM3U\n#EXT-X-VELNODEX-ANALYTICS-URL:\"/vast.xml\"\n#EXT-X-STREAM-INF:BANDWIDTH=800000\nlow.m3u8\n";
            } else if (path.equals("/vast.xml")) {
                body = vast();
            } else if (path.startsWith("/track/")) {
                // Only the part after /track/ is kept, so the pings hold names such as start or
                // midpoint.
                pings.add(path.substring(7));
                // the impression endpoint is broken
                status = path.endsWith("impression") ? 500 : 200;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // An empty body is sent with length -1, which tells HttpServer there is no response
            // body.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Built at each request from base, so the tracking and media URLs carry the server's real
     * port.
     */
    private String vast() {
        String t = base + "/track/";
        return "<VAST version=\"3.0\"><Ad id=\"ad1_YO_inst1\"><InLine><AdSystem>Sys</AdSystem><AdTitle>Cars</AdTitle>"
                + "<Impression>" + t + "impression</Impression><Creatives><Creative id=\"c1\"><Linear>"
                + "<Duration>00:00:02.000</Duration><TrackingEvents>"
                + "<Tracking event=\"start\">" + t + "start</Tracking>"
                + "<Tracking event=\"firstQuartile\">" + t + "firstQuartile</Tracking>"
                + "<Tracking event=\"midpoint\">" + t + "midpoint</Tracking>"
                + "<Tracking event=\"thirdQuartile\">" + t + "thirdQuartile</Tracking>"
                + "<Tracking event=\"complete\">" + t + "complete</Tracking>"
                + "</TrackingEvents><MediaFiles><MediaFile>" + base + "/media/ad1.mp4</MediaFile></MediaFiles>"
                + "</Linear></Creative></Creatives></InLine></Ad></VAST>";
    }

    /**
     * Polls every 20 ms for up to 30 s and then asserts the exact count, so extra pings fail the
     * test just as missing ones do.
     */
    private void awaitPings(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (pings.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(count, pings.size());
    }

    @Test
    public void adBreakFiresTrackingAtPlaybackPositions() throws Exception {
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch loaded = new CountDownLatch(1);
        // The one-element array lets the anonymous observer hand the session to the test thread,
        // which reads it only after the latch is released.
        final TrackingSession[] holder = new TrackingSession[1];
        AdSessionManager.startAsync(new Observer<TrackingSession>() {
            @Override
            public void onResult(Result<TrackingSession> result) {
                holder[0] = result.getValue();
                holder[0].addListener(new TrackingListener() {
                    public void onAdBreakStart(AdBreak adBreak) { events.add("breakStart"); }
                    public void onAdvertStart(Advert advert) { events.add("advertStart " + advert.getAdTitle()); }
                    public void onResponse(VastResponse response) { loaded.countDown(); }
                    public void onTrackingEvent(Advert advert, String type, String url) { }
                    public void onAdvertEnd(Advert advert) { events.add("advertEnd"); }
                    public void onAdBreakEnd(AdBreak adBreak) { events.add("breakEnd"); }
                });
                started.countDown();
            }
        }, new TrackingSession.Settings2(base + "/master.m3u8"));
        assertTrue(started.await(30, TimeUnit.SECONDS));
        AdSessionManager session = (AdSessionManager) holder[0];
        assertEquals(TrackingSession.InitState.INITIALISED, session.getInitState());
        // The relative /vast.xml from the playlist has been resolved against the playlist's URL.
        assertEquals(base + "/vast.xml", session.getTrackingUrl());
        assertTrue(loaded.await(30, TimeUnit.SECONDS));

        Notifier<AdMetadata> player = new Notifier<>();
        session.subscribeMetadata(player);
        long advertStart = System.currentTimeMillis();
        player.publish(AdMetadata.create("inst1", "1:1", "S", "2.0"));
        // the failing impression ping does not stop the start ping
        awaitPings(2);
        // The order is asserted too, so impression must be sent before start.
        assertEquals(Arrays.asList("impression", "start"), pings);

        Thread.sleep(Math.max(0, advertStart + 1100 - System.currentTimeMillis())); // 1.1 s into the 2 s advert, however long the pings took
        // At 1.1 s into the 2 s advert, the first quartile (0.5 s) and the midpoint (1.0 s) have
        // both passed, so this metadata is expected to produce exactly those two pings.
        player.publish(AdMetadata.create("inst1", "1:1", "M", "2.0"));
        awaitPings(4);
        assertEquals(Arrays.asList("firstQuartile", "midpoint"), pings.subList(2, 4));

        // The end metadata brings the remaining third quartile and complete pings, and with only
        // one advert the break ends as well.
        player.publish(AdMetadata.create("inst1", "1:1", "E", "2.0"));
        awaitPings(6);
        assertEquals(Arrays.asList("thirdQuartile", "complete"), pings.subList(4, 6));
        // The listener sees exactly one break holding one advert, in start-to-end order.
        assertEquals(Arrays.asList("breakStart", "advertStart Cars", "advertEnd", "breakEnd"), events);
        assertFalse(session.isSessionReady());
        // The session is shut down here because stopServer stops only the HTTP server.
        session.shutdown();
    }
}
