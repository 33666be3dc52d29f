/*
 * Drives one video session on top of an injected IVideoPlayer. It turns VideoData updates into a
 * protected source URI, turns the player's millisecond positions into Instant-based
 * DivaPlayerContext values, and reports video analytics along the way. created() wires the paths:
 * player property changes reach onVideoPlayerPropertyChanged, the VideoData stream reaches
 * onVideoDataChanged, audio and caption panel choices go to the player, and lifecycle states reach
 * onBackground, onBuried, onForeground and onDestroyed. Play, seek and lifecycle decisions go to
 * an IDivaPlayerBehavior picked per VideoData by a replaceable selector. State such as videoData,
 * playerContext, startupPosition and the analytics flags is shared by these paths.
 */
package com.renrovo.playback;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.renrovo.analytics.AnalyticsPayload;
import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.analytics.ICollectorEventsVideo;
import com.renrovo.analytics.core.AnalyticsCoreEvents;
import com.renrovo.chromecast.ChromecastManager;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.ITimeParser;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.interactive.ImmediateThreadScheduler;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.ioc.SingletonDiva;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.Subject;
import com.renrovo.core.ExtraKeys;
import com.renrovo.core.interfaces.IAudioModule;
import com.renrovo.core.interfaces.IClosedCaptionModule;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.core.interfaces.IProtectionProvider;
import com.renrovo.core.interfaces.ITimer;
import com.renrovo.entitlement.embedded.EmbeddedEntitlementSettings;
import com.renrovo.failure.DivaFailure;
import com.renrovo.failure.Failure;
import com.renrovo.failure.interfaces.IFailureManager;
import com.renrovo.panel.TrackPanel;
import com.renrovo.path.IPathComposer;
import com.renrovo.playback.bootstrap.ModuleDivaConfig;
import com.renrovo.playback.interfaces.IDivaPlayerBehavior;
import com.renrovo.playback.interfaces.IDivaPlayerBehaviorSelector;
import com.renrovo.playback.interfaces.IDivaPlayerControl;
import com.renrovo.playback.interfaces.IDivaPlayerTimeResolver;
import com.renrovo.playback.interfaces.IMediaPlayerLifecycleWatcher;
import com.renrovo.playback.interfaces.IVideoPlayer;
import com.renrovo.settings.DivaCoreSettings;
import com.renrovo.settings.ISettingsProvider;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.joda.time.Instant;

/**
 * Positions exposed through the control interface are joda Instants; timeResolver converts them to
 * and from millisecond longs, and the underlying player is given and reports milliseconds measured
 * from videoData.timeCodeIn.
 */
public class DivaPlayer implements IDivaPlayerControl<Instant> {
    @IInjector.Inject
    private IVideoPlayer videoPlayer;
    @IInjector.Inject
    private IObservable<VideoData> videoDataObservable;
    @IInjector.Inject
    private IClosedCaptionModule closedCaptionModule;
    @IInjector.Inject
    private IAudioModule audioManager;
    @IInjector.Inject
    private ITimeParser timeParser;
    @IInjector.Inject
    private IPathComposer pathComposer;
    /**
     * Started with videoAnalyticsEventFrequency when a video opens and stopped on close, destroy
     * and dispose; it also keeps the last total view time, which is used to compute the gap
     * reported as video_last_time_view.
     */
    @IInjector.Inject
    private ITimer analyticsVideoTimer;
    /**
     * Supplies the launch arguments bundle and the lifecycle state changes handled by the listener
     * registered in created().
     */
    @IInjector.Inject
    private ILifeCycleManager mediator;
    @IInjector.Inject
    private Context context;
    @IInjector.Inject
    private IFailureManager failureManager;
    @IInjector.Inject
    private IDivaPlayerBehaviorSelector<Instant> videoPlayerBehaviorSelector;
    @IInjector.Inject(listInjection = true)
    private List<IMediaPlayerLifecycleWatcher> mediaPlayerWatchers;

    @IInjector.Inject
    private IAnalyticsEventTracker tracker;
    @IInjector.Inject
    private ICollectorEventsVideo collectorEventsVideo;

    @IInjector.Inject
    private IProtectionProvider protectionProvider;
    @IInjector.Inject
    private IDivaPlayerTimeResolver<Instant> timeResolver;
    @IInjector.Inject
    private ModuleDivaConfig divaConfig;

    @IInjector.Inject
    private ISettingsProvider settings;

    @IInjector.Inject
    private IProductLogger divaLogger;

    /**
     * Feeds the underlying player's property change keys into onVideoPlayerPropertyChanged;
     * reset() disposes it for non-360 players.
     */
    private IDisposable internalPropertyChangedSubscription;
    private IDisposable videoDataSubscription;
    private IDisposable audioSubscription;
    private IDisposable ccSubscription;
    private IDisposable ccAvailableFromPluginSubscription;

    /**
     * Guards only the selector reference; getBehavior copies the reference under the lock and
     * calls the selector outside it.
     */
    private Object videoPlayerBehaviorLock = new Object();

    /**
     * Republishes property names to outside observers: "Live", "PlayerContext", player status keys
     * and the keys in bypassProperties. dispose() disposes and nulls it.
     */
    private ISubject<String> externalPropertyChangedSubject = new Subject<String>();

    /**
     * Name of the last chosen audio track; reapplied after protectVideoSource sets a new URI and
     * on foreground when the plugin lacks background persistence.
     */
    private String currentLabel = "";
    private String displayMode = "";
    private String displayModeVR ="";
    /**
     * Set by reset() for non-360 players; from then on subscribeToVideoData returns at once, so
     * the data stream is not subscribed again on this instance.
     */
    private boolean reset = false;

