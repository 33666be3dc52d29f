package com.bt.tve.otg.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bt.btsport.R;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;

import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.content.TVChannel;
import app.playback.PlayerSteps;
import cast.ui.PlayableItem;
import stubs.cast.CastReceiver;
import stubs.nativeclient.Backend;

/**
 * With a cast session, a channel tile casts the channel (bt_cast_linear) to the device, which plays it;
 * the mini controller shows it and opens the expanded controller, whose play/pause button pauses and plays.
 */
@RunWith(RobolectricTestRunner.class)
public class CastPlaybackTest {

    @Test
    public void channelIsCastAndTheExpandedControllerPausesAndPlays() throws Exception {
        CastSessionTest.deviceOnNetwork();
        ProgramStart.onWifi();
        MainActivity main = ProgramStart.main();
        ProgramStart.signIn("subscriber@example.test", "Subscr1ber-pass");
        CastSessionTest.chooseDevice(main);

        TVChannel channel = PlayerSteps.launchSportChannel();
        ProgramStart.await(() -> CastReceiver.media() != null); // the cast request runs on Dispatchers.IO

        assertEquals(channel.getServiceId(false), Backend.get().castingAsset);
        assertEquals(MediaInfo.STREAM_TYPE_LIVE, CastReceiver.media().getStreamType());
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, CastReceiver.playerState());
        long at = CastReceiver.position();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(CastReceiver.position() >= at + 3000);
        ProgramStart.settle();

        // the cast item is one key for the same playable and trailer flag, whatever its title or position
        PlayableItem launch = ChromecastManager.INSTANCE.getMediaRequestHelper().getCastLaunchParams();
        PlayableItem same = new PlayableItem(launch.getPlayable(), launch.isTrailer(), null, "Another title", null, 7);
        assertEquals(launch, same);
        assertEquals(launch.hashCode(), same.hashCode());

        // the mini controller shows the cast item and opens the expanded controller, which pauses and plays
        View mini = main.getSupportFragmentManager().findFragmentById(R.id.cast_mini_controller).getView();
        assertTrue(ProgramStart.texts(mini).contains(channel.getTitle()));
        mini.performClick();
        ProgramStart.settle();
        BTExpandedControllerActivity expanded = ProgramStart.open(BTExpandedControllerActivity.class, ProgramStart.next()).get();
        View playPause = expanded.findViewById(com.google.android.gms.cast.framework.R.id.button_play_pause_toggle);
        playPause.performClick();
        ProgramStart.settle();
        assertEquals(MediaStatus.PLAYER_STATE_PAUSED, CastReceiver.playerState());
        playPause.performClick();
        ProgramStart.settle();
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, CastReceiver.playerState());
    }
}
