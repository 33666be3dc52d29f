/*
 * Drives one PlaybackAsset through a VideoPlayerController behind the PlayerEngine interface,
 * gating most calls on a PlaybackState that only changeState may move. The constructor copies
 * PlayerSettings into controller options, builds the controller with an inner MediaListener and
 * then tells the listener it is bound. reset computes the start seek, enters PREPARING and asks
 * the controller to open the stream. The controller's ready callback enters PLAYBACK and starts
 * with the seek position, network mode and mute value saved while not playing. stop and release
 * share stopAndRelease, and the release callback clears the controller reference.
 */
package com.bt.tv.commonplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.bt.tv.common.reporting.Log;
import com.lanlaza.nexplayerengine.BTNexVideoView;
import com.lanlaza.nexplayerengine.NexPlayer;

import app.analytics.AnalyticsHub;
import app.analytics.InstanceTracker;
import app.build.NetworkMonitor;
import app.player.AdTracker;
import app.playable.PlaybackAsset;

import app.reporting.ReportableException;

public class NexCommonPlayer extends InstanceTracker implements PlayerEngine {

    public static final String TAG = "g";

    public final PlaybackAsset mediaSource;
    public final Context context;
    public final PlayerListener eventListener;
    public boolean muted;
    /**
     * Set to null by MediaListener.handleMediaReleased; methods that check it then log or return
     * defaults.
     */
    public VideoPlayerController player;
    /**
     * Null until the first reset; changeState accepts PREPARING only from null or ERRORED.
     */
    public PlaybackState state = null;
    /**
     * Start position in milliseconds, handed to the controller when playback starts. reset, seek
     * and getThumbnail overwrite it while not in PLAYBACK.
     */
    public int pendingSeekMs = 0;
    public NetworkMode autoPlayMode = NetworkMode.ON;

    /**
     * The view must be a BTNexVideoView or the cast below throws ClassCastException. onPlayerBound
     * runs last, after the controller is assigned.
     */
    public NexCommonPlayer(View view, PlaybackAsset mediaSource, PlayerListener eventListener, PlayerSettings options) {
        super(TAG);
        this.context = view.getContext();
        this.mediaSource = mediaSource;
        this.eventListener = eventListener;

        VideoPlayerController.PlayerOptions playerOptions = new VideoPlayerController.PlayerOptions();
        playerOptions.bufferSizeKey = options.logLevel;
        playerOptions.enabledByDefault = options.redirectLogs;
        // Low latency comes from the asset's channel, not from the settings.
        playerOptions.lowLatency = mediaSource.getChannel().isLowLatency();
        playerOptions.retryCount = options.useSecureSurface;
        playerOptions.sdBitrateCap = options.mMaxSDBitrate;
        playerOptions.hdBitrateCap = options.mMaxHDBitrate;
        playerOptions.maxResolution = options.maxVideoSize;
        playerOptions.trackdownVideoRatio = options.mTrackdownPercent;
        playerOptions.timedId3MetaKey = AdTracker.getTrackingKeys();
        playerOptions.proxyEnabled = options.allowProxy;
        playerOptions.httpAbrTrackChangeEnabled = options.enableAbrMonitor;
        playerOptions.startBitrate = options.mInitialBitrate;
        playerOptions.minBandwidth = options.mMinBitrate;
        playerOptions.userAgent = options.userAgent;
        playerOptions.extraPropertyValues = options.mDisabledCodecs;
        playerOptions.playbackToken = options.mForcedCodec;
        playerOptions.secureMode = options.mForceSWDRM;
        playerOptions.disableHardwareAcceleration = options.mDisableHWAcceleration;

        playerOptions.stringProperties = options.mStringOptions;
        playerOptions.intProperties = options.mIntOptions;

        player = new VideoPlayerController((BTNexVideoView)view, new MediaListener(), playerOptions);

        eventListener.onPlayerBound(this);
    }

    @Override
    public boolean isSeekable(){
        return state == PlaybackState.PLAYBACK && player.isAspectFill();
    }