    @IInjector.InjectCompleted
    protected void created() {
        // Formats absolute millisecond positions as a UTC timestamp string for the path composer
        // entries.
        formatterPosition = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        formatterPosition.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Player property changes are observed through ImmediateThreadScheduler.mainInstance,
        // unlike the audio and caption selections below, which go through the UI scheduler.
        internalPropertyChangedSubscription = Observables.from(videoPlayer.onPropertyChanged()).observeOn(ImmediateThreadScheduler.mainInstance).subscribe(new Observer<String>() {
            @Override
            public void onNext(String value) {
                onVideoPlayerPropertyChanged(value);
            }
        });

        audioSubscription = Observables.from(audioManager.audioPanelSubject()).observeOn(UiThreadScheduler.instance).subscribe(new Observer<List<TrackPanel>>() {
            @Override
            public void onNext(List<TrackPanel> value) {
                // Every chosen panel is applied in list order, so if more than one is chosen the
                // last one ends up in currentLabel.
                for (TrackPanel trackPanel : value) {
                    if (trackPanel.isChosen()) {
                        currentLabel = trackPanel.audioValue;
                        videoPlayer.setCurrentAudioTrackName(trackPanel.audioValue);
                        divaLogger.deliverLog(LoggingLevel.DETAILED, "The audio track selected is: " + trackPanel.audioValue, "info", "audiotrack");
                    }
                }

            }
        });
        ccSubscription = Observables.from(closedCaptionModule.getSubjectSelectionCC()).observeOn(UiThreadScheduler.instance).subscribe(new Observer<TrackPanel>() {
            @Override
            public void onNext(TrackPanel value) {
                // Each caption selection is passed straight to the player without further checks.
                videoPlayer.selectCC(value);
            }
        });

        // videoData is still VideoData.Empty here, so the first context is built from empty data
        // at relative position 0.
        playerContext = buildPlayerContext(videoData, 0);

        mediator.addListener(new ILifeCycleManager.ILifeCycleListener() {

            @Override
            public void onStatuChanged(ILifeCycleManager.State oldValue, ILifeCycleManager.State newValue) {
                // Foreground, Background and Buried are acted on only while no Chromecast session
                // is active and the player is not disposed; Destroyed, ExitFromDiva and Restart
                // are always handled.
                switch (newValue) {
                    case Foreground:
                        if (ChromecastManager.chromecastModeActive == false && !disposed)
                            onForeground(oldValue == ILifeCycleManager.State.Buried, null);
                        break;
                    case Destroyed:
                        onDestroyed();
                        break;
                    case ExitFromDiva:
                        // Only records the exit; the session stop, watcher deinit and injector
                        // disposal it enables happen in onDestroyed.
                        exitFromDivaContext = true;
                        break;
                    case Restart:
                        // For 360 players a restart clears playerReadyCalled, so the next prepared
                        // status runs the ready logic again; then it closes the session like
                        // Destroyed.
                        if (divaConfig.is360) {
                            playerReadyCalled = false;
                        }
                        onDestroyed();
                        break;
                    case Background:
                        if(ChromecastManager.chromecastModeActive == false && !disposed)
                            onBackground();
                        break;
                    case Buried:
                        if(ChromecastManager.chromecastModeActive == false && !disposed)
                            onBuried();
                        break;

                    default:
                        break;
                }
            }

        });

        // Subscribed after the lifecycle listener is in place, so data arriving at once is handled
        // with the listener already registered.
        subscribeToVideoData();

        this.bundle = mediator.getArguments();
        this.relativeDeepLink = loadPlayerRelativePositionFromDeeplink();
        this.absoluteDeepLink = loadPlayerAbsolutePositionFromDeeplink();

        coreSettings = settings.pull(DivaCoreSettings.class);
        entSettings = settings.pull(EmbeddedEntitlementSettings.class);

        // Read once; every protectContent call uses this value.
        needEntitlementProtection = entSettings.enabled;

        try {
            // The parsed value is used as milliseconds; an unparsable setting falls back to
            // 120,000 ms and is logged as an error.
            videoAnalyticsEventFrequency = timeParser.parseTime(coreSettings.videoAnalyticsEventFrequency, false).intValue();
        } catch (IllegalArgumentException ex) {
            divaLogger.deliverLog(LoggingLevel.STANDARD, "Settings file: Value wrong '" + coreSettings.videoAnalyticsEventFrequency + "', default value '120 secs' is set. Configuration section: video, parameter: videoAnalyticsEventFrequency", "error", "video");
            videoAnalyticsEventFrequency = 120 * 1000; // 120 secs
        }
        // Nonzero values under one second are raised, e.g. 500 becomes 1000. Zero is kept on
        // purpose: onVideoDataChanged then logs a warning and does not start the analytics timer.
        if(videoAnalyticsEventFrequency < 1000 && videoAnalyticsEventFrequency != 0) {
            videoAnalyticsEventFrequency = 1000;
            divaLogger.deliverLog(LoggingLevel.DETAILED, "Settings file: timer set to '" + coreSettings.videoAnalyticsEventFrequency + "', using 1 sec as default. Configuration section: video. Parameter: videoAnalyticsEventFrequency", "warning", "video");
        }

        try {
            // Used by buildPlayerContext as the expected length of a live (assetState 2) non-360
            // asset; an unparsable setting gives 7,200,000 ms.
            baseExpectedVideoDuration = timeParser.parseTime(coreSettings.baseExpectedVideoDuration, false).intValue();
        } catch (IllegalArgumentException ex) {
            baseExpectedVideoDuration = 2 * 60 * 60 * 1000; // 2 hours
        }

        // Flags are checked in order, so multicam wins over modal, and modal over 360.
        if (divaConfig.multicam == true) {
            displayMode = "multicam";
        } else if (divaConfig.modal == true) {
            displayMode = "modal";
        } else if (divaConfig.is360 == true) {
            displayMode = "360";
        } else {
            displayMode = "single";
        }

        collectorEventsVideo.updateEventVideoArguments("video_display_mode", displayMode);
    }

    // call this event to play video, when you set an startup position it will be taken into account, and then deleted from memory
    public void play() {
        if (!disposed) {
            paused = false;

            // A pending startup position takes precedence and is consumed; assetState 2 makes
            // playAt relative, and playAt still asks the behavior's onCanPlay before playing.
            if (startupPosition != null) {
                playAt(startupPosition, this.videoData.assetState == 2);
                startupPosition = null;
            } else if (getBehavior().onCanPlay(this, timeResolver)) {
                // For 360 players, clearing endVideoTracked lets the end analytics event fire
                // again when this playback completes.
                if (divaConfig.is360 == true) {
                    endVideoTracked = false;
                }
                videoPlayer.play();
            }
        }
    }

    public void enabledVr() {
        videoPlayer.enableVr();
    }

    public void playLive() {
        // Same flow as play(), but the source is protected before the live start so a new URI is
        // set if one is pending.
        if (!disposed) {
            paused = false;

            if (startupPosition != null) {
                playAt(startupPosition, this.videoData.assetState == 2);
                startupPosition = null;
            } else if (getBehavior().onCanPlay(this, timeResolver)) {
                protectVideoSource();
                videoPlayer.playLive();
            }
        }
    }

