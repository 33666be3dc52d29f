/*
 * Plays 360-degree and VR video through a Google VR VrVideoView behind the generic IMediaPlayer
 * interface, passing widget and app lifecycle events on to registered listeners and to a
 * PlayerInfo status stream. A video loads only after two things have arrived: a VideoData with a
 * new videoid, and a URI from setDataSource. The widget's VideoEventListener callbacks then drive
 * readiness, playback, errors and display-mode changes. Whether VR (fullscreen stereo) is on is
 * kept in a shared preference that several paths read and write. A static temporaryVRMode flag
 * lets VR be re-entered for the next video after release. When an HLS load fails without a
 * message, the master playlist is fetched on a worker thread, a variant is chosen, and that URL is
 * loaded on the UI thread.
 */
package com.renrovo.plugin360.vrlib.playback;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import com.renrovo.analytics.AnalyticsPayload;
import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.analytics.ICollectorEventsVideo;
import com.renrovo.analytics.core.AnalyticsCoreEvents;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.ReplaySubject;
import com.renrovo.commons.reactive.Subject;
import com.renrovo.commons.reactive.ThreadPoolScheduler;
import com.renrovo.commons.reactive.Tuple;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.core.interfaces.IScreenManager;
import com.renrovo.panel.TrackPanel;
import com.renrovo.playback.CapabilityVideoPlugin;
import com.renrovo.playback.MediaTrackingParameters;
import com.renrovo.playback.PlayerInfo;
import com.renrovo.playback.TrackInfo;
import com.renrovo.playback.interfaces.IMediaPlayer;
import com.renrovo.playback.interfaces.IMediaPlayerLifecycleWatcher;
import com.google.vr.sdk.widgets.common.VrWidgetView;
import com.google.vr.sdk.widgets.video.VrVideoEventListener;
import com.google.vr.sdk.widgets.video.VrVideoView;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Many IMediaPlayer methods are empty or return fixed values (0, false, null). Playback state
 * lives in the VrVideoView and in the flags below.
 */
public class Player360 implements IMediaPlayer {
    private static final String VIDEO_360 = "360";
    private static final String VR = "vr";
    private static final String MONOSCOPIC = "MONOSCOPIC360";
    private static final String STEREOSCOPIC = "STEREOSCOPIC360";
    private static final String UPDOWN = "UPDOWN360";
    /**
     * Copied from the current VideoData's mode360 each time a new video arrives, and read by
     * refreshOptions360 to choose the input type.
     */
    private String mode360 = "";

    /**
     * Set by enableVr when VR is requested before the video has loaded. onLoadSuccess consumes it
     * by switching to fullscreen stereo and clearing it.
     */
    private boolean VRCommandCalled;
    /**
     * Set when VR is turned off after a video-data error or for non-360 video. Afterwards
     * onLoadSuccess re-runs the ready/play callbacks even if the video is already loaded. Nothing
     * in this class clears it.
     */
    private boolean videoDataErrorNotified;
    private boolean needResumeRendering;
    private IDisposable videoDataSubscription;
    private IDisposable videoDataErrorSubscription;
    /**
     * Set only by pause(true). While set, isPlaying reports false and a return to foreground does
     * not restart playback. Cleared by the start methods and by the VR switch in enableVr and
     * onLoadSuccess.
     */
    private boolean paused;
    private boolean multicam;
    /**
     * Set by notifyErrorPlayer. While true, later load successes and load errors are ignored.
     * Reset for each new video in the data subscription.
     */
    private boolean errorNotified;
    private boolean isToRelease = false;
    /**
     * Whether the current video counts as loaded. It gates playVideo in start, the tap behaviour
     * in onClick, the deferral in enableVr and the foreground branches. Reset to false when a new
     * video arrives.
     */
    private boolean isVideoLoaded;
    private boolean loadSuccessCalled;
    /**
     * Marks that the single HLS fallback through reloadUrl has been tried, or that an error was
     * already reported. A second message-less load error is then reported instead of retried.
     */
    private boolean manifestParsed;
    private View view;
    private Uri uri;
    private String formatVideo;
    private String TAG = "IjkVideoView";
    private IMediaPlayer.OnBufferingUpdateListener extBufferingUpdateListener;
    private IMediaPlayer.OnCompletionListener extCompletionListener;
    private IMediaPlayer.OnErrorListener extErrorListener;
    private IMediaPlayer.OnInfoListener extInfoListener;
    private IMediaPlayer.OnPreparedListener extPreparedListener;
    private IMediaPlayer.OnSeekCompleteListener extSeekCompleteListener;
    private ISubject<PlayerInfo> statusSubject;
    private ICollectorEventsVideo collectorEventsVideo;

    /**
     * Guards the listener fields, the status subject and widget calls made from the UI thread and
     * from other callers. The call* helpers copy a listener under it and invoke it outside.
     */
    private Object propertiesLock = new Object();

