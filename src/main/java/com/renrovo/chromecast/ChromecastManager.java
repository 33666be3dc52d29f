/*
 * Connects the app's video player to a Cast receiver through the AndroidX media router and the
 * Google Play services Cast API, and reports cast state to the UI through observable subjects.
 * Router callbacks publish whether matching devices exist. Selecting a route records the local
 * playback offset, hides the local player behind "chromecast.overlay" and starts a chain: connect
 * a GoogleApiClient, launch or join the receiver application, send a JSON SetVideoData message,
 * then load the stream source returned by the protection provider at that offset. A one-second
 * UI-thread timer polls the remote player for position and duration. Unselecting the route or a
 * receiver disconnect restores local playback from the last polled position.
 */
package com.renrovo.chromecast;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.app.MediaRouteChooserDialogFragment;
import androidx.mediarouter.app.MediaRouteControllerDialogFragment;
import androidx.mediarouter.app.MediaRouteDialogFactory;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.renrovo.analytics.AnalyticsPayload;
import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.analytics.core.AnalyticsCoreEvents;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.ReplaySubject;
import com.renrovo.core.DivaBaseActivity;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IProtectionProvider;
import com.renrovo.core.interfaces.IScreenManager;
import com.renrovo.entitlement.embedded.EmbeddedEntitlementSettings;
import com.renrovo.playback.bootstrap.ModuleDivaConfig;
import com.renrovo.playback.interfaces.IDivaPlayerControl;
import com.renrovo.settings.DivaCoreSettings;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.vocabulary.interfaces.IVocabulary;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.joda.time.Instant;

/**
 * Call order matters: connectChromeCast must run before routes are watched or the button gets a
 * selector, and setVideoData and setFormatAvailable must run before a route is selected, because
 * the selection and load callbacks read videoData, format and videosource without null checks.
 */
public class ChromecastManager implements IChromecastManager, IDisposable {

    private static String TAG = "CHROMECAST";
    @IInjector.Inject
    private Activity activity;
    private MediaInfoData mediaInfoData;
    public static final String NAMESPACE = "urn:x-cast:com.google.cast.media";
    public static final String NAME_SPACE_DIVA = "urn:x-cast:com.renrovo.diva";
    /**
     * Both numeric subjects carry milliseconds, narrowed to int by the polling timer, and are
     * built with a replay size of 1.
     */
    private ISubject<Integer> positionSubject = new ReplaySubject<Integer>(1);
    private ISubject<Integer> durationSubject = new ReplaySubject<Integer>(1);
    /**
     * Receives false when casting starts and true when local playback is restored, so subscribers
     * can tell entering from leaving cast mode.
     */
    private ISubject<Boolean> subjectDismiss = new ReplaySubject<Boolean>(1);
    /**
     * The flag means paused: the status listener sends true for PLAYER_STATE_PAUSED and false for
     * PLAYER_STATE_PLAYING, and sends nothing for other states.
     */
    private ISubject<Boolean> subjectPlayerChromecastState = new ReplaySubject<Boolean>(1);
    private static String EMPTY_URL = "empty";
    /**
     * Local playback offset in milliseconds, captured in onRouteSelected and later passed to
     * remoteMediaPlayer.load as the start position.
     */
    private long current;
    private static final String IIS = "IIS";
    private static final String HLS = "HLS";
    private static final String MP4 = "MP4";
    private static final String DASH = "DASH";
    private Gson gson;


    private String videosource;
    private String format;
    private String displayMode;

    /**
     * Last values polled from the remote player; the timer compares against them so each subject
     * only receives changes.
     */
    private int position;
    private int duration;

    @IInjector.Inject
    private ILifeCycleManager mediator;

    @IInjector.Inject
    private IAnalyticsEventTracker analyticsEventTracker;

    private EmbeddedEntitlementSettings entSettings;
    private DivaCoreSettings coreSettings;

    private ISubject<Boolean> devicesAvailableSubject;

    @IInjector.Inject
    IScreenManager screenManager;
    @IInjector.Inject
    private ModuleDivaConfig divaConfig;
    @IInjector.Inject
    IOverlayManager manager;
    @IInjector.Inject
    IDivaPlayerControl<Instant> divaPlayer;

