/*
 * Wraps a factory-made IMediaPlayer, drives it from a URI and a View, and publishes status,
 * position, duration, buffering and bitrate as properties whose changes are sent by name on
 * propertySubject. Playback requests become command objects that run at once, or wait in a queue
 * while a new base player prepares and are drained when onPrepared reports Prepared. The inner
 * CallbackManager receives every base player and surface callback and mostly reposts the work
 * through UiThreadScheduler. A periodic sampling task refreshes metrics; seek tracking shows the
 * target as the position until the seek lands or times out. Live streams report a duration reduced
 * by a configured backoff. Fields are injected, created() must run before use, and after dispose()
 * public calls that check disposal throw.
 */
package com.renrovo.playback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.ITimeParser;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.IScheduler;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.ReplaySubject;
import com.renrovo.commons.reactive.Subject;
import com.renrovo.commons.reactive.ThreadPoolScheduler;
import com.renrovo.failure.DivaFailure;
import com.renrovo.failure.Failure;
import com.renrovo.failure.interfaces.IFailureManager;
import com.renrovo.panel.TrackPanel;
import com.renrovo.playback.bootstrap.ModuleDivaConfig;
import com.renrovo.playback.interfaces.IMediaPlayer;
import com.renrovo.playback.interfaces.IMediaPlayerFactory;
import com.renrovo.playback.interfaces.IMediaPlayerLifecycleWatcher;
import com.renrovo.playback.interfaces.IVideoPlayer;
import com.renrovo.settings.DivaCoreSettings;
import com.renrovo.settings.ISettingsProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Most state changes run in tasks posted to UiThreadScheduler, but the sampling timer ticks on
 * ThreadPoolScheduler and hands each tick on through samplingScheduler.
 */
public class VideoPlayer implements IVideoPlayer {

    /*
	 *  members
	 */

    // settings
    private int samplingInterval = 1000;// [msec]
    /**
     * A seek counts as landed when the reported position is closer than this to the target; for a
     * target of 60000 any position from 40001 to 79999 is accepted.
     */
    private static final long seekTolerance = 20000; // [msec]
    /**
     * Once this much time has passed since onStartSeek, onBogusSeekCheck ends the seek even if the
     * position never came within tolerance, so the shown position cannot stay pinned to the
     * target.
     */
    private static final long seekElapsedMax = 8000; // [msec]

    // basic
    private boolean disposed;
    /**
     * Non-null from a successful factory create in initializeMediaPlayer until the next
     * resetMediaPlayer; most getters and setters quietly do nothing or return defaults while it is
     * null.
     */
    private IMediaPlayer basePlayer;

    // stats
    private int currentBitrate = 0;

    // helpers
    private IScheduler samplingScheduler = UiThreadScheduler.instance;
    private IDisposable samplingSubscription;
    /**
     * Holds at most one pending wait for a positive duration, set up by PlayLiveCommand or
     * PlayAtCommand; each new wait disposes the previous one, so only the latest start request
     * fires.
     */
    private IDisposable propertyDurationChangedSubscription;

    /**
     * Emits the name of each changed property ("PlayerStatus", "View", "Uri", "Buffering",
     * "Duration", "Position"); the live and play-at waits also subscribe to it to learn when the
     * duration arrives.
     */
    private ISubject<String> propertySubject;
    /**
     * Fed by onCCReady with the base player's closed-caption availability; created as a
     * ReplaySubject with a buffer of 1.
     */
    private ISubject<Boolean> subjectCCAvailable;


    /**
     * The injected fields are filled before created() runs; created() reads settings, timeParser
     * and logger straight away.
     */
    @IInjector.Inject
    private IProductLogger logger;
    @IInjector.Inject
    private IFailureManager failureManager;
    @IInjector.Inject
    private IAnalyticsEventTracker tracker;
    @IInjector.Inject
    private ISettingsProvider settings;
    @IInjector.Inject
    private ITimeParser timeParser;
    /**
     * Every watcher in this list is attached to each new base player and is told about its errors
     * in onError.
     */
    @IInjector.Inject(listInjection = true)
    private List<IMediaPlayerLifecycleWatcher> mediaPlayerWatchers;
    @IInjector.Inject
    private IMediaPlayerFactory playerFactory;
    /**
     * is360 changes several paths: completion keeps the base player, end-play pauses instead of
     * resetting, a PlaybackCompleted latch does not block status changes, and commands are not
     * dropped in finished states.
     */
    @IInjector.Inject
    private ModuleDivaConfig divaConfig;


    @Override
    public boolean askCapabilityVideoPlugin(CapabilityVideoPlugin capability) {
        // Returns false while no base player exists, e.g. during WaitingView or after a reset.
        return basePlayer == null ? false : (basePlayer.askCapabilityPlugin(capability));
    }

    @Override
    public IObservable<Boolean> getSubjectCCAvailable() {
        return subjectCCAvailable;
    }

    @Override
    public void enableVr() {
        // Goes through the command queue, so while a new player is preparing, VR is turned on only
        // after Prepared.
        checkDisposed();
        enqueueCommands(new VrCommand());
    }


    @IInjector.InjectCompleted
    protected void created() {
        disposed = false;
        cbkmgr = new CallbackManager();
        propertySubject = new Subject<>();
        status = PlayerStatus.Reset;
        commandsToDo = new LinkedList<>();
        coreSettings = settings.pull(DivaCoreSettings.class);
        subjectCCAvailable = new ReplaySubject<>(1);
        try {
            liveBackoffConfig = timeParser.parseTime(coreSettings.liveBackoff, false).intValue();
        } catch (IllegalArgumentException ex) {
            logger.deliverLog(LoggingLevel.DETAILED,
                    "Settings file: Error parsing time value: " + coreSettings.liveBackoff + ". Section: video. Parameter: liveBackOff",
                    "error", "DivaPlayer");
            liveBackoffConfig = 0;
        }
        try {
            applicativeLiveBackOffConfig = timeParser.parseTime(coreSettings.applicativeLiveBackOff, false).intValue();
        } catch (IllegalArgumentException ex) {
            applicativeLiveBackOffConfig = 20000;
        }
    }

