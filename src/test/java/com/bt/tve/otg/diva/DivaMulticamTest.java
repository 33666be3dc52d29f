package com.bt.tve.otg.diva;

import static com.bt.tve.otg.diva.DivaStart.TOKEN;
import static com.bt.tve.otg.diva.DivaStart.await;
import static com.bt.tve.otg.diva.DivaStart.fragment;
import static com.bt.tve.otg.diva.DivaStart.signedIn;
import static com.bt.tve.otg.diva.DivaStart.startDiva;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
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

import stubs.diva.DivaServer;

/** Multicam in the DIVA player opened from Program A: the goal's camera item on the timeline opens its cameras; a camera is chosen; back returns to the match. */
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

    @Test
    public void theGoalsCameraListSwitchesTheStream() throws Exception {
        server = signedIn(TOKEN);
        DivaActivity activity = startDiva();
        DivaEngine engine = fragment(activity).getEngine();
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
}
