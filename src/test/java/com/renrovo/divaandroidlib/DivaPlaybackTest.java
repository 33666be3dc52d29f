package com.renrovo.divaandroidlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.renrovo.divaandroidlib.API.DivaListener;
import com.renrovo.divaandroidlib.models.AnalyticsPayload;
import com.renrovo.divaandroidlib.models.CustomActionPayload;
import com.renrovo.divaandroidlib.models.DeepLinkType;
import com.renrovo.divaandroidlib.models.DivaConfiguration;
import com.renrovo.divaandroidlib.models.VideoDataModel;
import com.renrovo.divaandroidlib.services.providers.FirebaseEvent;
import com.renrovo.divaandroidlib.ui.ClearVRmode;
import com.renrovo.divaandroidlib.ui.DivaFragment;
import com.renrovo.divaandroidlib.ui.EmbedMode;
import com.renrovo.divaandroidlib.ui.HighlightsMode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.diva.DivaServer;

/**
 * Opening a video: signed settings, vocabulary and video data come from the server, the player loads the stream
 * and the host listener receives the analytics and firebase events.
 */
@RunWith(RobolectricTestRunner.class)
public class DivaPlaybackTest {
    private DivaServer server;
    private final List<String> callbacks = new ArrayList<>();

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

    private DivaFragment open(String settingsUrl, String licenceToken) {
        return open(settingsUrl, licenceToken, null);
    }

    private DivaFragment open(String settingsUrl, String licenceToken, String user) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        DivaListener listener = new DivaListener() {
            @Override public void onFirebaseEvent(FirebaseEvent e) { callbacks.add("firebase"); }
            @Override public void onAnalyticEvent(AnalyticsPayload p) { callbacks.add("analytics"); }
            @Override public void onCustomActionResponse(CustomActionPayload p) { callbacks.add("custom"); }
            @Override public void onEntitlementError(int code, String message, VideoDataModel v) { callbacks.add("entitlement:" + code); }
            @Override public void onExit() { callbacks.add("exit"); }
        };
        DivaConfiguration configuration = new DivaConfiguration(activity, EmbedMode.FULLSCREEN, settingsUrl, "video-1", user,
                licenceToken, "settings error", "network error", new HashMap<>(), DeepLinkType.RELATIVE, null, "", "",
                new BitratePreferences(3000, 0, 0, false), false, false, null, ClearVRmode.DISABLE, null,
                new HashMap<>(), HighlightsMode.NONE, listener);
        DivaFragment fragment = DivaFragment.newInstance(configuration, null);
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        return fragment;
    }

    @Test
    public void openingAVideoLoadsItsDataAndStartsTheStream() throws Exception {
        server = DivaServer.start("licence-token");
        DivaFragment fragment = open(server.settingsUrl(), "licence-token");

        assertTrue(server.requests().toString(), await(() -> server.requests().contains("GET /stream/video-1.m3u8")));
        List<String> r = server.requests();
        assertTrue(r.indexOf("GET /settings.xml") < r.indexOf("GET /vocabulary.xml"));
        assertTrue(r.indexOf("GET /vocabulary.xml") < r.indexOf("GET /videodata/video-1.xml"));
        assertTrue(r.indexOf("GET /videodata/video-1.xml") < r.indexOf("POST /entitlement"));
        assertEquals("video-1", fragment.getEngine().getVideoDataService().getVideoData().getVideoId());
        assertTrue(callbacks.toString(), callbacks.contains("analytics") && callbacks.contains("firebase"));
    }

    @Test
    public void aRefusedEntitlementReachesTheHostAndNothingPlays() throws Exception {
        server = DivaServer.start("licence-token");
        server.refuseUser("blocked-user");
        DivaFragment fragment = open(server.settingsUrl(), "licence-token", "blocked-user");

        assertTrue(server.requests().toString(), await(() -> fragment.getEngine().getErrorService().getError() != null));
        // the error's OK button hands the refusal to the host
        fragment.getEngine().getErrorService().getError().getCallback().invoke();
        assertEquals(java.util.Collections.singletonList("entitlement:403"), callbacks.stream().filter(c -> c.startsWith("entitlement")).collect(java.util.stream.Collectors.toList()));
        assertTrue(server.requests().contains("POST /entitlement"));
        assertTrue(server.requests().stream().noneMatch(q -> q.startsWith("GET /stream/")));
    }

    @Test
    public void settingsSignedForAnotherTokenAreRefusedWithTheSettingsError() throws Exception {
        server = DivaServer.start("another-token");
        DivaFragment fragment = open(server.settingsUrl(), "licence-token");

        assertTrue(await(() -> fragment.getEngine().getErrorService().getError() != null));
        assertEquals("settings error", fragment.getEngine().getErrorService().getError().getMessage());
        assertEquals(java.util.Collections.singletonList("GET /settings.xml"), server.requests());
    }
}
