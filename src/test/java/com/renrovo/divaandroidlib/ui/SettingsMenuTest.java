package com.renrovo.divaandroidlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.renrovo.divaandroidlib.BitratePreferences;
import com.renrovo.divaandroidlib.R;
import com.renrovo.divaandroidlib.models.DeepLinkType;
import com.renrovo.divaandroidlib.models.DivaConfiguration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import stubs.diva.DivaServer;

/** The settings menu lists the video's audio tracks; choosing one sets the player's audio language. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {
    private DivaServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void choosingAnAudioTrackReachesThePlayer() throws Exception {
        server = DivaServer.start("licence-token");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        DivaConfiguration configuration = new DivaConfiguration(activity, EmbedMode.FULLSCREEN, server.settingsUrl(), "video-1",
                null, "licence-token", "settings error", "network error", new HashMap<>(), DeepLinkType.RELATIVE, null, "", "",
                new BitratePreferences(3000, 0, 0, false), false, false, null, ClearVRmode.DISABLE, null,
                new HashMap<>(), HighlightsMode.NONE, null);
        DivaFragment fragment = DivaFragment.newInstance(configuration, null);
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        assertTrue(await(() -> server.requests().contains("GET /stream/video-1.m3u8")));

        ListView audioList = fragment.getView().findViewById(R.id.settings_audio_list);
        assertNotNull(audioList);
        assertTrue(await(() -> audioList.getAdapter() != null && audioList.getAdapter().getCount() == 2));
        assertEquals("en", fragment.getEngine().getMediaPlayerService().getAudioTrack());

        ListAdapter adapter = audioList.getAdapter();
        adapter.getView(1, null, audioList).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("fr", fragment.getEngine().getMultitrackAudioService().getPreferredTrackName());
        assertEquals("fr", fragment.getEngine().getMediaPlayerService().getBasicPlayer().getAudioTrack());
    }
}
