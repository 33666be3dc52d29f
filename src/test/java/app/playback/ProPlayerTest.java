package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.bt.tv.commonplayer.PlayerManager;
import org.robolectric.RuntimeEnvironment;

import com.bt.btsport.R;
import com.bt.tve.otg.PlayerActivity;
import com.bt.tve.otg.ProgramStart;
import com.bt.tve.otg.player.views.ProPlayerFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.coroutine.DiscoveryFeedItemByIdCoroutine;
import app.error.ContentSource;
import app.menu.AssetLauncher;
import stubs.nativeclient.Backend;

/**
 * A live event the stand-in offers in the pro player, tapped as a tile: the pro player plays the
 * event's stream and its overlay shows the event and its timeline; in picture-in-picture its media
 * controls pause and resume it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSurfaceView.class)
public class ProPlayerTest {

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
    public void liveProEventPlaysInTheProPlayer() throws Exception {
        PlayerActivity player = playProEvent();

        assertTrue(player.getPlayerFragment() instanceof ProPlayerFragment);
        assertEquals("ev-football-1", Backend.get().playingAsset);
        assertTrue(streams.requests.contains("/stream/ev-football-1/media.m3u8"));

        PlayerSteps.tap(player.findViewById(R.id.videoview));
        List<String> shown = ProgramStart.texts(player);
        assertTrue(shown.toString(), shown.containsAll(List.of("Lunchtime Football: Reds v Blues", "GO LIVE")));
        assertTrue(player.findViewById(R.id.player_timeline_view).isShown());
    }

    /** The user leaves the app while it plays: picture-in-picture, whose media controls pause and resume. */
    @Test
    public void pictureInPictureControlsPauseAndResume() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        PlayerActivity player = playProEvent();

        player.onUserLeaveHint();
        PlayerSteps.play(500);
        assertTrue(player.isInPictureInPictureMode());
        // the system tells the activity of the mode and the window's new configuration
        player.onPictureInPictureModeChanged(true, player.getResources().getConfiguration());
        player.onConfigurationChanged(player.getResources().getConfiguration());

        player.sendBroadcast(new Intent("pip_media_control").putExtra("pip_control_type", 2));
        PlayerSteps.play(1000);
        assertTrue(PlayerManager.isPaused());
        player.sendBroadcast(new Intent("pip_media_control").putExtra("pip_control_type", 1));
        PlayerSteps.play(1000);
        assertTrue(PlayerManager.isPlaying());
    }

    /**
     * ev-football-1 as its tile starts it, playing for 5 s. The event runs all day (its seed slot
     * depends on the time of day); the account has turned the pro player's options prompt off.
     */
    private static PlayerActivity playProEvent() throws Exception {
        JSONObject ev = Backend.find(Backend.get().events.getJSONArray("events"), "id", "ev-football-1");
        ev.put("start", "00:00").put("minutes", 1440);
        Backend.get().dismissedAlerts.put("proplayer:ev-football-1", 0L);

        AssetLauncher.showAsset(new DiscoveryFeedItemByIdCoroutine().fetchDiscoveryItemById("ev-football-1", null),
                "schedule", null, ContentSource.FEED, 0, false);
        ProgramStart.settle();
        PlayerActivity player = PlayerSteps.openPlayer(PlayerSteps.started());
        PlayerSteps.play(5000);
        return player;
    }
}
