package com.lanlaza.nexplayerengine;

import android.content.Context;

import java.util.Map;

/**
 * Owns one NexPlayer for a video view: creates and initialises it, passes its events to one
 * listener, and answers the view's state questions from the player's state.
 */
public class BTNexMediaPlayer {

    /** The player events a video view handles, including the dynamic thumbnail ones. */
    public interface IListener extends NexPlayer.IListener, NexPlayer.IDynamicThumbnailListener {
    }

    private final Context mContext;
    private NexPlayer mPlayer;

    public BTNexMediaPlayer(Context context) {
        mContext = context;
        mPlayer = new NexPlayer();
    }

    public static String getStateStr(int state) {
        switch (state) {
            case NexPlayer.NEXPLAYER_STATE_NONE:
                return "NEXPLAYER_STATE_NONE";
            case NexPlayer.NEXPLAYER_STATE_CLOSED:
                return "NEXPLAYER_STATE_CLOSED";
            case NexPlayer.NEXPLAYER_STATE_STOP:
                return "NEXPLAYER_STATE_STOP";
            case NexPlayer.NEXPLAYER_STATE_PLAY:
                return "NEXPLAYER_STATE_PLAY";
            case NexPlayer.NEXPLAYER_STATE_PAUSE:
                return "NEXPLAYER_STATE_PAUSE";
            default:
                return Integer.toString(state);
        }
    }

    public NexPlayer getPlayer() {
        return mPlayer;
    }

    public void setListener(IListener listener) {
        mPlayer.setListener(listener);
        mPlayer.setDynamicThumbnailListener(listener);
    }

    /**
     * Initialises the engine with the given log level; the colour format and render mode name are
     * those the view asks for.
     */
    public boolean init(int logLevel, int colorFormat, String renderMode) {
        return mPlayer.init(mContext, logLevel);
    }

    /** The player is dropped afterwards, so getPlayer() returns null. */
    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    public int getState() {
        return mPlayer == null ? NexPlayer.NEXPLAYER_STATE_NONE : mPlayer.getState();
    }

    public String getStateStr() {
        return getStateStr(getState());
    }

    public void close() {
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.getState() > NexPlayer.NEXPLAYER_STATE_STOP) {
            mPlayer.stop();
        }
        mPlayer.close();
    }

    public void addHTTPHeaderFields(Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            mPlayer.addHTTPHeaderFields(header.getKey() + ": " + header.getValue());
        }
    }

    public void start(int msec) {
        mPlayer.start(msec);
    }

    public void stop() {
        mPlayer.stop();
    }

    public void pause() {
        mPlayer.pause();
    }

    public void resume() {
        mPlayer.resume();
    }

    public NexContentInformation getContentInfo(String tag) {
        return mPlayer.getContentInfo();
    }

    public int getCurrentPosition() {
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mPlayer == null ? 0 : mPlayer.getDuration();
    }

    public boolean isPlaying() {
        return getState() == NexPlayer.NEXPLAYER_STATE_PLAY;
    }

    public boolean isPaused() {
        return getState() == NexPlayer.NEXPLAYER_STATE_PAUSE;
    }

    public boolean canPause() {
        return getState() == NexPlayer.NEXPLAYER_STATE_PLAY;
    }

    /** Live content (negative duration) has no seek range of its own. */
    public boolean canSeekBackward() {
        return getState() >= NexPlayer.NEXPLAYER_STATE_STOP && getDuration() >= 0;
    }

    public boolean canSeekForward() {
        return canSeekBackward();
    }

    /** Percent of the segment at the position that is downloaded. */
    public int getBufferPercentage() {
        int duration = getDuration();
        if (duration <= 0) {
            return 0;
        }
        return (int) Math.min(100, (getCurrentPosition() + mPlayer.getBufferInfo(1, 7)) * 100L / duration);
    }

    public int fastPlayStart(int msec, float rate) {
        return mPlayer.fastPlayStart(msec, rate);
    }

    public int fastPlayStop(boolean resume) {
        return mPlayer.fastPlayStop(resume);
    }

    public int fastPlaySetPlaybackRate(float rate) {
        return mPlayer.fastPlaySetPlaybackRate(rate);
    }

    /**
     * Changes the stream of the given kind (CustomNexVideoView.STREAM_TYPE_*); the others stay
     * as they are.
     */
    public int setMediaStream(int streamType, boolean custom, int streamId, int customAttrId) {
        final int keep = -2;
        return mPlayer.setMediaStream(
                streamType == CustomNexVideoView.STREAM_TYPE_AUDIO ? streamId : keep,
                streamType == CustomNexVideoView.STREAM_TYPE_TEXT ? streamId : keep,
                streamType == CustomNexVideoView.STREAM_TYPE_VIDEO ? streamId : keep,
                customAttrId);
    }
}
