/*
 * Plays a queue of VAST ad tags through the Google IMA SDK on an overlay video player, tracks each
 * ad for analytics, and calls back when the whole ad break is over. init builds the overlay player
 * and a loading cover. preloadWithParameters or startWithParameters then take the next URL from
 * the queue and load it. IMA either fetches the tag itself, or the VAST text is downloaded here
 * first. A loaded AdsManager is started at once, except that a mid-roll preload waits for start.
 * IMA events then drive playback, analytics and the move to the next URL, and failures or an empty
 * queue lead to resetAd, which tears down the views and calls the completion listener.
 */
package com.renrovo.diva.googleIMA;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrovo.advertising.AdStatus;
import com.renrovo.advertising.IPlayerMuter;
import com.renrovo.advertising.IVideoAdvertising;
import com.renrovo.advertising.ModuleAdvertisingConfig;
import com.renrovo.analytics.AnalyticsPayload;
import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.analytics.core.AnalyticsCoreEvents;
import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.HttpTextProvider;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.Action;
import com.renrovo.commons.reactive.ThreadPoolScheduler;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.settings.AdvertisingSettings;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.vocabulary.interfaces.IVocabulary;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

import java.util.List;

public class AdvertisingGoogleIMA implements IVideoAdvertising, AdsLoader.AdsLoadedListener, AdEvent.AdEventListener, AdErrorEvent.AdErrorListener, PlayerVideoView.CompleteCallback {
    /**
     * Sent as the tag URL when this class downloads the VAST body itself and hands that text to
     * IMA as the ads response.
     */
    private static final String AD_TAG = "advertising";
    /**
     * Passed as the last argument of every deliverLog call here.
     */
    private static final String AD_POD = "advertisement";

    /**
     * requestAd rebuilds the loader after destroyAdsLoader nulls it, which happens whenever a URL
     * other than vastPreloaded is preloaded.
     */
    private AdsLoader adsLoader;
    /**
     * Replaced in onAdsManagerLoaded, which destroys the previous manager first; resetAd destroys
     * it but keeps the reference.
     */
    private AdsManager adsManager;
    private AdDisplayContainer container;
    private View cover;

    /**
     * Set once the ad player has been added to rootView; removeAdvertisingPlayer clears it so the
     * next player gets added again.
     */
    private boolean adLayoutShown;
    private boolean backgroundCalled;
    /**
     * Set by playVideo on CONTENT_RESUME_REQUESTED and cleared by resetAd; CONTENT_PAUSE_REQUESTED
     * pauses content only while it is set.
     */
    private boolean contentStarted;
    /**
     * Guards both init overloads; only resetAd clears it, so an init after a finished break
     * rebuilds the player and cover.
     */
    private boolean initialized;
    /**
     * Set between the STARTED and COMPLETED events; pauseResumeAd resumes the ad on return to
     * foreground only while it is set.
     */
    private boolean isAdStarted;

    private int idCoverLayout;
    private int idTextLoading;

    private OnVideoAdvertisingComplete videoAdCompletedListener;
    private OnVastPreloaded vastPreloadedListener;
    private String adType;
    private String adID;
    private String adName;
    /**
     * Holds the raw VAST text when it was downloaded here. It is "" when IMA fetched the tag
     * itself or the download failed, and it is sent with every per-ad analytics event.
     */
    private String vastResponse = "";
    private IPlayerMuter muter;
    private VideoPlayer videoPlayer;
    private ImaSdkFactory sdkFactory;
    private RelativeLayout.LayoutParams backgroundLayoutParams;
    private AdvertisingSettings settings;
    /**
     * adCurrent counts ads that started or failed in this break. totalAd is the queue size taken
     * before the first URL is removed, so 3 URLs give totalAd 3 while the queue drops to 2 after
     * the first resolve.
     */
    private int adCurrent, totalAd;

    /**
     * A queue of VAST URLs consumed from the front by resolveListUrlVast. It is the list the
     * caller passed, so removals show in the caller's list.
     */
    private List<String> listUrlVast;
    private String lang;

    /**
     * With both flags set, a finished load starts at once and vastPreloadedListener is not told
     * about it; resetAd clears both.
     */
    private boolean isStartCalled;
    private boolean isLoadNextCalled;