    private List<IMediaPlayerLifecycleWatcher> watchers;
    private VrVideoView vrVideoView;
    private VrVideoView.Options options;
    private boolean background;
    private VideoEventListener listener;
    private IScreenManager screenManager;
    private SharedPreferences settingsPreferences;
    /**
     * Static, so it carries across Player360 instances. release sets it when VR is on, and the
     * next instance's first new video uses it to drop to embedded and re-enter fullscreen stereo
     * after 800 ms. While it is set, trackVrMode sends no analytics.
     */
    private static boolean temporaryVRMode = false;
    private ISubject<Boolean> subjectSelectionNextVideo;
    private Context context;
    /**
     * Replays its last value, so the combineLatest in the constructor emits once setDataSource has
     * run at least once, even if the video data came earlier.
     */
    private ISubject<Boolean> urlResolved;
    private Activity activity;
    private int idSurfaceView;
    /**
     * Starts as VideoData.Empty so the videoid comparison in the subscription has a value to
     * compare against on the first emission.
     */
    private VideoData vd;
    private ILifeCycleManager lifeCycleManager;
    private ILifeCycleManager.ILifeCycleListener lifeListener;
    private IAnalyticsEventTracker tracker;
    /**
     * Receives VrVideoView callbacks. Each handler forwards to the external listeners and status
     * stream, or adjusts the display mode and VR preference, mostly under propertiesLock.
     */
    class VideoEventListener extends VrVideoEventListener {

        private VideoEventListener() {
        }

        /**
         * Does nothing once an error has been reported. In background the loaded video is paused
         * at once. Otherwise the ready/play callbacks fire on first load, or again when VR is on
         * or a data error was seen, with play and visibility delayed 500 ms. Non-360 video leaves
         * VR after 1 s, and a VR request deferred by enableVr is applied here.
         */
        @Override
        public void onLoadSuccess() {
            synchronized (propertiesLock) {

                if (!errorNotified) {
                    if (background) {
                        vrVideoView.pauseVideo();
                        vrVideoView.pauseRendering();
                    } else {
                        // Example: a second load success with VR off, no data error and
                        // isVideoLoaded already true skips this block, so the callbacks are not
                        // repeated.
                        if (!isVideoLoaded || (settingsPreferences.getBoolean("diva.settings.vr.enabled", false) || videoDataErrorNotified)) {
                            if (settingsPreferences.getBoolean("diva.settings.vr.enabled", false)) {
                                // start waits 200 ms before playing. isVideoLoaded is set a few
                                // lines below, before that delay ends, so start does call
                                // playVideo.
                                start();
                            }
                            callVideoReady();
                            UiThreadScheduler.instance.schedule(new Runnable() {
                                @Override
                                public void run() {
                                    callVideoPlay();
                                    vrVideoView.setVisibility(View.VISIBLE);
                                }
                            }, 500, TimeUnit.MILLISECONDS);
                            isVideoLoaded = true;

                        }
                        // A non-360 video leaves VR after 1 s if VR is still on then.
                        // videoDataErrorNotified is also set, so later load successes repeat the
                        // ready/play callbacks.
                        if (vd != null && !vd.is360) {
                            UiThreadScheduler.instance.schedule(new Runnable() {
                                @Override
                                public void run() {
                                    if (settingsPreferences.getBoolean("diva.settings.vr.enabled", false)) {
                                        videoDataErrorNotified = true;
                                        temporaryVRMode = false;
                                        vrVideoView.setDisplayMode(VrWidgetView.DisplayMode.EMBEDDED);
                                    }
                                }
                            }, 1000, TimeUnit.MILLISECONDS);
                        }

                        super.onLoadSuccess();
                        loadSuccessCalled = true;
                        // Any pending re-entry into VR from release ends once a video has loaded.
                        temporaryVRMode = false;
                        if (VRCommandCalled) {
                            UiThreadScheduler.instance.schedule(new Runnable() {
                                @Override
                                public void run() {
                                    collectorEventsVideo.updateEventVideoArguments("video_display_mode", "vr");
                                    vrVideoView.setDisplayMode(VrWidgetView.DisplayMode.FULLSCREEN_STEREO);
                                    paused = false;
                                }
                            });
                            VRCommandCalled = false;
                        }
                    }
                }
            }
        }

