package app.playback;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import com.bt.tve.otg.ProgramStart;
import com.conviva.sdk.ConvivaVideoAnalytics;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import app.error.ContentSource;
import app.menu.AssetLauncher;
import conviva.ConvivaTracker;
import stubs.nativeclient.Backend;

/**
 * The account's other devices already use both of its streams: the stand-in refuses the
 * playback, the player shows the refusal and nothing is streamed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSurfaceView.class)
public class PlaybackRefusedTest {

    private LoopbackStreams streams;

    @Before
    public void setUp() throws Exception {
        ProgramStart.main();
        streams = new LoopbackStreams(540);
        ProgramStart.onWifi();
        ProgramStart.signIn("subscriber@example.test", "Subscr1ber-pass");
    }

    @After
    public void tearDown() {
        streams.stop();
    }

    @Test
    public void concurrencyRefusalIsShownAndNothingPlays() throws Exception {
        // the work phone starts watching too (the tablet already is): the account's two streams are in use
        JSONObject phone = Backend.find(Backend.get().registeredDevices, "deviceGuid", "DEV-PHONE-1");
        phone.put("streaming", true);

        AssetLauncher.showAsset(PlayerSteps.tile("/feeds/home/featured", "prog-final-whistle"), "home-featured", null,
                ContentSource.FEED, 0, false);
        // The stand-in refuses at once, sooner than a server answers: the request waits until the Conviva SDK's
        // own thread has set up the session ConvivaTracker.create began (before that, getSessionId() can throw).
        ShadowPausedAsyncTask.overrideExecutor(task -> AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            convivaSessionSetUp();
            task.run();
        }));
        PlayerSteps.openPlayer(PlayerSteps.started());
        ShadowPausedAsyncTask.overrideExecutor(null);
        // the refusal comes back from the start-stop thread
        ProgramStart.await(() -> ShadowDialog.getLatestDialog() != null
                && ProgramStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Too many screens"));
        PlayerSteps.play(5000);

        List<String> shown = ProgramStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Too many screens",
                "You're already watching on the maximum number of devices. (CO100)")));
        assertNull(Backend.get().playingAsset);
        assertTrue(streams.requests.toString(), streams.requests.isEmpty());
    }

    /** Waits for the work the Conviva SDK has queued on its thread for the current session (its setClient). */
    private static void convivaSessionSetUp() {
        ConvivaVideoAnalytics session = ConvivaTracker.videoAnalytics;
        try {
            if (session != null && session.getConvivaExecutor() != null) {
                session.getConvivaExecutor().submit(() -> { }).get(30, TimeUnit.SECONDS);
            }
        } catch (RejectedExecutionException ended) {
            // the session has been released already
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
