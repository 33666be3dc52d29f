package com.bt.tve.otg.diva;

import static com.bt.tve.otg.diva.DivaStart.TOKEN;
import static com.bt.tve.otg.diva.DivaStart.await;
import static com.bt.tve.otg.diva.DivaStart.signedIn;
import static com.bt.tve.otg.diva.DivaStart.startDiva;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.renrovo.divaandroidlib.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.diva.DivaServer;
import stubs.ima.DaiServer;
import stubs.nativeclient.Backend;

/**
 * A match whose video source names a Google DAI live asset key: DIVA's DAIService requests the stream from the DAI
 * server, the player plays the stream URL it answers, and while the stream's ad break runs the ad view covers the player.
 */
@RunWith(RobolectricTestRunner.class)
public class DivaDaiTest {
    DivaServer server;
    DaiServer dai;

    @After
    public void stop() {
        if (server != null) server.stop();
        if (dai != null) dai.stop();
    }

    @Test
    public void aDaiStreamPlaysTheStitchedStreamAndShowsItsAdBreak() throws Exception {
        server = signedIn(TOKEN);
        dai = DaiServer.start(server.base());
        // the tennis semi-final is brought forward to today
        Backend.find(Backend.get().events.getJSONArray("events"), "id", "ev-tennis-1").put("day", 0).put("start", "00:00").put("minutes", 1440);
        DivaActivity activity = startDiva("{\"eventId\":\"ev-tennis-1\"}");
        View adView = activity.findViewById(R.id.dai_adv_view);

        assertTrue(server.requests().toString(), await(() -> server.requests().contains("GET /stream/dai-tennis-semi-final.m3u8")));
        assertTrue(dai.requests().contains("POST /ssai/event/dai-tennis-semi-final/streams"));
        assertFalse(server.requests().contains("GET /stream/video-ev-tennis-1.m3u8"));
        assertTrue(await(() -> adView.getVisibility() == View.VISIBLE));
        assertTrue(await(() -> adView.getVisibility() == View.GONE));
    }
}