    @Override
    public List<TrackInfo> getTrackInfos() {
        checkDisposed();
        // Returns a fresh empty list rather than null while there is no base player.
        return basePlayer == null ? new ArrayList<TrackInfo>() : (basePlayer.getTrackInfos());
    }

    @Override
    public int getCurrentAudioTrackId() {
        checkDisposed();
        return basePlayer == null ? 0 : (basePlayer.getCurrentAudioTrackId());
    }

    @Override
    public void setCurrentAudioTrackName(String name) {
        checkDisposed();
        if (basePlayer != null) {
            basePlayer.setCurrentAudioName(name);
        }
    }

    @Override
    public void selectCC(TrackPanel id) {
        checkDisposed();
        if (basePlayer != null) {
            basePlayer.selectCC(id);
        }
    }

    @Override
    public void play() {
        checkDisposed();
        enqueueCommands(new PlayCommand());
    }

    @Override
    public void playAt(long at, boolean isPlaybackLive) {
        checkDisposed();
        PlayAtCommand playAtCommand = new PlayAtCommand(at, isPlaybackLive);
        enqueueCommands(playAtCommand);
    }

    @Override
    public void playLive() {
        checkDisposed();
        enqueueCommands(new PlayLiveCommand());
    }

    @Override
    public void pause(boolean pauseFromHuman) {
        checkDisposed();
        PauseCommand pauseCommand = new PauseCommand(pauseFromHuman);
        enqueueCommands(pauseCommand);
    }

    @Override
    public void endPlay(boolean isPlaybackCompleted) {
        checkDisposed();
        enqueueCommands(new EndPlayCommand(isPlaybackCompleted));
    }

    @Override
    public void seek(long position) {
        checkDisposed();
        enqueueCommands(new SeekCommand(position));
    }

    /**
     * Changed only through setPlayerStatus, which raises PlayerStatus on each real change.
     */
    private PlayerStatus status;
    private DivaCoreSettings coreSettings;
    /**
     * Seek target shown as the position while seeking is true; see onUpdateMetrics.
     */
    private long seekingTo;           // [msec]
    private Object propertiesLock = new Object();
    private String format;
    private boolean limited;
    private boolean isSeekable;
    /**
     * Parsed live backoff from settings, in the units returned by timeParser.parseTime.
     */
    private int liveBackoffConfig;
    /**
     * Passed to every newly created base player in initializeMediaPlayer.
     */
    private int applicativeLiveBackOffConfig;
    /**
     * Backoff actually subtracted from the live duration: liveBackoffConfig capped at the base
     * player's duration, recomputed by the live start commands and by a seek to the live edge.
     */
    private int liveBackoffInternal;
    private boolean isLive;
    /**
     * Latch set when PlaybackCompleted is raised and cleared by initializeMediaPlayer.
     */
    private boolean playbackCompletedNotifiedYet;
    private boolean seeking;
    private long seekingStartTimestamp;  // [msec]

    /**
     * Equal statuses are ignored, so listeners never get a PlayerStatus event without a change.
     */
    private void setPlayerStatus(PlayerStatus pStatus) {
        if (status == pStatus)
            return;
        // Once PlaybackCompleted has been raised, further status changes are swallowed outside 360
        // mode. The flag is set here and cleared when the player is initialized again.
        if (playbackCompletedNotifiedYet && !divaConfig.is360)
            return;

        // Outside 360 mode this latch keeps later changes such as Reset from replacing
        // PlaybackCompleted until the player is initialized again.
        if (pStatus == PlayerStatus.PlaybackCompleted)
            playbackCompletedNotifiedYet = true;

        status = pStatus;
        raisePropertyChanged("PlayerStatus");
    }

    @Override
    public PlayerStatus getPlayerStatus() {
        return status;
    }

    @Override
    public void setAudioTrackName(String label) {
        checkDisposed();
        enqueueCommands(new AudioCommand(label));
    }

    private View view;
    @Override
    public void setView(View value) {
        checkDisposed();
        if (value == null) {
            resetMediaPlayer();
            resetView();
            view = null;
            raisePropertyChanged("View");
        } else {
            if (value == view)
                return;

            // The old player and surface callbacks are torn down before the new view is stored,
            // because initializeView and initializeMediaPlayer both read the view field.
            resetMediaPlayer();
            resetView();

            view = value;
            initializeView();
            initializeMediaPlayer();

            // The view size reported is whatever getWidth and getHeight return at this moment.
            if (basePlayer != null)
                basePlayer.setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_VIEW_SIZE,
                        String.valueOf(value.getWidth()) + "x" + String.valueOf(value.getHeight())));

