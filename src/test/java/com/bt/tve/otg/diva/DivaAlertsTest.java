package com.bt.tve.otg.diva;

import static com.bt.tve.otg.diva.DivaStart.TOKEN;
import static com.bt.tve.otg.diva.DivaStart.await;
import static com.bt.tve.otg.diva.DivaStart.fragment;
import static com.bt.tve.otg.diva.DivaStart.signedIn;
import static com.bt.tve.otg.diva.DivaStart.startDiva;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bt.tve.otg.ProgramStart;
import com.renrovo.divaandroidlib.DivaEngine;
import com.renrovo.divaandroidlib.R;
import com.renrovo.divaandroidlib.services.State;
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.diva.DivaServer;

/** An alert from the alerts feed shows over the DIVA player opened from Program A; tapping it switches to its match. */
@RunWith(RobolectricTestRunner.class)
public class DivaAlertsTest {
    DivaServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void tappingAnAlertSwitchesToItsMatch() throws Exception {
        server = signedIn(TOKEN);
        server.publishAlerts();
        DivaActivity activity = startDiva();
        DivaEngine engine = fragment(activity).getEngine();
        MediaPlayerService player = engine.getMediaPlayerService();
        // the user pauses at the start of the (short) video: at its end the recommendations would take the alerts' place
        assertTrue(await(() -> player.getState() == State.PLAYING));
        activity.findViewById(R.id.play_pause_button).performClick();
        assertTrue(await(() -> player.getState() == State.PAUSED));

        // the due alert of another match shows at the alert timer's next tick
        TextView title = activity.findViewById(R.id.alert_title);
        View alert = activity.findViewById(R.id.alert_view);
        assertTrue(ProgramStart.texts(activity).toString(), await(() -> "Goal in United v City".equals(title.getText().toString()) && alert.getY() >= 0));
        assertTrue(ProgramStart.texts(activity).contains("12' United 1-0"));

        // tapping it switches the player to that match
        activity.findViewById(R.id.alert_open).performClick();
        assertTrue(server.requests().toString(), await(() -> server.requests().contains("GET /stream/video-ev-football-2.m3u8")));
        assertTrue(await(() -> "video-ev-football-2".equals(engine.getVideoDataService().getVideoData().getVideoId())));
    }
}
