/*
 * Runs one playback from start to finish. It signs in against a local DIVA server, opens the
 * activity and waits until the player requests the event's manifest. It then opens the settings
 * panel, checks the audio list, the panel's labels and where they sit, and taps the second track.
 * Finally it reads the chosen track back from two engine services. Each step waits or idles the
 * main looper first, because the panel's and player's work is posted there.
 */
package com.bt.tve.otg.diva;

import static com.bt.tve.otg.diva.DivaStart.TOKEN;
import static com.bt.tve.otg.diva.DivaStart.await;
import static com.bt.tve.otg.diva.DivaStart.fragment;
import static com.bt.tve.otg.diva.DivaStart.signedIn;
import static com.bt.tve.otg.diva.DivaStart.startDiva;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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
    /**
     * Set by signedIn and left null if that throws, so the hook below can still run.
     */
    DivaServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void choosingAnAudioTrackReachesThePlayer() throws Exception {
        server = signedIn(TOKEN);
        DivaActivity activity = startDiva();
        // The manifest path carries the event id from DivaStart.EVENT, so this request shows the
        // player began loading that event.
        assertTrue(await(() -> server.requests().contains("GET /stream/video-ev-football-1.m3u8")));
        DivaEngine engine = fragment(activity).getEngine();
        View settings = activity.findViewById(R.id.settings_button);
        // await polls for up to 120 seconds, idling the looper between checks.
        assertTrue(await(() -> settings.getVisibility() == View.VISIBLE));
        settings.performClick();
        // Runs the click's posted work so the panel is on screen before its list is read.
        ShadowLooper.idleMainLooper();

        ListView audioList = activity.findViewById(R.id.settings_audio_list);
        // Two entries are the stream's two audio tracks. The check below shows "en" is current
        // before any choice, so the later "fr" checks prove the click changed it.
        assertTrue(await(() -> audioList.getAdapter() != null && audioList.getAdapter().getCount() == 2));
        assertEquals("en", engine.getMediaPlayerService().getAudioTrack());
        // the player's labels read as words (the vocabulary holds each key it asks for), and the
        // panel's title and its audio heading each have their own place on it
        List<String> shown = ProgramStart.texts(activity);
        // Any shown text holding "{" counts as an unresolved key. The full list becomes the
        // failure message.
        assertTrue(shown.toString(), shown.stream().noneMatch(t -> t.contains("{")));
        ViewGroup panel = activity.findViewById(R.id.settings_view);
        // An exact 1280 by 720 measure and layout gives every child a real size and position,
        // which the overlap check needs.
        panel.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 1280, 720);
        TextView title = panel.findViewById(R.id.settings_header_title);
        TextView audio = panel.findViewById(R.id.settings_audio_title);
        assertEquals("Settings", title.getText().toString());
        assertEquals("Audio", audio.getText().toString());
        Rect titleAt = new Rect(0, 0, title.getWidth(), title.getHeight());
        Rect audioAt = new Rect(0, 0, audio.getWidth(), audio.getHeight());
        // Each rect starts in its own view's coordinates. Shifting both into the panel's
        // coordinates makes them comparable.
        panel.offsetDescendantRectToMyCoords(title, titleAt);
        panel.offsetDescendantRectToMyCoords(audio, audioAt);
        // Rect.intersects needs a shared area, so a title and heading that only touch edges still
        // pass.
        assertTrue(titleAt + " " + audioAt, !Rect.intersects(titleAt, audioAt));
        // Builds the row at index 1, the second track, straight from the adapter and clicks it.
        audioList.getAdapter().getView(1, null, audioList).performClick();
        ShadowLooper.idleMainLooper();

        // Checks both the stored preferred track and the track the underlying player now uses.
        assertEquals("fr", engine.getMultitrackAudioService().getPreferredTrackName());
        assertEquals("fr", engine.getMediaPlayerService().getBasicPlayer().getAudioTrack());
    }
}
