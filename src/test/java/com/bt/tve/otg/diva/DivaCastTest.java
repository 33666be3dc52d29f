/*
 * Hands DIVA playback over to a cast device. The player starts playing locally, the shared
 * chooseDevice helper taps the device from DIVA's own cast button, and the test waits for the
 * receiver to get the media. It then checks that the receiver app is the one the settings name,
 * that the stream comes from the DivaServer, and that the player has switched to a
 * ChromecastPlayer whose state and time follow the device.
 */
package com.bt.tve.otg.diva;

import static com.bt.tve.otg.diva.DivaStart.TOKEN;
import static com.bt.tve.otg.diva.DivaStart.await;
import static com.bt.tve.otg.diva.DivaStart.fragment;
import static com.bt.tve.otg.diva.DivaStart.signedIn;
import static com.bt.tve.otg.diva.DivaStart.startDiva;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bt.tve.otg.cast.CastSessionTest;
import com.google.android.gms.cast.MediaStatus;
import com.renrovo.divaandroidlib.services.ChromecastPlayer;
import com.renrovo.divaandroidlib.services.State;
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.cast.CastReceiver;
import stubs.diva.DivaServer;

/**
 * The DIVA player's cast button opens the route chooser; choosing the device starts DIVA's receiver
 * app (the settings' chromecastAppID) and the player hands the video over: the device plays its
 * stream and the player follows the device's state.
 */
@RunWith(RobolectricTestRunner.class)
public class DivaCastTest {
    DivaServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void castButtonHandsThePlaybackOverToTheDevice() throws Exception {
        // Must run before the activity starts, so the device is on the network when the cast
        // button looks for routes.
        CastSessionTest.deviceOnNetwork();
        server = signedIn(TOKEN);
        DivaActivity activity = startDiva();
        MediaPlayerService player = fragment(activity).getEngine().getMediaPlayerService();
        // Waits for local playback first, so the cast is a handover from a playing player.
        assertTrue(await(() -> player.getState() == State.PLAYING));

        // Works on DivaActivity too, since the helper searches the activity's whole view tree for
        // a shown MediaRouteButton.
        CastSessionTest.chooseDevice(activity);

        assertTrue(await(() -> CastReceiver.media() != null));
        assertEquals("DIVA_RECEIVER_APP_ID", CastReceiver.app());
        // The content id starts with the server's base address, so the device plays the stream
        // that DivaServer serves.
        assertTrue(CastReceiver.media().getContentId(), CastReceiver.media().getContentId().startsWith(server.base()));
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, CastReceiver.playerState());
        assertTrue(player.getCurrentPlayer() instanceof ChromecastPlayer);
        // A current time of at least 1000 ms shows the player is reading the device's advancing
        // position, not only its state.
        assertTrue(await(() -> player.getState() == State.PLAYING && player.getCurrentTime() >= 1000));
    }
}
