package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.view.Display;

import com.bt.tv.commonplayer.PlayerManager;
import org.robolectric.RuntimeEnvironment;

import com.bt.btsport.R;
import com.bt.tve.otg.MainActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;

import java.util.List;

import app.coroutine.DiscoveryFeedItemByIdCoroutine;
import app.error.ContentSource;
import app.guide.TvGuideTest;
import app.overlay.OverlayInfoFragment;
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
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = ProgramStart.main();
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

    /** With the prompt on, the live event's tile asks how to watch it: from the start or live, no reminder. */
    @Test
    public void liveEventPromptOffersToWatch() throws Exception {
        tapLiveEvent();
        ProgramStart.await(() -> TvGuideTest.find(main.getSupportFragmentManager(), OverlayInfoFragment.class) != null);

        OverlayInfoFragment prompt = TvGuideTest.find(main.getSupportFragmentManager(), OverlayInfoFragment.class);
        List<String> sheet = ProgramStart.texts(prompt.getDialog().getWindow().getDecorView());
        assertTrue(sheet.toString(), sheet.containsAll(List.of("Watch from start", "Watch live")));
        assertFalse(sheet.toString(), sheet.contains("Remind me"));
    }

    /** "Watch from start" on an event watched for 10 minutes plays, though the stream's answer has no start time. */
    @Test
    public void watchFromStartOfAPartlyWatchedEventPlays() throws Exception {
        tapLiveEvent(600);
        ProgramStart.await(() -> TvGuideTest.find(main.getSupportFragmentManager(), OverlayInfoFragment.class) != null);
        OverlayInfoFragment prompt = TvGuideTest.find(main.getSupportFragmentManager(), OverlayInfoFragment.class);
        TvGuideTest.viewWithText(prompt.getDialog().getWindow().getDecorView(), "Watch from start").performClick();
        PlayerSteps.openPlayer(PlayerSteps.started());
        ProgramStart.await(PlayerManager::isPlaying);
        assertTrue(PlayerManager.isPlaying());
    }

    /** "Watch from start" of the live event is reported to Conviva as start-over viewing. */
    @Test
    public void watchFromStartIsReportedToConvivaAsStartOver() throws Exception {
        tapLiveEvent();
        ProgramStart.await(() -> TvGuideTest.find(main.getSupportFragmentManager(), OverlayInfoFragment.class) != null);
        OverlayInfoFragment prompt = TvGuideTest.find(main.getSupportFragmentManager(), OverlayInfoFragment.class);
        TvGuideTest.viewWithText(prompt.getDialog().getWindow().getDecorView(), "Watch from start").performClick();
        PlayerSteps.openPlayer(PlayerSteps.started());
        ProgramStart.await(PlayerManager::isPlaying);
        assertEquals("true", conviva.ConvivaTracker.videoAnalytics.getMetadataInfo().get("startOver"));
    }

    /** A wireless display connects while the event plays: the stand-in refuses mirroring to it, the player stops. */
    @Test
    public void mirroringToAWirelessDisplayIsBlocked() throws Exception {
        PlayerActivity player = playProEvent();

        int id = ShadowDisplayManager.addDisplay("w1280dp-h720dp", 3); // Display.TYPE_WIFI
        Display display = player.getSystemService(DisplayManager.class).getDisplay(id);
        shadowOf(display).setName("Wireless display");
        shadowOf(display).setFlags(Display.FLAG_PRESENTATION);
        PlayerSteps.play(1000);
        ProgramStart.await(() -> Backend.get().playingAsset == null); // the stop runs on the start-stop thread

        List<String> shown = ProgramStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Sorry, you can't mirror this to another screen. (S004)"));
        assertNull(Backend.get().playingAsset);
    }

    /**
     * ev-football-1 as its tile starts it, playing for 5 s; the account has turned the pro player's
     * options prompt off.
     */
    private static PlayerActivity playProEvent() throws Exception {
        Backend.get().dismissedAlerts.put("proplayer:ev-football-1", 0L);
        tapLiveEvent();
        PlayerActivity player = PlayerSteps.openPlayer(PlayerSteps.started());
        ProgramStart.await(PlayerManager::isPlaying); // the start-stop and loader threads
        PlayerSteps.play(5000);
        return player;
    }

    /** ev-football-1's tile tapped; the event runs all day (its seed slot depends on the time of day). */
    private static void tapLiveEvent() throws Exception {
        tapLiveEvent(0);
    }

    /** The same, with the seconds of it the user has watched. */
    private static void tapLiveEvent(int watchedSec) throws Exception {
        JSONObject ev = Backend.find(Backend.get().events.getJSONArray("events"), "id", "ev-football-1");
        ev.put("start", "00:00").put("minutes", 1440);
        app.content.DiscoveryFeedItem item = new DiscoveryFeedItemByIdCoroutine().fetchDiscoveryItemById("ev-football-1", null);
        item.setWatchedTimeSec(watchedSec);
        AssetLauncher.showAsset(item, "schedule", null, ContentSource.FEED, 0, false);
        ProgramStart.settle();
    }
}
