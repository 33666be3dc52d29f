package com.bt.tve.otg.diva;

import static com.bt.tve.otg.diva.DivaStart.TOKEN;
import static com.bt.tve.otg.diva.DivaStart.await;
import static com.bt.tve.otg.diva.DivaStart.fragment;
import static com.bt.tve.otg.diva.DivaStart.signedIn;
import static com.bt.tve.otg.diva.DivaStart.startDiva;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrovo.divaandroidlib.DivaEngine;
import com.renrovo.divaandroidlib.DivaEngineMulticam;
import com.renrovo.divaandroidlib.R;
import com.renrovo.divaandroidlib.services.State;
import com.renrovo.divaandroidlib.ui.MulticamCover;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import stubs.diva.DivaServer;

/** Multicam in the DIVA player opened from Program A: the goal's camera item on the timeline opens its cameras; a camera is chosen; back returns to the match; a pinch over a camera zooms it. */
@RunWith(RobolectricTestRunner.class)
public class DivaMulticamTest {
    DivaServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    static DivaEngineMulticam camera(MulticamCover cover) {
        return cover.getPlaylist() == null ? null : cover.getPlaylist().getMulticam();
    }

    static String source(DivaEngineMulticam cam) {
        return cam == null || cam.getVideoDataService().getVideoData() == null ? null
                : cam.getVideoDataService().getVideoData().getPreferredVideoSource().getUri();
    }

    /** Opens the goal's cameras from the timeline as the user does, and waits for the first camera to play. */
    MulticamCover openTheGoalsCameras(DivaActivity activity, DivaEngine engine) throws InterruptedException {
        assertTrue(await(() -> engine.getMediaPlayerService().getState() == State.PLAYING));
        // the goal 2 s in is on the timeline while the first half plays (the second half's chapter, from 3 s, holds no goal): the user
        // pauses the (short) match, and once the push engine's data is in, goes to 2.5 s and opens the timeline from the seek bar
        java.util.concurrent.atomic.AtomicBoolean pushed = new java.util.concurrent.atomic.AtomicBoolean();
        engine.getPushService().getChapterItemsChange().subscribe(this, items -> {
            if (items != null && !items.isEmpty()) pushed.set(true);
            return kotlin.Unit.INSTANCE;
        });
        activity.findViewById(R.id.play_pause_button).performClick();
        assertTrue(await(() -> engine.getMediaPlayerService().getState() == State.PAUSED));
        assertTrue(await(pushed::get));
        engine.getMediaPlayerService().seekTo(2500);
        assertTrue(await(() -> engine.getPushService().getTimelineItems().size() >= 1));
        activity.findViewById(R.id.timeline_open_icon).performClick();
        RecyclerView timeline = activity.findViewById(R.id.timeline_list);
        assertTrue(await(() -> timeline.findViewHolderForAdapterPosition(0) != null));
        View cameras = timeline.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.multicam_icon);
        assertEquals(View.VISIBLE, cameras.getVisibility());
        cameras.performClick();

        // the goal's camera list is fetched; the first camera plays over the muted main video
        MulticamCover cover = activity.findViewById(R.id.multicam_cover);
        assertTrue(server.requests().toString(), await(() -> camera(cover) != null
                && camera(cover).getMediaPlayerService().getState() == State.PLAYING));
        return cover;
    }

    @Test
    public void theGoalsCameraListSwitchesTheStream() throws Exception {
        server = signedIn(TOKEN);
        DivaActivity activity = startDiva();
        DivaEngine engine = fragment(activity).getEngine();
        MulticamCover cover = openTheGoalsCameras(activity, engine);
        assertTrue(server.requests().contains("GET /videolist/cams-ev-football-1-1.xml"));
        assertEquals(server.base() + "/stream/video-ev-football-1-cam-main.m3u8", source(camera(cover)));
        ViewGroup dots = activity.findViewById(R.id.indicators_wrapper);
        assertEquals(2, dots.getChildCount());

        // choosing the second camera while the first one plays (its end would move on by itself) switches the stream
        DivaEngineMulticam first = camera(cover);
        assertTrue(first.getMediaPlayerService().getCurrentTime() < 5000);
        dots.getChildAt(1).performClick();
        String goalCam = server.base() + "/stream/video-ev-football-1-cam-goal.m3u8";
        assertTrue(await(() -> goalCam.equals(source(camera(cover)))
                && camera(cover).getMediaPlayerService().getState() == State.PLAYING));
        assertTrue(server.requests().contains("GET /stream/video-ev-football-1-cam-goal.m3u8"));
        assertTrue(camera(cover) != first);
        assertEquals(1, camera(cover).getUiService().getMulticamPagerSelected());

        // back leaves the cameras for the match, which stays open
        activity.getWindow().getDecorView().dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(await(() -> cover.getPlaylist() == null && !engine.getMulticamService().getMulticamMode()));
        assertFalse(activity.isFinishing());
    }

    static void fingers(View v, int action, float... xs) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xs[i];
        }
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, xs.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    @Config(qualifiers = "land")
    public void pinchingACameraOpenZoomsItAndAsksForTheSafeArea() throws Exception {
        server = signedIn(TOKEN);
        DivaActivity activity = startDiva();
        MulticamCover cover = openTheGoalsCameras(activity, fragment(activity).getEngine());
        // the window's insets are dispatched again once zoom asks for them (counted at the window's root)
        AtomicInteger dispatches = new AtomicInteger();
        activity.getWindow().getDecorView().setOnApplyWindowInsetsListener((v, insets) -> {
            dispatches.incrementAndGet();
            return v.onApplyWindowInsets(insets);
        });
        ShadowLooper.idleMainLooper();
        dispatches.set(0);
        // the user spreads two fingers over the playing camera in the landscape fullscreen player
        View cam = (View) activity.findViewById(R.id.safearea).getParent();
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        fingers(cam, MotionEvent.ACTION_DOWN, 100);
        fingers(cam, MotionEvent.ACTION_POINTER_DOWN | second, 100, 400);
        fingers(cam, MotionEvent.ACTION_MOVE, 100, 500);
        fingers(cam, MotionEvent.ACTION_MOVE, 100, 700);
        fingers(cam, MotionEvent.ACTION_POINTER_UP | second, 100, 700);
        assertTrue(camera(cover).getUiService().getZoomMode().getActive());
        ShadowLooper.idleMainLooper();
        assertTrue(dispatches.get() > 0);
    }
}
