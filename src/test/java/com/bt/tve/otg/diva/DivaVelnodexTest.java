package com.bt.tve.otg.diva;

import static com.bt.tve.otg.diva.DivaStart.TOKEN;
import static com.bt.tve.otg.diva.DivaStart.await;
import static com.bt.tve.otg.diva.DivaStart.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bt.tve.otg.ProgramStart;
import com.renrovo.divaandroidlib.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;

import stubs.diva.DivaServer;
import stubs.nativeclient.Backend;

/**
 * A match whose stream is ad-tracked (its video data's source carries yo.ac=true): DIVA hands it to the velnodex
 * session of DivaPlayerAdapter, which plays the session's stream and, from the VAST document and the stream's ID3 ad
 * markers, starts and ends the advert on the player (the click-through overlay shows for the advert only).
 */
@RunWith(RobolectricTestRunner.class)
public class DivaVelnodexTest {
    DivaServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void anAdTrackedStreamShowsTheAdvertWhileTheStreamsAdMarkersRun() throws Exception {
        server = signedIn(TOKEN);
        // the afternoon rugby is on
        Calendar at = Calendar.getInstance(TimeZone.getTimeZone("Europe/London"));
        at.set(Calendar.HOUR_OF_DAY, 14);
        at.set(Calendar.MINUTE, 45);
        Backend.get().clockSkewMillis = at.getTimeInMillis() - System.currentTimeMillis();
        DivaActivity.startDiva(null, "{\"eventId\":\"ev-rugby-1\"}", false);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DivaActivity activity = ProgramStart.open(DivaActivity.class, next).get();
        TextView overlay = activity.findViewById(R.id.click_overlay);

        assertTrue(server.requests().toString(), await(() -> overlay.getVisibility() == View.VISIBLE));
        assertEquals("Learn more", overlay.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.play_pause_button).getVisibility());
        assertTrue(await(() -> overlay.getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play_pause_button).getVisibility());
        // the session fetched the break's VAST from the stream's analytics URL and reported the advert's impression
        assertTrue(server.requests().toString(), await(() -> server.requests().containsAll(java.util.Arrays.asList("GET /stream/rugby-vast.xml",
                "GET /stream/rugby0.ts", "GET /stream/track/impression"))));
    }
}
