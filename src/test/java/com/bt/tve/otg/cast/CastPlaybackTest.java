package com.bt.tve.otg.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import app.error.ContentSource;
import app.menu.AssetLauncher;
import app.tasks.ChannelsTask;
import app.tasks.PooledTask;
import stubs.cast.CastReceiver;
import stubs.nativeclient.Backend;

/** With a cast session, a channel tile casts the channel (bt_cast_linear) to the device, which plays it. */
@RunWith(RobolectricTestRunner.class)
public class CastPlaybackTest {

    @Test
    public void channelIsCastToTheDevice() throws Exception {
        CastSessionTest.introSeen();
        ProgramStart.onWifi();
        MainActivity main = ProgramStart.main();
        ProgramStart.signIn("subscriber@example.test", "Subscr1ber-pass");
        CastSessionTest.chooseDevice(main);

        TVChannel[][] channels = new TVChannel[1][];
        new ChannelsTask("sport", false, (loaded, error) -> channels[0] = loaded).execute(PooledTask.ExecutorType.DEFAULT);
        ProgramStart.settle();
        AssetLauncher.showChannel(channels[0][0], "live-channels", ContentSource.FEED);
        ProgramStart.settle();

        assertEquals(channels[0][0].getServiceId(false), Backend.get().castingAsset);
        assertEquals(MediaInfo.STREAM_TYPE_LIVE, CastReceiver.media().getStreamType());
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, CastReceiver.playerState());
        long at = CastReceiver.position();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(CastReceiver.position() >= at + 3000);
    }
}
