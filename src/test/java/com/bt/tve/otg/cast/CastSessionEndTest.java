package com.bt.tve.otg.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.mediarouter.app.MediaRouteButton;

import com.bt.tv.commonplayer.PlayerManager;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.PlayerActivity;
import com.bt.tve.otg.ProgramStart;
import com.google.android.gms.cast.MediaStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.error.ContentSource;
import app.menu.AssetLauncher;
import app.playback.DeviceSurfaceView;
import app.playback.LoopbackStreams;
import app.playback.PlayerSteps;
import stubs.cast.CastReceiver;
import stubs.nativeclient.Backend;

/**
 * Stopping the cast from the cast button ends the session: the device stops, the app leaves the
 * device, and the play point the receiver reported (bt_update_playpoint_from_cast) is where the item
 * then plays on this device when the user starts it again (nothing in the code resumes it by itself).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSurfaceView.class)
public class CastSessionEndTest {

    @Test
    public void stoppingTheCastLeavesThePlayPointWherePlaybackHereResumes() throws Exception {
        CastSessionTest.deviceOnNetwork();
        ProgramStart.onWifi();
        MainActivity main = ProgramStart.main();
        LoopbackStreams streams = new LoopbackStreams(630);
        ProgramStart.signIn("subscriber@example.test", "Subscr1ber-pass");
        CastSessionTest.chooseDevice(main);
        AssetLauncher.showAsset(PlayerSteps.tile("/feeds/home/featured", "prog-cup-final-2024"), "home-featured", null,
                ContentSource.FEED, 0, false);
        ProgramStart.settle();
        ProgramStart.await(() -> CastReceiver.duration() > 0); // the device reads the stream's playlist
        ShadowLooper.idleMainLooper(100, TimeUnit.SECONDS);
        ProgramStart.settle();

        CastSessionTest.find(main.getWindow().getDecorView(), MediaRouteButton.class).performClick();
        ProgramStart.settle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick(); // Stop casting
        ProgramStart.settle();
        // the app leaves the device on Dispatchers.IO; the play point goes to the native library on a task's thread
        ProgramStart.await(() -> Backend.get().castDevice == null && Backend.get().playPoints.getOrDefault("prog-cup-final-2024", 0) >= 90);

        assertFalse(ChromecastManager.INSTANCE.isCastConnected());
        assertEquals(MediaStatus.PLAYER_STATE_IDLE, CastReceiver.playerState());
        assertNull(Backend.get().castDevice);
        int playPoint = Backend.get().playPoints.get("prog-cup-final-2024");
        assertTrue(String.valueOf(playPoint), playPoint >= 90);

        AssetLauncher.showAsset(PlayerSteps.tile("/feeds/home/featured", "prog-cup-final-2024"), "home-featured", null,
                ContentSource.FEED, 0, false);
        PlayerActivity player = PlayerSteps.openPlayer(PlayerSteps.started());
        ProgramStart.await(PlayerManager::isPlaying); // the start-stop and loader threads
        PlayerSteps.play(2000);
        assertTrue(String.valueOf(PlayerManager.getCurrentPosition()), PlayerManager.getCurrentPosition() >= playPoint * 1000);
        player.finish();
        streams.stop();
    }
}