        /**
         * Example: an HLS stream failing with a null message while manifestParsed is false sets
         * manifestParsed and tries reloadUrl on a worker thread. If that second attempt also fails
         * with no message, manifestParsed is now true and the error is reported. MP4 sources and
         * any error with a message are reported at once.
         */
        @Override
        public void onLoadError(String errorMessage) {
            super.onLoadError(errorMessage);
            if (errorNotified) {
                return;
            }

            if (formatVideo.equals("MP4")) {
                notifyErrorPlayer();
            } else if (errorMessage != null) {
                notifyErrorPlayer();
            } else if (manifestParsed) {
                notifyErrorPlayer();
            } else if (!manifestParsed && errorMessage == null) {
                manifestParsed = true;
                // The playlist download is network I/O, so it runs off the UI thread. Any
                // exception is reported back on the UI thread.
                ThreadPoolScheduler.instance.schedule(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            reloadUrl();
                        } catch (Exception e) {
                            UiThreadScheduler.instance.schedule(new Runnable() {
                                @Override
                                public void run() {
                                    notifyErrorPlayer();
                                }
                            });
                        }
                    }
                });
            }
        }

        /**
         * With VR on and the video loaded, a tap reports completion to the external completion
         * listener. Otherwise it calls screenManager.hideAll().
         */
        @Override
        public void onClick() {
            synchronized (propertiesLock) {
                if (settingsPreferences.getBoolean("diva.settings.vr.enabled", false) && isVideoLoaded) {
                    callCompletion();
                } else {
                    screenManager.hideAll();
                }
                super.onClick();
            }
        }

        /**
         * Stores whether the widget is now in fullscreen stereo as the VR preference, which the
         * rest of the class reads as the VR state. It then sends analytics and keeps the screen
         * on.
         */
        @Override
        public void onDisplayModeChanged(int newDisplayMode) {
            synchronized (propertiesLock) {
                super.onDisplayModeChanged(newDisplayMode);
                if (newDisplayMode != VrWidgetView.DisplayMode.FULLSCREEN_STEREO) {
                    // commit writes synchronously, so the preference is already updated when
                    // trackVrMode reads it below.
                    settingsPreferences.edit().putBoolean("diva.settings.vr.enabled", false).commit();
                } else {
                    settingsPreferences.edit().putBoolean("diva.settings.vr.enabled", true).commit();
                }
                trackVrMode();
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }

        /**
         * Reports the end both to the completion listener and as D3_END_PLAY on the status stream.
         */
        @Override
        public void onCompletion() {
            synchronized (propertiesLock) {
                callCompletion();
                setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_END_PLAY, ""));
                super.onCompletion();
            }
        }

        @Override
        public void onNewFrame() {
            super.onNewFrame();
        }
    }

    /**
     * Registers with the lifecycle manager and as the widget's event listener, and subscribes to
     * both observables, so the instance is live as soon as it is built. release, or the Destroyed
     * state, disposes the subscriptions. The VR preference lives in the private preferences file
     * named below.
     */
    public Player360(final Context context, Activity activity, int idSurfaceView, ILifeCycleManager lifeCycleManager,
                     IObservable<VideoData> videoDataObservable, IScreenManager screenManager, final VrVideoView vrVideoView, boolean multicam, final IAnalyticsEventTracker tracker, ICollectorEventsVideo collectorEventsVideo,
                     final IObservable<Boolean> videoDataErrorObservable) {
        this.activity = activity;
        this.urlResolved = new ReplaySubject<>(1);
        this.idSurfaceView = idSurfaceView;
        this.statusSubject = new ReplaySubject<>(1);
        this.watchers = new ArrayList<>();
        this.lifeCycleManager = lifeCycleManager;
        this.vrVideoView = vrVideoView;
        this.options = new VrVideoView.Options();
        this.listener = new VideoEventListener();
        this.screenManager = screenManager;
        this.multicam = multicam;
        this.collectorEventsVideo = collectorEventsVideo;
        this.context = context;
        this.subjectSelectionNextVideo = new Subject<>();
        this.settingsPreferences = this.context.getSharedPreferences("com.renrovo.diva.core", Context.MODE_PRIVATE);
        this.tracker = tracker;
        this.paused = false;
        this.vd = VideoData.Empty;
        // distinctUntilChanged drops repeated VideoData. combineLatest pairs it with urlResolved,
        // so nothing loads until setDataSource has supplied a URI. Results are handled on the UI
        // thread.
        this.videoDataSubscription = Observables.from(videoDataObservable)
                .distinctUntilChanged()
                .combineLatest(this.urlResolved)
                .observeOn(UiThreadScheduler.instance)
                .subscribe(new Observer<Tuple.Pair<VideoData, Boolean>>() {
                    @Override
                    public void onNext(Tuple.Pair<VideoData, Boolean> videoData) {
                        // Every setDataSource call re-emits the pair. The same videoid is ignored
                        // here, so only a change of video reloads.
                        if (vd.videoid.equals(videoData.getFirstValue().videoid)) {
                            return;
                        }
                        // A fresh Options object per video keeps values from the previous video
                        // out before refreshOptions360 fills it.
                        options = new VrVideoView.Options();
                        vd = videoData.getFirstValue();
                        mode360 = videoData.getFirstValue().mode360;
                        refreshOptions360(videoData.getFirstValue());
                        try {
                            // temporaryVRMode is cleared only inside the delayed task, after
                            // fullscreen stereo has been requested, so it stays set across the
                            // switch to embedded.
                            if (temporaryVRMode) {
                                vrVideoView.setDisplayMode(VrWidgetView.DisplayMode.EMBEDDED);
                                UiThreadScheduler.instance.schedule(new Runnable() {
                                    @Override
                                    public void run() {
                                        vrVideoView.setDisplayMode(VrWidgetView.DisplayMode.FULLSCREEN_STEREO);
                                        temporaryVRMode = false;
                                    }
                                }, 800, TimeUnit.MILLISECONDS);
                            }
                            // Per-video state is reset, and the widget hidden and paused, before
                            // the new load. The previous video then neither shows nor plays while
                            // the new one loads; onLoadSuccess makes the widget visible again.
                            errorNotified = false;
                            manifestParsed = false;
                            isVideoLoaded = false;
                            needResumeRendering = true;
                            vrVideoView.setVisibility(View.GONE);
                            vrVideoView.pauseVideo();
                            vrVideoView.pauseRendering();
                            // The widget loads the URI given to setDataSource; videosource only
                            // decides whether to load. An empty videosource skips the load, but
                            // callPrepared and resumeRendering still run.
                            if (!videoData.getFirstValue().videosource.equals("")) {
                                Uri uri = Player360.this.uri;
                                vrVideoView.loadVideo(Player360.this.uri, options);
                            }
                            callPrepared();
                            vrVideoView.resumeRendering();
                        } catch (Exception ex) {
                            notifyErrorPlayer();
                        }
                    }
                });
        // Foreground acts only if a Background came first. If the video had not loaded before
        // backgrounding, including a load that finished while in background, this path plays it
        // and fires the ready/play callbacks, unless VR is on, where it only leaves VR. If it had
        // loaded, rendering resumes and start replays unless paused.
        this.lifeListener = new ILifeCycleManager.ILifeCycleListener() {
            @Override
            public void onStatuChanged(ILifeCycleManager.State oldState, ILifeCycleManager.State newState) {
                switch (newState) {
                    case Foreground: {
                        if (background && !isVideoLoaded) {
                            background = false;
                            if (settingsPreferences.getBoolean("diva.settings.vr.enabled", false)) {
                                temporaryVRMode = false;
                                vrVideoView.setDisplayMode(VrWidgetView.DisplayMode.EMBEDDED);
                            } else {
                                vrVideoView.resumeRendering();
                                if (!paused) {
                                    vrVideoView.playVideo();
                                    callVideoReady();
                                    callVideoPlay();
                                }

                                // The widget is shown 500 ms after playback is requested, as in
                                // onLoadSuccess.
                                UiThreadScheduler.instance.schedule(new Runnable() {
                                    @Override
                                    public void run() {
                                        vrVideoView.setVisibility(View.VISIBLE);
                                    }
                                }, 500, TimeUnit.MILLISECONDS);
                                isVideoLoaded = true;
                            }
                        } else if (background && isVideoLoaded) {
                            background = false;
                            vrVideoView.resumeRendering();
                            if (!paused) {
                                start();
                                callVideoPlay();
                            }
                        }
                        break;
                    }
                    // Both playback and rendering stop. paused is left untouched, so Foreground
                    // uses it to decide whether to resume.
                    case Background: {
                        background = true;
                        vrVideoView.pauseVideo();
                        vrVideoView.pauseRendering();
                        break;
                    }
                    // onDestroy shuts the widget down and also resets the VR preference to off.
                    case Destroyed: {
                        onDestroy();
                        isToRelease = true;
                        break;
                    }
                }
            }
        };
        lifeCycleManager.addListener(lifeListener);
        vrVideoView.setEventListener(listener);
        // Any emission, whatever its value, leaves VR after 1 s if VR is on then, and marks
        // videoDataErrorNotified. The UI-thread hop comes from the scheduler, not from the
        // subscription.
        this.videoDataErrorSubscription = Observables.from(videoDataErrorObservable).subscribe(new Observer<Boolean>() {
            @Override
            public void onNext(Boolean value) {
                UiThreadScheduler.instance.schedule(new Runnable() {
                    @Override
                    public void run() {
                        if (settingsPreferences.getBoolean("diva.settings.vr.enabled", false)) {
                            videoDataErrorNotified = true;
                            temporaryVRMode = false;
                            vrVideoView.setDisplayMode(VrWidgetView.DisplayMode.EMBEDDED);
                        }
                    }
                }, 1000, TimeUnit.MILLISECONDS);

            }
        });
    }

    /**
     * Reads the mode360 field for the input type and data.videoFormat for the format. Both
     * comparisons ignore case, and any mode other than UPDOWN360 gives input type 1.
     */
    private void refreshOptions360(VideoData data) {
        // inputType: 1 = mono, 2 = stereo over-under
        if (mode360.equalsIgnoreCase(MONOSCOPIC)) {
            options.inputType = 1;
        } else if (mode360.equalsIgnoreCase(UPDOWN)) {
            options.inputType = 2;
        } else {
            options.inputType = 1;
        }

        // inputFormat: 1 = default (MP4), 2 = HLS
        if (data.videoFormat.equalsIgnoreCase("MP4")) {
            options.inputFormat = 1;
        } else {
            options.inputFormat = 2;
        }
    }

    @Override
    public String getVideoVersionPlugin() {
        return null;
    }

    @Override
    public void setPlayerInfo(PlayerInfo playerInfo) {
        synchronized (propertiesLock) {
            statusSubject.onNext(playerInfo);
        }
    }

    @Override
    public IObservable<PlayerInfo> getStatusSubject() {
        synchronized (propertiesLock) {
            return statusSubject;
        }
    }

    @Override
    public boolean isCCAvailable() {
        return false;
    }

    @Override
    public void selectCC(TrackPanel track) {

    }

    @Override
    public void addLifecycleWatcher(IMediaPlayerLifecycleWatcher watcher) {
        this.watchers.add(watcher);
    }

    @Override
    public Object getPlaybackComponent() {
        return vrVideoView;
    }

    /**
     * The switch has only a default branch, so every capability is reported as supported.
     */
    @Override
    public boolean askCapabilityPlugin(CapabilityVideoPlugin capability) {
        boolean res;
        switch (capability) {
            default:
                res = true;
                break;
        }
        return res;
    }

    @Override
    public long getCurrentPosition() {
        synchronized (propertiesLock) {
            return vrVideoView.getCurrentPosition();
        }
    }

    /**
     * Durations of zero or less from the widget are reported as 0.
     */
    @Override
    public long getDuration() {
        synchronized (propertiesLock) {
            if (vrVideoView.getDuration() > 0) {
                return vrVideoView.getDuration();
            }
            return 0;
        }
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getBitrate() {
        return 0;
    }

    @Override
    public List<TrackInfo> getTrackInfos() {
        return null;
    }

    @Override
    public int getCurrentAudioTrackId() {
        return 0;
    }

    @Override
    public void setCurrentAudioName(String audioLang) {

    }

    /**
     * Reflects only the paused flag: after pause(false) or in background it still returns true
     * although the widget is paused.
     */
    @Override
    public boolean isPlaying() {
        return !paused;
    }

    @Override
    public void setApplicativeLiveBackOff(int applicativeLiveBackOff) {

    }

    /**
     * Does nothing in background. After 200 ms on the UI thread it emits D3_PLAY, plays only if
     * the video is loaded, and fires the play callback once when resuming from pause(true). The
     * lock is held only while scheduling, not while the task runs.
     */
    @Override
    public void start() {
        if (background) {
            return;
        }
        synchronized (propertiesLock) {
            UiThreadScheduler.instance.schedule(new Runnable() {
                @Override
                public void run() {
                    setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_PLAY, ""));
                    getCurrentPosition();
                    if (isVideoLoaded) {
                        vrVideoView.playVideo();
                    }
                    if (paused) {
                        callVideoPlay();
                        paused = false;
                    }
                }
            }, 200, TimeUnit.MILLISECONDS);

        }
    }

    /**
     * Unlike start, runs at once on the calling thread and plays without checking isVideoLoaded.
     */
    @Override
    public void startAt(long millis) {
        if (background) {
            return;
        }
        synchronized (propertiesLock) {
            setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_PLAY, ""));
            vrVideoView.seekTo(millis);
            vrVideoView.playVideo();
            if (paused) {
                callVideoPlay();
                paused = false;
            }
        }
    }

    @Override
    public void startHead() {
        if (background) {
            return;
        }
        synchronized (propertiesLock) {
            vrVideoView.playVideo();
            if (paused) {
                callVideoPlay();
                paused = false;
            }
        }
    }

    /**
     * Seeks to the clamped duration, so with no known duration the seek target is 0.
     */
    @Override
    public void startTail() {
        if (background) {
            return;
        }
        synchronized (propertiesLock) {
            getDuration();
            vrVideoView.seekTo(getDuration());
            vrVideoView.playVideo();
            if (paused) {
                callVideoPlay();
                paused = false;
            }
        }
    }

    /**
     * Before load the request is only recorded in VRCommandCalled. After load, the switch to
     * fullscreen stereo is queued on the UI thread and the analytics display mode is set to vr.
     */
    @Override
    public void enableVr() {
        if (!isVideoLoaded) {
            VRCommandCalled = true;
        } else {
            UiThreadScheduler.instance.schedule(new Runnable() {
                @Override
                public void run() {
                    collectorEventsVideo.updateEventVideoArguments("video_display_mode", "vr");
                    vrVideoView.setDisplayMode(VrWidgetView.DisplayMode.FULLSCREEN_STEREO);
                    paused = false;
                }
            });
        }
    }


    @Override
    public void stop() {

    }

    public void onPause() {

    }

    /**
     * Always pauses the widget and emits D3_PAUSE. Only disableAutoResume set to true sets paused,
     * which stops foreground return from resuming and makes isPlaying report false.
     */
    @Override
    public void pause(boolean disableAutoResume) {
        vrVideoView.pauseVideo();
        if (disableAutoResume) {
            paused = true;
        }
        setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_PAUSE, ""));
    }

    /**
     * shutdown ends the widget, and the stored VR preference is reset to off so a later player
     * starts outside VR. Both subscriptions are disposed and nulled, so a second call skips them.
     */
    public void onDestroy() {
        vrVideoView.pauseRendering();
        vrVideoView.shutdown();
        settingsPreferences.edit().putBoolean("diva.settings.vr.enabled", false).commit();
        if (videoDataSubscription != null) {
            videoDataSubscription.dispose();
            videoDataSubscription = null;
        }
        if (videoDataErrorSubscription != null) {
            videoDataErrorSubscription.dispose();
            videoDataErrorSubscription = null;
        }
    }

    @Override
    public void prepare() {

    }

    @Override
    public void prepareAsync() {

    }

    /**
     * Stops and rewinds the video and detaches from the lifecycle manager and both observables. If
     * VR is on, temporaryVRMode is set so the next player re-enters VR. The widget is shut down
     * only when cleartargetstate is true.
     */
    @Override
    public void release(boolean cleartargetstate) {
        synchronized (propertiesLock) {
            vrVideoView.pauseVideo();
            vrVideoView.pauseRendering();
            vrVideoView.seekTo(0);
            this.lifeCycleManager.removeListener(lifeListener);
            if (videoDataSubscription != null) {
                videoDataSubscription.dispose();
                videoDataSubscription = null;
            }
            if (videoDataErrorSubscription != null) {
                videoDataErrorSubscription.dispose();
                videoDataErrorSubscription = null;
            }
            if (settingsPreferences.getBoolean("diva.settings.vr.enabled", false)) {
                temporaryVRMode = true;
            }
            if (cleartargetstate) {
                vrVideoView.shutdown();
            }
        }
    }

    @Override
    public void reset() {

    }

    /**
     * Emits D3_SEEK_START with the position before the seek and D3_SEEK_END with the target, then
     * reports seek completion at once, without waiting for the widget.
     */
    @Override
    public void seekTo(long millis) {
        synchronized (propertiesLock) {
            setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_SEEK_START, String.valueOf(getCurrentPosition())));
            vrVideoView.seekTo(millis);
            setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_SEEK_END, String.valueOf((int) millis)));
            callSeekComplete();
        }
    }


    @Override
    public void setDataSource(String path) {

    }

    /**
     * Stores the URI and format read by the data subscription, onLoadError and reloadUrl, then
     * signals urlResolved. Each call re-emits, but the subscription reloads only for a new
     * videoid.
     */
    @Override
    public void setDataSource(Context context, Uri uri, String videoFormat, boolean is360) {
        synchronized (propertiesLock) {
            this.uri = uri;
            this.formatVideo = videoFormat;
            urlResolved.onNext(true);
        }
    }

    @Override
    public void setDataSource(FileDescriptor fd) {

    }

    @Override
    public void setDisplay(View surfaceView) {
        synchronized (propertiesLock) {
            this.view = surfaceView;
        }
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {

    }

    @Override
    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener buListener) {
        synchronized (propertiesLock) {
            extBufferingUpdateListener = buListener;
        }
    }

    @Override
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener completionListener) {
        synchronized (propertiesLock) {
            extCompletionListener = completionListener;
        }
    }

    @Override
    public void setOnErrorListener(IMediaPlayer.OnErrorListener errorListener) {
        synchronized (propertiesLock) {
            extErrorListener = errorListener;
        }
    }

    @Override
    public void setOnInfoListener(IMediaPlayer.OnInfoListener infoListener) {
        synchronized (propertiesLock) {
            extInfoListener = infoListener;
        }
    }

    @Override
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener preparedListener) {
        synchronized (propertiesLock) {
            extPreparedListener = preparedListener;
        }
    }

    @Override
    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener seekCompleteListener) {
        synchronized (propertiesLock) {
            extSeekCompleteListener = seekCompleteListener;
        }
    }

    @Override
    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener sizeListener) {

    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {

    }

    @Override
    public void setWakeMode(Context context, int mode) {

    }

    @Override
    public void setVisible(boolean visible) {

    }

    @Override
    public void setLimited(boolean limited) {

    }

    @Override
    public boolean getLimited() {
        return false;
    }

    private void callBuffering(int percent) {
        if (extBufferingUpdateListener != null) {
            extBufferingUpdateListener.onBufferingUpdate(this, percent);
        }
    }

    private void callCompletion() {
        if (extCompletionListener != null) {
            extCompletionListener.onCompletion(this);
        }
    }

    private void callError(int what, int extra) {
        if (extErrorListener != null) {
            extErrorListener.onError(this, what, extra);
        }
    }

    private void callInfo(int what, int extra) {
        if (extInfoListener != null) {
            extInfoListener.onInfo(this, what, extra);
        }
    }

    /**
     * The listener is read under the lock and called outside it, so listener code never runs while
     * propertiesLock is held here.
     */
    private void callPrepared() {
        IMediaPlayer.OnPreparedListener listener;
        synchronized (propertiesLock) {
            listener = extPreparedListener;
        }
        if (listener != null) {
            listener.onPrepared(this);
        }
    }

    /**
     * onVideoReady fires from onLoadSuccess and from the foreground path for a video not yet
     * loaded.
     */
    private void callVideoReady() {
        IMediaPlayer.OnPreparedListener listener;
        synchronized (propertiesLock) {
            listener = extPreparedListener;
        }
        if (listener != null) {
            listener.onVideoReady(this);
        }
    }

    /**
     * onVideoPlay fires on the first resume after pause(true), in the delayed task of
     * onLoadSuccess, and on return to foreground.
     */
    private void callVideoPlay() {
        IMediaPlayer.OnPreparedListener listener;
        synchronized (propertiesLock) {
            listener = extPreparedListener;
        }
        if (listener != null) {
            listener.onVideoPlay(this);
        }
    }

    private void callSeekComplete() {
        OnSeekCompleteListener listener = extSeekCompleteListener;
        if (listener != null) {
            listener.onSeekComplete(this);
        }
    }

    /**
     * Reports the failure on the status stream and to the error listener with codes -1, -1. It
     * then sets errorNotified and manifestParsed, so later load callbacks neither retry nor report
     * again. After 1 s it leaves VR if VR is on.
     */
    private void notifyErrorPlayer() {
        setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_ERROR, "Load Error"));
        callError(-1, -1);
        errorNotified = true;
        manifestParsed = true;
        UiThreadScheduler.instance.schedule(new Runnable() {
            @Override
            public void run() {
                if (settingsPreferences.getBoolean("diva.settings.vr.enabled", false)) {
                    temporaryVRMode = false;
                    vrVideoView.setDisplayMode(VrWidgetView.DisplayMode.EMBEDDED);
                }
            }
        }, 1000, TimeUnit.MILLISECONDS);

    }

    /**
     * Sends a VR enable or disable analytics event based on the stored preference, and is skipped
     * while temporaryVRMode is set. Disabling also sets the video display-mode argument to 360.
     */
    private void trackVrMode() {

        if (!temporaryVRMode) {
            boolean vrEnabled = settingsPreferences.getBoolean("diva.settings.vr.enabled", false);
            if (vrEnabled) {
                this.tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.Analytics360VrEnable()));
            } else {
                this.tracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.Analytics360VrDisable()));
                this.collectorEventsVideo.updateEventVideoArguments("video_display_mode", VIDEO_360);
            }
        }
    }

    // Downloads the HLS master playlist, picks a variant and loads it directly.
    private void reloadUrl() throws IOException {
        // uri is the one stored by setDataSource. The playlist is requested with a fixed
        // User-Agent header.
        URL url = new URL(uri.toString());
        URLConnection conn = url.openConnection();
        conn.addRequestProperty("User-Agent", "Video Player Widget");
        InputStream is = conn.getInputStream();
        final String path;
        // The stream is closed even if parsing throws. parseManifestHLS itself turns read errors
        // into an empty string.
        try {
            path = parseManifestHLS(is);
        } finally {
            is.close();
        }
        // An empty path is reported as a load error and nothing is loaded.
        if (path.equals("")) {
            UiThreadScheduler.instance.schedule(new Runnable() {
                @Override
                public void run() {
                    notifyErrorPlayer();
                }
            });
            return;
        }
        // An absolute variant URL is loaded as is. The option refresh and loadVideo run on the UI
        // thread, and a failure there is reported as a load error.
        if (path.contains("://")) {
            UiThreadScheduler.instance.schedule(new Runnable() {
                @Override
                public void run() {
                    try {
                        refreshOptions360(vd);
                        vrVideoView.loadVideo(Uri.parse(path), options);
                    } catch (IOException e) {
                        notifyErrorPlayer();
                    }
                }
            });

        } else {
            // relative variant path: resolve against the playlist's directory
            String rootUrl;
            // The query string is cut first, then everything after the last slash. Example: for
            // .../dir/list.m3u8?k=v the root is .../dir/, and a variant a/v.m3u8 becomes
            // .../dir/a/v.m3u8.
            if (uri.toString().contains("?")) {
                String sub = uri.toString().substring(0, uri.toString().indexOf("?"));
                rootUrl = sub.substring(0, sub.toString().lastIndexOf("/") + 1);
            } else {
                rootUrl = uri.toString().substring(0, uri.toString().lastIndexOf("/") + 1);
            }
            final String urlResolved = rootUrl;
            UiThreadScheduler.instance.schedule(new Runnable() {
                @Override
                public void run() {
                    try {
                        VrVideoView.Options option = options;
                        refreshOptions360(vd);
                        vrVideoView.loadVideo(Uri.parse(urlResolved + path), options);
                    } catch (IOException e) {
                        notifyErrorPlayer();
                    }
                }
            });
        }
    }

    // Picks the highest resolution variant up to 1080p; without resolutions, the lowest-bandwidth non-audio variant.
    private String parseManifestHLS(InputStream is) {
        // tempUrl holds the chosen variant URI. maxbitrate holds the lowest bandwidth accepted so
        // far, 0 meaning none yet, and lastRes holds the best height taken.
        String tempUrl = "";
        long maxbitrate = 0;
        long lastRes = 0;
        boolean resLoaded = false;
        try {
            // Codec strings treated as audio when the single-codec branch below checks a variant.
            List<String> ignoredCodecs = Arrays.asList("mp4a.40.5", "mp4a.40.2", "audio/mp3", "audio/mpeg", "mp3", "mp4a.69", "mp4a.6b");
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            Pattern patternBitrate = Pattern.compile("BANDWIDTH=(\\d+)");
            Pattern patternResolution = Pattern.compile("RESOLUTION=([\\d]+x[\\d]+)");
            // Group 2 captures the last codec in the quoted list and group 1 any text before it,
            // including its trailing comma.
            Pattern patternCodec = Pattern.compile("CODECS=\\\"([A-Za-z0-9\\.]*,?)([A-Za-z0-9\\.]+)\\\"");
            Matcher matcherBitrate;
            Matcher matcherResolution;
            Matcher matcherCodec;
            String line;
            long bitrate;
            long res;
            while ((line = br.readLine()) != null) {
                // A variant's URI is the line after its tag. When the variant is chosen, readLine
                // consumes that line here. Otherwise the next loop pass reads it and skips it,
                // because it has no tag.
                if (line.contains("#EXT-X-STREAM-INF")) {
                    matcherBitrate = patternBitrate.matcher(line);
                    matcherResolution = patternResolution.matcher(line);
                    matcherCodec = patternCodec.matcher(line);
                    if (matcherResolution.find()) {
                        // The height is the number after the last x, e.g. RESOLUTION=1920x1080
                        // gives 1080.
                        res = Integer.parseInt(matcherResolution.group(1).substring(matcherResolution.group(1).lastIndexOf("x") + 1));
                        // Example: heights 2160, 720, 1080 in that order: 2160 is over the limit,
                        // 720 is taken, then 1080 replaces it; a later 480 would not.
                        if ((lastRes == 0 && res <= 1080) || (lastRes < res && res <= 1080)) {
                            lastRes = res;
                            tempUrl = br.readLine();
                            resLoaded = true;
                        }
                    } else if (matcherBitrate.find()) {
                        // Bandwidth-only variants count only until a resolution variant has been
                        // taken. A bandwidth pick made earlier is still replaced by any later
                        // resolution pick.
                        if (!resLoaded) {
                            if (matcherCodec.find()) {
                                if (matcherCodec.group(1) != null && matcherCodec.group(1).length() > 0) {
                                    bitrate = Integer.parseInt(matcherBitrate.group(1));
                                    // Example: bandwidths 800000, then 400000, then 600000 pick
                                    // the second; the third is ignored as higher.
                                    if (maxbitrate == 0 || maxbitrate > bitrate) {
                                        maxbitrate = bitrate;
                                        tempUrl = br.readLine();
                                    }
                                } else {
                                    // single codec: skip audio-only variants
                                    if (!ignoredCodecs.contains(matcherCodec.group(2).toLowerCase())) {
                                        bitrate = Integer.parseInt(matcherBitrate.group(1));
                                        if (maxbitrate == 0 || maxbitrate > bitrate) {
                                            maxbitrate = bitrate;
                                            tempUrl = br.readLine();
                                        }
                                    }

                                }

                            } else {
                                bitrate = Integer.parseInt(matcherBitrate.group(1));
                                if (maxbitrate == 0 || maxbitrate > bitrate) {
                                    maxbitrate = bitrate;
                                    tempUrl = br.readLine();
                                }
                            }
                        }

                    }
                }
            }
            br.close();
            return tempUrl;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

}
