/*
 * Bridges a player and an ad tracking session. The constructor starts session setup on a new
 * thread, and the outcome is posted through a Handler to the PlaybackCallback. Once the session
 * reports INITIALISED, sessionActive becomes true and play, pause, stop and buffering events reach
 * it through playbackStateQueue, timed metadata through timedMetadataQueue; before that the state
 * events are dropped. Session callbacks for ad breaks, adverts and tracking events are turned into
 * BTVelnoDexAdvert objects and passed to the weakly held DaiUiListener, which onPlayRelease
 * clears.
 */
package app.player;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.bt.tv.common.reporting.Log;

import app.analytics.ConfigUtils;

import java.lang.ref.WeakReference;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.List;
import java.util.Locale;

import app.http.ConnectionManager;

import ads.metadata.AdMetadata;

import ads.playback.PlaybackEvent;
import ads.playback.PlaybackState;

import ads.session.AdSessionManager;
import ads.session.LoggingListener;
import ads.session.TrackingListener;
import ads.session.TrackingSession;

import app.event.Notifier;
import app.event.Result;

import app.ads.AdBreak;
import app.ads.AdContext;
import app.ads.AdSystem;
import app.ads.Advert;
import app.ads.ClickInfo;

import com.bt.tv.commonplayer.dai.BTVelnoDexAdvert;
import com.bt.tv.commonplayer.dai.BTVelnoDexAdvertBreak;
import com.bt.tv.commonplayer.dai.DaiUiListener;
import com.bt.tv.commonplayer.dai.TrackingEvent;

import app.playable.PlaybackAsset;

import vast.VastResponse;

/**
 * Class to coordinate ad tracking
 */

public class AdTracker implements TrackingListener {

    /**
     * Coordinates ad tracking: forwards player state to the ad session and session callbacks to
     * the weakly held DaiUiListener.
     */
    public final String logTag = AdTracker.class.getSimpleName();
    /**
     * Written by handleInitResult from the session callback and read from player methods, hence
     * volatile; null until init completes, and also after a failed init.
     */
    public volatile AdSessionManager session = null;
    /**
     * Set true only when init reaches INITIALISED; every player-state forwarding method checks it
     * first.
     */
    public volatile boolean sessionActive = false;
    /**
     * Handed to the session through observePlayback and subscribeMetadata only on INITIALISED.
     */
    public final Notifier<AdMetadata> timedMetadataQueue = new Notifier<>();
    public final Notifier<PlaybackEvent> playbackStateQueue = new Notifier<>();
    /**
     * Weak so the tracker does not keep the UI listener alive; every use re-reads it and skips
     * when it has been collected or cleared.
     */
    public final WeakReference<DaiUiListener> listener;
    public PlaybackCallback callback;

    public AdTracker(String initUrl, PackageInfo packageInfo, boolean enableLog, DaiUiListener adListener, PlaybackCallback playbackCallback) {
        this.listener = new WeakReference<>(adListener);
        this.callback = playbackCallback;

        // Shares the default CookieManager with ConnectionManager when one is installed; otherwise
        // ConnectionManager's is left as is.
        if (CookieHandler.getDefault() instanceof CookieManager) {
            ConnectionManager.cookieManager = (CookieManager) CookieHandler.getDefault();
        }

        // Runs last so listener and callback are already set when the asynchronous init result
        // arrives.
        startInitThread(initUrl, packageInfo, enableLog);
    }

    /**
     * Always yields "YMID;YSEQ;YTYP;YDUR"; the locale has no effect because only %s is used.
     */
    public static String getTrackingKeys() {
        return String.format(Locale.getDefault(), "%s;%s;%s;%s", "YMID", "YSEQ", "YTYP", "YDUR");
    }

    private void onInitResult(boolean enableLog, Handler handler, Result<TrackingSession> result) {
        handleInitResult(enableLog, handler, result);
    }
    private void initSession(String initUrl, PackageInfo packageInfo, boolean enableLog, Handler handler) {

        TrackingSession.Settings2 settings = new TrackingSession.Settings2(initUrl)
                .setUserAgent(this.buildUserAgent(packageInfo));

        // Extra log flags are added when logging is requested or the configured log level is above
        // zero.
        if (enableLog || ConfigUtils.getLogLevel() > 0) {
            settings.addLogFlags(8191);
        }

        AdSessionManager.startAsync(result -> onInitResult(enableLog, handler, result), settings);
    }

