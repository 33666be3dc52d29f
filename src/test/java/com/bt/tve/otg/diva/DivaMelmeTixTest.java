package com.bt.tve.otg.diva;

import static com.bt.tve.otg.diva.DivaStart.TOKEN;
import static com.bt.tve.otg.diva.DivaStart.await;
import static com.bt.tve.otg.diva.DivaStart.signedIn;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bt.tve.otg.ProgramStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import stubs.diva.DivaServer;
import stubs.melmetix.EngagementServer;
import stubs.nativeclient.Backend;

/**
 * A live match whose video data names an engagement program, with the engagement client in DIVA's settings: DIVA
 * opens the program's session through MelmeTixService and the player shows the program's widget from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class DivaMelmeTixTest {
    DivaServer server;
    EngagementServer engagement;

    @After
    public void stop() {
        if (server != null) server.stop();
        if (engagement != null) engagement.stop();
    }

    @Test
    public void aLiveMatchShowsTheEngagementWidgetOfItsProgram() throws Exception {
        engagement = EngagementServer.start();
        server = signedIn(TOKEN);
        // the evening football is on
        Calendar at = Calendar.getInstance(TimeZone.getTimeZone("Europe/London"));
        at.set(Calendar.HOUR_OF_DAY, 19);
        at.set(Calendar.MINUTE, 30);
        Backend.get().clockSkewMillis = at.getTimeInMillis() - System.currentTimeMillis();
        DivaActivity.startDiva(null, "{\"eventId\":\"ev-football-2\"}", false);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DivaActivity activity = ProgramStart.open(DivaActivity.class, next).get();

        assertTrue(ProgramStart.texts(activity).toString(), await(() -> ProgramStart.texts(activity)
                .containsAll(Arrays.asList("Who will score first?", "Home", "Away", "Nobody"))));
    }
}
