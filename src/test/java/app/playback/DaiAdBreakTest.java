package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bt.btsport.R;
import com.bt.tv.commonplayer.PlayerManager;
import com.bt.tve.otg.PlayerActivity;
import com.bt.tve.otg.ProgramStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;


/**
 * A channel's server-side ad break: the player's ad session loads the VAST document the master
 * playlist names, the ad markers of the segments the stand-in engine plays fire the impression,
 * start, quartile and complete tracking, and the player overlay offers the ad's "Learn more"
 * while it runs. The ad server is a loopback server of the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSurfaceView.class)
public class DaiAdBreakTest {

    private LoopbackStreams streams;

    @Before
    public void setUp() throws Exception {
        ProgramStart.main();
        streams = new LoopbackStreams(540);
        String track = streams.base + "/track/";
        streams.masterTags = "#EXT-X-VELNODEX-ANALYTICS-URL:\"" + streams.base + "/ads/vast.xml\"\n";
        streams.files.put("/ads/vast.xml", ("<VAST version=\"3.0\"><Ad id=\"ad1_YO_inst1\"><InLine><AdSystem>Sys</AdSystem>"
                + "<AdTitle>Cars</AdTitle><Impression>" + track + "impression</Impression><Creatives><Creative id=\"c1\"><Linear>"
                + "<Duration>00:00:30.000</Duration><TrackingEvents>"
                + "<Tracking event=\"start\">" + track + "start</Tracking>"
                + "<Tracking event=\"firstQuartile\">" + track + "firstQuartile</Tracking>"
                + "<Tracking event=\"midpoint\">" + track + "midpoint</Tracking>"
                + "<Tracking event=\"thirdQuartile\">" + track + "thirdQuartile</Tracking>"
                + "<Tracking event=\"complete\">" + track + "complete</Tracking>"
                + "</TrackingEvents><VideoClicks><ClickThrough>https://ads.example/cars</ClickThrough>"
                + "<ClickTracking>" + track + "click</ClickTracking></VideoClicks>"
                + "<MediaFiles><MediaFile>" + streams.base + "/ads/cars.mp4</MediaFile></MediaFiles>"
                + "</Linear></Creative></Creatives></InLine></Ad></VAST>").getBytes(StandardCharsets.UTF_8));
        // the impression endpoint is broken (404)
        for (String event : new String[]{"start", "firstQuartile", "midpoint", "thirdQuartile", "complete", "click"}) {
            streams.files.put("/track/" + event, new byte[0]);
        }
        // the 30 s advert runs over segments 1-3 (10-40 s): start, middle and end markers
        streams.segmentBodies.put(1, LoopbackStreams.id3("YMID", "inst1", "YSEQ", "1:1", "YTYP", "S", "YDUR", "30.0"));
        streams.segmentBodies.put(2, LoopbackStreams.id3("YMID", "inst1", "YSEQ", "1:1", "YTYP", "M", "YDUR", "30.0"));
        streams.segmentBodies.put(3, LoopbackStreams.id3("YMID", "inst1", "YSEQ", "1:1", "YTYP", "E", "YDUR", "30.0"));
        ProgramStart.onWifi();
        ProgramStart.signIn("subscriber@example.test", "Subscr1ber-pass");
    }

    @After
    public void tearDown() {
        streams.stop();
    }

    /**
     * The tracking requests so far, once at least the given number has arrived. They are sent off
     * the main thread, so this only runs what is posted to it (the clock stands still), for up to 30 s.
     */
    private List<String> tracking(int atLeast) throws InterruptedException {
        long end = System.nanoTime() + 30_000_000_000L;
        while (tracking().size() < atLeast && System.nanoTime() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return tracking();
    }

    /**
     * Plays on until the engine asks for the given segment. The ad session's watchdog runs on the
     * wall clock (3 s without a marker ends the advert unplayed), so the clock is moved on at once.
     */
    private void playTo(int segment) throws InterruptedException {
        String path = "/stream/sport1/seg" + segment + ".ts";
        for (int i = 0; i < 400 && !streams.requests.contains(path); i++) {
            PlayerSteps.play(500);
        }
        assertTrue(streams.requests.toString(), streams.requests.contains(path));
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(entry -> entry.msg.contains(text));
    }

    private List<String> tracking() {
        return streams.requests.stream().filter(p -> p.startsWith("/track/")).map(p -> p.substring(7))
                .collect(Collectors.toList());
    }

    /** A sport channel as its tile launches it, played for 5 s: the ad document is loaded, nothing tracked yet. */
    private PlayerActivity playChannel() throws Exception {
        PlayerSteps.launchSportChannel();
        PlayerActivity player = PlayerSteps.openPlayer(PlayerSteps.started());
        // the ad session reads the master playlist and loads the document on its own threads
        ProgramStart.await(() -> streams.requests.contains("/ads/vast.xml") && PlayerManager.isPlaying());
        PlayerSteps.play(5000);
        assertTrue(streams.requests.contains("/ads/vast.xml"));
        assertEquals(List.of(), tracking());
        return player;
    }

    /**
     * Plays the channel up to its advert's start marker: the impression (its endpoint failing, as
     * the log tells) and start are tracked, "Learn more" shows.
     */
    private PlayerActivity playToAdvert() throws Exception {
        PlayerActivity player = playChannel();
        playTo(1);
        assertEquals(streams.requests.toString(), List.of("impression", "start"), tracking(2));
        ProgramStart.await(() -> logged("Request failed: " + streams.base + "/track/impression")); // once the 404 is back
        assertTrue(logged("Request failed: " + streams.base + "/track/impression"));
        PlayerSteps.play(1000);
        assertTrue(ProgramStart.texts(player).contains("Learn more"));
        return player;
    }

    @Test
    public void adBreakFiresItsTrackingAtTheMarkersAndTheOverlayOffersTheAd() throws Exception {
        PlayerActivity player = playToAdvert();
        // the session measures the advert's progress on the wall clock, which hardly moves while the
        // test plays through it: the quartiles fall due when the end marker closes the advert
        playTo(2);
        playTo(3);
        assertEquals(List.of("impression", "start", "firstQuartile", "midpoint", "thirdQuartile", "complete"), tracking(6));
        PlayerSteps.play(1000);
        assertFalse(ProgramStart.texts(player).contains("Learn more"));
    }

    @Test
    public void learnMoreOpensTheClickThroughAndFiresTheClickTracking() throws Exception {
        PlayerActivity player = playToAdvert();
        player.findViewById(R.id.learn_more).performClick();
        Intent opened = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://ads.example/cars", opened.getDataString());
        assertEquals(List.of("impression", "start", "click"), tracking(3));
    }

    @Test
    public void malformedAdDocumentIsLoggedAndPlaybackGoesOn() throws Exception {
        streams.files.put("/ads/vast.xml", "<VAST version=\"3.0\"><Ad id=\"ad1_YO_inst1\"><InLine>".getBytes(StandardCharsets.UTF_8));
        PlayerActivity player = playChannel();
        playTo(5);
        ProgramStart.await(() -> logged("No adverts in tracking document: " + streams.base + "/ads/vast.xml")); // read off the main thread
        assertTrue(logged("No adverts in tracking document: " + streams.base + "/ads/vast.xml"));
        assertEquals(List.of(), tracking());
        assertFalse(ProgramStart.texts(player).contains("Learn more"));
    }
}