    @IInjector.InjectCompleted
    protected void created() {
        settings = settingsProvider.pull(AdvertisingSettings.class);

        idCoverLayout = config.coverLoadingId;
        idTextLoading = config.textLoadingId;

        backgroundLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // Background and Buried save the player position and black out its screen; Foreground
        // restores them and resumes an ad that had already started.
        lifeCycleManager.addListener(new ILifeCycleManager.ILifeCycleListener() {
            @Override
            public void onStatuChanged(ILifeCycleManager.State oldValue, ILifeCycleManager.State newValue) {
                switch (newValue) {
                    case Background:
                    case Buried: {
                        if (videoPlayer != null) {
                            videoPlayer.setBackgroundDivaPlayer(true);
                            videoPlayer.savePosition();
                            videoPlayer.setBlackVideoScreen();
                        }
                        break;
                    }
                    case Foreground: {
                        if (videoPlayer != null) {
                            videoPlayer.setBackgroundDivaPlayer(false);
                            videoPlayer.restorePosition();
                            videoPlayer.setVisibilityPlayer();
                        }
                        // Runs even when videoPlayer is null; pauseResumeAd touches the player
                        // only when isAdStarted is set.
                        pauseResumeAd();
                        break;
                    }
                }
            }
        });

        parser = new VastParser(logger);
        // Must not stay null, because preloadAdsManagerWithUrl and startAdWithUrl call
        // vastPreloaded.equals; "" means no VAST is loaded or pending.
        vastPreloaded = "";
    }

    @IInjector.Inject
    private Context context;
    @IInjector.Inject
    private ISettingsProvider settingsProvider;
    @IInjector.Inject
    private ViewGroup rootView;
    @IInjector.Inject
    private IProductLogger logger;
    @IInjector.Inject
    private IViewBinder viewBinder;
    @IInjector.Inject
    private IVocabulary vocabulary;
    @IInjector.Inject
    private IAnalyticsEventTracker analyticsEventTracker;
    @IInjector.Inject
    private ModuleAdvertisingConfig config;
    @IInjector.Inject
    private ILifeCycleManager lifeCycleManager;


    // Implementation of IVideoAdvertising

    /**
     * Initialize the advertising Interface
     *
     * @param adType                   the type of advertise to manage
     * @param muter                    interface to get callbacks for muteDiva and unmuteDiva
     * @param videoAdCompletedListener listener that will be called when the advertise is finished
     */
    @Override
    public void init(String adType, IPlayerMuter muter, OnVideoAdvertisingComplete videoAdCompletedListener) {
        // Later calls are ignored until resetAd clears initialized, so a muter or listener passed
        // in the meantime is dropped.
        if (!initialized) {
            this.videoAdCompletedListener = videoAdCompletedListener;
            this.muter = muter;
            adCurrent = 0;
            this.adType = adType;

            // adType must be stored before createAdvertisingPlayer, which uses it to decide
            // whether the player gets the muter.
            sdkFactory = ImaSdkFactory.getInstance();

            createAdvertisingPlayer();

            createCover();

            initialized = true;
        }
    }

    @Override
    public void init(String adType, IPlayerMuter muter, OnVideoAdvertisingComplete videoAdCompletedListener, OnVastPreloaded vastPreloadedlistener) {
        if (!initialized) {
            this.videoAdCompletedListener = videoAdCompletedListener;
            this.vastPreloadedListener = vastPreloadedlistener;
            this.muter = muter;
            adCurrent = 0;
            this.adType = adType;

            sdkFactory = ImaSdkFactory.getInstance();

            createAdvertisingPlayer();

            createCover();

            initialized = true;
        }
    }

    /**
     * @param adType         {String} the type of advertise to manage
     * @param adID           {String} the id of advertise
     * @param adName         {String} the name of advertise
     * @param lang           {String} the language of advertise
     * @param listUrlVastTag {List<String>} the list of VAST associated with the advertise
     */
    @Override
    public void preloadWithParameters(String adType, String adID, String adName, String lang, List<String> listUrlVastTag) {
        // For a mid-roll the loaded manager waits for startWithParameters; for other ad types
        // onAdsManagerLoaded starts it as soon as it loads.
        setupParameters(adType, adID, adName, lang, listUrlVastTag);
        resolveListUrlVast();
        preloadAdsManagerWithUrl(currentUrlVast);
    }

