/*
 * Connects a player engine to the rest of the app for one playable asset: engine callbacks are
 * passed on to the UI listener, the Conviva tracker and the optional DAI listener, and playback
 * commands go the other way to the engine. The constructor runs initSession, which resets the
 * one-shot stop flag, works out the resume position and starts the chain of concurrency heartbeats
 * on a main-thread Handler. The engine arrives later through onPlayerBound and is cleared at the
 * end of onMediaReleased, so most commands log and do nothing while it is null. Subtitle and HD
 * preference listeners are registered when the engine is bound and removed on release. A media
 * error can restart the session on a backup URL with a new Conviva session.
 */
package app.playback;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import app.analytics.AnalyticsEvent;
import app.analytics.InstanceTracker;
import app.build.PreferenceStore;
import app.content.VodPlayable;
import app.error.AnalyticsEvents;
import app.error.AppError;
import app.error.ConvivaHelper;
import app.navigation.BtNativeBridge;
import app.player.HdSettingProvider;
import app.playable.BaseContent;
import app.playable.PlaybackAsset;
import app.playable.PlaybackItem;
import app.settings.PlayerVersion;
import app.tasks.HeartbeatTask;
import app.tasks.PlaybackPositionTask;
import app.tasks.PooledTask;
import app.tasks.StopPlaybackTask;
import app.tasks.WarmUpTask;

import com.bt.tv.common.reporting.Log;
import com.bt.tv.commonplayer.PlayerEngine;
import com.bt.tv.commonplayer.VideoPlayerController;
import com.bt.tv.commonplayer.PlayerStatsCollector;
import com.bt.tve.otg.TVEApplication;
import com.lanlaza.nexplayerengine.NexPlayer;

import com.bt.tv.commonplayer.dai.BTVelnoDexAdvert;
import com.bt.tv.commonplayer.dai.BTVelnoDexAdvertBreak;
import com.bt.tv.commonplayer.dai.DaiEventListener;

import conviva.ConvivaTracker;

import java.util.List;
import java.util.Locale;

/**
 * DRM player controller which handles events from the NexPlayer and communicates
 * with the session manager and the UI via two listener interfaces.
 */

public class DrmPlayerSession extends InstanceTracker implements PlayerEngine.PlayerListener, PreferenceStore.ChangeListener {

    private final static String TAG = DrmPlayerSession.class.getSimpleName();
    /**
     * Receives UI-facing events; only the heartbeat error callback checks it for null, so every
     * other callback needs a non-null listener.
     */
    private final PlaybackController.PlayerListener eventListener;
    private final SessionCallback sessionCallback;
    /**
     * Null until onPlayerBound and again after onMediaReleased; methods that do not check it need
     * a bound engine.
     */
    private PlayerEngine drmPlayer;

    /**
     * Not final: onMediaError replaces it on retry and reportPlayerChange sets it to null, which
     * is why every Conviva report checks for null first.
     */
    private ConvivaTracker convivaDelegate;
    private final DaiEventListener sessionListener;
    private PlaybackAsset mediaItem;
    /**
     * Starts collecting in onMediaPlaying, tracks buffering in the buffering callbacks and is
     * released in onMediaReleased.
     */
    private final PlayerStatsCollector eventTracker = new PlayerStatsCollector();
    /**
     * Value in milliseconds; initSession overwrites it for items that are not trailers, linear or
     * events.
     */
    private int heartbeatIntervalMs = 300000;

    /**
     * Bound to the main looper, so heartbeat runnables run on the main thread whichever thread
     * posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Milliseconds; set from the start position in initSession, then refreshed by stop, release
     * and onMediaEnded; divided by 1000 when the stop request is sent.
     */
    private int resumePositionMs;
    /**
     * Makes sendStopRequest fire at most once per initSession.
     */
    private boolean stopRequested;

    /**
     * Called once, near the end of onMediaReleased, while drmPlayer is still set.
     */
    public interface SessionCallback {

        void onReleased();
    }

