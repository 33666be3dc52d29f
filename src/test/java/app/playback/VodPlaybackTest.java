package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

import java.util.List;

import app.dai.VodPlayerFragment;
import app.error.ContentSource;
import app.menu.AssetLauncher;
import stubs.nativeclient.Backend;

/**
 * A VOD tile of the home feed, tapped by the subscribed account: the stand-in authorises it,
 * the VOD player plays its stream, the controls show and seek, the concurrency heartbeat goes out
 * and leaving the player stops the playback with its play point.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSurfaceView.class)
public class VodPlaybackTest {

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
    public void tileStartsTheVodPlayerThatSeeksSendsHeartbeatsAndStopsOnExit() throws Exception {
        AssetLauncher.showAsset(PlayerSteps.tile("/feeds/home/featured", "prog-final-whistle"), "home-featured", null,
                ContentSource.FEED, 0, false);
        PlayerActivity player = PlayerSteps.openPlayer(PlayerSteps.started());
        PlayerSteps.play(5000);

        assertTrue(player.getPlayerFragment() instanceof VodPlayerFragment);
        assertEquals("prog-final-whistle", Backend.get().playingAsset);
        assertTrue(streams.requests.contains("/stream/prog-final-whistle/media.m3u8"));

        PlayerSteps.tap(player.findViewById(R.id.videoview));
        List<String> shown = ProgramStart.texts(player);
        assertTrue(shown.toString(), shown.containsAll(List.of("The Final Whistle", "01:30:00")));

        int before = PlayerManager.getCurrentPosition();
        player.findViewById(R.id.forward_10s_btn).performClick();
        PlayerSteps.play(1000);
        assertTrue(before + " -> " + PlayerManager.getCurrentPosition(), PlayerManager.getCurrentPosition() >= before + 10_000);

        PlayerSteps.play(60_000);
        assertEquals(1, Backend.get().heartbeats);
        assertTrue(Backend.get().lastPlayPoint >= 60);

        player.onBackPressed();
        ProgramStart.settle();
        assertNull(Backend.get().playingAsset);
        assertTrue(String.valueOf(Backend.get().playPoints), Backend.get().playPoints.get("prog-final-whistle") >= 70);
        assertTrue(player.isFinishing());
    }
}
