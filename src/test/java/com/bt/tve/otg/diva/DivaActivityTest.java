/*
 * Opens the DIVA activity through the DivaStart helpers against a DivaServer, one server per test,
 * which the @After method stops. The tests check three cases: the normal load order of requests up
 * to the stream, a refusal of settings signed for another token, and a refused entitlement that
 * stops playback. Calls the app makes to FirebaseAnalytics.logEvent are redirected by the
 * LoggedEvents shadow into a static list. The tests poll that list and the server's request log
 * with await, because the player does its work off the main thread.
 */
package com.bt.tve.otg.diva;

import static com.bt.tve.otg.diva.DivaStart.TOKEN;
import static com.bt.tve.otg.diva.DivaStart.await;
import static com.bt.tve.otg.diva.DivaStart.fragment;
import static com.bt.tve.otg.diva.DivaStart.signedIn;
import static com.bt.tve.otg.diva.DivaStart.startDiva;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.bt.tve.otg.ProgramStart;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.renrovo.divaandroidlib.R;
import com.renrovo.divaandroidlib.ui.ControlErrorView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.diva.DivaServer;

/** The enhanced (DIVA) player as Program A opens it: DivaActivity.startDiva with the native library's launch parameters. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DivaActivityTest.LoggedEvents.class)
public class DivaActivityTest {
    /**
     * Set by each test; it stays null if a test fails before signedIn, which is why stop checks
     * it.
     */
    DivaServer server;

    /** Firebase Analytics as the app holds it: the events logged to it, each as "name label". */
    @Implements(FirebaseAnalytics.class)
    public static class LoggedEvents {
        /**
         * Synchronized because logging may happen on another thread while await reads the list
         * from the test thread.
         */
        static final List<String> events = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        protected void logEvent(String name, Bundle params) {
            // For example, an event "player_open" whose label is "video-ev-football-1" is stored
            // as "player_open video-ev-football-1". With no params bundle, the entry ends in
            // "null".
            events.add(name + " " + (params == null ? null : params.getString("label")));
        }
    }

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void openingAVideoLoadsItsDataAndStartsTheStream() throws Exception {
        // This is the matching case; the second test passes a different token to get the settings
        // refused.
        server = signedIn(TOKEN);
        DivaActivity activity = startDiva();

        assertTrue(server.requests().toString(), await(() -> server.requests().contains("GET /stream/video-ev-football-1.m3u8")));
        List<String> r = server.requests();
        // Requires the requests in this order: settings, then vocabulary, then the video's data,
        // then the entitlement POST.
        assertTrue(r.indexOf("GET /settings.xml") < r.indexOf("GET /vocabulary.xml"));
        assertTrue(r.indexOf("GET /vocabulary.xml") < r.indexOf("GET /videodata/video-ev-football-1.xml"));
        assertTrue(r.indexOf("GET /videodata/video-ev-football-1.xml") < r.indexOf("POST /entitlement"));
        assertEquals("video-ev-football-1", fragment(activity).getEngine().getVideoDataService().getVideoData().getVideoId());
        // the player's opening reaches the app's Firebase Analytics through DivaListener.onFirebaseEvent
        assertTrue(LoggedEvents.events.toString(), await(() -> LoggedEvents.events.contains("player_open video-ev-football-1")));
    }

    @Test
    public void settingsSignedForAnotherTokenAreRefusedWithTheSettingsError() throws Exception {
        server = signedIn("another-token");
        DivaActivity activity = startDiva();

        // the refusal can come back before the player's error view has subscribed, so the engine's error is read
        assertTrue(await(() -> fragment(activity).getEngine().getErrorService().getError() != null));
        // The refusal surfaces as the engine's settings error with this user-facing message.
        assertEquals("The enhanced player is not available at the moment", fragment(activity).getEngine().getErrorService().getError().getMessage());
        // Only the settings request was made: after the refusal, nothing else is fetched.
        assertEquals(Collections.singletonList("GET /settings.xml"), server.requests());
    }

    @Test
    public void aRefusedEntitlementReachesTheActivityAndNothingPlays() throws Exception {
        server = signedIn(TOKEN);
        // The server refuses entitlement for this account, so the player loads its data but is
        // denied the stream.
        server.refuseUser("ACC-0001-SUB");
        DivaActivity activity = startDiva();

        // Waits both for the entitlement POST and for its error text on screen, since the text
        // appears only after the POST is answered.
        assertTrue(ProgramStart.texts(activity) + " " + server.requests(), await(() -> server.requests().contains("POST /entitlement")
                && ProgramStart.texts(activity).contains("This video is not part of your subscription")));
        // the error's OK button hands the refusal to the activity and closes the error
        ControlErrorView error = activity.findViewById(R.id.error_popup);
        error.findViewById(R.id.button).performClick();
        // Runs the main-looper work that the click posted, before the view's visibility is read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, error.getVisibility());
        // No stream was requested at all, so the refusal stopped playback before any stream was
        // fetched.
        assertTrue(server.requests().stream().noneMatch(q -> q.startsWith("GET /stream/")));
    }
}