    /**
     * initSession runs before any engine is bound, so a heartbeat that fires early finds drmPlayer
     * null and returns without sending.
     */
    public DrmPlayerSession(PlaybackAsset item, ConvivaTracker convivaTracker, DaiEventListener listener, PlaybackController.PlayerListener playerListener, SessionCallback sessionCallback) {
        super(TAG);
        this.convivaDelegate = convivaTracker;
        this.sessionListener = listener;
        this.eventListener = playerListener;
        this.sessionCallback = sessionCallback; 
        this.mediaItem = item;
        initSession();
    }

    public boolean isActive(){
        // Answers with the engine's isSeekable result, or false when no engine is bound.
        return drmPlayer != null && drmPlayer.isSeekable();
    }

    @Override
    public void onBitrateChanged(int msValue) {
        // The value is compared in milliseconds against the trim-out: with a trim-out of 3600 s,
        // any value of 3600000 or more on isLive2 content pauses and ends the media. A trim-out of
        // 0 or less turns the check off, and the value is then forwarded as progress.
        if (mediaItem.getTrimOutTimeSecs() > 0 && mediaItem.getTrimOutTimeSecs() * 1000 <= msValue && mediaItem.getPlaybackItem().getContent().isLive2()) {
            pause();
            onMediaEnded();
        }else{
            eventListener.onMediaProgress(this.mediaItem.getChannel(), msValue);
        }
    }

    /**
     * No null check here, so an engine must be bound; the insets go unchanged to setViewport.
     */
    public void setSubtitlesInsets(int left, int top, int right, int bottom) {
        Log.d(getInstanceName(), "setSubtitlesInsets");
        drmPlayer.setViewport(left, top, right, bottom);
    }

    public void setHdEnabled(PlayerEngine.NetworkMode enabled) {
        if (drmPlayer != null) {
            drmPlayer.setNetworkMode(enabled);
        } else {
            Log.e(getInstanceName(), "Call to setHDEnabled with no drmPlayer");
        }
    }

    /**
     * Answers with the engine's isBuffering result, or false when no engine is bound.
     */
    public boolean isHdEnabled(){
        return drmPlayer != null && drmPlayer.isBuffering();
    }

    @Override
    public void onPlayerBound(PlayerEngine player) {
        Log.d(getInstanceName(), "DRMPlayer set to " + player);
        this.drmPlayer = player;
        this.setSubtitlesEnabled(PreferenceStore.getInstance().getBoolean("SubtitlesEnabled", false));
        this.setHdEnabled(HdSettingProvider.getHdSetting());
        PreferenceStore.addListener("SubtitlesEnabled", this);
        PreferenceStore.addListener("HD_SETTING_KEY", this);

    }


    public NexPlayer getNexPlayer() {
        // Dereferences drmPlayer directly, so it needs a bound engine.
        return drmPlayer.getNexPlayer();
    }

    public void abort(AppError error) {
        // Reports the fatal error first, then stop notifies the DAI listener with onPlayEnded, and
        // onDaiFailure comes last.
        if (convivaDelegate != null) {
            convivaDelegate.reportFatalError(ConvivaHelper.buildErrorInfo(error));
        } else {
            Log.w(TAG, "Can't abort, ConvivaDelegate null, session ended");
        }
        stop();
        if (sessionListener != null) {
            sessionListener.onDaiFailure();
        }
    }
    
    private final Runnable continueWatchingRunnable = new Runnable() {
        // When run, it reads the engine's getDuration as the position. A positive value such as
        // 125000 sends PlaybackPositionTask with 125 and, for VOD, stores 125000 as watched time.
        // It reschedules nothing, because skipContinueWatchingHeartbeat only logs.
        @Override
        public void run() {
            if (drmPlayer == null) {
                Log.d(getInstanceName(), "mDrmPlayer is null: abort continue watching runnable");
                return;
            }
            int pos = drmPlayer.getDuration();
            if (pos>0) {
                new PlaybackPositionTask(pos/1000).execute(PooledTask.ExecutorType.PLAYBACK);
                if (mediaItem.isVod()) {
                    ((VodPlayable)mediaItem.getChannel()).setWatchedTimeMs(pos);
                }
            }
            skipContinueWatchingHeartbeat();
        }
    };
    
