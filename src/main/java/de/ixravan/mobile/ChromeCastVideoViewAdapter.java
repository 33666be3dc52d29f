/*
 * Reports playback position, duration, view size and player info from either a local VideoView or
 * a Chromecast session to the StreamAdapter consumer. The constructor registers the adapter as a
 * session listener. Session start and resume switch it to casting and attach it as a progress
 * listener; session end and suspend switch it back to local. While casting, position and duration
 * are the whole seconds from the last progress callback. Otherwise they come from the VideoView,
 * converted from milliseconds and rounded.
 */
package de.ixravan.mobile;

import android.content.Context;
import android.os.Build;
import android.view.WindowManager;
import android.widget.VideoView;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.lang.ref.WeakReference;

public class ChromeCastVideoViewAdapter implements StreamAdapter, SessionManagerListener<CastSession>, RemoteMediaClient.ProgressListener {

    /**
     * Held weakly so the adapter does not keep the view alive; every reader falls back to 0 once
     * it has been collected.
     */
    private WeakReference<VideoView> videoViewWeakReference = null;
    private CastSession castSession = null;
    private boolean isCasting = false;
    /**
     * Whole seconds from the last onProgressUpdated; read only while isCasting is true and not
     * reset when casting ends.
     */
    private int remotePosition = 0;
    private int remoteDuration = 0;

    public ChromeCastVideoViewAdapter(VideoView videoView, CastContext castContext) {
        if (videoView == null) {
            throw new NullPointerException("videoView may not be null");
        }
        if (castContext == null) {
            throw new NullPointerException("castContext may not be null");
        }
        videoViewWeakReference = new WeakReference<>(videoView);
        castSession = castContext.getSessionManager().getCurrentCastSession();
        // The listener only sees later session events, which is why an already connected session
        // is handled just below.
        castContext.getSessionManager().addSessionManagerListener(this, CastSession.class);

        // Covers a session that was connected before this adapter existed.
        if (castSession != null && castSession.isConnected()) {
            onChromecastConnected(castSession);
        }
    }

    @Override
    public StreamAdapter.Meta getMeta() {
        return new StreamAdapter.Meta() {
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
                // Returns 0 when the view has been collected.
                if (videoViewWeakReference.get() != null) {
                    return ((WindowManager) videoViewWeakReference.get().getContext().getSystemService(Context.WINDOW_SERVICE))
                            .getDefaultDisplay().getWidth();
                } else {
                    return 0;
                }
            }

            @Override
            public int getScreenHeight() {
                if (videoViewWeakReference.get() != null) {
                    return ((WindowManager) videoViewWeakReference.get().getContext().getSystemService(Context.WINDOW_SERVICE))
                            .getDefaultDisplay().getHeight();
                } else {
                    return 0;
                }
            }
        };
    }

    @Override
    public int getPosition() {
        if (isCasting()) {
            return remotePosition;
        } else {
            VideoView view = videoViewWeakReference.get();
            // Rounds to the nearest second: 12,499 ms gives 12 and 12,500 ms gives 13.
            return view != null ? (int) Math.round(view.getCurrentPosition() / 1000d) : 0;
        }
    }

    @Override
    public int getDuration() {
        if (isCasting()) {
            return remoteDuration;
        } else {
            VideoView view = videoViewWeakReference.get();
            return view != null ? (int) Math.round(view.getDuration() / 1000d) : 0;
        }
    }

    @Override
    public boolean isCasting() {
        return isCasting;
    }

    @Override
    public int getWidth() {
        VideoView view = videoViewWeakReference.get();
        return view != null ? view.getWidth() : 0;
    }

    @Override
    public int getHeight() {
        VideoView view = videoViewWeakReference.get();
        return view != null ? view.getHeight() : 0;
    }

    @Override
    public void onSessionEnded(CastSession castSession, int i) {
        // Position and duration reads switch back to the local VideoView from here on.
        this.castSession = castSession;
        isCasting = false;
    }

    @Override
    public void onSessionResumed(CastSession castSession, boolean b) {
        onChromecastConnected(castSession);
    }

    /**
     * A failed resume only records the session; isCasting keeps its previous value.
     */
    @Override
    public void onSessionResumeFailed(CastSession castSession, int i) {
        this.castSession = castSession;
    }

    @Override
    public void onSessionStarted(CastSession castSession, String s) {
        onChromecastConnected(castSession);
    }

    @Override
    public void onSessionStartFailed(CastSession castSession, int i) {
        // A failed start only records the session; isCasting keeps its previous value.
        this.castSession = castSession;
    }

    @Override
    public void onSessionStarting(CastSession castSession) {
        // The transitional callbacks only record the session and do not change isCasting.
        this.castSession = castSession;
    }

    @Override
    public void onSessionEnding(CastSession castSession) {
        this.castSession = castSession;
    }

    @Override
    public void onSessionResuming(CastSession castSession, String s) {
        this.castSession = castSession;
    }

    @Override
    public void onSessionSuspended(CastSession castSession, int i) {
        this.castSession = castSession;
        isCasting = false;
    }

    @Override
    public void onProgressUpdated(long l, long l1) {
        // The cast applies before the division, so milliseconds are truncated: 90,999 gives 90,
        // unlike the rounding used for the local view.
        remotePosition = (int) l / 1000;
        remoteDuration = (int) l1 / 1000;
    }

    private void onChromecastConnected(CastSession castSession) {
        isCasting = true;
        this.castSession = castSession;
        // Each start or resume attaches the adapter to that session's media client, so progress
        // callbacks keep filling remotePosition and remoteDuration.
        this.castSession.getRemoteMediaClient().addProgressListener(this, 0L);
    }
}
