/*
 * Adapts a VideoView to the IMA ad player callbacks. The ad player registers callbacks and sets
 * the ad media info before loading a path, then drives start, pause and stopPlayback. The
 * listeners installed in the constructor, together with the start and pause overrides, turn these
 * into onLoaded, onPlay, onResume, onPause, onEnded and onError for that media.
 */
package com.renrovo.diva.googleIMA;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer.VideoAdPlayerCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad player's video surface: plays the ad media it is given and reports loaded, play, pause,
 * resume, end and error of that media to the IMA callbacks; the end also goes to the completion
 * callback.
 */
public class PlayerVideoView extends VideoView {

    public interface CompleteCallback {
        void onComplete();
    }

    /**
     * Each dispatch loops over a copy of this list, so a callback may add or remove callbacks
     * while it is being called.
     */
    private final List<VideoAdPlayerCallback> callbacks = new ArrayList<>();
    private CompleteCallback completeCallback;
    private AdMediaInfo adMediaInfo;
    /**
     * started and paused choose what start() reports: the first start sends onPlay, a start after
     * pause sends onResume, and a start while already playing sends nothing.
     */
    private boolean started;
    private boolean paused;

    public PlayerVideoView(Context context) {
        super(context);
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                for (VideoAdPlayerCallback callback : new ArrayList<>(callbacks)) {
                    callback.onLoaded(adMediaInfo);
                }
            }
        });
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Cleared so that a later start of the same media reports onPlay again.
                started = false;
                for (VideoAdPlayerCallback callback : new ArrayList<>(callbacks)) {
                    callback.onEnded(adMediaInfo);
                }
                if (completeCallback != null) {
                    completeCallback.onComplete();
                }
            }
        });
        setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                started = false;
                for (VideoAdPlayerCallback callback : new ArrayList<>(callbacks)) {
                    callback.onError(adMediaInfo);
                }
                // Returning true tells VideoView the error is handled, so it shows no error
                // message of its own; the completion callback is not called for errors.
                return true;
            }
        });
    }

    public void addCallback(VideoAdPlayerCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(VideoAdPlayerCallback callback) {
        callbacks.remove(callback);
    }

    public void setCompleteCallback(CompleteCallback callback) {
        completeCallback = callback;
    }

    /** The ad media that the next setVideoPath loads; the callbacks report it. */
    public void setAdMediaInfo(AdMediaInfo adMediaInfo) {
        this.adMediaInfo = adMediaInfo;
        // A new ad begins unstarted and unpaused, so its first start reports onPlay even if the
        // previous ad was left paused.
        started = false;
        paused = false;
    }

    @Override
    public void start() {
        super.start();
        for (VideoAdPlayerCallback callback : new ArrayList<>(callbacks)) {
            // The flags are read for every callback but changed only after the loop, so all
            // callbacks receive the same event.
            if (paused) {
                callback.onResume(adMediaInfo);
            } else if (!started) {
                callback.onPlay(adMediaInfo);
            }
        }
        started = true;
        paused = false;
    }

    @Override
    public void pause() {
        super.pause();
        paused = true;
        for (VideoAdPlayerCallback callback : new ArrayList<>(callbacks)) {
            callback.onPause(adMediaInfo);
        }
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();
        // Resets the flags without notifying any callback.
        started = false;
        paused = false;
    }
}