    private final Runnable concurrencyRunnable = new Runnable() {
        // Sends one HeartbeatTask carrying the reporting position. onConcurrency posts the next
        // run after the returned delay, which keeps the chain going, while onError reports the
        // failure to the listener and stops playback, so nothing is posted again.
        @Override
        public void run() {
            if (drmPlayer == null) {
                Log.d(getInstanceName(), "mDrmPlayer is null: abort concurrency runnable");
                return;
            }
            new HeartbeatTask(getMediaPositionSecForReporting(),
                    new HeartbeatTask.HeartbeatCallback() {
                        
                        @Override
                        public void onError(AppError error) {
                            Log.d(TAG,"heartbeat error: " + error);
                            if(eventListener==null){
                                Log.w(getInstanceName(),"Listener is gone - not raising heartbeat error");
                                return;
                            }
                            handleError(error, false);
                            stop();
                        }
                        
                        @Override
                        public void onConcurrency(int delay) {
                            scheduleConcurrencyHeartbeat(delay);
                        }
                    }).execute(PooledTask.ExecutorType.PLAYBACK);
        }
    };

    private void cancelHeartbeats() {
        // Removes only pending posts; a HeartbeatTask already running can still call onConcurrency
        // and post again.
        Log.d(getInstanceName(), "cancelHeartbeats");
        handler.removeCallbacks(concurrencyRunnable);
        handler.removeCallbacks(continueWatchingRunnable);
    }

    public void refreshHdSetting() {
        // No null check, so an engine must be bound; it re-reads the setting from
        // HdSettingProvider each time.
        drmPlayer.setNetworkMode(HdSettingProvider.getHdSetting());
    }
    

    public String getMediaId(){
        // The value returned here becomes the media id in errors built by onMediaError.
        return mediaItem.getCorrelationId();
    }
    
    public String getMediaCategory(){ return mediaItem.getSessionId(); }
    
    public String getMediaName(){
        return mediaItem.getHdrCapability();
    }
    
    private int getMediaPositionSecForReporting(){
        // Linear and event items report wall-clock epoch seconds. Other items report playback
        // milliseconds divided by 1000, for example 90500 to 90; with no engine, -1/1000 truncates
        // to 0.
        Log.d(getInstanceName(), "getMediaPositionSecForReporting");
        // For Linear / Event use current time
        
        return (mediaItem.isLinear() || mediaItem.isEvent()) 
                    ? (int)(System.currentTimeMillis()/1000) 
                            // For other media use playback position
                            : getPlaybackPositionMs() / 1000;
    }

    @Override
    public void onSeekComplete() {
        Log.d(getInstanceName(), "onMediaSeekComplete");
        if (convivaDelegate != null) {
            convivaDelegate.reportSeekEnd();
        } else {
            Log.w(TAG, "Can't reportSeekEnd, ConvivaDelegate null, session ended");
        }
        eventListener.onPlaybackReady();
    }

    private void initSession() {

        stopRequested = false;

        // Integer.MAX_VALUE marks "no start position" and gives a resume of 0; a start of 42 s
        // gives 42000 ms.
        if (mediaItem.getStartPosition() < Integer.MAX_VALUE) {
            this.resumePositionMs = mediaItem.getStartPosition() * 1000;
        } else {
            this.resumePositionMs = 0;
        }

        // The concurrency interval is in seconds; zero or negative means no heartbeat chain for
        // this session.
        if (mediaItem.getConcurrencyInterval()>0){
            scheduleConcurrencyHeartbeat(mediaItem.getConcurrencyInterval());
        } else {
            Log.w(getInstanceName(), String.format(Locale.UK, 
                                    "No heartbeat for %s <isTrailer %s>, timeout %d", 
                                    this.mediaItem.getChannel(), this.mediaItem.isTrailer(), mediaItem.getConcurrencyInterval()));
        }
        if(this.mediaItem.isTrailer()|| mediaItem.isLinear() || mediaItem.isEvent()) {
            //no records for trailers, linear or event
        } else {
            // Seconds to milliseconds, for example 60 to 60000; 0 falls back to the 300000 ms
            // default.
            this.heartbeatIntervalMs = mediaItem.getContinueWatchingInterval() * 1000; 
            if(this.heartbeatIntervalMs==0){
                //default
                heartbeatIntervalMs = 300000; 
            }
            skipContinueWatchingHeartbeat();
            
        }
    }

    @Override
    public void onPositionUpdate(int seconds) {
        // Passes the seconds through unchanged.
        eventListener.onPositionChanged(seconds);
    }

