package app.playback;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bt.btsport.R;
import com.bt.tve.otg.PlayerActivity;
import com.bt.tve.otg.ProgramStart;

import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import app.content.ContentPage;
import app.content.DiscoveryFeedItem;
import app.content.TVChannel;
import app.error.AppError;
import app.error.ContentSource;
import app.menu.AssetLauncher;
import app.tasks.ChannelsTask;
import app.tasks.FeedLoadTask;
import app.tasks.PooledTask;

/** Steps of the player tests: sign in, a tile of a feed as its shelf loads it, the player it starts. */
public final class PlayerSteps {

    private PlayerSteps() {
    }

    /** The first channel of the sport genre, launched as a channel tile launches it. */
    public static TVChannel launchSportChannel() throws InterruptedException {
        TVChannel[][] channels = new TVChannel[1][];
        new ChannelsTask("sport", false, (loaded, error) -> channels[0] = loaded).execute(PooledTask.ExecutorType.DEFAULT);
        ProgramStart.settle();
        ProgramStart.await(() -> channels[0] != null);
        AssetLauncher.showChannel(channels[0][0], "live-channels", ContentSource.FEED);
        ProgramStart.settle();
        return channels[0][0];
    }

    /** The tile of a feed with the given id, loaded as a home shelf loads its feed. */
    public static DiscoveryFeedItem tile(String feed, String id) throws InterruptedException {
        ContentPage[] page = new ContentPage[1];
        new FeedLoadTask(null, feed, 0, 20, 20, false, null, new FeedLoadTask.FeedListener() {
            @Override
            public void onSuccess(ContentPage loaded) {
                page[0] = loaded;
            }

            @Override
            public void onError(AppError error) {
                throw new AssertionError("feed " + feed + ": " + error);
            }
        }).execute(PooledTask.ExecutorType.DEFAULT);
        ProgramStart.settle();
        ProgramStart.await(() -> page[0] != null);
        for (DiscoveryFeedItem item : page[0].getEntries()) {
            if (id.equals(item.getId())) {
                return item;
            }
        }
        throw new AssertionError("no " + id + " in " + feed);
    }

    /**
     * The activity the program started last, waited for as ProgramStart.next does; the player runs
     * in landscape, as the device turns to it.
     */
    public static Intent started() throws InterruptedException {
        return ProgramStart.next();
    }

    public static PlayerActivity openPlayer(Intent intent) throws InterruptedException {
        if (intent == null || !PlayerActivity.class.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("the program did not start the player: " + intent);
        }
        RuntimeEnvironment.setQualifiers("+land");
        return ProgramStart.open(PlayerActivity.class, intent).get();
    }

    /**
     * Moves the clock on (the stand-in engine's position and the app's timers), in half seconds,
     * letting the engine's loader thread deliver the segments it fetches.
     */
    public static void play(long millis) throws InterruptedException {
        for (long done = 0; done < millis; done += 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(5);
        }
    }

    /**
     * A finger's fast upward swipe over a view, from 60 % to 10 % of its height, through the window
     * (on the player, put down on the video between its header and its controls' bar).
     */
    static void swipeUp(View view) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, from = at[1] + view.getHeight() * 0.6f, to = at[1] + view.getHeight() * 0.1f;
        View window = view.getRootView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 5; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 5 * i, MotionEvent.ACTION_MOVE, x, from - (from - to) * i / 5, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, to, 0));
        play(500);
    }

    /** A finger's tap at the middle of a view, through the window (it reaches what lies on top there). */
    static void touch(View view) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        play(500);
    }

    /** Whether a finger put down at the middle of a view, through the window, presses that view (then lifted off as cancelled). */
    static boolean reaches(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        boolean pressed = view.isShown() && view.isPressed();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_CANCEL, x, y, 0));
        return pressed;
    }

    /**
     * A PNG of the player as a device shows it, saved as target/NAME.png: the player's views over
     * the video's surface (black: the stand-in engine decodes no frame).
     */
    static Bitmap png(PlayerActivity player, String name) throws IOException {
        View root = player.findViewById(R.id.player_activity_root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        root.draw(canvas);
        try (OutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }

    /**
     * How many pixels of a view's place in the player's PNG (target/NAME.png) stand out from what
     * lies beneath it there (its corner's colour) with a contrast ratio of at least 3.
     */
    static int marks(PlayerActivity player, View view, String name) throws IOException {
        Bitmap bitmap = png(player, name);
        int[] at = new int[2], root = new int[2];
        view.getLocationInWindow(at);
        player.findViewById(R.id.player_activity_root).getLocationInWindow(root);
        int left = at[0] - root[0], top = at[1] - root[1];
        double under = Color.luminance(bitmap.getPixel(left, top));
        int marks = 0;
        for (int y = top; y < top + view.getHeight(); y++) {
            for (int x = left; x < left + view.getWidth(); x++) {
                double l = Color.luminance(bitmap.getPixel(x, y));
                marks += (Math.max(l, under) + 0.05) / (Math.min(l, under) + 0.05) >= 3 ? 1 : 0;
            }
        }
        return marks;
    }

    /** A single tap on a view, confirmed once the double-tap time has passed. */
    static void tap(View view) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        play(500);
    }

    /** A finger dragging a seek bar's thumb to a fraction of its width. */
    public static void drag(View bar, float fraction) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        play(500);
    }
}