    private VideoData videoData;

    private MediaRouteButton mediaRouteButton;
    private MediaRouter mediaRouter;
    private MediaRouteSelector mediaRouteSelector;
    private MediaRouter.Callback mediaRouterCallback;
    private String appID;

    /**
     * Static, so one client is shared across all instances; connectApiClient and
     * disconnectApiClient are the only places that set it.
     */
    private static GoogleApiClient apiClient;
    private CastDevice selectedDevice;

    private static final String DIVA_CHROMECAST_ERROR = "diva_chromecast_error";

    private RemoteMediaPlayer remoteMediaPlayer;
    private IOverlayManager.IOverlayManagerListener listener;
    /**
     * Static and shared across instances; set on route selection, cleared on unselection, receiver
     * disconnect and dispose.
     */
    public static boolean chromecastModeActive = false;
    private Context context;
    @IInjector.Inject
    IVocabulary vocabolary;
    @IInjector.Inject
    private ISettingsProvider settingProvider;
    @IInjector.Inject
    private IProtectionProvider protectionProvider;
    @IInjector.Inject
    IProductLogger divalogger;

    /**
     * Gates stopApplication: without it set, stopApplication returns early and the receiver
     * application is left running.
     */
    private boolean applicationStarted;
    private IDisposable timerSubscription;
    /**
     * Static, so a session id from an earlier connection survives a new manager and makes
     * onConnected join that session instead of launching a new one.
     */
    private static String sessionId;