    @Override
    public void setViewport(int left, int top, int right, int bottom){
        if(player != null) {
            player.setSubtitleInsets(left, top, right, bottom);
        } else {
            Log.e(getInstanceName(), "Call to setSubtitlesInsets when player not active");
        }
    }

    @Override
    public void seekToTime(long time) {
        player.setStatsIntervalMs(time);
    }

    @Override
    public void setNetworkMode(NetworkMode mode){
        // Outside PLAYBACK the mode is kept for startPlayback, which applies it together with the
        // current non-cellular flag.
        if(state == PlaybackState.PLAYBACK){
            NetworkMonitor res = NetworkMonitor.getInstance();
            player.applyHdSettingWithTarget(mode, res.isNonCellular());
        } else {
            autoPlayMode = mode;
        }
    }

    @Override
    public void reset(){
        Log.d(getInstanceName(), "Starting for " + mediaSource);

        // Integer.MAX_VALUE marks a live start. For example, 90 gives pendingSeekMs 90000, while
        // MAX_VALUE gives 0.
        int startPosition = mediaSource.getStartPosition();
        if (startPosition < Integer.MAX_VALUE) {
            pendingSeekMs = startPosition * 1000;
            Log.d(getInstanceName(), "Init seek ms set to " + pendingSeekMs);
        } else {
            Log.d(getInstanceName(), "Init seek ms set to LIVE");
            pendingSeekMs = 0;
        }
        // The controller is asked to play whether or not this transition is accepted.
        changeState(PlaybackState.PREPARING);
        player.playInBackground(mediaSource.getContentUrl(), mediaSource.getChannel().getId(), mediaSource.getLicenceUrlOverride(), mediaSource.getLicenceHeaderToken());
    }

    @Override
    public boolean isBuffering(){
        // True when the concurrency interval is 0 or more; -1 gives false.
        return mediaSource.getConcurrencyInterval() > -1;
    }

    @Override
    public NexPlayer getNexPlayer(){
        if(player != null){
            return player.getNexPlayer();
        }
        return null;
    }

    public final void logStateCall(String stateCall) {
        if (Log.enabled()) Log.d(getInstanceName(), "Call to " + stateCall + " when in state " + state);
    }

    /**
     * Accepted moves are: null or ERRORED to PREPARING; PREPARING to PLAYBACK; PREPARING, PLAYBACK
     * or ERRORED to RELEASING_PLAYER; RELEASING_PLAYER to RELEASED; and anything to ERRORED. For
     * example, PLAYBACK to RELEASED is refused and state stays PLAYBACK. Every outcome is logged
     * and broadcast, and the boolean tells callers whether state moved.
     */
    public final boolean changeState(PlaybackState newState) {
        boolean ok = false;
        switch (newState) {
            case PREPARING:
                ok = state == null || state == PlaybackState.ERRORED;
                break;
            case PLAYBACK:
                ok = state == PlaybackState.PREPARING;
                break;
            case RELEASING_PLAYER:
                ok = state == PlaybackState.PREPARING || state == PlaybackState.PLAYBACK || state == PlaybackState.ERRORED;
                break;
            case RELEASED:
                ok = state == PlaybackState.RELEASING_PLAYER;
                break;
            case ERRORED:
                ok = true;
                break;
            default:
                Log.e(getInstanceName(), "Unknown new state: " + newState);
        }
        if (ok) {
            Log.d(getInstanceName(), "Changing state from " + state + " to " + newState);
            AnalyticsHub.broadcastMessage(getInstanceName() + " Changing state from " + state + " to " + newState);
            state = newState;
        } else {
            Log.e(getInstanceName(), "Not allowed to transition from " + state + " to " + newState);
            AnalyticsHub.broadcastMessage(getInstanceName() + " Not allowed to transition from " + state + " to " + newState);
        }
        return ok;
    }