    /**
     * Converts the target to milliseconds relative to timeCodeIn, e.g. timeCodeIn 10:00:00.000 and
     * target 10:00:30.000 give 30,000. startupPosition is cleared even if the behavior refuses to
     * play.
     */
    public void playAt(Instant time, boolean isrelative) {
        if (!disposed) {
            paused = false;
            startupPosition = null;
            if (getBehavior().onCanPlay(this, timeResolver)) {
                long timecodein = videoData.timeCodeIn.toInstant().getMillis();
                long currenttime = timeResolver.convertPositionToLong(time);
                protectVideoSource();
                videoPlayer.playAt(currenttime - timecodein, isrelative);
            }
        }
    }

    public void pause(boolean traceable) {
        // video_current_status is set to "pause" on every call, while the pause analytics event is
        // sent only on the change from not paused to paused.
        if (!disposed) {
            collectorEventsVideo.updateEventVideoArguments("video_current_status", "pause");

            if (paused == false) {
                tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsVideoPause(collectorEventsVideo.getEventVideoArguments(), false)));
                paused = true;
            }

            // savedStatus is only non-null between a background or buried state and the next
            // foreground; if it was Reset then, the underlying player is left untouched.
            if (savedStatus != PlayerStatus.Reset) {
                if (divaConfig.is360 == false)
                    protectVideoSource();
                videoPlayer.pause(traceable);
            }
        }
    }

    public void pause() {
        // Same as pause(true).
        if (!disposed) {
            collectorEventsVideo.updateEventVideoArguments("video_current_status", "pause");

            if (paused == false) {
                tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsVideoPause(collectorEventsVideo.getEventVideoArguments(), false)));
                paused = true;
            }

            if (savedStatus != PlayerStatus.Reset) {
                if (divaConfig.is360 == false)
                    protectVideoSource();
                videoPlayer.pause(true);
            }
        }
    }

    public void endPlay() {
        if (!disposed) {
            videoPlayer.endPlay(false);
            // Marks the source as needing protection again, so the next protectVideoSource call
            // resolves the content and sets the URI anew.
            needSourceProtection = true;
        }
    }

    public void endPlay(boolean reset) {
        if (!disposed) {
            videoPlayer.endPlay(reset);
            needSourceProtection = true;
        }
    }

    public void seek(Instant p) {

        if (!disposed) {
            long timecodein = videoData.timeCodeIn.toInstant().getMillis();
            long topos = timeResolver.convertPositionToLong(getBehavior().onSeekCalled(this, p, timeResolver));

            long trimin = videoData.trimIn.toStandardDuration().getMillis();
            long offset = topos - timecodein;
            long seektime = offset;
            // No seek and no analytics event when the player is already at the target position.
            if (seektime != videoPlayer.getPosition()) {

                long oldtimecode = (seektime-trimin);
                long newcurrent = oldtimecode / 1000;
                tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsVideoSeek(collectorEventsVideo.getEventVideoArguments(), newcurrent, false)));

                videoPlayer.seek(seektime);
            }
        }
    }

    public void seek360(Instant p) {
        // Same position math as seek(), but no analytics seek event is sent.
        if (!disposed) {
            long timecodein = videoData.timeCodeIn.toInstant().getMillis();
            long topos = timeResolver.convertPositionToLong(getBehavior().onSeekCalled(this, p, timeResolver));

            long trimin = videoData.trimIn.toStandardDuration().getMillis();
            long offset = topos - timecodein;
            long seektime = offset;
            if (seektime != videoPlayer.getPosition()) {

                videoPlayer.seek(seektime);
            }
        }
    }

    private void setLive(boolean value) {
        // "Live" is emitted only when the value actually changes.
        if (!disposed && live != value) {
            live = value;
            externalPropertyChangedSubject.onNext("Live");
        }
    }

    public boolean isLive() {
        return live;
    }

    public PlayerStatus getPlayerStatus() {
        // After dispose the player is null, so Error is returned instead of asking it.
        if (disposed)
            return PlayerStatus.Error;
        return videoPlayer.getPlayerStatus();
    }

    public DivaPlayerContext<Instant> getPlayerContext() {
        return playerContext;
    }

    // subscribe to this event to receive updates about if the player ready to start playing or not, it should also notify the player position
    public IObservable<String> onPropertyChanged() {
        return externalPropertyChangedSubject;
    }

    public boolean isBuffering() {
        // After dispose, reports not buffering instead of asking the nulled player.
        if (disposed)
            return false;
        return videoPlayer.isBuffering();
    }

    //set a position from where to start from a cold start
    public void setStartupPosition(Instant startupPosition) {
        this.startupPosition = startupPosition;
    }

    public Instant getStartupPosition() {
        return startupPosition;
    }

    protected static final long tolerance = 1200;

    public void dispose() {
        // The disposed flag makes a second call do nothing. Subscriptions and timers are released
        // before the player, then references are nulled; methods that check disposed return early
        // or fixed values afterwards.
        if (!disposed) {
            disposed = true;
            unsubscribeFromVideoData();
            internalPropertyChangedSubscription.dispose();
            externalPropertyChangedSubject.dispose();
            audioSubscription.dispose();
            ccSubscription.dispose();
            if (videoTimer != null) {
                videoTimer.dispose();
                videoTimer = null;
            }
            analyticsVideoTimer.stop();

            videoPlayer.dispose();

            internalPropertyChangedSubscription = null;
            externalPropertyChangedSubject = null;
            videoDataSubscription = null;
            audioSubscription = null;
            ccSubscription = null;

            videoPlayer = null;
            videoData = null;
            videoPlayerBehaviorSelector = null;
        }
    }

    public void registerView(View view) {
        if (!disposed && videoPlayer != null) {
            videoPlayer.setView(view);
        }
    }

    public void setVisible(boolean visible) {
        if (!disposed && videoPlayer != null) {
            videoPlayer.setVisible(visible);
        }
    }

    public void setVolume(float volume) {
        if (!disposed && videoPlayer != null) {
            videoPlayer.setVolume(volume);
        }
    }

    public void reset() {
        // For non-360 players the data stream is left for good (the reset flag blocks
        // re-subscribing), videoData is emptied, active playback is ended and player events stop
        // reaching this class. In every mode the URI is cleared and protection is turned off until
        // endPlay or a new source sets it again.
        if (!disposed) {
            if (divaConfig.is360 == false) {
                reset = true;
                unsubscribeFromVideoData();
                videoData = VideoData.Empty;
                if(videoPlayer.getPlayerStatus().isActivePlayback()){
                    videoPlayer.endPlay(false);
                }

                if (internalPropertyChangedSubscription != null)
                    internalPropertyChangedSubscription.dispose();
            }
            videoPlayer.setUri(null);
            needSourceProtection = false;
        }
    }

    public void setPlayerBehaviorSelector(IDivaPlayerBehaviorSelector<Instant> value) {
        // A null selector is ignored, so the last non-null one stays in use.
        if (!disposed && value != null) {
            synchronized (videoPlayerBehaviorLock) {
                videoPlayerBehaviorSelector = value;
            }
        }
    }

    public IDivaPlayerBehaviorSelector<Instant> getPlayerBehaviorSelector() {
        synchronized (videoPlayerBehaviorLock) {
            return videoPlayerBehaviorSelector;
        }
    }

    public boolean askCapabilityVideoPlugin(CapabilityVideoPlugin capability) {
        // Not guarded by disposed; it uses videoPlayer directly.
        return videoPlayer.askCapabilityVideoPlugin(capability);
    }

    public void divaOnBuried() {
        // Unlike the lifecycle listener, this entry point does not check the Chromecast mode or
        // disposed before calling onBuried.
        onBuried();
    }

    public void divaOnForeground(Long timeToBeSetInMillis) {
        // Always resumes with timeForForce true, passing the optional time in milliseconds to the
        // behavior.
        onForeground(true, timeToBeSetInMillis);
    }

    /**
     * One-second poll (period from delay) that pushes currentPlayerStatus into the video
     * arguments; created on video open and disposed on source change, destroy and dispose.
     */
    private IDisposable videoTimer;
    /**
     * Status captured by onBackground or onBuried; handed to onPlayerResume and cleared to null on
     * foreground.
     */
    private PlayerStatus savedStatus;
    private DivaPlayerContext<Instant> savedContext;
    private Bundle bundle;
    /**
     * startupPosition is consumed by the next play call; absoluteDeepLink is the absolute start
     * parsed from the launch bundle, or null.
     */
    private Instant startupPosition
            , absoluteDeepLink;

    /**
     * Seconds from the context start. Bundle.getInt yields 0 when the key is absent, so only a
     * negative value skips the relative deep link.
     */
    private int relativeDeepLink;
    private DivaCoreSettings coreSettings;
    // reset the video data to initial condition so you can reuse the player with a new video
    public void resetVideoData() {
        // Does not touch subscriptions or the player URI. The context is assigned directly, so no
        // "PlayerContext" notification is sent.
        setStartupPosition(null);
        videoData = VideoData.Empty;
        playerContext = buildPlayerContext(this.videoData, 0);
    }

    private boolean disposed;
    /**
     * Suppresses repeated pause analytics events until a play call clears it.
     */
    private boolean paused;
    private DivaPlayerContext<Instant> playerContext;
    private VideoData videoData = VideoData.Empty;
    private int baseExpectedVideoDuration;
    private int videoAnalyticsEventFrequency;
    /**
     * playerReadyCalled makes the ready logic run once; endVideoTracked limits the end event to
     * once; trackMilestone360 enables milestone tracking after the first Playing status.
     */
    private boolean live
            , playerReadyCalled
            , endVideoTracked
            , trackMilestone360;

    /**
     * Index into trackMilestones of the last milestone sent; 0 means none yet, so the search
     * starts at 25.
     */
    private int trackMilestoneIndex;

    private void setPlayerContext(DivaPlayerContext<Instant> next) {
        // Observers are notified only when the new context differs by equals from the current one.
        if (disposed)
            return;
        if (playerContext == null || !playerContext.equals(next)) {
            playerContext = next;
            externalPropertyChangedSubject.onNext("PlayerContext");
        }
    }

    @SuppressWarnings({"unused", "RedundantIfStatement"})
    private void onVideoDataChanged(VideoData value) {
        if (disposed)
            return;
        if (value == null)
            return;
        if (value.equals(videoData))
            return;

        // Keeps the old data to compare sources, asset states and audio tracks below.
        VideoData old = videoData; //INFO: saving old data
        videoData = value;
        // In the background the data is only stored; nothing else is applied from this value.
        if (background) {
            return;
        }

        PlayerStatus status = getPlayerStatus();

        boolean videoSourceChanged
                , startVideo;

        // The first real source always counts as a change because the old source is empty.
        videoSourceChanged = !videoData.originaVideoSource.equals(old.originaVideoSource) || old.originaVideoSource.equals("");
        // Identity check against the shared Empty instance: true only for the first data after
        // construction, reset() or resetVideoData().
        startVideo = old == VideoData.Empty;
        // Asset state 2 is treated as live elsewhere (setLive, relative playAt); this detects a
        // switch from state 2 to state 3.
        boolean fromLiveToOnDemand = old.assetState == 2 && videoData.assetState == 3;

        // The second argument is true unless dvrType is 1.
        videoPlayer.setVideoSourceInformation(videoData.videoFormat, videoData.dvrType != 1);
        // Protection is needed again only for a new source; same-source updates keep the current
        // URI.
        needSourceProtection = videoSourceChanged;

        getBehavior().setDvrType(value.dvrType);

        if (videoSourceChanged) {
            // Mid-session source change: the current position becomes the startup position for the
            // new source, the old video's analytics are closed, and counters and timers are reset.
            if (!startVideo) {
                startupPosition = getPlayerContext().getCurrentPosition();
                // Example: total view 50,000 ms and last recorded 20,000 ms give a gap of 30,000
                // ms sent with the playback info event; the key is removed before the close event.
                int milliLastTimeTotal = Integer.parseInt(collectorEventsVideo.getEventVideoArguments().get("video_total_time_view"));
                int milliTimeLastGap = milliLastTimeTotal - analyticsVideoTimer.getLastTimeMillis();
                analyticsVideoTimer.setLastTimeMillis(milliLastTimeTotal);
                collectorEventsVideo.updateEventVideoArguments("video_last_time_view", Integer.toString(milliTimeLastGap));

                tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsVideoPlaybackInfo(collectorEventsVideo.getEventVideoArguments(), false)));
                collectorEventsVideo.getEventVideoArguments().remove("video_last_time_view");
                tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsVideoClose(collectorEventsVideo.getEventVideoArguments(), false)));

                startCalled = false;
                currentPlayerStatus = "";
                duration = 0;
                maxPosition = 0;
                trackMilestoneIndex = 0;
                analyticsVideoTimer.stop();
                collectorEventsVideo.resetEventsArguments();
                analyticsVideoTimer.setLastTimeMillis(0);
                if (videoTimer != null) {
                    videoTimer.dispose();
                    videoTimer = null;
                }
            }

            // With a non-empty source the open event is sent, the status poll and frequency timer
            // start, and flags are set so the first position update sends start and play and
            // onDestroyed sends close.
            if(!this.videoData.originaVideoSource.equals("")) {
                tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsVideoOpen(collectorEventsVideo.getEventVideoArguments(), false)));
                // initialise analytic timer poll
                if (videoTimer != null) {
                    videoTimer.dispose();
                }
                videoTimer = Observables.every(delay, TimeUnit.MILLISECONDS, UiThreadScheduler.instance)
                        .where(new Func<Long, Boolean>() {
                            @Override
                            public Boolean invoke(Long value) {
                                // Ticks are dropped while SingletonDiva.isStopAll() is true.
                                return !SingletonDiva.isStopAll();
                            }
                        }).subscribe(new Observer<Long>() {
                                         @Override
                                         public void onNext(Long value) {
                                             collectorEventsVideo.updateEventVideoArgumentsBasedOnStatus(currentPlayerStatus, delay);
                                         }
                                     }
                        );

                // A frequency of 0, kept by created(), leaves the analytics timer stopped.
                if(videoAnalyticsEventFrequency > 0) {
                    analyticsVideoTimer.start(videoAnalyticsEventFrequency);
                } else  {
                    divaLogger.deliverLog(LoggingLevel.DETAILED, "Settings file: timer set to 0, disabling it. Configuration section: video. Parameter: videoAnalyticsEventFrequency", "warning", "video");
                }

                videoOpenCalled = true;
                videoOpenCalledThatControlClose = true;
            }

            // Re-applies the last caption selection to the new source.
            closedCaptionModule.selectClosedCaption(closedCaptionModule.getLastSelection());
        }

        // On a live to on-demand switch (non-360), playback restarts at the original video start
        // when chapters are enabled and trimmed, otherwise at the context start.
        if (!divaConfig.is360 && fromLiveToOnDemand) {
            if (coreSettings.chaptersEnabled && coreSettings.trimmedChapters)
                startupPosition = getPlayerContext().getOriginalVideoStart();
            else
                startupPosition = getPlayerContext().getStartPosition();
        }

        // Does nothing unless needSourceProtection is set and videoData is not Empty.
        protectVideoSource();

        // 360 restart path, taken only if the player was Playing, Error or Reset before this
        // update: live data uses playLive, a live to on-demand switch plays from the start, and
        // otherwise play() is used.
        if (videoSourceChanged && divaConfig.is360 && !startVideo && (status == PlayerStatus.Playing || status == PlayerStatus.Error || status == PlayerStatus.Reset)) {
            if (videoData.assetState == 2)
                playLive();
            else if (fromLiveToOnDemand)
                playAt(playerContext.getStartPosition(), this.videoData.assetState == 2);
            else
                play();
        }

        // Non-360 restart at the startup position set above, under the same status condition.
        if ((videoSourceChanged || fromLiveToOnDemand) && !startVideo && (status == PlayerStatus.Playing || status == PlayerStatus.Error || status == PlayerStatus.Reset) && !divaConfig.is360) {
            playAt(getStartupPosition(), this.videoData.assetState == 2);
        }

        // Same source: the context is refreshed from the player's current position with the
        // behavior's time adjustments applied.
        if (!videoSourceChanged) {
            DivaPlayerContext<Instant> playerContext = buildPlayerContext(videoData, videoPlayer.getPosition());
            setPlayerContext(rebuildPlayerContext(getBehavior().onUpdateTimes(this, playerContext, timeResolver), playerContext));
        }
        setLive(videoData.assetState == 2);

        // The audio list is rebuilt only when the track list changed.
        if (!old.audioTracks.equals(videoData.audioTracks)) {
            audioManager.setAudioList(videoData);

        }
    }

    private boolean background = false;
    /**
     * Set on the first Error status so the error is handled once; cleared when the player reaches
     * Prepared.
     */
    private boolean failed = false;
    /**
     * One-shot flag: set on video open and consumed by the first position update, which sends
     * start and play.
     */
    private boolean videoOpenCalled = false;
    /**
     * Once set by a video open, onDestroyed sends the playback info and close analytics.
     */
    private boolean videoOpenCalledThatControlClose = false;
    private boolean playCalled = false;
    private boolean startCalled = false;
    private boolean exitFromDivaContext = false;
    /**
     * Poll period of videoTimer in milliseconds.
     */
    private int delay = 1000;
    /**
     * position, maxPosition and duration are whole seconds relative to the video start position.
     */
    private int position = 0;
    private int maxPosition = 0;
    private int duration = 0;

    /**
     * Starts true so the first protectVideoSource call with real data resolves the content.
     */
    private boolean needSourceProtection = true;
    private boolean needEntitlementProtection = false;
    private EmbeddedEntitlementSettings entSettings;
    /**
     * Last Playing, Paused or Error status as a string; onBuried sets Paused, and the poll reports
     * it.
     */
    private String currentPlayerStatus = "";

    /**
     * Keys forwarded to observers unchanged when no earlier branch of onVideoPlayerPropertyChanged
     * matches them.
     */
    private static final List<String> bypassProperties = Arrays.asList("PlayerContext", "PlayerStatus", "View", "Buffering");
    /**
     * Index 0 is a starting marker; only 25, 50 and 75 produce events.
     */
    private static final int[] trackMilestones = {0, 25, 50, 75};

    @SuppressWarnings("unused")
    private void onVideoPlayerPropertyChanged(String key) {
        PlayerStatus status = videoPlayer.getPlayerStatus();

        if (key.equalsIgnoreCase("position") || key.equalsIgnoreCase("duration")) {
            // Only during active playback and while no startup position is pending; -1 makes the
            // context use the player's live position.
            if (status.isActivePlayback()) {
                 if(startupPosition == null) {
                     DivaPlayerContext<Instant> context = buildPlayerContext(videoData, -1);
                     long d = timeResolver.convertPositionToLong(context.getEndPosition());
                     long s = timeResolver.convertPositionToLong(context.getStartPosition());
                     DivaPlayerContext<Instant> updatedContext = getBehavior().onUpdateTimes(this, context, timeResolver);
                     setPlayerContext(rebuildPlayerContext(updatedContext, context));
                     long dControl = timeResolver.convertPositionToLong(playerContext.getEndPosition());
                     long sControl = timeResolver.convertPositionToLong(playerContext.getStartPosition());

                     trackPlayerContext();

                     // The first position update after an open sends start and play once, unless
                     // an error has been recorded.
                     if (videoOpenCalled && failed == false) {
                         collectorEventsVideo.updateEventVideoArguments("video_current_bitrate", Long.toString(0));
                         tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsVideoStart(collectorEventsVideo.getEventVideoArguments(), false)));
                         tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsVideoPlay(collectorEventsVideo.getEventVideoArguments(), false)));
                         videoOpenCalled = false;
                         startCalled = true;
                         playCalled = true;
                     }
                 }
            }

        } else if (key.equalsIgnoreCase("playerstatus")) {

            // Other statuses leave currentPlayerStatus unchanged.
            if (status == PlayerStatus.Playing || status == PlayerStatus.Paused || status == PlayerStatus.Error)
                currentPlayerStatus = status.toString();

            // The ready logic runs once per prepared player; playerReadyCalled is only cleared
            // again by a 360 restart.
            if (!status.isPreparedForPlayback() || playerReadyCalled)
                ;// do nothing
            else {
                // build and cache the context
                DivaPlayerContext<Instant> context = buildPlayerContext(videoData, -1);
                setPlayerContext(rebuildPlayerContext(getBehavior().onUpdateTimes(this, context, timeResolver), context));

                // Example: context start 12:00:00.000 and relative value 30 give a startup
                // position of 12:00:30.000.
                if(relativeDeepLink >= 0) {
                    setStartupPosition(getPlayerContext().getStartPosition().plus(relativeDeepLink * 1000));
                }

                // An absolute deep link overrides the relative one, but only if it is not before
                // the context start.
                if(absoluteDeepLink != null) {
                    if(playerContext.getStartPosition().getMillis() <= absoluteDeepLink.getMillis()) {
                        setStartupPosition(absoluteDeepLink);
                    }
                }

                // For state 3 assets a missing or too-early startup position is moved to the
                // start, e.g. start 12:00:10 and startup 12:00:05 give 12:00:10.
                if((this.getStartupPosition() == null || playerContext.getStartPosition().isAfter(this.getStartupPosition())) && videoData.assetState == 3) {
                    setStartupPosition(playerContext.getStartPosition());
                }

                // handle here the seek position set for diva
                getBehavior().onPlayerReady(this, timeResolver);
                playerReadyCalled = true;
            }

            // Forwarded after the ready logic, so observers see the context already refreshed.
            externalPropertyChangedSubject.onNext(key);

            if (status == PlayerStatus.PlaybackCompleted) {
                if (divaConfig.is360 == false)
                    getBehavior().onVideoEnded(this, timeResolver);

                // The end event is sent once; only play() on a 360 player clears endVideoTracked.
                if (!endVideoTracked) {
                    tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsVideoEnd(collectorEventsVideo.getEventVideoArguments(), false)));
                    endVideoTracked = true;
                }
            } else if (status == PlayerStatus.Error) {
                if (!failed) {
                    // Assigned directly, so no "PlayerContext" notification is sent.
                    playerContext = buildPlayerContext(videoData, 0);
                    setVideoInformationEntry(0, timeResolver.convertPositionToLong(playerContext.getStartPosition()));
                    divaLogger.deliverLog(LoggingLevel.DEBUG, "Abs current time on Error: " + pathComposer.getEntry("Run.CurrentAbsTime") + " relTime " + pathComposer.getEntry("Run.CurrentRelTime"), "info", "PATHCOMPOSER_VIDEO");
                    collectorEventsVideo.updateEventVideoArguments("video_current_status", "error");
                    tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsVideoError(collectorEventsVideo.getEventVideoArguments(), false)));
                    failed = true;
                }
            } else if (status == PlayerStatus.Prepared) {
                playerContext = buildPlayerContext(videoData, 0);
                setVideoInformationEntry(0, timeResolver.convertPositionToLong(playerContext.getStartPosition()));
                divaLogger.deliverLog(LoggingLevel.DEBUG, "Abs current time on Prepared: " + pathComposer.getEntry("Run.CurrentAbsTime") + " relTime " + pathComposer.getEntry("Run.CurrentRelTime"), "info", "PATHCOMPOSER_VIDEO");
                failed = false;
            } else if (status == PlayerStatus.Reset) {
                playCalled = false;
            }
            else if(status == PlayerStatus.Paused) {
                playCalled = false;
            }
            else if(status == PlayerStatus.Playing) {
                trackMilestone360 = true;
                // A Playing status after Paused or Reset, once start has been sent, counts as a
                // resume and sends one play event.
                if(playCalled == false && startCalled == true) {
                    collectorEventsVideo.updateEventVideoArguments("video_current_status", "play");
                    tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsVideoPlay(collectorEventsVideo.getEventVideoArguments(), false)));
                    playCalled = true;
                }
            }
        } else if (bypassProperties.contains(key)) {
            externalPropertyChangedSubject.onNext(key);
        }
    }

    // subscribe to videos changes
    private void subscribeToVideoData() {
        if (reset)
            return;
        if (disposed)
            return;

        if (videoDataSubscription != null) {
            videoDataSubscription.dispose();
            videoDataSubscription = null;
        }

        videoDataSubscription = Observables.from(videoDataObservable)
                .distinctUntilChanged()
                .where(new Func<VideoData, Boolean>() {
                    @Override
                    public Boolean invoke(VideoData value) {
                        return !ChromecastManager.chromecastModeActive || divaConfig.modal;
                    }
                })
                .observeOn(UiThreadScheduler.instance)
                .subscribe(new Observer<VideoData>() {
                    @Override
                    public void onError(Exception e) {
                        String m = e.getMessage();
                        divaLogger.deliverLog(LoggingLevel.STANDARD, "Video data stream error: " + m, "error", "video");
                    }

                    @Override
                    public void onNext(VideoData value) {
                        onVideoDataChanged(value);
                    }
                });
    }

    /**
     * Safe to call when already unsubscribed; the null check makes it a no-op.
     */
    private void unsubscribeFromVideoData() {
        if (videoDataSubscription != null) {
            videoDataSubscription.dispose();
            videoDataSubscription = null;
        }
    }

    private void protectVideoSource() {
        // Resets videosource to the original before protectContent rewrites it, so each protection
        // starts from the unprotected source.
        if (videoData == VideoData.Empty) {
            return;
        }
        if (needSourceProtection) {
            needSourceProtection = false;
            videoData.videosource = videoData.originaVideoSource;
            protectionProvider.protectContent(needEntitlementProtection, coreSettings.allowPathResolver, true, videoData);

            // An empty result reports a severe failure through the failure manager.
            if (videoData.videosource.equals(""))
                failureManager.sendFailure(new DivaFailure.VideoPlayerFailed(Failure.Severity.Severe, "Failed parsing VideoData"));

            else if (videoData.videosource.startsWith("tokenFail")) {
                // A result starting with "tokenFail" keeps protection pending so the next call
                // retries, and no URI is set.
                needSourceProtection = true;
                return;
            }
            videoPlayer.setUri(Uri.parse(videoData.videosource));
            // A new URI is followed by the remembered audio track name.
            videoPlayer.setCurrentAudioTrackName(currentLabel);
        }
    }

    private IDivaPlayerBehavior<Instant> getBehavior() {
        // The behavior is chosen for the current videoData on every call, so it can change when
        // new data arrives.
        IDivaPlayerBehaviorSelector<Instant> selector;
        synchronized (videoPlayerBehaviorLock) {
            selector = videoPlayerBehaviorSelector;
        }
        return selector.getBehavior(videoData);
    }

    // build a DVRContet based on the long comming from the player
    private DivaPlayerContext<Instant> buildPlayerContext(VideoData videoData, long timecode) {
        // Arguments in order: start = timeCodeIn+trimIn; current = timeCodeIn+(timecode, or player
        // position when timecode < 0); end = timeCodeIn+trimOut; original start = timeCodeIn;
        // expected end = timeCodeIn+trimIn+baseExpectedVideoDuration for state 2 (no base for
        // 360), else the end.
        long playerPosition = videoPlayer.getPosition();

        long timecodein = videoData.timeCodeIn.toInstant().getMillis();

        long trimin = videoData.trimIn != null ? videoData.trimIn.toStandardDuration().getMillis() : 0;
        // trimOut counts only for state 3 and only when positive; otherwise the player's duration
        // is used, e.g. duration 600,000 ms and trimIn 5,000 give start T+5s and end T+600s.
        long trimout = videoData.assetState == 3 ? (videoData.trimOut != null ? videoData.trimOut.toStandardDuration().getMillis() : 0) : 0;
        trimout = trimout > 0 ? trimout : videoPlayer.getDuration();

        DivaPlayerContext<Instant> context = new DivaPlayerContext<>(
                timeResolver.convertLongToPosition(timecodein + trimin)
                , timeResolver.convertLongToPosition(timecodein + (timecode < 0 ? playerPosition : timecode))
                , timeResolver.convertLongToPosition(timecodein + (trimout))
                , timeResolver.convertLongToPosition(timecodein)
                , videoData.assetState == 2 ? timeResolver.convertLongToPosition(trimin + timecodein + (divaConfig.is360 ? 0 : baseExpectedVideoDuration)) : timeResolver.convertLongToPosition(timecodein + trimout)
        );

        return context;
    }

    @SuppressWarnings("unused")
    private DivaPlayerContext<Instant> rebuildPlayerContext(DivaPlayerContext<Instant> playerContext, DivaPlayerContext<Instant> newVideoPlayerContext) {
        DivaPlayerContext<Instant> context = new DivaPlayerContext<>(
                playerContext.getStartPosition(),
                playerContext.getCurrentPosition(),
                playerContext.getEndPosition(),
                newVideoPlayerContext.getStartPosition(),
                newVideoPlayerContext.getEndPosition(),
                playerContext.getOriginalVideoStart(),
                playerContext.getExpectedEnd()
        );
        return context;
    }

    private void trackPlayerContext() {
        // Example: video start 0, current 45,500 ms and end 180,000 ms give position 45 s,
        // duration 180 s and, if 45 is the maximum reached, 25 percent.
        long currentPos = timeResolver.convertPositionToLong(playerContext.getCurrentPosition());
        long startPos = timeResolver.convertPositionToLong(playerContext.getVideoStartPosition());
        long endPos = timeResolver.convertPositionToLong(playerContext.getVideoEndPosition());
        position = (int) ((currentPos - startPos) / 1000);
        duration = (int) ((endPos - startPos) / 1000);
        if (position > maxPosition) {
            maxPosition = position;
        }
        int maxPercentage = 0;

        // A zero duration leaves the maximum percentage at 0 instead of dividing by zero.
        if (duration != 0) {
            maxPercentage = (maxPosition * 100) / duration;
        }

        setVideoInformationEntry(position, currentPos);
        divaLogger.deliverLog(LoggingLevel.DEBUG, "Abs current time on UpdateTime: " + pathComposer.getEntry("Run.CurrentAbsTime") + " relTime " + pathComposer.getEntry("Run.CurrentRelTime"), "info", "PATHCOMPOSER_VIDEO");

        collectorEventsVideo.updateEventVideoArguments("video_duration", Long.toString(duration));
        collectorEventsVideo.updateEventVideoArguments("video_current_time", Long.toString(position));
        collectorEventsVideo.updateEventVideoArguments("video_current_bitrate", Long.toString(this.getVideoBitrate()));
        collectorEventsVideo.updateEventVideoArguments("video_max_time_reach", Long.toString(maxPosition));
        collectorEventsVideo.updateEventVideoArguments("video_max_precentage_reach", Long.toString(maxPercentage));

        // Uses float math; 0 when the current position is not after the start.
        int currentPercentage = currentPos > startPos ? (int) (100.0F * (currentPos - startPos) / (endPos - startPos)) : 0;
        trackMilestone(currentPercentage);
    }

    private void trackMilestone(int currentPercentage) {
        // Only for non-live assets after a Playing status; each milestone crossed beyond the last
        // one sent fires in order, e.g. jumping from 10% to 80% with index 0 sends 25, 50 and 75
        // in one call.
        if(live == false && trackMilestone360 == true)  {
            for(int i = (trackMilestoneIndex + 1); i < trackMilestones.length; i++) {
                if(currentPercentage >= trackMilestones[i]) {
                    if(trackMilestones[i] == trackMilestones[1]) {
                        tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsMilestone25(collectorEventsVideo.getEventVideoArguments(), false)));
                    }
                    else if(trackMilestones[i] == trackMilestones[2]) {
                        tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsMilestone50(collectorEventsVideo.getEventVideoArguments(), false)));
                    }
                    else if(trackMilestones[i] == trackMilestones[3]) {
                        tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsMilestone75(collectorEventsVideo.getEventVideoArguments(), false)));
                    }
                    trackMilestoneIndex = i;
                }
            }
        }
    }

    private SimpleDateFormat formatterPosition;

    private void setVideoInformationEntry(long modelPosition, long currentAbsolutePosition) {
        // modelPosition is in seconds (0 on Prepared and Error); the absolute time is formatted as
        // a UTC yyyyMMddHHmmss string.
        VideoInformation videoInfo = new VideoInformation(modelPosition, formatterPosition.format(new Date(currentAbsolutePosition)));
        pathComposer.setEntriesForData(videoInfo);
    }

    private int getVideoBitrate() {
        // The player's bitrate scaled down by 1000 and rounded, e.g. 2,500,000 gives 2500.
        return Math.round(videoPlayer.getBitrate() / 1000);
    }

    private int loadPlayerRelativePositionFromDeeplink() {
        int extra = bundle.getInt(ExtraKeys.EXTRA_DEEPLINK_RELATIVE);

        // A value of -1 is logged as a warning but still returned, which the ready logic then
        // skips as negative.
        if(extra == -1) {
            divaLogger.deliverLog(LoggingLevel.STANDARD, "Relative deep link missing or wrong: " + bundle.getInt(ExtraKeys.EXTRA_DEEPLINK_RELATIVE), "warning", "deep link");
        }

        return extra;
    }

    /**
     * Two UTC patterns for absolute deep links; the second-precision one is tried first.
     */
    private static DateFormat deeplinkDateWithMillisecondsFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    private static DateFormat deeplinkDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

    static {
        deeplinkDateWithMillisecondsFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        deeplinkDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private Instant loadPlayerAbsolutePositionFromDeeplink() {
        Instant model = null;
        String extra = bundle.getString(ExtraKeys.EXTRA_DEEPLINK_ABSOLUTE);

        if(extra != null && !extra.equals("")) {
            try {
                Long t = deeplinkDateFormat.parse(extra).getTime();
                model = new Instant(t);
                // Only a parse with the first pattern clears the bundle entry; the millisecond
                // fallback leaves it in place.
                bundle.putString(ExtraKeys.EXTRA_DEEPLINK_ABSOLUTE, "");
            } catch (Exception ex) {
                try {
                    Long t = deeplinkDateWithMillisecondsFormat.parse(extra).getTime();
                    model = new Instant(t);
                } catch (Exception ex2) {
                    model = null;
                }
                // Logged whenever the first pattern fails, even if the fallback succeeds.
                divaLogger.deliverLog(LoggingLevel.STANDARD, "Absolute deep link wrong: " + extra, "warning", "deep link");
            }
        }
        else {
            divaLogger.deliverLog(LoggingLevel.STANDARD, "Absolute deep link missing or empty.", "warning", "deep link");
        }

        return model;
    }

    private void onBackground() {
        // Stops data delivery, makes onVideoDataChanged only store new data, and saves context and
        // status for onForeground. A completed video is reported as ended, otherwise as suspended.
        unsubscribeFromVideoData();
        background = true;
        savedContext = getPlayerContext();
        savedStatus = getPlayerStatus();

        if (getPlayerStatus() == PlayerStatus.PlaybackCompleted)
            getBehavior().onVideoEnded(this, timeResolver);
        else
            getBehavior().onPlayerSuspend(this, timeResolver);
    }

    private void onBuried() {
        unsubscribeFromVideoData();
        background = true;
        savedContext = getPlayerContext();
        savedStatus = getPlayerStatus();
        // A Playing video is reported as Paused by the status poll while buried.
        if(savedStatus == PlayerStatus.Playing)
            this.currentPlayerStatus = PlayerStatus.Paused.toString();
        getBehavior().onPlayerBuried(this, timeResolver);
    }

    @SuppressWarnings("unused")
    private void onForeground(boolean timeForForce, Long timeToBeSetInMillis) {
        // Re-subscribes and hands the saved context and status to the behavior, then clears them
        // so pause() acts normally again.
        subscribeToVideoData();
        background = false;
        getBehavior().onPlayerResume(this, savedContext, savedStatus, timeResolver, timeForForce, timeToBeSetInMillis);
        // The audio track is re-applied only when the plugin cannot keep state in the background
        // and a track was chosen.
        if (!askCapabilityVideoPlugin(CapabilityVideoPlugin.backgroungPersistence)) {
            if (!currentLabel.equals("")) videoPlayer.setAudioTrackName(currentLabel);
        }
        savedContext = null;
        savedStatus = null;
    }

    private void onDestroyed() {
        // Called for both Destroyed and Restart; if a video was opened it sends playback info and
        // close, then stops the timers and resets the arguments.
        if (videoOpenCalledThatControlClose) {
            int milliLastTimeTotal = Integer.parseInt(collectorEventsVideo.getEventVideoArguments().get("video_total_time_view"));
            int milliTimeLastGap = milliLastTimeTotal - analyticsVideoTimer.getLastTimeMillis();
            analyticsVideoTimer.setLastTimeMillis(milliLastTimeTotal);
            collectorEventsVideo.updateEventVideoArguments("video_last_time_view", Long.toString(milliTimeLastGap));

            tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsVideoPlaybackInfo(collectorEventsVideo.getEventVideoArguments(), false)));
            collectorEventsVideo.getEventVideoArguments().remove("video_last_time_view");
            tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsVideoClose(collectorEventsVideo.getEventVideoArguments(), false)));

            analyticsVideoTimer.stop();
            collectorEventsVideo.resetEventsArguments();
            currentPlayerStatus = "";

            // Only 360 players reset positions and milestone tracking here; others keep them.
            if(divaConfig.is360 == true) {
                position = 0;
                maxPosition = 0;
                trackMilestoneIndex = 0;
                trackMilestone360 = false;
            }

            duration = 0;

            if (videoTimer != null) {
                videoTimer.dispose();
                videoTimer = null;
            }
        }

        // After ExitFromDiva, the analytics session is stopped, each watcher is deinitialized and
        // the shared injector is disposed.
        if (exitFromDivaContext) {
            tracker.stopSession();
            for(IMediaPlayerLifecycleWatcher watcher : mediaPlayerWatchers){
                watcher.deInitClient();
            }

            SingletonDiva.disposeSingleInjector();
        }
    }
}