    private void notifyInitResult(PlaybackCallback.InitResult initResult) {
        // Read once into a local so a concurrent onPlayRelease cannot null it between the check
        // and the call.
        PlaybackCallback currentCallback = callback;
        if (currentCallback == null) return;
        // Passes the session's player URL, or null when init produced no session.
        currentCallback.onInitResult(initResult, session != null ? session.getPlayerUrl() : null);
    }

    /**
     * Null metadata is logged and dropped rather than published.
     */
    public void addTimedMetadata(AdMetadata adMetadata) {
        if (adMetadata != null)
            timedMetadataQueue.publish(adMetadata);
        else
            Log.e(getClassTag(), "Failed to construct valid TimedMetadata event");
    }

    @Override
    public void onAdBreakStart(AdBreak adBreak) {
        DaiUiListener adListener = listener.get();
        // The break is described by its ad count and duration.
        if (adListener != null && adBreak != null)
            adListener.onAdvertBreakStart(new BTVelnoDexAdvertBreak(adBreak.getAds().size(), adBreak.getDuration()));
    }

    @Override
    public void onAdvertStart(Advert advert) {
        BTVelnoDexAdvert ad = createAdMetadata(advert);
        // Adverts without an ad context yield null and are not reported.
        if (ad == null) return;

        DaiUiListener adListener = listener.get();
        if (adListener != null) {
            adListener.onAdvertStart(ad);

            if (ad.isInteractive()) {
                adListener.onShowLearnMore(ad.getClickThroughUrl(), ad.getClickTrackingUrls());
            }
        }
    }

    @Override
    public void onTrackingEvent(Advert advert, String event, String url) {
        DaiUiListener adListener = listener.get();
        if (adListener != null) {
            BTVelnoDexAdvert ad = createAdMetadata(advert);
            if (ad != null) {
                adListener.onAdvertTracking(new TrackingEvent(ad, event, url));
            }
        }
    }

    @Override
    public void onResponse(VastResponse response) {
    }

    @Override
    public void onAdvertEnd(Advert advert) {
        if (advert == null) return;
        DaiUiListener adListener = listener.get();
        if (adListener != null) {
            String advertId = advert.getId();
            // The enabled check avoids building the message when logging is off.
            if (Log.enabled()) {
                if (advertId == null)
                    Log.w(logTag, "Reporting advert end with no id");
                else
                    Log.d(logTag, "Reporting advert end with id: " + advertId);
            }
            adListener.onAdvertEnd(advertId);
            // Learn-more is hidden after every advert end, whether or not it was shown.
            adListener.onHideLearnMore();
        }
    }

    @Override
    public void onAdBreakEnd(AdBreak adBreak) {
        DaiUiListener adListener = listener.get();
        if (adListener != null) adListener.onAdvertBreakEnd();
    }

    /**
     * Returns null when the advert or its context is missing; click fields stay null without
     * ClickInfo, and the interactive flag passed is true only for a non-empty click-through URL.
     */
    public final BTVelnoDexAdvert createAdMetadata(Advert advert) {

        if (advert == null) {
            Log.w(logTag, "Ad is null");
            return null;
        }

        AdContext adContext = advert.getAdContext();
        if (adContext == null) {
            Log.w(logTag, "LinearCreative for ad is null");
            return null;
        }

        String clickThroughUrl = null;
        List<String> clickThroughTrackingUrls = null;

        ClickInfo clickInfo = adContext.getClickInfo();
        if (clickInfo != null)
        {
            clickThroughUrl = clickInfo.getClickThroughUrl();
            clickThroughTrackingUrls = clickInfo.getClickTrackingUrls();
        }

        AdSystem adSystem = advert.getAdSystem();

        return new BTVelnoDexAdvert(advert.getId(),
                adContext.getCreativeId(),
                adContext.getAssetUri(),
                advert.isFiller(),
                advert.getDuration(),
                advert.getAdTitle(),
                adSystem == null ? null : adSystem.getName(),
                !TextUtils.isEmpty(clickThroughUrl),
                clickThroughUrl,
                clickThroughTrackingUrls);
    }

    public final String getClassTag() {
        return AdTracker.class.getSimpleName();
    }

