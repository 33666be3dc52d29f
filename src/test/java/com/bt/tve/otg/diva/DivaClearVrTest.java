/*
 * Drives a 360 match through stubbed native ClearVR pieces. The football event in the stubbed
 * backend is flagged clearVr before the player starts, and the device is prepared. The player's
 * texture view is then handed a SurfaceTexture by the test itself. After the on-screen error text
 * appears, the test checks that the player's error, mode, chosen source, segment requests and
 * state all agree that nothing plays.
 */
package com.bt.tve.otg.diva;

import static com.bt.tve.otg.diva.DivaStart.TOKEN;
import static com.bt.tve.otg.diva.DivaStart.await;
import static com.bt.tve.otg.diva.DivaStart.fragment;
import static com.bt.tve.otg.diva.DivaStart.signedIn;
import static com.bt.tve.otg.diva.DivaStart.startDiva;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.view.View;
import android.view.ViewGroup;

import com.bt.tve.otg.ProgramStart;
import com.evnono.clearvrplayer.ClearVRPlayerTest;
import com.evnono.clearvrview.ClearVRTextureView;
import com.renrovo.divaandroidlib.services.State;
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import clearvrnative.ShadowClearVRNativeRendererPlugin;
import clearvrnative.ShadowCpuInfo;
import clearvrnative.ShadowSurfaceTextureListener;
import clearvrnative.ShadowThreadManager;
import stubs.diva.DivaServer;
import stubs.nativeclient.Backend;

/**
 * A match offered in 360/8K: DivaActivity opens DIVA in ClearVR mode, the 8K source goes to ClearVrDivaPlayer and
 * the ClearVR core, which refuses the player's licence; the player shows its video error and nothing plays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowCpuInfo.class, ShadowThreadManager.class, ShadowClearVRNativeRendererPlugin.class, ShadowSurfaceTextureListener.class})
public class DivaClearVrTest {
    DivaServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    // Depth-first search of the view tree for the first ClearVRTextureView that already has a
    // SurfaceTextureListener. It returns null while no such view exists, so await can poll it
    // until the player has attached its listener.
    static ClearVRTextureView readyTextureView(View v) {
        if (v instanceof ClearVRTextureView && ((ClearVRTextureView) v).getSurfaceTextureListener() != null) return (ClearVRTextureView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ClearVRTextureView found = readyTextureView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void a360MatchReachesTheClearVrCoreWhichRefusesTheLicence() throws Exception {
        server = signedIn(TOKEN);
        // The flag must be set in the backend's event list before startDiva, so the video data the
        // player gets names the 8K source; only the event with id ev-football-1 is changed.
        JSONArray events = Backend.get().events.getJSONArray("events");
        for (int i = 0; i < events.length(); i++) {
            if (events.getJSONObject(i).getString("id").equals("ev-football-1")) events.getJSONObject(i).put("clearVr", true);
        }
        // Prepares the ClearVR test device through the app's current activity context, cast to
        // Activity, before DivaActivity is launched.
        ClearVRPlayerTest.setUpDevice((android.app.Activity) com.bt.tve.otg.TVEApplication.getInstance().getActivityContext());
        DivaActivity activity = startDiva();
        // the window's compositor hands the player's texture view its SurfaceTexture
        assertTrue(await(() -> readyTextureView(activity.getWindow().getDecorView()) != null));
        // Calls the listener directly with a new SurfaceTexture sized 1920 by 1080, the call a
        // window compositor would make once the view is laid out.
        readyTextureView(activity.getWindow().getDecorView()).getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 1920, 1080);
        MediaPlayerService player = fragment(activity).getEngine().getMediaPlayerService();

        assertTrue(ProgramStart.texts(activity).toString(),
                await(() -> ProgramStart.texts(activity).contains("The 360 video cannot be played on this device")));
        // the player's error carries the core's refusal
        String[] reason = {null};
        // The one-element array lets the lambda store the message, since a local it captures must
        // be effectively final.
        player.getOnPlayerError().last(e -> {
            reason[0] = e.getMessage();
            return kotlin.Unit.INSTANCE;
        });
        // The message is lower-cased before the search, so "License" or "LICENSE" also pass; a
        // null message fails with "null" as the assertion text.
        assertTrue(String.valueOf(reason[0]), reason[0] != null && reason[0].toLowerCase().contains("license"));
        assertTrue(player.getClearVrMode());
        assertEquals("clearvr-8k", fragment(activity).getEngine().getVideoDataService().getVideoData().getPreferredVideoSource().getName());
        // No request line on the stub server may start with GET /stream/segment, showing the 8K
        // stream's media was never fetched.
        assertTrue(server.requests().stream().noneMatch(r -> r.startsWith("GET /stream/segment")));
        assertTrue(player.getState() != State.PLAYING);
    }
}
