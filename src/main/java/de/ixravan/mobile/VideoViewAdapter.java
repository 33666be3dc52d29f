/*
 * Reports playback position, duration, view size and screen size of an Android VideoView to the
 * StreamAdapter interface. The view is held only weakly, so the adapter does not keep it alive.
 * Each getter reads the view when called and returns 0 once the view has been collected. getMeta
 * builds a new Meta on each call, and that Meta reads the display size through the view's context.
 */
package de.ixravan.mobile;

import android.content.Context;
import android.os.Build;
import android.view.WindowManager;
import android.widget.VideoView;

import java.lang.ref.WeakReference;

public class VideoViewAdapter implements StreamAdapter {

    /**
     * The referent can be cleared at any time, so each getter calls get() and checks the result
     * for null before using it.
     */
    private WeakReference<VideoView> videoViewWeakReference;

    public VideoViewAdapter(VideoView videoView) {
        // Rejecting null here makes a missing view fail at construction instead of every getter
        // silently returning 0.
        if (videoView == null) {
            throw new NullPointerException("videoView may not be null");
        }

        videoViewWeakReference = new WeakReference<VideoView>(videoView);
    }

    @Override
    public Meta getMeta() {
        return new Meta() {
            @Override
            public String getPlayerName() {
                return "android.widget.VideoView";
            }

            @Override
            public String getPlayerVersion() {
                return Build.VERSION.RELEASE;
            }

            @Override
            public int getScreenWidth() {
                if (videoViewWeakReference.get() != null) {
                    final WindowManager windowManager = (WindowManager) videoViewWeakReference.get().getContext().getSystemService(Context.WINDOW_SERVICE);
                    // This is the width of the whole default display in pixels, not the width of
                    // the VideoView.
                    return windowManager.getDefaultDisplay().getWidth();
                }

                return 0;
            }

            @Override
            public int getScreenHeight() {
                if (videoViewWeakReference.get() != null) {
                    final WindowManager windowManager = (WindowManager) videoViewWeakReference.get().getContext().getSystemService(Context.WINDOW_SERVICE);
                    return windowManager.getDefaultDisplay().getHeight();
                }

                return 0;
            }
        };
    }

    @Override
    public int getPosition() {
        VideoView videoView = videoViewWeakReference.get();

        if (videoView != null) {
            // Milliseconds become whole seconds, rounded half up: 61500 ms gives 61.5, which
            // rounds to 62, while 61499 ms gives 61.
            return (int)Math.round(videoView.getCurrentPosition() / 1000d);
        }

        return 0;
    }

    @Override
    public int getDuration() {
        VideoView videoView = videoViewWeakReference.get();

        if (videoView != null) {
            return (int)Math.round(videoView.getDuration() / 1000d);
        }

        return 0;
    }

    @Override
    public int getWidth() {
        VideoView videoView = videoViewWeakReference.get();

        if (videoView != null) {
            // This is the laid-out size of the view in pixels, which is 0 before layout has
            // happened.
            return videoView.getWidth();
        }

        return 0;
    }

    @Override
    public int getHeight() {
        VideoView videoView = videoViewWeakReference.get();

        if (videoView != null) {
            return videoView.getHeight();
        }

        return 0;
    }

    @Override
    public boolean isCasting() {
        // The video is always reported as playing locally.
        return false;
    }
}
