package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bt.tve.otg.ProgramStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.nativeclient.Backend;

/**
 * A channel with ad insertion (its master playlist names the ad analytics) whose stream server goes
 * away mid-play: the player buffers, gives up after 30 s with an error, and its ad session tells the
 * native library that the playback failed, which frees the account's stream.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSurfaceView.class)
public class StreamFailureTest {

    private LoopbackStreams streams;
    private com.bt.tve.otg.MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = ProgramStart.main();
        streams = new LoopbackStreams(540);
        streams.masterTags = "#EXT-X-VELNODEX-ANALYTICS-URL:\"" + streams.base + "/ads/vast.xml\"\n";
        ProgramStart.onWifi();
        ProgramStart.signIn("subscriber@example.test", "Subscr1ber-pass");
    }

    @After
    public void tearDown() {
        streams.stop();
    }

    @Test
    public void streamLostMidPlayShowsTheErrorAndReportsTheFailure() throws Exception {
        PlayerSteps.launchSportChannel();
        com.bt.tve.otg.PlayerActivity player = PlayerSteps.openPlayer(PlayerSteps.started());
        ProgramStart.await(com.bt.tv.commonplayer.PlayerManager::isPlaying); // the start-stop and loader threads
        PlayerSteps.play(5000);
        assertEquals("sport1", Backend.get().playingAsset);
        assertEquals(0, Backend.get().failedPlaybacks);

        streams.stop();
        PlayerSteps.play(40_000);
        ProgramStart.await(() -> Backend.get().failedPlaybacks == 1); // reported off the main thread

        List<String> shown = ProgramStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("There's been a problem.",
                "Sorry, there's been a problem. Please try again. (P106)")));
        assertEquals(1, Backend.get().failedPlaybacks);
        assertNull(Backend.get().playingAsset);

        // the error's Ok, by finger, leaves the player for the app, which stays open
        androidx.appcompat.app.AlertDialog error = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        app.assetdetails.Screen.finger(error.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE));
        ProgramStart.settle();
        assertTrue("the player stayed", player.isFinishing());
        assertTrue("the app closed", !main.isFinishing() && !error.isShowing());
    }
}