    /**
     * @param mediaItem PlaybackItem that can be checked if it is same as the current one
     * @return true if given {@link PlaybackItem} is the same as the current one
     */
    public boolean canPlay(PlaybackItem mediaItem) {
        return this.mediaItem.isSamePlaybackItem(mediaItem);
    }
    @Override
    public void onMediaEnded() {
        Log.d(getInstanceName(), "onMediaEnded");

        cancelHeartbeats();
        if (convivaDelegate != null) {
            convivaDelegate.reportPlaybackEnded();
        } else {
            Log.w(TAG, "Can't reportPlaybackEnded, ConvivaDelegate null, session ended");
        }

        resumePositionMs = getCurrentPosition();

        eventListener.onMediaStarted(mediaItem.getChannel());
    }
    
    /**
     * Shared by onInfo, onMediaResumed and onBufferingEnd, so onMediaRequested and the DAI onPlay
     * can fire many times in one session.
     */
    private void onPlaybackStarted(){
        eventListener.onMediaRequested(mediaItem);
        if (sessionListener != null) {
            sessionListener.onPlay();
        }
    }

    @Override
    public void onMediaReleased() {

        Log.d(getInstanceName(), "onReleased");
        cancelHeartbeats();
        sendStopRequest(resumePositionMs / 1000);
        if (convivaDelegate != null) {
            convivaDelegate.end();
        } else {
            Log.w(TAG, "onReleased, ConvivaDelegate null, session ended");
        }

        eventTracker.release2();
        
        PreferenceStore.removeListener("SubtitlesEnabled", this);
        PreferenceStore.removeListener("HD_SETTING_KEY", this);
        sessionCallback.onReleased();
        drmPlayer = null;

    }

    /**
     * The Conviva fatal error is always reported. The listener's onMediaFailed is skipped when
     * notifyOnlyWhenFatal is true, which onMediaError uses so an error being retried is not shown.
     */
    private void handleError(AppError error, boolean notifyOnlyWhenFatal){
        Log.d(getInstanceName(), "onError " + error);
        cancelHeartbeats();
        if (convivaDelegate != null) {
            convivaDelegate.reportFatalError(ConvivaHelper.buildErrorInfo(error));
        } else {
            Log.w(TAG, "Can't reportFatalError, ConvivaDelegate null, session ended");
        }
        if(notifyOnlyWhenFatal==false){
            eventListener.onMediaFailed(mediaItem.getChannel(), error);
        }
    }
    
    @Override
    public void onMediaPaused() {
        eventListener.onPlaybackFinished();
    }

    public void resetTracking() {
        // Removes the debug listener that addTrackingListener set.
        eventTracker.clearDebugListener();
    }

    
    @Override
    public void onBufferingBegin() {
        Log.d(getInstanceName(), "onMediaBuffering");
        eventListener.onMediaPaused(mediaItem.getChannel());
        eventTracker.onBufferingStart();
        if (sessionListener != null) {
            sessionListener.onBufferingStart();
        }
    }


    @Override
    public void onBufferProgress(int amount) {
    }

    public void reportAdvertBreakEnd() {
        // The analytics event is recorded even when Conviva has ended.
        AnalyticsEvents.trackExtraDetail(AnalyticsEvent.DAI, "Ad break end");
        if(convivaDelegate!=null){
            convivaDelegate.reportAdvertBreakEnd();
            Log.d(TAG, "reportAdvertBreakEnd");
        }else{
            Log.w(TAG, "Can't reportAdvertBreakEnd, ConvivaDelegate null, session ended");
        }
    }

    @Override
    public void onSeekRequested(int position) {
        // Opens a Conviva seek at the requested position; onSeekComplete closes it.
        if (convivaDelegate != null) {
            convivaDelegate.reportSeekStart(position);
        } else {
            Log.w(TAG, "Can't reportSeekStart, ConvivaDelegate null, session ended");
        }
    }

