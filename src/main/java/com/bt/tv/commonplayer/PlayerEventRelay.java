/*
 * Base class for engine adapters: subclasses implement startPlayback and stopPlayback and call the
 * handle methods as engine events arrive. Each handler forwards to the PlayerListener given at
 * construction and logs lifecycle events under the subclass's tag. Errors are reduced to a code,
 * description and detail before they reach onMediaError.
 */
package com.bt.tv.commonplayer;

import android.content.Context;
import android.util.Pair;

import com.bt.tv.common.reporting.Log;

import java.util.List;

import app.reporting.ReportableException;
import app.player.PlayerException;

public abstract class PlayerEventRelay {
    public final String tag;
    public final PlayerEngine.PlayerListener listener;
    public final Context context;

    public PlayerEventRelay(String tag, Context context, PlayerEngine.PlayerListener listener) {
        this.tag = tag;
        this.context = context;
        this.listener = listener;
    }

    public abstract void startPlayback();

    public abstract void stopPlayback();

    public void handleBufferProgress(int percent) {
        this.listener.onBufferProgress(percent);
    }

    public void handleBufferingBegin() {
        Log.d(this.tag, "onBufferingBegin");
        this.listener.onBufferingBegin();
    }

    public void handleBufferingEnd() {
        Log.d(this.tag, "onBufferingEnd");
        this.listener.onBufferingEnd();
    }

    public void handleTimeoutError(int httpError) {
        // An HTTP 403 gets its own code, VC085, with empty detail. Any other status becomes P106
        // with the status in the detail; for example, 500 gives http:500.
        if (httpError == 403) {
            handleMediaError(new ReportableException("VC085", "Buffering timeout from player due to HTTP 403", ""));
        } else {
            handleMediaError(new ReportableException("P106", "Buffering timeout from player", "http:" + httpError));
        }
    }

    public void handlePositionUpdate(int position) {
        this.listener.onPositionUpdate(position);
    }

    public void handleMediaEnded() {
        Log.d(this.tag, "onMediaEnded");
        this.listener.onMediaEnded();
    }

    public void handleMediaError(ReportableException error) {
        Log.d(this.tag, "onMediaError: " + error.getCode());
        this.listener.onMediaError(error.getCode(), error.getDescription(), error.getDetail());
    }

    public void handleMediaPause() {
        Log.d(this.tag, "onMediaPause");
        this.listener.onMediaPaused();
    }

    public void handleMediaReleased() {
        Log.d(this.tag, "onMediaReleased");
        this.listener.onMediaReleased();
    }

    public void handleMediaResume() {
        Log.d(this.tag, "onMediaResume");
        this.listener.onMediaResumed();
    }

    public void handleSeekComplete() {
        Log.d(this.tag, "onMediaSeekComplete");
        this.listener.onSeekComplete();
    }

    public void handleSeekRequest(int position) {
        Log.d(this.tag, "onMediaSeekRequest");
        this.listener.onSeekRequested(position);
    }

    public void handleBitrateChanged(int bitrate) {
        this.listener.onBitrateChanged(bitrate);
    }

    public void handlePlayerError(ReportableException error) {
        Log.e(this.tag, "onPlayerError:" + error);
        // Rewrites the error's code in place before reporting. An UNKNOWN PlayerException with
        // sub-code 5 becomes VC018, and any other code is replaced by what
        // ContentManager.mapErrorCode returns for this context.
        if ("UNKNOWN".equals(error.getCode()) && (error instanceof PlayerException)
                && ((PlayerException) error).getSubCode() == 5) {
            error.setCode("VC018");
        } else {
            error.setCode(ContentManager.getInstance().mapErrorCode(this.context, error.getCode()));
        }
        handleMediaError(error);
    }

    /**
     * Only logs; the listener is not told.
     */
    public void handlePlayerInitialised() {
        Log.d(this.tag, "onPlayerInitialised");
    }

    public void handleProgramTime(long programTime) {
        this.listener.onProgramTimeChanged(programTime);
    }

    public void handleMetadata(List<Pair<String, String>> dataList) {
        // Only this handler checks the listener for null; the others call it directly and would
        // throw NullPointerException if it were null.
        if (this.listener != null) {
            this.listener.onMetadata(dataList);
        }
    }
}
