/*
 * Exercises the player's controls with synthetic clicks, touches and key events, plus one parser
 * check. Two helpers find the first shown seek bar in the view tree and send single-pointer
 * touches. The tests pause, resume and pause again, drag the seek handle to the middle and to the
 * end, and press back. They also open and close the multistream list while a shadow records
 * analytics events, and parse a video's trim times.
 */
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

import com.bt.tve.otg.ProgramStart;
import com.renrovo.divaandroidlib.R;
import com.renrovo.divaandroidlib.models.VideoDataModel;
import com.renrovo.divaandroidlib.parsers.VideoDataParser;
import com.renrovo.divaandroidlib.services.State;
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService;
import com.renrovo.divaandroidlib.ui.ControlBarSeekView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.diva.DivaServer;

/** The DIVA player screen opened from Program A: play/pause, the seek bar, the on-demand state, the multistream list and back over the video. */
@RunWith(RobolectricTestRunner.class)
public class DivaControlsTest {
    DivaServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /**
     * Depth-first search that returns the first ControlBarSeekView that isShown, so a hidden bar
     * elsewhere in the tree is passed over; null if none is found.
     */
    static ControlBarSeekView shownSeekBar(View v) {
        if (v instanceof ControlBarSeekView && v.isShown()) return (ControlBarSeekView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ControlBarSeekView found = shownSeekBar(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Builds a one-pointer event at (x, 0) with down time and event time both now, dispatches it
     * to v and recycles it. The x is in v's own coordinates, as dispatchTouchEvent receives it.
     */
    static void touch(View v, int action, float x) {
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 0, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void playPauseSeekAndBackOverAnOnDemandVideo() throws Exception {
        server = signedIn(TOKEN);
        DivaActivity activity = startDiva();
        MediaPlayerService player = fragment(activity).getEngine().getMediaPlayerService();
        assertTrue(await(() -> player.getState() == State.PLAYING));
        // on demand: the elapsed time and the 6 s duration, no live badge
        assertTrue(ProgramStart.texts(activity).toString(), await(() -> ProgramStart.texts(activity).contains("00:06")));
        assertFalse(ProgramStart.texts(activity).contains("LIVE"));

        View playPause = activity.findViewById(R.id.play_pause_button);
        playPause.performClick();
        assertTrue(await(() -> player.getState() == State.PAUSED));
        // Taken at the first pause. After a resume and a second pause the position must be within
        // 100 ms of it and still under 2000 ms.
        long pausedAt = player.getCurrentTime();
        playPause.performClick();
        assertTrue(await(() -> player.getState() == State.PLAYING));
        playPause.performClick();
        assertTrue(await(() -> player.getState() == State.PAUSED));
        assertEquals(pausedAt, player.getCurrentTime(), 100);
        assertTrue(String.valueOf(pausedAt), pausedAt < 2000);

        // dragging the seek bar's handle to the middle seeks there
        ControlBarSeekView seekBar = shownSeekBar(activity.getWindow().getDecorView());
        View handle = seekBar.findViewById(R.id.handleContainer);
        int width = seekBar.findViewById(R.id.barContainer).getWidth();
        assertTrue(width > 0);
        touch(handle, MotionEvent.ACTION_DOWN, 0);
        // Subtracting the handle's x places the touch at the bar's middle in bar terms. For
        // example, width 1000 with the handle at x 20 gives 480, and 20 + 480 = 500. With the 6 s
        // video the wait below expects a position within 500 ms of 3000.
        touch(handle, MotionEvent.ACTION_MOVE, width / 2f - handle.getX());
        touch(handle, MotionEvent.ACTION_UP, width / 2f - handle.getX());
        assertTrue(pausedAt + " " + player.getCurrentTime(), await(() -> Math.abs(player.getCurrentTime() - 3000) < 500));

        // back in the fullscreen player leaves it
        View root = activity.getWindow().getDecorView();
        // Back is sent to the decor view as a pre-IME key-up; the activity must then be finishing.
        root.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(await(activity::isFinishing));
    }

    @Test
    public void theTrimOutOfALongMatchIsReadInFull() throws Exception {
        // Trim times are given as hh:mm:ss and expected back in seconds: 00:10:00 gives 600, and
        // 12:30:00 gives 12 × 3600 + 30 × 60 = 45000.
        VideoDataModel video = new VideoDataParser("<video><videoId>video-ev-cricket-1</videoId>"
                + "<timeCodeIn>20260101100000000</timeCodeIn><trimIn>00:10:00</trimIn><trimOut>12:30:00</trimOut></video>").parse();
        assertEquals(Long.valueOf(600), video.getTrimIn());
        assertEquals(Long.valueOf(45000), video.getTrimOut());
    }

    @Test
    public void draggingTheHandleToTheBarsEndSeeksToTheEnd() throws Exception {
        server = signedIn(TOKEN);
        DivaActivity activity = startDiva();
        MediaPlayerService player = fragment(activity).getEngine().getMediaPlayerService();
        // A positive duration is awaited too, since the end check below compares the seek against
        // getDuration.
        assertTrue(await(() -> player.getState() == State.PLAYING && player.getDuration() > 0));
        activity.findViewById(R.id.play_pause_button).performClick();
        assertTrue(await(() -> player.getState() == State.PAUSED));
        // Seek requests are collected from the player's seekRequest stream, so the exact target
        // the drag sends can be checked.
        List<Long> seeks = new ArrayList<>();
        player.seekRequest().subscribe(t -> {
            seeks.add(t);
            return Unit.INSTANCE;
        });

        // the handle stops short of the bar's right end; dragged there, it stands for the end of the video
        ControlBarSeekView seekBar = shownSeekBar(activity.getWindow().getDecorView());
        View handle = seekBar.findViewById(R.id.handleContainer);
        int width = seekBar.findViewById(R.id.barContainer).getWidth();
        touch(handle, MotionEvent.ACTION_DOWN, 0);
        // From x 0, moving by the bar's full width carries the handle past its own travel. Exactly
        // one seek must follow, at no less than the duration minus 100 ms.
        touch(handle, MotionEvent.ACTION_MOVE, width);
        touch(handle, MotionEvent.ACTION_UP, width);
        // the player keeps a seek to the very end 100 ms short of it
        assertEquals(1, seeks.size());
        assertTrue(seeks + " of " + player.getDuration(), seeks.get(0) >= player.getDuration() - 100);
    }

    @Test
    @Config(qualifiers = "land", shadows = DivaActivityTest.LoggedEvents.class)
    public void theMultistreamListsOpenAndCloseReachTheAppsAnalytics() throws Exception {
        server = signedIn(TOKEN);
        DivaActivity activity = startDiva();
        MediaPlayerService player = fragment(activity).getEngine().getMediaPlayerService();
        assertTrue(await(() -> player.getState() == State.PLAYING));
        // the match is multistream: the controls' opener shows the settings' video list
        View opener = activity.findViewById(R.id.multistream_open_icon);
        assertTrue(await(opener::isShown));
        opener.performClick();
        List<String> events = DivaActivityTest.LoggedEvents.events;
        assertTrue(events.toString(), await(() -> events.contains("overlay_open other-matches")));

        // a fast swipe to the right over the video, above the seek bar, closes the list
        View video = (View) activity.findViewById(R.id.control_multistream).getParent();
        // Down at 100, move to 300, up at 500, each step 20 ms apart on the system clock, so the
        // gesture is a short, fast swipe to the right.
        touch(video, MotionEvent.ACTION_DOWN, 100);
        SystemClock.sleep(20);
        touch(video, MotionEvent.ACTION_MOVE, 300);
        SystemClock.sleep(20);
        touch(video, MotionEvent.ACTION_UP, 500);
        // Checked at once with no await: the close event must already be logged when the up
        // event's dispatch returns.
        assertTrue(events.toString(), events.contains("overlay_close other-matches"));
    }
}