    /**
     * @param adType         the type of advertise to manage
     * @param adID           the id of advertise
     * @param adName         the name of advertise
     * @param lang           the language of advertise
     * @param listUrlVastTag the list of VAST associated with the advertise
     */
    @Override
    public void startWithParameters(String adType, String adID, String adName, String lang, List<String> listUrlVastTag) {
        // This and preloadWithParameters each take the queue's head, so start reuses the preloaded
        // ad only when the new head equals vastPreloaded.
        setupParameters(adType, adID, adName, lang, listUrlVastTag);
        resolveListUrlVast();
        startAdWithUrl(currentUrlVast);
    }

    /**
     * listUrlVastTag must not be null, because its size is read here and later by
     * isListUrlVastEmpty.
     */
    private void setupParameters(String adType, String adID, String adName, String lang, List<String> listUrlVastTag) {
        this.adType = adType;
        this.adID = adID;
        this.adName = adName;
        this.lang = lang;
        this.listUrlVast = listUrlVastTag;

        totalAd = this.listUrlVast.size();
    }

    private void startAdWithUrl(String vastUrl) {
        // The break-level start event is tracked even when the break ends at once because its
        // preload failed.
        analyticsEventTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsAdvertisingStart(adType, totalAd, adID, adName, false)));
        isStartCalled = true;
        // A failed preload is counted as a failed single ad here, because onError skips that count
        // for a mid-roll that was only preloading.
        if (currentStatus == AdStatus.AD_FAILED_PRELOAD) {
            adCurrent++;
            analyticsEventTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsAdvertisingSingleFail(adType, totalAd, adID, adCurrent, 0, adsManager == null ? "" : adsManager.getCurrentAd() == null ? "" : adsManager.getCurrentAd().getTitle() == null ? "" : adsManager.getCurrentAd().getTitle(), vastResponse, adName, false)));

            if (!isListUrlVastEmpty()) {
                videoPlayer.muteDiva();
                loadNextVast();
            } else {
                resetAd();
            }
        } else {
            // The loading cover is shown and the main player muted for every non-mid break; a mid
            // break gets them only when showLoadingInformation is set.
            if (settings.showLoadingInformation || !adType.equals("mid")) {
                showCover();
                videoPlayer.muteDiva();
            }

            // While a load for the same URL is in flight, nothing new is requested. isStartCalled
            // is now set, so onAdsManagerLoaded starts the manager when that load completes. A
            // different URL triggers a new preload.
            if (currentStatus == AdStatus.AD_PRELOADING) {
                if (!vastPreloaded.equals(vastUrl)) {
                    preloadAdsManagerWithUrl(vastUrl);
                }
                logger.deliverLog(LoggingLevel.DEBUG, "AD STATUS: AD_STARTED\n vast to load " + String.valueOf(vastUrl), "info", AD_POD);
            } else {
                // A null status, as on first use or after resetAd, takes the else branch and
                // requests the ad; the load then starts by itself because isStartCalled is set.
                if (currentStatus == AdStatus.AD_ALREADY_PRELOADED || currentStatus == AdStatus.AD_PRELOADED) {
                    adsManagerStart();
                    logger.deliverLog(LoggingLevel.DEBUG, "AD STATUS: AD_STARTED\n vast to load " + String.valueOf(vastUrl), "info", AD_POD);
                } else {
                    preloadAdsManagerWithUrl(vastUrl);
                }
            }
        }
    }

    /**
     * Chooses between reusing what is already loaded and issuing a new request, depending on
     * whether vastUrl equals vastPreloaded.
     */
    private void preloadAdsManagerWithUrl(String vastUrl) {
        // The old loader is detached before a new URL is requested, so its events no longer reach
        // this object and requestAd builds a fresh loader.
        if (!vastPreloaded.equals(vastUrl)) {
            destroyAdsLoader();
        }

        if (vastPreloaded.equals(vastUrl)) {
            // The FAILED and PRELOADING states are kept so that startAdWithUrl can still tell a
            // failed or in-flight load apart.
            if (currentStatus != AdStatus.AD_FAILED_PRELOAD && currentStatus != AdStatus.AD_PRELOADING) {
                currentStatus = AdStatus.AD_ALREADY_PRELOADED;
                logger.deliverLog(LoggingLevel.DEBUG, "AD STATUS: AD_ALREADY_PRELOADED\n vast to load " + String.valueOf(vastUrl), "info", AD_POD);
            }

            if (!isStartCalled && vastPreloadedListener != null) {
                // As with the other calls, the listener is notified only when one was given.
                vastPreloadedListener.onVastPreloaded();
            }
        } else {
            currentStatus = AdStatus.AD_PRELOADING;
            logger.deliverLog(LoggingLevel.DEBUG, "AD STATUS: AD_PRELOADING\n vast to load " + String.valueOf(vastUrl), "info", AD_POD);
            // The listener is told at once, before the load finishes, unless a later VAST of an
            // already started break is loading. Setting vastPreloaded here lets a following start
            // for the same URL wait for this load instead of requesting again.
            if (!(isStartCalled && isLoadNextCalled)) {
                if (vastPreloadedListener != null) {
                    vastPreloaded = currentUrlVast;
                    vastPreloadedListener.onVastPreloaded();
                }
            }
            // requestAd loads currentUrlVast, not vastUrl; every caller here passes
            // currentUrlVast.
            requestAd();
        }
    }

    private String currentUrlVast;

    /**
     * Only init is called here. IMA answers with a LOADED event, and onAdEvent then calls start
     * and attaches the player.
     */
    private void adsManagerStart() {
        adsManager.init();
    }

    /**
     * Call back from PlayerView
     */
    @Override
    public void onComplete() {
        // The loader is told that content finished only while content is playing; ad playback is
        // stopped either way.
        if (videoPlayer.isContentPlaying()) {
            adsLoader.contentComplete();
        }

        // Handle end of ad playing
        videoPlayer.stopAd();
    }


    // Implementation of Google IMA SDK interface

    @Override
    public void onAdError(AdErrorEvent arg0) {
        // Errors from both the loader and the manager arrive here.
        onError();
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        switch (adEvent.getType()) {
            case LOADED:
                // Reached after adsManagerStart; playback begins, and the player view is added to
                // rootView on the first ad.
                adsManager.start();
                prepareAdPlayer();
                break;

            case CONTENT_PAUSE_REQUESTED:
                // contentStarted is set only after a CONTENT_RESUME_REQUESTED, so a pause request
                // before that leaves the content alone.
                if (contentStarted) {
                    videoPlayer.pauseContent();
                }
                break;

            case CONTENT_RESUME_REQUESTED:
                playVideo();
                break;

            case STARTED:
                isAdStarted = true;
                adCurrent++;
                // The title and duration fall back to "" and 0 when the SDK reports no current ad.
                analyticsEventTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsAdvertisingSingleStart(adType, totalAd, adID, adCurrent, adsManager.getCurrentAd() == null ? 0 : (int) adsManager.getCurrentAd().getDuration(), adsManager.getCurrentAd() == null ? "" : adsManager.getCurrentAd().getTitle(), vastResponse, adName, false)));
                break;

            case COMPLETED:
                analyticsEventTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsAdvertisingSingleStop(adType, totalAd, adID, adCurrent, adsManager.getCurrentAd() == null ? 0 : (int) adsManager.getCurrentAd().getDuration(), adsManager.getCurrentAd() == null ? "" : adsManager.getCurrentAd().getTitle(), vastResponse, adName, false)));
                isAdStarted = false;
                break;

            case ALL_ADS_COMPLETED:
                // After the last ad of one VAST, the next queued VAST is loaded, or the break ends
                // with resetAd when the queue is empty.
                if (isListUrlVastEmpty()) {
                    resetAd();
                } else {
                    loadNextVast();
                }
                break;
            case PAUSED:
                analyticsEventTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsAdvertisingSinglePause(adType, totalAd, adID, adCurrent, adsManager.getCurrentAd() == null ? 0 : (int) adsManager.getCurrentAd().getDuration(), adsManager.getCurrentAd() == null ? "" : adsManager.getCurrentAd().getTitle(), vastResponse, adName, false)));
                break;
            case RESUMED:
                analyticsEventTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsAdvertisingSingleResume(adType, totalAd, adID, adCurrent, adsManager.getCurrentAd() == null ? 0 : (int) adsManager.getCurrentAd().getDuration(), adsManager.getCurrentAd() == null ? "" : adsManager.getCurrentAd().getTitle(), vastResponse, adName, false)));
                break;
            case CLICKED:
                analyticsEventTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsAdvertisingSingleClick(adType, totalAd, adID, adCurrent, adsManager.getCurrentAd() == null ? 0 : (int) adsManager.getCurrentAd().getDuration(), adsManager.getCurrentAd() == null ? "" : adsManager.getCurrentAd().getTitle(), vastResponse, adName, true)));
            default:
                break;
        }
    }

    private void loadNextVast(){
        // Clearing vastPreloaded makes preloadAdsManagerWithUrl request the new URL instead of
        // treating it as already loaded. isLoadNextCalled makes the loaded manager start at once.
        // Callers check that the queue is not empty first, since an empty queue leaves
        // currentUrlVast unchanged.
        vastPreloaded = "";
        isLoadNextCalled = true;
        resolveListUrlVast();
        // The ad player is hidden and the cover shown while the next VAST loads.
        videoPlayer.setVisibility(View.INVISIBLE);
        showCover();
        videoPlayer.muteDiva();
        logger.deliverLog(LoggingLevel.DEBUG, "AD STATUS: " + currentStatus + "\n vast to load " + currentUrlVast, "info", AD_POD);
        preloadAdsManagerWithUrl(currentUrlVast);
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        // A manager from an earlier VAST is destroyed before the new one replaces it.
        if (adsManager != null) {
            adsManager.destroy();
            adsManager = null;
        }

        if (adsLoader != null) {
            adsLoader.contentComplete();
        }

        adsManager = adsManagerLoadedEvent.getAdsManager();
        adsManager.addAdEventListener(this);
        adsManager.addAdErrorListener(this);

        logger.deliverLog(LoggingLevel.DEBUG, "AD STATUS: AD_PRELOADED\n vast to load " + currentUrlVast, "info", AD_POD);
        // vastPreloaded now names the loaded URL, so a later start for the same URL goes straight
        // to adsManagerStart without a new request.
        vastPreloaded = currentUrlVast;
        currentStatus = AdStatus.AD_PRELOADED;

        // A non-mid break starts as soon as it loads. A mid-roll that was only preloaded waits and
        // notifies the listener instead.
        if (isStartCalled || isLoadNextCalled || !adType.equals("mid")) {
            adsManagerStart();
            logger.deliverLog(LoggingLevel.DEBUG, "AD STATUS: AD_STARTED\n vast to load " + currentUrlVast, "info" , AD_POD);
        } else {
            if (vastPreloadedListener != null) {
                vastPreloadedListener.onVastPreloaded();
            }
        }
    }


    // Ad display helper methods

    /**
     * Request an video ad from the Google server.
     */
    private void requestAd() {
        // The loader is null on first use and after destroyAdsLoader, so a new one is built here
        // with the current lang.
        if (adsLoader == null) {
            createAdsLoader();
        }

        logger.deliverLog(LoggingLevel.DEBUG, "vastRequestOverride from configuration : " + String.valueOf(settings.vastRequestOverride), "info" , AD_POD);
        // With vastRequestOverride off, IMA fetches currentUrlVast itself. With it on, the VAST is
        // downloaded here and passed to IMA as the ads response.
        if (!settings.vastRequestOverride) {
            logger.deliverLog(LoggingLevel.DEBUG, "VAST loaded using IMA", "info" , AD_POD);
            adsLoader.requestAds(buildAdsRequest());
        } else {
            // The download runs on the thread pool, and its result is moved back to the UI thread
            // before the loader or player is touched.
            beginDownloadAdvertising(currentUrlVast, new Action<Exceptional<String>>() {
                @Override
                public void invoke(final Exceptional<String> obj) {
                    UiThreadScheduler.instance.schedule(new Runnable() {
                        @Override
                        public void run() {
                            // A failed download goes through the same path as an IMA error.
                            if (obj.hasValue()) {
                                logger.deliverLog(LoggingLevel.DEBUG, "VAST loaded programmatically", "info" , AD_POD);
                                adsLoader.requestAds(buildAdsRequest(obj.value()));
                            } else {
                                vastResponse = "";
                                onError();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Create the ads loader with the configured language and add the ad listeners.
     */
    private void createAdsLoader() {
        // lang comes from setupParameters, so the loader must be created after the parameters are
        // set.
        ImaSdkSettings sdkSettings = sdkFactory.createImaSdkSettings();
        sdkSettings.setLanguage(lang);
        // The display container belongs to the loader; each request sets its player and ad UI.
        container = sdkFactory.createAdDisplayContainer();
        adsLoader = sdkFactory.createAdsLoader(context, sdkSettings, container);
        // Add listeners for when ads are loaded and for errors.
        adsLoader.addAdErrorListener(this);
        adsLoader.addAdsLoadedListener(this);
    }

    /**
     * Only the listeners are removed, and the loader reference is dropped.
     */
    private void destroyAdsLoader() {
        if (adsLoader != null) {
            adsLoader.removeAdErrorListener(this);
            adsLoader.removeAdsLoadedListener(this);
            adsLoader = null;
        }
    }

    /**
     * Build the sdk advert request Assemble the request container and callbacks.
     */
    private AdsRequest buildAdsRequest() {
        // vastResponse is cleared because IMA downloads the VAST itself, leaving no text for
        // analytics.
        vastResponse = "";
        // Needs the videoPlayer from init. The container is pointed at the current player on each
        // request, because a break's teardown replaces the player.
        container.setPlayer(videoPlayer);
        container.setAdContainer(videoPlayer.getUiContainer());

        AdsRequest request = sdkFactory.createAdsRequest();
        request.setAdTagUrl(currentUrlVast);
        request.setContentProgressProvider(videoPlayer.getContentProgressProvider());
        return request;
    }

    private AdsRequest buildAdsRequest(String vast) {
        vastResponse = vast;
        container.setPlayer(videoPlayer);
        container.setAdContainer(videoPlayer.getUiContainer());

        AdsRequest request = sdkFactory.createAdsRequest();
        // AD_TAG takes the place of a URL while the downloaded text supplies the ads.
        request.setAdTagUrl(AD_TAG);
        request.setAdsResponse(vast);
        request.setContentProgressProvider(videoPlayer.getContentProgressProvider());
        return request;
    }

    /**
     * Create the player of advert
     */
    private void createAdvertisingPlayer() {
        // Only a mid-roll player gets the muter. The player is built once per break, and its
        // background, size and visibility are set again on every call.
        if (videoPlayer == null) {
            if (!adType.equals("mid")) {
                videoPlayer = new VideoPlayer(context, null);
            } else {
                videoPlayer = new VideoPlayer(context, muter);
            }
            videoPlayer.setCompletionCallback(this);
        }
        videoPlayer.setBackgroundColor(Color.BLACK);
        videoPlayer.setLayoutParams(backgroundLayoutParams);
        // It starts hidden, and prepareAdPlayer attaches it to rootView when the first ad loads.
        videoPlayer.setVisibility(View.INVISIBLE);
    }

    private void createCover() {
        if (cover == null) {
            // The cover is inflated at most once per init, because hideCover removes it and sets
            // it to null.
            cover = viewBinder.inflate(context, new Object(), idCoverLayout, null);
            ((TextView) cover.findViewById(idTextLoading)).setText(vocabulary.getWord("diva_ad_loading_text"));
            // It is added hidden and on top of rootView; showCover reveals it while an ad loads.
            cover.setVisibility(View.INVISIBLE);
            rootView.addView(cover);
            cover.bringToFront();
        }
    }

    private void prepareAdPlayer() {
        // attach the ad player to the root view only once
        if (!adLayoutShown) {
            rootView.addView(videoPlayer);
            videoPlayer.bringToFront();
            adLayoutShown = true;
        }
    }

    /**
     * createCover must have run since the last hideCover, or cover is null here.
     */
    private void showCover() {
        cover.setVisibility(View.VISIBLE);
    }

    /**
     * The cover is removed from rootView and dropped rather than hidden, so init must run again
     * before it can be shown.
     */
    private void hideCover() {
        if (cover != null) {
            rootView.removeView(cover);
            viewBinder.clearBindingForViewAndChildren(cover);
            cover = null;
        }
    }

    private void removeAdvertisingPlayer() {
        // Afterwards videoPlayer is null and adLayoutShown is false, so only init builds a player
        // for the next break.
        videoPlayer.resetVideoView();
        videoPlayer.destroyUiContainer();
        rootView.removeView(videoPlayer);
        videoPlayer = null;
        adLayoutShown = false;
    }

    /**
     * Both the fetch and the callback run on a ThreadPoolScheduler thread; callers must move to
     * the UI thread themselves, as requestAd does.
     */
    private void beginDownloadAdvertising(final String urlAdvertising, final Action<Exceptional<String>> runnableOk) {
        ThreadPoolScheduler.instance.schedule(new Runnable() {
            @Override
            public void run() {
                final HttpTextProvider httpThread = new HttpTextProvider();
                final Exceptional<String> result = httpThread.getContent(urlAdvertising);
                runnableOk.invoke(result);
            }
        });
    }

    /**
     * Advertise status
     */
    private AdStatus currentStatus;

    /**
     * Holds the URL last loaded, pending or failed, or "" when there is none.
     */
    private String vastPreloaded;

    private VastParser parser;


    /**
     * Set the current url VAST and shift a position on the list
     */
    public void resolveListUrlVast() {
        // Takes the first URL and removes it: a queue of [A, B] gives currentUrlVast A and leaves
        // [B]. An empty queue leaves currentUrlVast unchanged.
        if (!isListUrlVastEmpty()) if (listUrlVast.size() > 0) {
            currentUrlVast = listUrlVast.get(0);
            listUrlVast.remove(0);
        }
    }

    /**
     * Check if there are other VAST in queue
     */
    public boolean isListUrlVastEmpty() {
        // Requires listUrlVast, which setupParameters sets.
        return listUrlVast.size() <= 0;
    }

    private void onError() {
        // Marking the failed URL as preloaded with status FAILED sends a later startAdWithUrl for
        // it straight to the failure path instead of a new request.
        vastPreloaded = currentUrlVast;
        currentStatus = AdStatus.AD_FAILED_PRELOAD;
        // A mid-roll that is only preloading reports through the listener, and its failure is
        // counted at start. Any other failure counts one failed ad and moves to the next VAST or
        // ends the break.
        if (!isStartCalled && !isLoadNextCalled && "mid".equals(adType)) {
            if (vastPreloadedListener != null) {
                vastPreloadedListener.onVastPreloaded();
            }
        } else {
            adCurrent++;
            analyticsEventTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsAdvertisingSingleFail(adType, totalAd, adID, adCurrent, 0, adsManager == null ? "" : adsManager.getCurrentAd() == null ? "" : adsManager.getCurrentAd().getTitle() == null ? "" : adsManager.getCurrentAd().getTitle(), vastResponse, adName, false)));
            if (isListUrlVastEmpty()) {
                resetAd();
            } else {
                loadNextVast();
            }
        }
    }

    /**
     * Reset all value and properties
     */
    private void resetAd() {
        // Every flag and the status are cleared so the next init and preload begin from scratch.
        initialized = false;
        isAdStarted = false;
        contentStarted = false;
        isStartCalled = false;
        isLoadNextCalled = false;
        vastPreloaded = "";
        currentStatus = null;
        analyticsEventTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsAdvertisingStop(adType, totalAd, adID, adName, false)));
        removeAdvertisingPlayer();
        hideCover();
        if (adsManager != null) {
            adsManager.destroy();
        }
        // Called last, after the player, cover and manager are released; the listener comes from
        // init.
        videoAdCompletedListener.onAdvertisingComplete();
    }

    protected void playVideo() {
        // Only the flag is set; content playback is not driven from here.
        contentStarted = true;
    }

    protected void pauseResumeAd() {
        if (isAdStarted) {
            // Only resumes: the ad is resumed when it had started, and nothing is paused here.
            videoPlayer.resumeAd();
        }
    }
}