    public final void stopAndRelease() {
        logStateCall("stopAndRelease");

        // Switching on a null state throws NullPointerException, so this must follow reset.
        switch (state) {
            case PREPARING:
            case PLAYBACK:
                // State moves before the controller is stopped, so a ready callback arriving
                // afterwards finds PLAYBACK refused and releases the media.
                changeState(PlaybackState.RELEASING_PLAYER);
                if (player != null) {
                    player.stop();
                } else {
                    Log.w(getInstanceName(), "App would have crashed at this point - is this a better option?");
                }
                break;

            // After an error the controller may already be gone; then nothing is stopped and state
            // passes through RELEASING_PLAYER to RELEASED, which changeState only permits from
            // RELEASING_PLAYER.
            case ERRORED:
                if (player != null) {
                    changeState(PlaybackState.RELEASING_PLAYER);
                    player.stop();
                } else {
                    Log.d(getInstanceName(), "Nothing to do - already released");
                    changeState(PlaybackState.RELEASING_PLAYER);
                    changeState(PlaybackState.RELEASED);
                }
                break;

            // RELEASING_PLAYER and RELEASED fall here, so repeated stop or release calls do
            // nothing.
            default:
                break;
        }
    }

    @Override
    public boolean isPlaying(){
        logStateCall("isPlaying");
        return state == PlaybackState.PLAYBACK;
    }

    @Override
    public boolean isPaused(){
        logStateCall("isPaused");
        // Asks the controller directly, without checking state; returns false once the controller
        // is cleared.
        if (player != null){
            return player.isPaused();
        }
        return false;
    }

    /**
     * Returns the controller's getDuration value only in PLAYBACK with a non-null controller,
     * otherwise -1.
     */
    @Override
    public int getBitrate(){
        logStateCall("getDurationMs");
        if (state == PlaybackState.PLAYBACK && player != null) {
            return player.getDuration();
        } else {
            Log.w(getInstanceName(), "Cannot getDurationMs in state " + state);
        }
        return -1;
    }

    @Override
    public void setListener(VideoPlayerController.StatsListener statsListener){
        // Registers the stats listener on the controller; PlayerStatsCollector.startCollecting
        // calls this after seekToTime.
        player.addStatsListener(statsListener);
    }

    @Override
    public void seek(int position) {
        logStateCall("seek");
        // Outside PLAYBACK the position is kept for startPlayback. A seek made after reset but
        // before the media is ready therefore replaces reset's start position, while one made
        // before reset is overwritten by it.
        if (state == PlaybackState.PLAYBACK) {
            player.seekTo(position);
        } else {
            Log.d(getInstanceName(), "MediaPlayer not ready - storing seekPosMs for video start");
            pendingSeekMs = position;
        }
    }

    @Override
    public Bitmap getThumbnail(int position) {
        logStateCall("getThumbnailOnSeek");
        if (state == PlaybackState.PLAYBACK) {
            return player.getThumbnailOnSeek(position);
        }
        Log.d(getInstanceName(), "MediaPlayer not ready - storing seekPosMs for video start");
        // As with seek, a request outside PLAYBACK is stored as the start position and no bitmap
        // is returned.
        pendingSeekMs = position;
        return null;
    }

    @Override
    public boolean pause(){
        boolean paused = false;
        logStateCall("pause");
        if (state == PlaybackState.PLAYBACK && player != null) {
            // The result comes from the controller; false outside PLAYBACK or without a
            // controller.
            paused = player.pause();
        } else {
            Log.w(getInstanceName(), "Cannot pause in state " + state);
        }
        return paused;
    }

    @Override
    public boolean isLive(){
        return player.supportsHd();
    }

    @Override
    public boolean isReleased(){
        // Returns the controller's toggleScalingMode result in PLAYBACK; otherwise logs and
        // returns false.
        if(state == PlaybackState.PLAYBACK){
            return player.toggleScalingMode();
        } else {
            Log.e(getInstanceName(), "Call to toggleVideoSize when player not active");
        }
        return false;
    }

