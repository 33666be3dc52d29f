/*
 * Casts a VOD tile through an open session and checks what the receiver plays: the asset, a
 * buffered stream type, the playing state and the duration. It then opens the expanded controller
 * from the mini controller and drags its seek bar halfway. The device's new position must be near
 * half the duration. LoopbackStreams serves the stream only until the receiver has read its
 * playlist; every later check reads state from CastReceiver.
 */
package com.bt.tve.otg.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bt.btsport.R;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.error.ContentSource;
import app.menu.AssetLauncher;
import app.playback.LoopbackStreams;
import app.playback.PlayerSteps;
import stubs.cast.CastReceiver;
import stubs.nativeclient.Backend;

/**
 * With a cast session, a VOD tile casts the item (bt_cast_vod) to the device, which plays it; dragging
 * the expanded controller's seek bar seeks the device's player.
 */
@RunWith(RobolectricTestRunner.class)
public class CastVodTest {

    @Test
    public void vodTileIsCastAndTheExpandedControllerSeeks() throws Exception {
        CastSessionTest.deviceOnNetwork();
        ProgramStart.onWifi();
        MainActivity main = ProgramStart.main();
        // Created before sign-in and the cast, so the stream can be served when the device asks
        // for its playlist.
        LoopbackStreams streams = new LoopbackStreams(630);
        ProgramStart.signIn("subscriber@example.test", "Subscr1ber-pass");
        CastSessionTest.chooseDevice(main);

        AssetLauncher.showAsset(PlayerSteps.tile("/feeds/home/featured", "prog-cup-final-2024"), "home-featured", null,
                ContentSource.FEED, 0, false);
        ProgramStart.settle();
        ProgramStart.await(() -> CastReceiver.duration() > 0); // the device reads the stream's playlist
        // A duration above zero means the playlist was read, so the streams are stopped before the
        // checks.
        streams.stop();

        assertEquals("play-prog-cup-final-2024", Backend.get().castingAsset);
        // a tile has no player session id for bt_cast_vod's last string, so none is sent, not the item's title
        assertNull(ChromecastManager.INSTANCE.getMediaRequestHelper().getCastLaunchParams().getDescription());
        assertTrue(CastReceiver.media().getContentId().endsWith("/prog-cup-final-2024/master.m3u8"));
        // A VOD item goes out as buffered; a channel in CastPlaybackTest goes out as live.
        assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, CastReceiver.media().getStreamType());
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, CastReceiver.playerState());
        assertEquals(6_300_000, CastReceiver.duration());

        View mini = main.getSupportFragmentManager().findFragmentById(R.id.cast_mini_controller).getView();
        mini.performClick();
        ProgramStart.settle();
        BTExpandedControllerActivity expanded = ProgramStart.open(BTExpandedControllerActivity.class, ProgramStart.next()).get();
        // Lets two seconds of main-looper time pass before the seek bar is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        CastSeekBar seekBar = expanded.findViewById(com.google.android.gms.cast.framework.R.id.cast_seek_bar);
        // Measures and lays out the bar by hand at 1000 by 40 pixels. This gives it a known width,
        // so a drag to fraction 0.5 lands at a definite point on it.
        seekBar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        seekBar.layout(0, 0, 1000, 40);
        PlayerSteps.drag(seekBar, 0.5f);
        ProgramStart.settle();

        long at = CastReceiver.position();
        // Half of the 6,300,000 ms duration is 3,150,000 ms. The 60,000 ms tolerance leaves room
        // for the time the device went on playing around the drag.
        assertTrue(String.valueOf(at), Math.abs(at - 3_150_000) < 60_000);
    }
}
