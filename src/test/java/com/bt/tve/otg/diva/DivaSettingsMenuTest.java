package com.bt.tve.otg.diva;

import static com.bt.tve.otg.diva.DivaStart.TOKEN;
import static com.bt.tve.otg.diva.DivaStart.await;
import static com.bt.tve.otg.diva.DivaStart.fragment;
import static com.bt.tve.otg.diva.DivaStart.signedIn;
import static com.bt.tve.otg.diva.DivaStart.startDiva;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.bt.tve.otg.ProgramStart;
import com.renrovo.divaandroidlib.DivaEngine;
import com.renrovo.divaandroidlib.R;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.diva.DivaServer;

/** The DIVA player's settings menu, opened from its header: the audio track chosen reaches the player. */
@RunWith(RobolectricTestRunner.class)
public class DivaSettingsMenuTest {
    DivaServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void choosingAnAudioTrackReachesThePlayer() throws Exception {
        server = signedIn(TOKEN);
        DivaActivity activity = startDiva();
        assertTrue(await(() -> server.requests().contains("GET /stream/video-ev-football-1.m3u8")));
        DivaEngine engine = fragment(activity).getEngine();
        View settings = activity.findViewById(R.id.settings_button);
        assertTrue(await(() -> settings.getVisibility() == View.VISIBLE));
        settings.performClick();
        ShadowLooper.idleMainLooper();

        ListView audioList = activity.findViewById(R.id.settings_audio_list);
        assertTrue(await(() -> audioList.getAdapter() != null && audioList.getAdapter().getCount() == 2));
        assertEquals("en", engine.getMediaPlayerService().getAudioTrack());
        // the player's labels read as words (the vocabulary holds each key it asks for), and the
        // panel's title and its audio heading each have their own place
        List<String> shown = ProgramStart.texts(activity);
        assertTrue(shown.toString(), shown.containsAll(List.of("Settings", "Audio")) && shown.stream().noneMatch(t -> t.contains("{")));
        View title = activity.findViewById(R.id.settings_header_title);
        View audio = activity.findViewById(R.id.settings_audio_title);
        int[] titleAt = new int[2], audioAt = new int[2];
        title.getLocationInWindow(titleAt);
        audio.getLocationInWindow(audioAt);
        assertTrue(titleAt[1] + " + " + title.getHeight() + " > " + audioAt[1], audioAt[1] >= titleAt[1] + title.getHeight());
        audioList.getAdapter().getView(1, null, audioList).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("fr", engine.getMultitrackAudioService().getPreferredTrackName());
        assertEquals("fr", engine.getMediaPlayerService().getBasicPlayer().getAudioTrack());
    }
}
