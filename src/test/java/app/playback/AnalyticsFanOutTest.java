package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.conviva.apptracker.ConvivaAppAnalytics;
import com.conviva.apptracker.controller.TrackerController;
import com.bt.tv.commonplayer.PlayerManager;
import com.bt.tve.otg.ProgramStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.analytics.AnalyticsCallbacks;
import app.analytics.AnalyticsDispatcher;
import app.error.DebugSink;
import stubs.nativeclient.Backend;

/**
 * The analytics of a user's first steps: the home screen's view reaches the dispatcher's trackers,
 * a channel's playback start reaches every tracker of the hub (remote log, debug history, Conviva
 * app tracker, started with the key of the native config), and the player opens a Conviva session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSurfaceView.class)
public class AnalyticsFanOutTest {

    private LoopbackStreams streams;

    @After
    public void tearDown() {
        streams.stop();
    }

    @Test
    public void screenViewAndPlaybackStartReachEveryTrackerAndConvivaGetsASession() throws Exception {
        List<String> screens = new CopyOnWriteArrayList<>();
        AnalyticsDispatcher.INSTANCE.addListener(new AnalyticsCallbacks() {
            @Override
            public void onScreenViewed(String debugFromWhere, String slug) {
                screens.add(debugFromWhere);
            }
        });
        ProgramStart.main();
        assertTrue(screens.toString(), !screens.isEmpty());
        TrackerController appTracker = ConvivaAppAnalytics.getDefaultTracker();
        assertEquals(Backend.get().config.getJSONObject("conviva").getString("customer_key"), appTracker.getCustomerKey());

        streams = new LoopbackStreams(540);
        ProgramStart.onWifi();
        ProgramStart.signIn("subscriber@example.test", "Subscr1ber-pass");
        PlayerSteps.launchSportChannel();
        PlayerSteps.openPlayer(PlayerSteps.started());
        // the event goes out once the channel's programme is in (the guide's thread), the player's session once it plays
        ProgramStart.await(() -> Backend.get().statsEvents.stream().anyMatch(e -> e[0].equals("mis") && e[1].equals("PlayLinear")) && PlayerManager.isPlaying());
        PlayerSteps.play(5000);

        assertTrue(Backend.get().statsEvents.stream().anyMatch(e -> e[0].equals("mis") && e[1].equals("PlayLinear")));
        assertTrue(DebugSink.Companion.getHistory().stream().anyMatch(e -> e.startsWith("EVENT PlayLinear")));
        assertTrue(appTracker.getEvents().stream().anyMatch(e -> e.name.equals("PlayLinear")));
        assertNotNull(conviva.ConvivaTracker.videoAnalytics);
    }
}