    @IInjector.InjectCompleted
    protected void create() {
        mediaInfoData = new MediaInfoData();
        gson = new Gson();
        this.entSettings = settingProvider.pull(EmbeddedEntitlementSettings.class);
        this.coreSettings = settingProvider.pull(DivaCoreSettings.class);
        this.devicesAvailableSubject = new ReplaySubject<Boolean>(1);

        // multicam takes precedence over modal when both are set; the resulting mode is only used
        // in click analytics.
        if(divaConfig.multicam) {
            displayMode = "multicam";
        } else if(divaConfig.modal) {
            displayMode = "modal";
        } else {
            displayMode = "single";
        }

        // Runs every 1000 ms on the UI thread for the manager's lifetime until dispose; it does
        // nothing while remoteMediaPlayer is null and needs a media status with media info before
        // reading duration and position.
        timerSubscription = Observables.every(1000L, TimeUnit.MILLISECONDS, UiThreadScheduler.instance).subscribe(new Observer<Long>() {
            @Override
            public void onNext(Long aLong) {
                if (remoteMediaPlayer != null) {
                    MediaStatus mediaSta = remoteMediaPlayer.getMediaStatus();
                    if (mediaSta != null && mediaSta.getMediaInfo() != null) {
                        // The long stream values are narrowed to int, so the subjects hold
                        // millisecond values within int range.
                        if (duration != remoteMediaPlayer.getMediaInfo().getStreamDuration()) {
                            duration = (int) remoteMediaPlayer.getMediaInfo().getStreamDuration();
                            durationSubject.onNext(duration);
                        }
                        if (position != remoteMediaPlayer.getApproximateStreamPosition()) {
                            position = (int) remoteMediaPlayer.getApproximateStreamPosition();
                            positionSubject.onNext(position);
                        }
                    }
                }
            }
        });

        listener = new IOverlayManager.IOverlayManagerListener() {
            @Override
            public void onOverlayCreated(String overlayName) {

            }

            @Override
            public void onOverlayShown(String overlayName) {
                if (overlayName.equals("chromecast.overlay")) {

                }
            }

            @Override
            public void onOverlayHidden(String overlayName) {
                if (overlayName.equals("chromecast.overlay")) {

                }
            }

            @Override
            public void onOverlayDestroyed(String overlayName) {

            }
        };

        manager.addListener(listener);

        // Only emits analytics while cast mode is active, so lifecycle changes during local
        // playback are not reported here.
        mediator.addListener(new ILifeCycleManager.ILifeCycleListener() {
            @Override
            public void onStatuChanged(ILifeCycleManager.State oldState, ILifeCycleManager.State newState) {
                switch (newState) {
                    case Buried:
                        if (isChromecastModeActive()) {
                            analyticsEventTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsChromecastBackground(false)));
                        }
                        break;
                    case Background:
                        // Assumes the injected activity is a DivaBaseActivity; a background
                        // transition caused by closing the activity is not tracked.
                        if (isChromecastModeActive() && !((DivaBaseActivity) activity).closed) {
                            analyticsEventTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsChromecastBackground(false)));
                        }
                        break;
                    case Foreground:
                        if (isChromecastModeActive()) {
                            analyticsEventTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsChromecastForeground(false)));
                        }
                        break;
                }
            }
        });

    }

    @Override
    public VideoData getVideoData() {
        return videoData;
    }

    @Override
    public void setVideoData(VideoData videoData) {
        this.videoData = videoData;
    }

    /**
     * Play, pause and seek need a live session, because remoteMediaPlayer and apiClient are set in
     * connectApiClient and cleared in disconnectApiClient.
     */
    @Override
    public void playContent() {
        remoteMediaPlayer.play(apiClient);
    }

    @Override
    public void pauseContent() {
        remoteMediaPlayer.pause(apiClient);
    }

    @Override
    public void seekContent(long seekTo) {
        remoteMediaPlayer.seek(apiClient, seekTo);
    }

    @Override
    public boolean isLive() {
        // An assetState of 2 counts as live; the same test picks STREAM_TYPE_LIVE when the media
        // is loaded.
        return videoData.assetState == 2;
    }

    @Override
    public boolean isChromecastModeActive() {
        return chromecastModeActive;
    }

    @Override
    public IDivaPlayerControl<Instant> getDivaPlayer() {
        return divaPlayer;
    }

    @Override
    public IObservable<Boolean> getChromecastSubject() {
        // Each getter wraps its subject with Observables.asObservable before returning it, so
        // callers subscribe to the IObservable view rather than the subject the manager pushes
        // into.
        return Observables.asObservable(devicesAvailableSubject);
    }

    @Override
    public IObservable<Boolean> getChromecastDismissSubject() {
        return Observables.asObservable(subjectDismiss);
    }

    @Override
    public IObservable<Integer> getChromecastPositionSubject() {
        return Observables.asObservable(positionSubject);
    }

    @Override
    public IObservable<Boolean> getChromecastPlayerStateSubject() {
        return Observables.asObservable(subjectPlayerChromecastState);
    }

    @Override
    public IObservable<Integer> getChromecastDurationSubject() {
        return Observables.asObservable(durationSubject);
    }

    @Override
    public void setMediaRouteButton(MediaRouteButton mediaRouteButton) {
        this.mediaRouteButton = mediaRouteButton;
        // The custom factory adds click analytics to the router dialogs. The selector is applied
        // only if connectChromeCast has already built it, since connectChromeCast does not update
        // the button afterwards.
        mediaRouteButton.setDialogFactory(new CustomDialogFactory());
        if (mediaRouteSelector != null) {
            this.mediaRouteButton.setRouteSelector(mediaRouteSelector);
        }
    }

    @Override
    public void setFormatAvailable(String format, String videosource) {
        this.format = format;
        this.videosource = videosource;
    }

    /**
     * Tracks a click event each time the router button opens either the device chooser or the
     * controller for an active route, then defers to the default dialogs.
     */
    class CustomDialogFactory extends MediaRouteDialogFactory {
        @Override
        public MediaRouteChooserDialogFragment onCreateChooserDialogFragment() {
            analyticsEventTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsChromecastClick(displayMode, true)));
            return super.onCreateChooserDialogFragment();
        }

        @Override
        public MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
            analyticsEventTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsChromecastClick(displayMode, true)));
            return super.onCreateControllerDialogFragment();
        }
    }

    @Override
    public void connectChromeCast(String appID, Context context) {

        // The context is kept because connectApiClient needs it later to build the
        // GoogleApiClient.
        this.context = context;
        this.appID = appID;
        mediaRouter = MediaRouter.getInstance(context);

        try {
            mediaRouteSelector = new MediaRouteSelector.Builder()
                    .addControlCategory(CastMediaControlIntent.categoryForCast(appID))
                    .build();
            mediaRouterCallback = new MyMediaRouterCallback();
            // Active scanning asks the router to look for devices actively, and the current
            // availability is published at once so subscribers do not wait for the first route
            // event.
            mediaRouter.addCallback(mediaRouteSelector, mediaRouterCallback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
            this.devicesAvailableSubject.onNext(areThereAvailableRoutes(mediaRouter));

        } catch (IllegalArgumentException e) {
            // On an IllegalArgumentException no callback is registered and no availability is
            // published, so casting stays off for this manager.
            divalogger.deliverLog(LoggingLevel.STANDARD, "Settings file: value invalid or not found: " + this.appID + ", disabling chromecast. Configuration section: chromeCast, parameter: appID", "error", "chromecast");
        }
    }

    @Override
    public void dispose() {
        // Unregisters the route callback, stops the polling timer and removes the overlay
        // listener; mediaRouter becomes null, which also turns the default-route fallbacks
        // elsewhere into no-ops.
        if (mediaRouter != null && mediaRouterCallback != null) {
            mediaRouter.removeCallback(mediaRouterCallback);
            mediaRouter = null;
        }
        if (timerSubscription != null) {
            timerSubscription.dispose();
            timerSubscription = null;
        }
        manager.removeListener(listener);
        chromecastModeActive = false;
    }

    /**
     * A route counts only if it supports the cast category for appID and one of its control
     * filters has a category string containing both that category and appID. Any single match
     * returns true; no routes gives false.
     */
    private boolean areThereAvailableRoutes(MediaRouter router) {

        boolean routeAvailable = false;
        for (MediaRouter.RouteInfo r : router.getRoutes()) {
            if (r.supportsControlCategory(CastMediaControlIntent.categoryForCast(this.appID))) {
                for (IntentFilter f : r.getControlFilters()) {
                    for (int i = 0; i < f.countCategories(); i++) {
                        if (f.getCategory(i).contains(CastMediaControlIntent.categoryForCast(this.appID))) {
                            if (f.getCategory(i).contains(appID)) {
                                routeAvailable = true;
                                break;
                            }
                        }
                    }
                }
            }

        }
        return routeAvailable;
    }

    class MyMediaRouterCallback extends
            MediaRouter.Callback {

        /**
         * While casting, route changes do not push availability, so the button state stays as it
         * was when casting began.
         */
        @Override
        public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo info) {
            areThereAvailableRoutes(router);
            if (!isChromecastModeActive())
                devicesAvailableSubject.onNext(areThereAvailableRoutes(router));
            super.onRouteChanged(router, info);
        }

        @Override
        public void onRouteAdded(MediaRouter router,
                                 MediaRouter.RouteInfo route) {
            devicesAvailableSubject.onNext(areThereAvailableRoutes(router));
        }

        @Override
        public void onRouteRemoved(MediaRouter router,
                                   MediaRouter.RouteInfo route) {
            devicesAvailableSubject.onNext(areThereAvailableRoutes(router));
        }

        /**
         * Entry point for casting: it connects to the chosen device, records where local playback
         * was, then hands the screen over to the cast overlay.
         */
        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo info) {

            areThereAvailableRoutes(router);
            screenManager.unpinOverlay("chromecast.button");
            CastDevice device = CastDevice.getFromBundle(info.getExtras());
            setSelectedDevice(device);

            // Example: local position 125000 ms, video start 5000 ms and trimIn 10000 ms give
            // current = 125000 - 5000 + 10000 = 130000 ms. It is read before divaOnBuried so the
            // player context still holds the live position.
            current = divaPlayer.getPlayerContext().getCurrentPosition().getMillis() - divaPlayer.getPlayerContext().getVideoStartPosition().getMillis() + videoData.trimIn.toStandardDuration().getMillis();
            chromecastModeActive = true;

            subjectDismiss.onNext(false);

            // The overlay is shown before the local player is buried and other screens are hidden,
            // so the UI is never left without a visible layer.
            manager.begin().show("chromecast.overlay").commit();
            divaPlayer.divaOnBuried();
            screenManager.hideAll();
            analyticsEventTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsChromecastOpen(false)));
        }

        /**
         * Local playback is restored only if the cast overlay is still visible, which also keeps
         * this from running twice when a disconnect has already restored it.
         */
        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo info) {

            if (screenManager.overlayVisible("chromecast.overlay")) {
                manager.begin().hide("chromecast.overlay").commit();
                screenManager.pinOverlay("chromecast.button");
                chromecastModeActive = false;
                subjectDismiss.onNext(true);
                // Resumes locally at the last polled remote position plus the timeCodeIn instant;
                // for example 60000 ms plus 1000 ms gives 61000.
                divaPlayer.divaOnForeground(position + videoData.timeCodeIn.toInstant().getMillis());
                analyticsEventTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsChromecastClose(false)));
                screenManager.showAllpinned();
            } else {
                // Forces the flag so the stopApplication call below stops the receiver even when
                // the overlay was not showing.
                applicationStarted = true;
            }
            // Order matters: stopApplication needs apiClient, and setSelectedDevice(null)
            // disconnects and nulls it, which would make the stop a no-op.
            stopApplication();
            setSelectedDevice(null);
        }
    }

    /**
     * A non-null device tears down any previous session and builds a new client; null, or an
     * IllegalStateException during setup, ends with the client disconnected.
     */
    private void setSelectedDevice(CastDevice device) {
        selectedDevice = device;


        if (selectedDevice != null) {
            try {
                // The old receiver application is stopped before disconnecting because
                // stopApplication needs the existing client.
                stopApplication();
                disconnectApiClient();
                connectApiClient();
                // Attached after connectApiClient because that call creates a fresh
                // RemoteMediaPlayer each time.
                remoteMediaPlayer.setOnStatusUpdatedListener(new RemoteMediaPlayer.OnStatusUpdatedListener() {
                    @Override
                    public void onStatusUpdated() {
                        if (remoteMediaPlayer.getMediaStatus() != null) {
                            if (remoteMediaPlayer.getMediaStatus().getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING) {
                                subjectPlayerChromecastState.onNext(false);
                            } else if (remoteMediaPlayer.getMediaStatus().getPlayerState() == MediaStatus.PLAYER_STATE_PAUSED) {
                                subjectPlayerChromecastState.onNext(true);
                            }
                        }
                    }
                });
                // The early return skips the disconnect below, so only the null-device and
                // exception paths disconnect.
                return;
            } catch (IllegalStateException e) {
            }
        }
        disconnectApiClient();
    }

    /**
     * Receives Cast client events; only a receiver disconnect is acted on, reusing the same
     * teardown as route unselection.
     */
    private final Cast.Listener castClientListener = new Cast.Listener() {

        @Override
        public void onApplicationStatusChanged() {
            super.onApplicationStatusChanged();
        }

        @Override
        public void onVolumeChanged() {
        }

        @Override
        public void onApplicationDisconnected(int errorCode) {
            try {
                Cast.CastApi.removeMessageReceivedCallbacks(apiClient,
                        NAMESPACE);
            } catch (IOException e) {
            }
            if (mediaRouter != null) {
                // Selecting the default route can trigger onRouteUnselected, which may already
                // hide the overlay and restore playback; the visibility check below then skips a
                // second restore.
                mediaRouter.selectRoute(mediaRouter.getDefaultRoute());

            }
            if (screenManager.overlayVisible("chromecast.overlay")) {
                manager.begin().hide("chromecast.overlay").commit();
                screenManager.showAllpinned();
                chromecastModeActive = false;
                subjectDismiss.onNext(true);
                divaPlayer.divaOnForeground(position + videoData.timeCodeIn.toInstant().getMillis());
            }
            stopApplication();
            setSelectedDevice(null);
        }
    };

    /**
     * Stops by session id when one is known and clears it so a later connect launches rather than
     * joins; otherwise it stops whatever application the client has running. It always disconnects
     * and clears applicationStarted afterwards.
     */
    private void stopApplication() {
        if (apiClient == null || !applicationStarted)
            return;
        if (sessionId != null) {
            try {
                Cast.CastApi.stopApplication(apiClient, sessionId);
            } catch (IllegalStateException e) {
            }
            sessionId = null;
        } else {
            try {
                Cast.CastApi.stopApplication(apiClient);
            } catch (IllegalStateException e) {
            }
        }
        disconnectApiClient();
        applicationStarted = false;
    }

    /**
     * Runs once the client connects: it joins the stored session if one exists, otherwise launches
     * appID without relaunching a running instance, and both paths continue in
     * connectionResultCallback.
     */
    private final GoogleApiClient.ConnectionCallbacks connectionCallback =
            new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(Bundle arg0) {
                    try {
                        if (sessionId != null) {
                            Cast.CastApi.joinApplication(apiClient, appID, sessionId).setResultCallback(connectionResultCallback);
                        } else {
                            Cast.CastApi.launchApplication(apiClient, appID, false)
                                    .setResultCallback(connectionResultCallback);
                        }
                        // Set as soon as the request is issued, not when it succeeds, so a later
                        // stopApplication will try to stop it either way.
                        applicationStarted = true;
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onConnectionSuspended(int arg0) {

                }
            };

    private final GoogleApiClient.OnConnectionFailedListener connectionFailedListener =
            new GoogleApiClient.OnConnectionFailedListener() {
                @Override
                public void onConnectionFailed(ConnectionResult result) {
                    // A failed connection clears the device, which disconnects and drops the
                    // client.
                    setSelectedDevice(null);
                }
            };

    /**
     * Second step of the connect chain: after the receiver application is up, it registers the
     * media channel, sends the app's own settings message, then loads the media once a status
     * request succeeds.
     */
    private final ResultCallback<Cast.ApplicationConnectionResult> connectionResultCallback = new ResultCallback<Cast.ApplicationConnectionResult>(){

        @Override
        public void onResult(Cast.ApplicationConnectionResult result) {
            // The session id is stored before the status check, so a failed result can overwrite
            // it with whatever the result returns.
            sessionId = result.getSessionId();
            Status status = result.getStatus();
            // The apiClient check covers a disconnect that happened while the launch or join was
            // pending.
            if (status.isSuccess() && apiClient != null) {
                try {
                    Cast.CastApi.setMessageReceivedCallbacks(apiClient, NAMESPACE, remoteMediaPlayer);
                } catch (IOException e) {
                }

                mediaInfoData.MediaInfo.D3Title = videoData.title;
                mediaInfoData.MediaInfo.D3Error = vocabolary.getWord(DIVA_CHROMECAST_ERROR);
                mediaInfoData.MediaInfo.D3Command = "SetVideoData";
                // The settings object is sent as JSON on NAME_SPACE_DIVA, separate from the
                // standard media namespace used by remoteMediaPlayer.
                String settingsJsonData = gson.toJson(mediaInfoData);
                sendMessage(settingsJsonData);

                // The load waits for a successful status request, so nothing is loaded if the
                // media channel does not answer successfully.
                PendingResult<RemoteMediaPlayer.MediaChannelResult> resultPendingResult = remoteMediaPlayer.requestStatus(apiClient);
                resultPendingResult.setResultCallback(new ResultCallback<RemoteMediaPlayer.MediaChannelResult>() {
                    @Override
                    public void onResult(RemoteMediaPlayer.MediaChannelResult result) {

                        if (result.getStatus().isSuccess()) {
                            // Unknown formats keep this HLS content type. Matching ignores case,
                            // and format must have been set through setFormatAvailable.
                            String contentType = "application/x-mpegurl";

                            if (format.equalsIgnoreCase(HLS)) {
                                contentType = "application/x-mpegurl";
                            } else if (format.equalsIgnoreCase(IIS)) {
                                contentType = "application/vnd.ms-sstr+xml";
                            } else if (format.equalsIgnoreCase(DASH)) {
                                contentType = "application/dash+xml";
                            } else if (format.equalsIgnoreCase(MP4)) {
                                contentType = "video/mp4";
                            }

                            VideoData vd;
                            // The clone keeps the videosource changes below off the shared
                            // videoData; if cloning is not supported, the shared object is changed
                            // instead.
                            try {
                                vd = (VideoData) videoData.clone();
                            } catch (CloneNotSupportedException e) {
                                vd = videoData;
                            }

                            vd.videosource = videosource;

                            MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
                            mediaMetadata.putString(MediaMetadata.KEY_TITLE, videoData.title);

                            // The source from setFormatAvailable is passed through the protection
                            // provider with the entitlement and path-resolver settings, and its
                            // result replaces the source.
                            vd.videosource = protectionProvider.protectContent(entSettings.enabled, coreSettings.allowPathResolver, false, vd);
                            // An empty result from the provider is replaced with EMPTY_URL before
                            // building MediaInfo.
                            if (vd.videosource.equals("")) {
                                vd.videosource = EMPTY_URL;
                            }
                            MediaInfo mMediaInfo = new MediaInfo.Builder(vd.videosource).setContentType(contentType).
                                    setStreamType(videoData.assetState == 2 ? MediaInfo.STREAM_TYPE_LIVE : MediaInfo.STREAM_TYPE_BUFFERED)
                                    .setMetadata(mediaMetadata)
                                    .build();

                            try {
                                // Loads with autoplay on, starting at current, so the receiver
                                // resumes about where local playback stopped.
                                remoteMediaPlayer.load(apiClient, mMediaInfo, true, current).setResultCallback(new ResultCallback<RemoteMediaPlayer.MediaChannelResult>() {
                                    @Override
                                    public void onResult(RemoteMediaPlayer.MediaChannelResult result) {
                                        if (result.getStatus().isSuccess()) {

                                        }
                                    }
                                });
                            } catch (IllegalStateException e) {
                                onLoadFailed(e);
                            } catch (Exception e) {
                                onLoadFailed(e);
                            }
                        }
                    }
                });
            }
        }
    };

    private void sendMessage(String message) {
        if (apiClient != null) {
            try {
                Cast.CastApi.sendMessage(apiClient, NAME_SPACE_DIVA,
                        message).setResultCallback(
                        new ResultCallback<Status>() {

                            @Override
                            public void onResult(Status result) {
                                if (!result.isSuccess()) {
                                }
                            }
                        });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Logs the load error, then drops back to the default route so the unselect path can tear down
     * the cast session.
     */
    private void onLoadFailed(Exception e) {
        divalogger.deliverLog(LoggingLevel.STANDARD, "Chromecast media load failed: " + e.getMessage(), "error", "chromecast");
        // Selecting the default route triggers onRouteUnselected, which restores local playback.
        if (mediaRouter != null) {
            mediaRouter.selectRoute(mediaRouter.getDefaultRoute());
        }
    }

    /**
     * Clears remoteMediaPlayer together with the client, so the polling timer stops reading and
     * the status listener goes with the old player. Nothing is cleared when there is no client.
     */
    private void disconnectApiClient() {
        if (apiClient != null) {
            remoteMediaPlayer = null;
            apiClient.disconnect();
            apiClient = null;
        }
    }

    /**
     * A new RemoteMediaPlayer is always created. An existing client is only reconnected if it is
     * not connected, while a missing client is built for selectedDevice with the connection
     * callbacks and connected asynchronously.
     */
    private void connectApiClient() {
        remoteMediaPlayer = new RemoteMediaPlayer();

        if (apiClient != null) {
            if (!apiClient.isConnected()) {
                apiClient.reconnect();
            }

        } else {
            Cast.CastOptions.Builder apiOptionsBuilder = Cast.CastOptions.builder(selectedDevice, castClientListener);

            apiClient = new GoogleApiClient.Builder(context).addApi(Cast.API, apiOptionsBuilder.build()).addConnectionCallbacks(connectionCallback)
                    .addOnConnectionFailedListener(connectionFailedListener).build();

            apiClient.connect();
        }
    }

    /**
     * Message callback tied to NAME_SPACE_DIVA; its handler ignores every message it receives.
     */
    class DivaPlayerChromecastChannel implements Cast.MessageReceivedCallback {

        public String getNameSpace() {
            return NAME_SPACE_DIVA;
        }

        @Override
        public void onMessageReceived(CastDevice castDevice, String namespace, String message) {

        }
    }
}