    /**
     * Format is "StreamApp#<versionName>#Android#<release>#"; a null packageInfo gives a null user
     * agent.
     */
    public String buildUserAgent(PackageInfo packageInfo) {
        if (packageInfo != null) {
            return String.format(Locale.getDefault(), "StreamApp#%s#Android#%s#", packageInfo.versionName, Build.VERSION.RELEASE);
        }
        return null;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
     * has one, or construction throws.
     */
    public final void startInitThread(String initUrl, PackageInfo packageInfo, boolean enableLog) {
        // Session setup runs on a worker thread; the handler posts the result back to this thread
        Handler handler = new Handler();
        new Thread(() -> initSession(initUrl, packageInfo, enableLog, handler)).start();
    }

    public boolean isSessionActive() {
        return sessionActive;
    }

    /**
     * Buffering goes straight to the session rather than through playbackStateQueue, and is
     * ignored until the session is active.
     */
    public void onBufferingEnd() {
        Log.d(getClassTag(), "onBufferingEnd");
        if (!sessionActive) return;
        if (session != null) session.endBuffering();
    }

    public void onBufferingStart() {
        Log.d(getClassTag(), "onBufferingStart");
        if (!sessionActive) return;
        if (session != null) session.startBuffering();
    }

    public void onPlayerEvent(PlaybackAsset.DaiStatus status) {
        DaiUiListener adListener = listener.get();
        if (adListener != null) adListener.onShowDaiActive(status);
    }

    public void onPlay() {
        Log.d(getClassTag(), "onPlay");
        if (!sessionActive) return;
        // Each state event is published with position 0 and a false flag.
        playbackStateQueue.publish(new PlaybackEvent(PlaybackState.PLAYING, 0, false));
    }

    public void onPlayEnded() {
        Log.d(getClassTag(), "onPlayEnded");
        if (!sessionActive) return;
        playbackStateQueue.publish(new PlaybackEvent(PlaybackState.STOPPED, 0, false));
        if (session != null) session.shutdown();
    }

    public void onPlayPaused() {
        Log.d(getClassTag(), "onPlayPaused");
        if (!sessionActive) return;
        playbackStateQueue.publish(new PlaybackEvent(PlaybackState.PAUSED, 0, false));
    }

    /**
     * Drops the UI listener and callback so later session callbacks and a late init result reach
     * nobody; the session itself is not touched here.
     */
    public void onPlayRelease() {
        Log.d(getClassTag(), "onPlayRelease");
        DaiUiListener adListener = listener.get();
        if (adListener != null) listener.clear();
        if (callback != null) callback = null;
    }

    public final void handleInitResult(boolean enableLog, Handler handler, Result<TrackingSession> result) {

        // Assumes the session is an AdSessionManager; a null value counts as failure.
        session = (AdSessionManager) result.getValue();
        PlaybackCallback.InitResult initResult;

        if (session == null) {
            initResult = PlaybackCallback.InitResult.FAILURE;
        } else {
            // Only INITIALISED wires queues and listeners; NO_ANALYTICS reports success without
            // activating tracking, and NOT_INITIALISED reports failure.
            switch (session.getInitState()) {
                case INITIALISED:
                    initResult = PlaybackCallback.InitResult.SUCCESS;
                    session.observePlayback(playbackStateQueue);
                    session.subscribeMetadata(timedMetadataQueue);
                    if (enableLog) {
                        session.addListener(new LoggingListener()
                                .setLogReports(true)
                                .setLogXml(true));
                    }
                    // Registers this tracker for the ad callbacks above; the optional
                    // LoggingListener is added before it.
                    session.addListener(this);
                    // Set only after wiring, so player events are forwarded once the session
                    // observes the queues.
                    sessionActive = true;
                    break;
                case NO_ANALYTICS:
                    initResult = PlaybackCallback.InitResult.SUCCESS_NO_ANALYTICS;
                    break;
                case NOT_INITIALISED:
                    initResult = PlaybackCallback.InitResult.FAILURE;
                    break;
                default:
                    throw new IllegalStateException("Unreachable code");
            }
        }

        // Posted to the handler's thread; notifyInitResult checks callback again because a release
        // may happen before the post runs.
        if (callback != null) {
            final PlaybackCallback.InitResult postedResult = initResult;
            handler.post(() -> notifyInitResult(postedResult));
        }
    }

}
