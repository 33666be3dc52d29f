/*
 * Plays an HLS video from a local StreamOrigin through NexStreamPlayer under Robolectric and
 * checks that it prepares, plays and reaches three seconds. The test builds a view tree with a
 * subtitle TextView and a video frame, points the player at them, and prepares it asynchronously.
 * It then alternates real sleeps with advancing the main looper until playback reaches the target.
 * Each test gets its own origin, created before it and stopped after it.
 */
package com.renrovo.playback.lanlaza;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renrovo.commons.common.ProductLogger;
import com.renrovo.playback.interfaces.IMediaPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import stubs.classicdiva.StreamOrigin;

/** The classic player's engine plays an HLS video of the stream origin: prepared, playing, position moves. */
@RunWith(RobolectricTestRunner.class)
public class NexStreamPlayerPlaybackTest {
    /**
     * The same id is set on the subtitle TextView and passed to the player constructor, so the two
     * must stay equal.
     */
    private static final int SUBTITLE_ID = 1;

    private StreamOrigin origin;

    @Before
    public void setUp() throws Exception {
        origin = new StreamOrigin();
    }

    @After
    public void tearDown() {
        // JUnit runs this after failing tests too, so the origin is stopped either way.
        origin.stop();
    }

    @Test
    public void playsVideoAndPositionMoves() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        TextView subtitle = new TextView(activity);
        subtitle.setId(SUBTITLE_ID);
        root.addView(subtitle);
        FrameLayout videoFrame = new FrameLayout(activity);
        root.addView(videoFrame);
        activity.setContentView(root);

        NexStreamPlayer player = new NexStreamPlayer(activity, new ProductLogger(false, ""), activity, SUBTITLE_ID, 0, 0, 0L);
        AtomicBoolean prepared = new AtomicBoolean();
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            // Playback is started from the prepared callback, so the loop below waits on both
            // preparation and playing.
            @Override public void onPrepared(IMediaPlayer mp) { prepared.set(true); mp.start(); }
            @Override public void onVideoReady(IMediaPlayer mp) { }
            @Override public void onCCReady(IMediaPlayer mp) { }
            @Override public void onVideoPlay(IMediaPlayer mp) { }
        });
        player.setDisplay(videoFrame);
        player.setDataSource(activity, Uri.parse(origin.videoUrl("match")), "HLS", false);
        player.prepareAsync();

        // At most 300 rounds: each sleeps 20 ms of real time so background threads can work, then
        // runs 100 ms of main-looper time. That caps the wait at about 6 s of real time and 30 s
        // of looper time, and it stops early once playing at 3000 ms or more.
        for (int i = 0; i < 300 && !(player.isPlaying() && player.getCurrentPosition() >= 3000); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The checks come after the loop, so a timeout names which condition failed.
        assertTrue("prepared", prepared.get());
        assertTrue("playing", player.isPlaying());
        long position = player.getCurrentPosition();
        assertTrue("position " + position, position >= 3000);
        player.release(false);
    }
}