            raisePropertyChanged("View");
        }
    }

    @Override
    public View getView() {
        return view;
    }

    private boolean isBuffering;
    private void setBuffering(boolean isOnBuffering) {

        if (isBuffering != isOnBuffering) {
            isBuffering = isOnBuffering;
            raisePropertyChanged("Buffering");
        }
    }

    @Override
    public boolean isBuffering() {
        return isBuffering;
    }

    @Override
    public long getBitrate() {
        return currentBitrate;
    }

    private Uri uri;
    @Override
    public void setUri(Uri uri) {
        checkDisposed();
        if (uri == null && this.uri != null) {
            resetMediaPlayer(false, false);
            this.uri = null;
            raisePropertyChanged("Uri");
        } else {
            resetMediaPlayer();
            this.uri = uri;
            initializeMediaPlayer();
            if (uri != null && basePlayer != null)
                basePlayer.setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_STREAM_URL, this.uri.toString()));
            raisePropertyChanged("Uri");
        }
    }

    @Override
    public void setVideoSourceInformation(String format, boolean limited) {
        this.format = format;
        this.limited = limited;
        if(basePlayer != null) {
            basePlayer.setLimited(limited);
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    private long position; // [msec]
    private long duration; // [msec]
    private void setMetrics(long pPosition, long pDuration) {

        boolean durationEqual = (pDuration == duration);
        boolean positionEqual = (pPosition == position);
        if (positionEqual == false || durationEqual == false) {
            position = pPosition;
            duration = pDuration;
            if (durationEqual == false)
                raisePropertyChanged("Duration");
            if (positionEqual == false)
                raisePropertyChanged("Position");
        }
    }
    @Override
    public long getPosition() {
        if (basePlayer != null)
            basePlayer.setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_HEAD_POSITION, Long.toString(position)));
        return position;
    }

    @Override
    public long getDuration() {
        checkDisposed();
        if (isLive) {
            if (position > (duration - liveBackoffInternal)) {
                return position;
            } else {
                long internalDuration = (duration - liveBackoffInternal);
                if (internalDuration <= 0) internalDuration = 1;
                if (basePlayer != null) {
                    basePlayer.setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_DURATION,
                            Long.toString(internalDuration)));
                }
                return internalDuration;
            }
        }
        else {
            if (basePlayer != null)
                basePlayer.setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_DURATION, Long.toString(duration)));
            return duration;
        }
    }



    @Override
    public IObservable<String> onPropertyChanged() {
        return propertySubject;
    }

    @Override
    public void setLogger(ILogger l) {
        checkDisposed();
    }

    @Override
    public void setVisible(boolean isVisible) {
        checkDisposed();
        if (basePlayer != null)
            basePlayer.setVisible(isVisible);
    }

    @Override
    public void setVolume(float volume) {
        checkDisposed();
        if (basePlayer != null)
            basePlayer.setVolume(volume, volume);
    }

    @Override
    public void dispose() {
        if (disposed)
            return;
        // Set before teardown so raisePropertyChanged emits nothing during it, including the
        // metric reset that resetMediaPlayer posts for later.
        disposed = true;
        resetCommands();
        resetMediaPlayer(false, true);
        resetView();
        propertySubject.dispose();
        if (samplingSubscription != null) samplingSubscription.dispose();
        if (propertyDurationChangedSubscription != null) {
            propertyDurationChangedSubscription.dispose();
            propertyDurationChangedSubscription = null;
        }
        samplingSubscription = null;
        samplingScheduler = null;
        propertySubject = null;
        commandsToDo = null;
        basePlayer = null;
        view = null;
        cbkmgr = null;
    }

    /**
     * Requires a non-null view. Broadcasts a pause command to the music service, binds the volume
     * keys to the music stream when the context is an Activity, and registers the surface callback
     * so surfaceCreated can finish a deferred initialization.
     */
    private void initializeView() {

        // stop MP background player
        Intent intent = new Intent("com.android.music.musicservicecommand");
        intent.putExtra("command", "pause");
        view.getContext().sendBroadcast(intent);

        // set the volume key behavior
        if (view.getContext() instanceof Activity)
            ((Activity)view.getContext()).setVolumeControlStream(AudioManager.STREAM_MUSIC);

        if (view instanceof SurfaceView)
            ((SurfaceView)view).getHolder().addCallback(cbkmgr);
    }

    private void resetView() {
        // The callback is removed from the holder before the reference is dropped so that a later
        // surfaceCreated cannot reach this player.
        if (view != null) {
            if (view instanceof SurfaceView)
                ((SurfaceView)view).getHolder().removeCallback(cbkmgr);
            view = null;
        }
    }

    /**
     * Needs a URI; otherwise it only logs. It does not reset an existing base player, so callers
     * reset first. Commands are suspended until onPrepared. Without a view, or with a SurfaceView
     * whose surface is not valid yet, status becomes WaitingView and surfaceCreated retries;
     * otherwise a base player is built, configured and prepared asynchronously.
     */
    private void initializeMediaPlayer() {
        logger.addOnBucket(LoggingLevel.DEBUG, "initializing media player...", "info", "videoplayer");
        if (uri == null) {
            logger.deliverLog(LoggingLevel.DEBUG, "uri is still null", "info", "videoplayer");
            return;
        }

        // Cleared here so the status changes of this new session are not swallowed after an
        // earlier PlaybackCompleted.
        playbackCompletedNotifiedYet = false;
        // Anything enqueued from here on waits in commandsToDo until onPrepared drains it.
        suspendCommands();
        if (view == null || ((view instanceof SurfaceView) && ((SurfaceView) view).getHolder().getSurface().isValid() == false))
            setPlayerStatus(PlayerStatus.WaitingView);
        else {
            try {
                logger.deliverLog(LoggingLevel.DEBUG, "creating base mediaplayer instance...", "info", "videoplayer");
                basePlayer = playerFactory.create(view.getContext(), uri);
                basePlayer.setApplicativeLiveBackOff(applicativeLiveBackOffConfig);
                logger.deliverLog(LoggingLevel.DEBUG, "adding watchers to mediaplayer instance...", "info", "videoplayer");
                // Watchers are attached before any listener or data source, so they see the whole
                // lifecycle of this instance.
                for (IMediaPlayerLifecycleWatcher watcher : mediaPlayerWatchers)
                    basePlayer.addLifecycleWatcher(watcher);

                // One CallbackManager serves as every listener; its handlers look at the
                // basePlayer field rather than the player they receive.
                basePlayer.setOnPreparedListener(cbkmgr);
                basePlayer.setOnVideoSizeChangedListener(cbkmgr);
                basePlayer.setOnCompletionListener(cbkmgr);
                basePlayer.setOnErrorListener(cbkmgr);
                basePlayer.setOnBufferingUpdateListener(cbkmgr);
                basePlayer.setOnInfoListener(cbkmgr);
                basePlayer.setOnSeekCompleteListener(cbkmgr);

                logger.deliverLog(LoggingLevel.DEBUG, "setting display...", "info", "videoplayer");
                basePlayer.setDisplay(view);
                logger.deliverLog(LoggingLevel.DEBUG, "setting data source...", "info", "videoplayer");
                basePlayer.setDataSource(view.getContext(), uri, format, limited);
                basePlayer.setScreenOnWhilePlaying(true);

                // Preparing is set before prepareAsync so a fast onPrepared cannot be overwritten
                // by it.
                setPlayerStatus(PlayerStatus.Preparing);

                logger.deliverLog(LoggingLevel.DEBUG, "starting prepare async...", "info", "videoplayer");

                basePlayer.prepareAsync();

                // The first tick comes samplingInterval ms after start and then every
                // samplingInterval ms. cbkmgr is read once into cm so a dispose that nulls the
                // field between the check and the call does not matter, and basePlayer is read
                // when the tick runs.
                if (samplingInterval > 0)
                    samplingSubscription = ThreadPoolScheduler.instance.schedule(
                            new Runnable() {
                                @Override
                                public void run() {
                                    final CallbackManager cm = cbkmgr;
                                    if (cm != null) {
                                        if (samplingScheduler != null) {
                                            samplingScheduler.schedule(new Runnable() {
                                                @Override
                                                public void run() {
                                                    cm.onSampling(basePlayer);
                                                }
                                            });
                                        }
                                        else
                                            cm.onSampling(basePlayer);
                                    }
                                }
                            },
                            samplingInterval, samplingInterval, TimeUnit.MILLISECONDS
                    );
            } catch (Exception ex) {
                ex.getMessage();
                logger.deliverLog(LoggingLevel.DEBUG, "failed initializing media player, exception: '" + ex + "'", "info", "videoplayer");
                failureManager.sendFailure(new DivaFailure.VideoPlayerFailed(Failure.Severity.Severe, "Player failed, error short: " + ex.getMessage()));
                ex.printStackTrace();
                setPlayerStatus(PlayerStatus.Error);
            }
        }
    }


    private void disposeDurationSubscription() {
        // Disposing and nulling together means a wait can never fire after its owner has been
        // replaced or reset.
        if (propertyDurationChangedSubscription != null) {
            propertyDurationChangedSubscription.dispose();
            propertyDurationChangedSubscription = null;
        }
    }

    /**
     * Full reset that passes false as the release flag.
     */
    private void resetMediaPlayer() { resetMediaPlayer(false, false); }
    /**
     * With fromCompletion true the status, command queue, metrics and seekable flag are left as
     * they are, so a finished stream keeps its last position. Sampling and any pending duration
     * wait stop before the base player is reset and released; each step is caught on its own so a
     * failing reset still reaches release.
     */
    private void resetMediaPlayer(boolean fromCompletion, boolean release) {
        logger.deliverLog(LoggingLevel.DEBUG, "releasing media player...", "info", "videoplayer");
        if (!fromCompletion) {
            setPlayerStatus(PlayerStatus.Reset);
            resetCommands();
            // Metrics and buffering are zeroed in a posted task, so getPosition may still return
            // the old value right after a reset.
            UiThreadScheduler.instance.schedule(
                    new Runnable() {
                        @Override
                        public void run() {
                            setMetrics(0, 0);
                            setBuffering(false);
                        }
                    });
            // Restored for the next stream; only MEDIA_INFO_NOT_SEEKABLE clears it.
            isSeekable = true;
        }

        if (samplingSubscription != null) {
            samplingSubscription.dispose();
            samplingSubscription = null;
        }
        disposeDurationSubscription();

        if (basePlayer != null) {
            try {
                basePlayer.reset();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                basePlayer.release(release);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            basePlayer = null;
        }
    }

    private void raisePropertyChanged(String propertyName) {
        // Guards against emitting after dispose, when propertySubject is null.
        if (disposed == false)
            propertySubject.onNext(propertyName);
    }

    /*
	 * callback manager
	 */

    class CallbackManager
            implements  IMediaPlayer.OnPreparedListener,
            IMediaPlayer.OnVideoSizeChangedListener,
            IMediaPlayer.OnInfoListener,
            IMediaPlayer.OnCompletionListener,
            IMediaPlayer.OnBufferingUpdateListener,
            IMediaPlayer.OnErrorListener,
            IMediaPlayer.OnSeekCompleteListener,
            SurfaceHolder.Callback {

        /**
         * Last bitrate seen; only a change triggers a playback-rate report.
         */
        int tmpBitrate = 0;

        /**
         * Last video size seen; a change in either dimension triggers one video-size report.
         */
        int videoWidth = 0;
        int videoHeight = 0;

        @Override
        public void onVideoReady(IMediaPlayer mediaPlayer) {
            // Ignores calls that arrive after dispose or after the base player was reset.
            if (disposed || basePlayer == null) return;
            setPlayerStatus(PlayerStatus.VideoReady);
        }
        @Override
        public void onCCReady(IMediaPlayer mediaPlayer) {
            if (disposed || basePlayer == null) return;
            logger.deliverLog(LoggingLevel.DEBUG, "onCCReady", "info", "videoplayer");
            // The availability is read from the current base player, not from the mediaPlayer
            // argument.
            subjectCCAvailable.onNext(basePlayer.isCCAvailable());
        }
        @Override
        public void onVideoPlay(IMediaPlayer Mp) {
            if (disposed || basePlayer == null) return;
            PlayerStatus prevStatus = status;
            setPlayerStatus(PlayerStatus.Playing);
        }

        public void onSampling(IMediaPlayer mp)
        {
            // Metrics refresh on every tick whatever the status; bitrate and size checks run only
            // while Playing, and IS_PLAYING is reported true or false on each tick.
            if(disposed || basePlayer==null) return;
            onUpdateMetrics();

            if (status == PlayerStatus.Playing && basePlayer != null)
                basePlayer.setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_IS_PLAYING, "true"));

            if (status != PlayerStatus.Playing) {
                if (basePlayer != null)
                    basePlayer.setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_IS_PLAYING, "false"));
                return;
            }

            // updating adaptive bitrate
            if (tmpBitrate != basePlayer.getBitrate()) {
                tmpBitrate = basePlayer.getBitrate();

                currentBitrate = tmpBitrate;

                if ( basePlayer != null)
                    basePlayer.setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_PLAYBACK_RATE, String.valueOf(tmpBitrate)));
            }

            // updating video size
            if (videoHeight != basePlayer.getVideoHeight() || videoWidth != basePlayer.getVideoWidth()) {
                videoHeight = basePlayer.getVideoHeight();
                videoWidth = basePlayer.getVideoWidth();

                if (basePlayer != null)
                    basePlayer.setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_VIDEO_SIZE,
                            String.valueOf(videoWidth) +"x"+ String.valueOf(videoHeight)));
            }
        }

        @Override
        public void onPrepared(IMediaPlayer mp) {
            // Work is posted and rechecks disposal there. Status is set to Prepared before
            // resumeCommands because resumeCommands drains only when
            // status.isPreparedForPlayback() is true.
            UiThreadScheduler.instance.schedule(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (disposed || basePlayer == null) return;
                            logger.deliverLog(LoggingLevel.DEBUG, "onPrepared", "info", "videoplayer");
                            setMetrics(basePlayer.getCurrentPosition(), basePlayer.getDuration());
                            setPlayerStatus(PlayerStatus.Prepared);
                            resumeCommands();
                        }
                    }
            );
        }
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height) {
            if (disposed == false)
                logger.deliverLog(LoggingLevel.DEBUG, "onVideoSizeChanged width[" + width + "] height[" + height + "]", "info", "videoplayer");
        }

        @Override
        public void onCompletion(IMediaPlayer mp) {
            // A final metrics update runs before teardown so the last position is kept. Outside
            // 360 mode the base player is reset with fromCompletion true and released;
            // PlaybackCompleted is then set unless the status is already Error.
            UiThreadScheduler.instance.schedule(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (disposed) return;
                            logger.deliverLog(LoggingLevel.DEBUG, "onCompletion", "info", "videoplayer");
                            if (basePlayer != null) {
                                onUpdateMetrics();
                                if (!divaConfig.is360)
                                    resetMediaPlayer(true, true);
                                if (status != PlayerStatus.Error) setPlayerStatus(PlayerStatus.PlaybackCompleted);
                            }
                        }
                    });
        }
        @Override
        public boolean onError(IMediaPlayer mp, final int what, final int extra) {
            final IMediaPlayer fmp = mp;
            // The status becomes Error, watchers get the reporting player, a severe failure is
            // sent, and the full reset then moves the status on to Reset unless a completion latch
            // holds it.
            UiThreadScheduler.instance.schedule(
                    new Runnable() {
                        @Override
                        public void run() {
                            setPlayerStatus(PlayerStatus.Error);
                            if (disposed) return;
                            for (IMediaPlayerLifecycleWatcher watcher : mediaPlayerWatchers)
                                watcher.onMediaPlayerError(fmp);

                            logger.deliverLog(LoggingLevel.DEBUG,
                                    "onError whatString[" + mediaErrorToString(what) + "] " +
                                            "what[" + what + "] " +
                                            "extra[" + extra + "]",
                                    "info", "videoplayer");
                            failureManager.sendFailure(
                                    new DivaFailure.VideoPlayerFailed(
                                            Failure.Severity.Severe,
                                            "Player failed, error short: " + mediaErrorToString(what)));
                            resetMediaPlayer();
                        }
                    }
            );
            return true;
        }
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, final int percent) {
            // Any percent below 100 counts as buffering, so only a report of 100 or more clears
            // it.
            UiThreadScheduler.instance.schedule(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (disposed) return;
                            setBuffering(percent < 100);
                        }
                    });
        }

        @Override
        public boolean onInfo(IMediaPlayer mp, final int what, final int extra) {
            UiThreadScheduler.instance.schedule(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (disposed) return;
                            logger.deliverLog(LoggingLevel.DEBUG,
                                    "onInfoListener whatString[" + mediaInfoToString(what) + "] " +
                                            "what[" + what + "] " +
                                            "extra[" + extra + "]",
                                    "info",
                                    "videoplayer");
                            switch (what) {
                                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                                    setBuffering(true);
                                    break;
                                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                                    setBuffering(false);
                                    break;
                                case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                                    isSeekable = false;
                                    resumeCommands();
                                    break;
                            }
                        }
                    });
            return true;
        }

        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            // onEndSeek ends the seek only when the position is within tolerance; otherwise the
            // sampling tick ends it through onBogusSeekCheck.
            UiThreadScheduler.instance.schedule(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (disposed) return;
                            logger.deliverLog(LoggingLevel.DEBUG,
                                    "onSeekComplete [" + (basePlayer != null ?
                                            Long.toString(basePlayer.getCurrentPosition())
                                            : "invalid state") + "]",
                                    "info",
                                    "videoplayer");
                            onEndSeek();
                        }
                    });
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (disposed == false && status == PlayerStatus.WaitingView)
                initializeMediaPlayer();
        }
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (disposed)
                return;
        }
    };
    /**
     * Created in created(), handed to the surface holder and base player, and nulled by dispose so
     * late timer ticks find nothing to call.
     */
    private CallbackManager cbkmgr;

    /*
         * command manager
         */

    interface MediaPlayerCommand {
        /**
         * Receives the outer player and the base player as it is at execution time, which may be
         * null; each command checks before using it.
         */
        void doCommand(VideoPlayer vp, IMediaPlayer bp);
    }

    class PlayCommand implements MediaPlayerCommand {
        /**
         * Reports non-live to tracking before starting; nothing happens without a base player.
         */
        @Override
        public void doCommand(VideoPlayer vp, IMediaPlayer bp) {
            vp.logger.deliverLog(LoggingLevel.DEBUG, "commands: play", "info", "videoplayer");
            if (bp != null) {
                if (bp != null)
                    bp.setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_LIVE, Boolean.toString(false)));
                bp.start();
            }
        }
    }

    class PauseCommand implements MediaPlayerCommand {
        private boolean pauseFromHuman;

        public PauseCommand(boolean pauseFromHuman) {
            this.pauseFromHuman = pauseFromHuman;
        }

        @Override
        public void doCommand(VideoPlayer vp, IMediaPlayer bp) {
            if (bp != null) {
                bp.pause(pauseFromHuman);
                vp.setPlayerStatus(PlayerStatus.Paused);
            }
        }
    }

    class PlayLiveCommand implements MediaPlayerCommand {
        @Override
        public void doCommand(VideoPlayer vp, final IMediaPlayer bp) {
            vp.logger.deliverLog(LoggingLevel.DEBUG, "commands: play live with duration: " + (bp != null ? String.valueOf(bp.getDuration()) : "unknown"), "info", "videoplayer");

            isLive = true;
            if (bp == null)
                return;

            if (bp != null)
                bp.setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_LIVE, Boolean.toString(true)));
            if (bp.getDuration() > 0) {
                if (bp.getDuration() < liveBackoffConfig)
                    liveBackoffInternal = (int) bp.getDuration();
                else
                    liveBackoffInternal = liveBackoffConfig;
                bp.startAt(getDuration());
            }
            else {
                disposeDurationSubscription();
                propertyDurationChangedSubscription =
                        Observables.from(onPropertyChanged())
                                .observeOn(UiThreadScheduler.instance)
                                .where(new Func<String, Boolean>() {
                                    @Override
                                    public Boolean invoke(String s) {
                                        return ((s.equalsIgnoreCase("duration")) && (bp.getDuration() > 0));
                                }}).take(1).subscribe(new Observer<String>() {
                            @Override
                            public void onNext(String s) {
                                if (bp.getDuration() < liveBackoffConfig)
                                    liveBackoffInternal = (int) bp.getDuration();
                                else
                                    liveBackoffInternal = liveBackoffConfig;
                                bp.startAt(getDuration());
                            }
                        });
            }
        }
    }

    /**
     * The constructor writes the outer isLive flag, so the latest constructed PlayAtCommand
     * decides liveness for all later duration and seek math.
     */
    class PlayAtCommand implements MediaPlayerCommand {
        private long at;

        public PlayAtCommand(long at, boolean isPlaybackLive) {
            this.at = at;
            isLive = isPlaybackLive;
        }

        @Override
        public void doCommand(final VideoPlayer vp, final IMediaPlayer base) {
            if (base != null) {
                vp.logger.deliverLog(LoggingLevel.DEBUG, "commands: play at: " + at + " with duration: " + base.getDuration(), "info", "videoplayer");
                if (base.getDuration() > 0) {
                    if (isLive) {
                        if (base.getDuration() < liveBackoffConfig)
                            liveBackoffInternal = (int) base.getDuration();
                        else
                            liveBackoffInternal = liveBackoffConfig;
                    }

                    if (at < 0) {
                        if (isLive)
                            base.startAt(getDuration());
                        else
                            base.start();
                        return;
                    }

                    boolean capable = base.askCapabilityPlugin(CapabilityVideoPlugin.supportDeferredStart);
                    if (capable) {
                        if (at == 0) {
                            base.startHead();
                            return;
                        }

                        if (at < base.getDuration()) {
                            base.startAt(at);
                        } else {
                            if (isLive) {
                                if (divaConfig.is360) {
                                    if (at > base.getDuration()) {
                                        base.startTail();
                                        return;
                                    }
                                    base.startAt(getDuration());
                                    return;
                                } else {
                                    base.startAt(getDuration());
                                    return;
                                }
                            }

                            base.startHead();
                        }
                    }
                } else {
                    // wait until the duration is known before starting
                    disposeDurationSubscription();
                    propertyDurationChangedSubscription =
                            Observables.from(onPropertyChanged())
                                    .observeOn(UiThreadScheduler.instance)
                                    .where(new Func<String, Boolean>() {
                                        @Override
                                        public Boolean invoke(String s) {
                                            return ((s.equalsIgnoreCase("duration")) && (base.getDuration() > 0));
                                        }
                                    }).take(1).subscribe(new Observer<String>() {
                                @Override
                                public void onNext(String s) {
                                    if (isLive) {
                                        if (base.getDuration() < liveBackoffConfig)
                                            liveBackoffInternal = (int) base.getDuration();
                                        else
                                            liveBackoffInternal = liveBackoffConfig;
                                    }
                                    if (at < 0) {
                                        if (isLive)
                                            base.startAt(getDuration());
                                        else
                                            base.start();
                                        return;
                                    }

                                    boolean capable = base.askCapabilityPlugin(CapabilityVideoPlugin.supportDeferredStart);
                                    if (capable) {
                                        if (at == 0) {
                                            base.startHead();
                                            return;
                                        }

                                        if (at < base.getDuration()) {
                                            base.startAt(at);
                                        } else {
                                            if (isLive) {
                                                if (divaConfig.is360) {
                                                    if (at > base.getDuration()) {
                                                        base.startTail();
                                                        return;
                                                    }
                                                    base.startAt(getDuration());
                                                    return;
                                                } else {
                                                    base.startAt(getDuration());
                                                    return;
                                                }
                                            }

                                            base.startHead();
                                        }
                                    }
                                }
                            });
                }
            }
        }
    }

    class EndPlayCommand implements MediaPlayerCommand {
        private boolean isPlaybackCompleted;

        public EndPlayCommand(boolean isPlaybackCompleted) {
            this.isPlaybackCompleted = isPlaybackCompleted;
        }

        @Override
        public void doCommand(VideoPlayer vp, IMediaPlayer bp) {
            if (divaConfig.is360)
                vp.pause(true);
            else
                vp.resetMediaPlayer();
            vp.setPlayerStatus(isPlaybackCompleted ? PlayerStatus.PlaybackCompleted : PlayerStatus.PlaybackStopped);
        }
    }

    class SeekCommand implements MediaPlayerCommand {
        private long position;

        public SeekCommand(long position) {
            this.position = position;
        }

        @Override
        public void doCommand(VideoPlayer vp, IMediaPlayer base) {
            if (isSeekable == false) {
                vp.logger.deliverLog(LoggingLevel.DEBUG,
                        "commands: seek [" + position + "] not seekable...",
                        "info", "videoplayer");
                return;
            }

            vp.logger.deliverLog(LoggingLevel.DEBUG,
                    "commands: seek [" + position + "] " +
                            "seekBackoffLimitMillis [" + liveBackoffInternal + "]...",
                    "info", "videoplayer");

            long pos = position;

            if (base == null)
                return;
            long duration = base.getDuration();

            if (pos < 0)
                pos = 0;
            else if (duration > 0 && pos > duration)
                pos = duration;
            else if (pos == getDuration()) {
                if (base.getDuration() < liveBackoffConfig) {
                    liveBackoffInternal = (int) base.getDuration();
                } else
                    liveBackoffInternal = liveBackoffConfig;
                pos = getDuration();
            }

            vp.onStartSeek(pos);
            base.seekTo(pos);
        }
    }

    class AudioCommand implements MediaPlayerCommand {
        private String label;

        public AudioCommand(String label) {
            this.label = label;
        }

        @Override
        public void doCommand(VideoPlayer vp, IMediaPlayer bp) {
            if (bp != null) {
                bp.setCurrentAudioName(label);
            }
        }
    }

    class VrCommand implements MediaPlayerCommand {
        @Override
        public void doCommand(VideoPlayer vp, IMediaPlayer bp) {
            if (bp != null) {
                bp.enableVr();
            }
        }
    }


    /**
     * Commands waiting for Prepared, run in arrival order by resumeCommands and cleared by
     * resetCommands.
     */
    private LinkedList<MediaPlayerCommand> commandsToDo;
    private boolean commandsToDoSuspended;
    private void enqueueCommands(final MediaPlayerCommand command) {

        // True for an end-play request when playback is already finished or reset, so no new
        // player is built just to stop it again.
        boolean noToInitialize = (command instanceof EndPlayCommand) &&
                (status == PlayerStatus.Reset ||
                        status == PlayerStatus.PlaybackCompleted ||
                        status == PlayerStatus.PlaybackStopped);

        logger.deliverLog(LoggingLevel.DEBUG,
                "enqueue commands with status: " + status.toString() +
                        " noToInitialize: " + Boolean.toString(noToInitialize) +
                        " commandsToDoSuspended: " + commandsToDoSuspended,
                "info",
                "videoplayer");

        // Outside 360 mode any other command in a finished or reset status rebuilds the player,
        // e.g. play() after completion with a URI set goes to Preparing, is queued below and runs
        // from onPrepared.
        if (noToInitialize == false &&
                (status == PlayerStatus.PlaybackCompleted ||
                        status == PlayerStatus.Reset ||
                        status == PlayerStatus.PlaybackStopped)) {
            if (divaConfig.is360 == false)
                initializeMediaPlayer();
        }

        // Outside 360 mode, a command that arrives in Reset, PlaybackCompleted or PlaybackStopped
        // goes on only when re-initialization has moved the status to WaitingView, Preparing or
        // Error; it is dropped when there was nothing to initialize (no URI). In 360 mode the
        // player is never re-created here and the command runs against the existing player.
        if ((status == PlayerStatus.PlaybackCompleted ||
                status == PlayerStatus.Reset ||
                status == PlayerStatus.PlaybackStopped) &&
                (divaConfig.is360 == false))
            return;

        // Not suspended means the player is prepared or idle, so the command runs now against the
        // current base player.
        if (commandsToDoSuspended == false) {
            command.doCommand(this, basePlayer);
            return;
        }

        // keep only the latest of consecutive commands of the same kind
        if (commandsToDo.size() > 0 && commandsToDo.getLast().getClass().equals(command.getClass()))
            commandsToDo.removeLast();
        logger.deliverLog(LoggingLevel.DEBUG, "offer command", "info", "videoplayer");
        // Example: seek(1000) then seek(5000) while preparing leaves only the 5000 seek; play,
        // seek, play keeps all three since only the last entry is compared.
        commandsToDo.offer(command);
    }


    private void suspendCommands() {
        // Set by initializeMediaPlayer and cleared only by resumeCommands or resetCommands.
        logger.deliverLog(LoggingLevel.DEBUG, "commands: suspending", "info", "videoplayer");
        commandsToDoSuspended = true;
    }
    private void resumeCommands() {

        if (status.isPreparedForPlayback() == false) {
            logger.deliverLog(LoggingLevel.DEBUG, "commands: impossible resuming", "info", "videoplayer");
            return;
        }

        commandsToDoSuspended = false;

        while  (commandsToDoSuspended == false &&
                commandsToDo.size() > 0 &&
                commandsToDo.isEmpty() == false &&
                this.getPlayerStatus().isPreparedForPlayback()) {
            logger.deliverLog(LoggingLevel.DEBUG, "commands: resumed", "info", "videoplayer");
            commandsToDo.poll().doCommand(this, basePlayer);
        }
    }
    private void resetCommands() {
        // Also clears suspension, so after a reset commands run immediately until the next
        // initialization suspends them.
        logger.deliverLog(LoggingLevel.DEBUG, "commands: reset", "info", "videoplayer");
        commandsToDoSuspended = false;
        commandsToDo.clear();
    }



    /*
     * helpers
     */

    private void checkDisposed() {
        // Called first by most public methods; getPosition, getPlayerStatus and the getters
        // without it keep answering after dispose.
        if (disposed)
            throw new RuntimeException("Object already disposed");
    }

    private void onUpdateMetrics() {
        // Callers ensure basePlayer is non-null. The timeout check runs first so a seek that has
        // just expired reports the real position on the same tick instead of the target.
        if (seeking) onBogusSeekCheck();
        if (seeking) {
            setMetrics(seekingTo, basePlayer.getDuration());
        } else {
            setMetrics(basePlayer.getCurrentPosition(), basePlayer.getDuration());
        }
    }

	/*
	 * seeking mechanism
	 */

    private boolean isSeekSatisfied() {
        // False with no base player, so a seek cannot complete through onEndSeek after a reset.
        return (basePlayer != null && Math.abs(basePlayer.getCurrentPosition() - seekingTo) < seekTolerance);
    }

    private void onStartSeek(long seekStartFrom) {
        // The target is published as the position at once, so the UI shows the seek point before
        // the base player catches up.
        seeking = true;

        seekingStartTimestamp = System.currentTimeMillis();
        seekingTo = seekStartFrom;

        setMetrics(seekingTo, duration);
    }

    private void onEndSeek() {
        // Ignored when no seek is in progress or the base player is still too far from the target.
        if (!seeking || !isSeekSatisfied())
            return;
        seeking = false;
        doEndSeek();
    }

    private void onBogusSeekCheck() {
        // Ends the seek when it is satisfied or has run for seekElapsedMax; with the 8000 limit, a
        // seek started at time 0 that never lands ends on the first tick after 8000.
        if (seeking == false || (isSeekSatisfied() == false && ((System.currentTimeMillis() - seekingStartTimestamp) < seekElapsedMax)))
            return;
        seeking = false;
        doEndSeek();
    }

    private void doEndSeek() {

        if (status == PlayerStatus.PlaybackCompleted || status == PlayerStatus.PlaybackStopped)
            play();

        resumeCommands();
    }


    @SuppressLint("UseSparseArrays")
    private static Map<Integer, String> mediaErrorStrings = new HashMap<Integer, String>(){{
        this.put(MediaPlayer.MEDIA_ERROR_UNKNOWN, "MEDIA_ERROR_UNKNOWN");
        this.put(MediaPlayer.MEDIA_ERROR_SERVER_DIED, "MEDIA_ERROR_SERVER_DIED");
        this.put(MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK, "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
        this.put(MediaPlayer.MEDIA_ERROR_IO, "MEDIA_ERROR_IO");
        this.put(MediaPlayer.MEDIA_ERROR_MALFORMED, "MEDIA_ERROR_MALFORMED");
        this.put(MediaPlayer.MEDIA_ERROR_UNSUPPORTED, "MEDIA_ERROR_UNSUPPORTED");
        this.put(MediaPlayer.MEDIA_ERROR_TIMED_OUT, "MEDIA_ERROR_TIMED_OUT");
    }};

    private static String mediaErrorToString(int what) {
        // Codes outside the map are shown as "UNKNOWN".
        return (mediaErrorStrings.containsKey(what)) ? mediaErrorStrings.get(what) : "UNKNOWN";
    }

    @SuppressLint("UseSparseArrays")
    private static Map<Integer, String> mediaInfoStrings = new HashMap<Integer, String>(){{
        this.put(MediaPlayer.MEDIA_INFO_UNKNOWN, "MEDIA_INFO_UNKNOWN");
        this.put(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, "MEDIA_INFO_VIDEO_RENDERING_START");
        this.put(MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING, "MEDIA_INFO_VIDEO_TRACK_LAGGING");
        this.put(MediaPlayer.MEDIA_INFO_BUFFERING_START, "MEDIA_INFO_BUFFERING_START");
        this.put(MediaPlayer.MEDIA_INFO_BUFFERING_END, "MEDIA_INFO_BUFFERING_END");
        this.put(MediaPlayer.MEDIA_INFO_NOT_SEEKABLE, "MEDIA_INFO_NOT_SEEKABLE");
        this.put(MediaPlayer.MEDIA_INFO_METADATA_UPDATE, "MEDIA_INFO_METADATA_UPDATE");
    }};

    private static String mediaInfoToString(int what) {
        // Codes outside the map are shown as "UNKNOWN".
        return (mediaInfoStrings.containsKey(what)) ? mediaInfoStrings.get(what) : "UNKNOWN";
    }
}
