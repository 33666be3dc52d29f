package app.playback;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bt.tve.otg.ProgramStart;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.error.ContentSource;
import app.menu.AssetLauncher;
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
        PlayerSteps.openPlayer(PlayerSteps.started());
        PlayerSteps.play(5000);

        List<String> shown = ProgramStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Too many screens",
                "You're already watching on the maximum number of devices. (CO100)")));
        assertNull(Backend.get().playingAsset);
        assertTrue(streams.requests.toString(), streams.requests.isEmpty());
    }
}