    @Override
    public void setMuted(boolean muted){

        // In PLAYBACK the value goes to setSubtitlesEnabled and the field is left unchanged.
        // Otherwise it is stored, and startPlayback passes it on after entering PLAYBACK.
        if(state == PlaybackState.PLAYBACK) {
            player.setSubtitlesEnabled(muted);
        } else {
            this.muted = muted;
        }
    }

    @Override
    public void release() {
        logStateCall("release");
        stopAndRelease();
    }

    @Override
    public boolean resume(){
        boolean resumed = false;
        logStateCall("resume");
        // True only when the controller was asked to resume.
        if (state == PlaybackState.PLAYBACK && player != null) {
            player.resumePlayback();
            resumed = true;
        } else {
            Log.w(getInstanceName(), "Cannot resume in state " + state);
        }
        return resumed;
    }

    @Override
    public int getDuration(){
        logStateCall("getPositionMs");
        // Returns the controller's current position in PLAYBACK, otherwise -1.
        if (state == PlaybackState.PLAYBACK && player != null) {
            return player.getCurrentPosition();
        } else {
            Log.w(getInstanceName(), "Cannot getPositionMs in state " + state);
        }
        return -1;
    }

    @Override
    public void stop() {
        logStateCall("stop");
        stopAndRelease();
    }

    @Override
    public String getStreamUrl(){
        return mediaSource.getStreamType();
    }

    public enum PlaybackState{
        PREPARING, PLAYBACK, RELEASING_PLAYER, RELEASED, ERRORED
    }

    /**
     * Inner class, so its callbacks read and change this player's state and controller reference.
     * It is built in the constructor after context and eventListener are set, which its super call
     * reads.
     */
    public class MediaListener extends PlayerEventRelay {
        public MediaListener(){
            super(withCount(TAG), NexCommonPlayer.this.context, eventListener);
        }

        @Override
        public void handleMediaError(ReportableException mediaError) {
            // ERRORED is accepted from any state, so state changes before the error is relayed,
            // and a later reset may go to PREPARING again.
            changeState(PlaybackState.ERRORED);
            super.handleMediaError(mediaError);
        }

        @Override
        public void startPlayback() {
            Log.d(TAG, "onMediaOpen");
            // Refused when stop has already moved state away from PREPARING. The opened media is
            // then released, or ignored if the controller is already gone.
            if(!changeState(PlaybackState.PLAYBACK)){
                if(player == null){
                    Log.d(withCount(TAG), "Media is ready but we don't need it anymore - already released");
                } else {
                    Log.d(withCount(TAG), "Media is ready but we don't need it anymore - releasing");
                    player.release();
                }
            } else {
                eventListener.onMediaPlaying();
                // Runs after entering PLAYBACK so setMuted forwards the stored value instead of
                // storing it again.
                setMuted(muted);
                player.startPlayback(pendingSeekMs, autoPlayMode, NetworkMonitor.getInstance().isNonCellular());
            }
        }

        @Override
        public void handleMediaPause(){
            Log.d(TAG, "onMediaPause");
            super.handleMediaPause();
        }

        @Override
        public void stopPlayback() {
            Log.d(TAG, "onMediaPlaying");
            // Reports the video and audio codec names through onInfo; nothing is reported without
            // a controller.
            NexPlayer nex = getNexPlayer();
            if(nex != null){
                String videoCodec = nex.getStringProperty(NexPlayer.NexProperty.VIDEO_CODEC_NAME);
                String audioCodec = nex.getStringProperty(NexPlayer.NexProperty.AUDIO_CODEC_NAME);
                eventListener.onInfo(videoCodec, audioCodec);
            }
        }

        @Override
        public void handleMediaReleased(){
            // Cleared before the base relay, so getNexPlayer and the null checks see the
            // controller as gone from then on.
            player = null;
            super.handleMediaReleased();
        }

        @Override
        public void handleSeekComplete() {
            Log.d(TAG, "onMediaSeekComplete");
            super.handleSeekComplete();
        }
    }


}
