/*
 * Opens the player and waits until it reports two subtitle tracks, then opens the settings panel.
 * It checks that picking the list's third row, French, sets "fr" both in the track-selection
 * service and in the underlying player, which starts with an empty selection.
 */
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
import android.widget.TextView;

import com.renrovo.divaandroidlib.DivaEngine;
import com.renrovo.divaandroidlib.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.diva.DivaServer;

/** The DIVA player's settings menu: the stream's subtitle tracks are offered, the one chosen reaches the player. */
@RunWith(RobolectricTestRunner.class)
public class DivaClosedCaptionsTest {
    DivaServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void choosingASubtitleTrackReachesThePlayer() throws Exception {
        server = signedIn(TOKEN);
        DivaActivity activity = startDiva();
        DivaEngine engine = fragment(activity).getEngine();
        View settings = activity.findViewById(R.id.settings_button);
        // Both must hold in the same poll: the settings button visible and the media player
        // reporting exactly two subtitle tracks.
        assertTrue(await(() -> settings.getVisibility() == View.VISIBLE && engine.getMediaPlayerService().getCcTracks().size() == 2));
        // off, then the stream's two WebVTT tracks; the short stream's end may open the end-of-video
        // recommendations, which close the panel: the user then taps settings again
        ListView ccList = activity.findViewById(R.id.settings_cc_list);
        // Each poll taps settings whenever the list is hidden but the button shows, so a panel
        // closed by the end-of-video screen is reopened; it ends once the adapter lists three
        // rows.
        assertTrue(await(() -> {
            if (!ccList.isShown() && settings.isShown()) settings.performClick();
            return ccList.isShown() && ccList.getAdapter() != null && ccList.getAdapter().getCount() == 3;
        }));
        // Row 2 is built by the adapter with no view to reuse, so the test reads the row's title
        // and clicks it without scrolling the on-screen list.
        View french = ccList.getAdapter().getView(2, null, ccList);
        assertEquals("French", ((TextView) french.findViewById(R.id.cc_text)).getText().toString());
        assertEquals("", engine.getMediaPlayerService().getBasicPlayer().getCcTrackSelected());
        french.performClick();
        // Idling the main looper runs the work the click posted before either selection is read.
        ShadowLooper.idleMainLooper();

        assertEquals("fr", engine.getCcTrackSelectionService().getCcTrackSelected());
        assertEquals("fr", engine.getMediaPlayerService().getBasicPlayer().getCcTrackSelected());
    }
}