    public void startAdBreak(BTVelnoDexAdvertBreak adBreak) {
        // Logs the break to analytics before the Conviva report, whether or not Conviva is still
        // set.
        AnalyticsEvents.trackContextDetail(AnalyticsEvent.DAI, "Ad break start", adBreak.toString());
        if(convivaDelegate!=null){
            convivaDelegate.reportAdvertBreakStart();
            Log.d(TAG, "reportAdvertBreakStart: " + adBreak);
        }else{
            Log.w(TAG, "Can't reportAdvertBreakStart, ConvivaDelegate null, session ended");
        }
    }


    @Override
    public void onInfo(String videoCodecInfo, String audioCodecInfo) {
        Log.d(getInstanceName(), "onMediaPlaying");
        if(!TextUtils.isEmpty(videoCodecInfo)){
            AnalyticsEvents.debugLog("CODECS", String.format("Video: %s, Audio: %s", videoCodecInfo, audioCodecInfo));
        }
        onPlaybackStarted();
        new WarmUpTask().execute(PooledTask.ExecutorType.PLAYBACK);
    }

    public void endAdvert(String adTitle) {
        // Logs the advert end with its title, then closes the Conviva advert if a tracker is set.
        AnalyticsEvents.trackContextDetail(AnalyticsEvent.DAI, "Advert end", adTitle);
        if (convivaDelegate != null) {
            convivaDelegate.reportAdvertEnd();
            Log.d(TAG, "reportAdvertEnd: " + adTitle);
        }else{
            Log.w(TAG, "Can't reportAdvertEnd, ConvivaDelegate null, session ended");
        }
    }

    
    @Override
    public void onMediaError(String errCode, String altText, String extra) {
        Log.d(getInstanceName(), "onError " + errCode);
        boolean canRetry = (drmPlayer != null && mediaItem.switchToBackupUrl());
        // On VC018 the hwAccelerationDisabled preference is set the first time. If it is already
        // set, the error is only logged and tracked.
        if ("VC018".equals(errCode) && !mediaItem.hasNoHdrFailure()) {
            PreferenceStore prefStore = PreferenceStore.getInstance();
            if(prefStore.getBoolean("hwAccelerationDisabled", false)){
                Log.w(TAG,"VC018 occurred even with HD acceleration disabled");
                AnalyticsEvents.trackExtraDetail(AnalyticsEvent.PLAYER_STATE, "VC018 occurred even with HD acceleration disabled");
            }else{
                // Disable HW acceleration in case of VC018
                Log.d(TAG, "Disabling hardware acceleration due to VC018 error");
                prefStore.setBoolean("hwAccelerationDisabled", true);
                AnalyticsEvents.trackExtraDetail(AnalyticsEvent.PLAYER_STATE, "Disabled HW acceleration due to VC018");
            }
        }
        // Passing canRetry means a retryable error goes to Conviva but not to the listener.
        handleError(AppError.createError(errCode,altText,extra,this.getMediaId()), canRetry);
        if(canRetry){
            // retry with the backup URL in a new Conviva session
            AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PLAY_RETRY_BACKUP, mediaItem.getChannel(), mediaItem.isTrailer());
            // A new tracker starts a fresh Conviva session for the retry. It also replaces a
            // tracker that reportPlayerChange had set to null.
            convivaDelegate = ConvivaTracker.create(TVEApplication.getInstance().getApplicationContext(), ConvivaHelper.createDefaultSessionInfo(), ConvivaHelper.buildContentInfoFromEntry(this.mediaItem.getPlaybackItem()));
            initSession();
            drmPlayer.reset();
        }
    }

    public void startAdvert(BTVelnoDexAdvert advert) {
        // The advert is given the app and player versions before it is logged and reported.
        advert.setAppVersion(TVEApplication.appVersion);
        advert.setPlayerVersion(PlayerVersion.getNexPlayerVersion());
        AnalyticsEvents.trackContextDetail(AnalyticsEvent.DAI, "Advert start", advert.toString());
        if(convivaDelegate!=null){
            convivaDelegate.reportAdvertStart(advert);
            Log.d(TAG, "reportAdvertStart: " + advert);
        }else{
            Log.w(TAG, "Can't reportAdvertStart, ConvivaDelegate null, session ended");
        }

    }

    public boolean isPlaying() {
        // Reports the engine's isPlaying result, or false when no engine is bound.
        return drmPlayer != null && drmPlayer.isPlaying();
    }
    
    @Override
    public void onMediaResumed() {
        onPlaybackStarted();
    }


    public void reportPlayerChange(PlayerType devicePlayer) {

        if (convivaDelegate!= null) {
            Log.d(TAG, "reportPlayerChange - " + devicePlayer.getValue());
            convivaDelegate.reportFatalError(ConvivaHelper.buildErrorInfo(AppError.createError("P114", devicePlayer.getValue(), null, null)));
            Log.d(TAG, "Setting Conviva delegate null after fatal player change report");
            convivaDelegate = null;
        } else {
            Log.w(TAG, "Can't reportPlayerChange, ConvivaDelegate null, session ended");
        }
    }

    @Override
    public void onPreferenceChanged(String key, Object o) {
        // The subtitle value is cast and unboxed, so a null value throws. The HD case ignores the
        // value and re-reads the provider. Its engine use has no null check because the listeners
        // exist only between onPlayerBound and onMediaReleased.
        switch (key) {
            case "SubtitlesEnabled":
                setSubtitlesEnabled((Boolean) o);
                break;
                
            case "HD_SETTING_KEY":
                drmPlayer.setNetworkMode(HdSettingProvider.getHdSetting());
                break;
            default:

        }
    }

    public void resumePlayback() {
        // The DAI listener gets onPlay even when no engine is bound.
        if (drmPlayer != null) {
            drmPlayer.resume();
        } else {
            Log.e(getInstanceName(), "Call to resume with no drmPlayer");
        }
        if(null != sessionListener){
            sessionListener.onPlay();
        }
    }

    public boolean isPrepared() {
        // Reports the engine's isPaused result, or false when no engine is bound.
        return drmPlayer != null && drmPlayer.isPaused();
    }

    private void scheduleConcurrencyHeartbeat(int delaySeconds) {
        if(delaySeconds>0){
            Log.d(TAG, "Scheduling concurrency heartbeat for " + delaySeconds+"s");
            // The long cast keeps the seconds-to-milliseconds product from overflowing int; 30 s
            // posts after 30000 ms.
            handler.postDelayed(concurrencyRunnable, (long)delaySeconds * 1000);
        }else{
            Log.d(TAG, "Concurrency heartbeat is 0 - not running");
        }
    }

    public int getCurrentPosition() {
        // Reads the engine's getBitrate; -1 signals no engine.
        return drmPlayer != null ? drmPlayer.getBitrate() : -1;
    }

    private void skipContinueWatchingHeartbeat() {
        Log.d(getInstanceName(), "Not scheduling ContinueWatching heartbeat - disabled in this variant");
    }

    public void seekTo(int pos) {
        if (drmPlayer != null) {
            // The position goes to the engine unchanged.
            drmPlayer.seek(pos);
        } else {
            Log.e(getInstanceName(), "Call to seek with no drmPlayer");
        }
    }

    private void sendStopRequest(int position){
        
        // Both release and onMediaReleased call this; the first call wins, so the position
        // captured by release is the one sent.
        if(stopRequested==false){
            Log.d(TAG,"sendStopRequest at "+ position);
            stopRequested=true;
            new StopPlaybackTask(position).execute(PooledTask.ExecutorType.START_STOP_PLAY);
        }else{
            Log.d(TAG, "Ignoring sendStopRequest - stop already called");
        }
    }

    public Bitmap getThumbnailOnSeek(int pos) {
        if (drmPlayer != null) {
            // Returns null when no engine is bound, so callers must handle null.
            return drmPlayer.getThumbnail(pos);
        } else {
            Log.e(getInstanceName(), "Call to getThumbnailOnSeek with no drmPlayer");
            return null;
        }
    }

    public void addTrackingListener(VideoPlayerController.StatsListener listener) {
        // Replaced by another call and cleared by resetTracking.
        eventTracker.setDebugListener(listener);
    }

    public boolean pause() {
        // The DAI listener gets onPlayPaused even with no engine or when the engine's pause
        // returns false; the result is false with no engine.
        Log.d(getInstanceName(), "Pause");
        boolean result = false;
        if (drmPlayer != null) {
            result = drmPlayer.pause();
            Log.d(getInstanceName(), "Was video paused: " + result);
        } else {
            Log.e(getInstanceName(), "Call to pause with no drmPlayer");
        }
        if(null != sessionListener){
            sessionListener.onPlayPaused();
        }

        return result;
    }

    public boolean toggleVideoSize() {
        if (drmPlayer != null) {
            // Answers with the engine's isReleased result, or false when no engine is bound.
            return drmPlayer.isReleased();
        } else {
            Log.e(getInstanceName(), "Call to toggleVideoSize with no drmPlayer");
            return false;
        }
    }

    public void setMediaItem(PlaybackAsset mediaItem) {
        // Swaps the asset without running initSession again, so resume position and heartbeat
        // state keep their old values.
        this.mediaItem = mediaItem;
    }

    public void setSubtitlesEnabled(boolean enabled) {
        if (drmPlayer != null) {
            // No subtitles on trailers
            final boolean subtitlesEnabled = !this.mediaItem.isTrailer() && enabled;
            drmPlayer.setMuted(subtitlesEnabled);
        } else {
            Log.e(getInstanceName(), "Call to setSubtitlesEnabled with no drmPlayer");
        }
    }

    public void release() {
        // The position is kept only when positive, so -1 or 0 leave the earlier resume value. The
        // stop request is sent before the engine is released.
        if (drmPlayer != null) {
            if (getPlaybackPositionMs() > 0) {
                resumePositionMs = getPlaybackPositionMs();
            }
            sendStopRequest(resumePositionMs / 1000);
            drmPlayer.release();
        } else {
            Log.e(getInstanceName(), "Call to release with no drmPlayer");
        }

        if (sessionListener != null) {
        	// onPlayEnded goes only to BaseContent channels, but onPlayRelease is always sent when
        	// a DAI listener exists.
        	if(mediaItem.getChannel() instanceof BaseContent){
        		sessionListener.onPlayEnded();
        	}
            sessionListener.onPlayRelease();
        }
    }
    public int getPlaybackPositionMs(){
        // Reads the engine's getDuration as the playback position; -1 signals no engine.
        return drmPlayer != null ? drmPlayer.getDuration() : -1;
    }

    public void stop() {
        // Saves the resume position like release but sends no stop request; the DAI onPlayEnded is
        // sent even with no engine.
        if (drmPlayer != null) {
            if (getPlaybackPositionMs() > 0) {
                resumePositionMs = getPlaybackPositionMs();
            }
            drmPlayer.stop();
        } else {
            Log.e(getInstanceName(), "Call to stop with no drmPlayer");
        }
        if (sessionListener != null) {
            sessionListener.onPlayEnded();
        }
    }

    @Override
    public void onMediaPlaying() {

        Log.d(getInstanceName(), "onMediaReady");
        if (convivaDelegate != null) {
            convivaDelegate.setPlayer(drmPlayer.getNexPlayer());
        } else {
            Log.w(TAG, "Can't setPlayer, ConvivaDelegate null, session ended");
        }
        
        eventListener.onMediaResumed(mediaItem.getChannel());
        eventTracker.startCollecting(drmPlayer);
        if (sessionListener != null) {
            sessionListener.onPlayerInitialised(mediaItem.getDaiStatus());
        }

    }


    @Override
    public void onMetadata(List<Pair<String, String>> metadata) {
        // Timed metadata goes only to the DAI listener; nothing happens without one.
        if (sessionListener != null) {
            sessionListener.onTimedMetadataRender(metadata);
        }
    }

    public String getVideoInfo() {
        // Returns the engine's stream URL; no null check.
        return drmPlayer.getStreamUrl();
    }

    public boolean hasVideoOutput() {
        // Returns the engine's isLive result; no null check.
        return drmPlayer.isLive();
    }

    @Override
    public void onProgramTimeChanged(long ms) {
        // Passes the program time in milliseconds to the listener with the current channel.
        eventListener.onMediaTimeUpdated(this.mediaItem.getChannel(), ms);
    }

    @Override
    public void onBufferingEnd() {
        Log.d(getInstanceName(), "onMediaBufferingEnd");
        eventTracker.onBufferingEnd2();
        onPlaybackStarted();
        
        if (sessionListener != null) {
            sessionListener.onBufferingEnd();
        }
    }


    static void sendStartRequest(int flag){
        new BtNativeBridge().playbackFailed(flag);
    }
}
