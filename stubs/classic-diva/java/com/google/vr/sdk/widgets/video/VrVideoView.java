// Stand-in for Google VR's 360 video view (com.google.vr.sdk.widgets.video.VrVideoView; not served
// on Maven Central): it decodes and renders nothing; a loaded video "plays" on the clock (position
// moves, a frame event per tick) and reports load, frames, completion and display modes to its
// listener. Its duration is unknown (0): a video plays until paused.
package com.google.vr.sdk.widgets.video;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.google.vr.sdk.widgets.common.VrWidgetView;

import java.io.IOException;

public class VrVideoView extends VrWidgetView {
    public static class Options {
        public static final int TYPE_MONO = 1;
        public static final int TYPE_STEREO_OVER_UNDER = 2;
        public static final int FORMAT_DEFAULT = 1;
        public static final int FORMAT_HLS = 2;
        public int inputType = TYPE_MONO;
        public int inputFormat = FORMAT_DEFAULT;
    }

    private static final long TICK_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VrVideoEventListener listener = new VrVideoEventListener();
    private Uri uri;
    private long duration;
    private long position;
    private long lastTick;
    private boolean playing;
    private final Runnable tick = this::tick;

    public VrVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEventListener(VrVideoEventListener listener) {
        this.listener = listener == null ? new VrVideoEventListener() : listener;
    }

    /**
     * Nothing is opened or decoded here: only a null uri fails. Google VR's view reads and decodes
     * the stream.
     */
    public void loadVideo(Uri uri, Options options) throws IOException {
        if (uri == null) {
            throw new IOException("no video");
        }
        this.uri = uri;
        position = 0;
        playing = true;
        lastTick = SystemClock.uptimeMillis();
        handler.post(() -> listener.onLoadSuccess());
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    public void playVideo() {
        if (uri != null && !playing) {
            playing = true;
            lastTick = SystemClock.uptimeMillis();
            handler.postDelayed(tick, TICK_MS);
        }
    }

    public void pauseVideo() {
        advance();
        playing = false;
        handler.removeCallbacks(tick);
    }

    public void seekTo(long millis) {
        position = Math.max(0, duration > 0 ? Math.min(millis, duration) : millis);
        lastTick = SystemClock.uptimeMillis();
    }

    /**
     * Always 0 in this stub, because nothing sets duration, so tick never reaches completion and
     * seekTo only floors at zero; Google VR's view reports the loaded video's length.
     */
    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        return position;
    }

    @Override
    protected void onDisplayModeChanged(int mode) {
        listener.onDisplayModeChanged(mode);
    }

    @Override
    public void shutdown() {
        super.shutdown();
        playing = false;
        handler.removeCallbacks(tick);
    }

    private void advance() {
        long now = SystemClock.uptimeMillis();
        if (playing) {
            position += now - lastTick;
        }
        lastTick = now;
    }

    private void tick() {
        if (!playing) {
            return;
        }
        advance();
        if (duration > 0 && position >= duration) {
            position = duration;
            playing = false;
            listener.onCompletion();
            return;
        }
        if (!renderingPaused) {
            listener.onNewFrame();
        }
        handler.postDelayed(tick, TICK_MS);
    }
}
