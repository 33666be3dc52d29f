/*
 * Plays VAST ads through the IMA SDK inside a caller-supplied container view. load builds a
 * display container and request, replaces the loader and listens on it. onAdsManagerLoaded then
 * adopts the manager, registers this object for its errors and events, and calls init. onAdEvent
 * relays every SDK event type on onAdvEvent, maps selected types to ADVIMAEvent values on event,
 * and updates adCurrent, started and adBreakReady. containerView should be set before load;
 * dispose tears down loader and manager and disposes both events.
 */
package com.renrovo.divaandroidlib.services.providers

import android.content.Context
import android.widget.FrameLayout

import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings

import java.util.Locale

class ADVIMAService(val context: Context): AdsLoader.AdsLoadedListener, AdErrorEvent.AdErrorListener, AdEvent.AdEventListener {

    private var mAdsLoader: AdsLoader? = null
    var mAdsManager: AdsManager? = null
    var containerView: FrameLayout? = null

    //current loaded ad
    var adCurrent: Ad? = null

    /**
     * Set on AD_BREAK_READY and cleared by load, destroyAdsManager and CONTENT_RESUME_REQUESTED.
     */
    var adBreakReady = false
    var started = false
    /**
     * Read only in the AD_BREAK_READY branch, as is skipMode; if either is true the break stays
     * ready but is not started there.
     */
    var background = false
    var skipMode = false

    val contentProgressProvider = ContentProgressProvider()

    val event = Event<ADVIMAEvent>()
    val onAdvEvent = Event<AdEventType>()

    private val mImaSettings: ImaSdkSettings
    private val mSdkFactory: ImaSdkFactory

    init {
        mImaSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
        mImaSettings.language = Locale.getDefault().language
        // With auto-play off, the SDK reports AD_BREAK_READY and onAdEvent decides whether to
        // start the break.
        mImaSettings.setAutoPlayAdBreaks(false)
        mSdkFactory = ImaSdkFactory.getInstance()
    }

    fun destroyAdsLoader(){
        removeListenerAdsLoader()
        mAdsLoader?.contentComplete()
        mAdsLoader = null
    }

    fun destroyAdsManager(){

        mAdsManager?.removeAdErrorListener(this)
        mAdsManager?.removeAdEventListener(this)
        // Pending break is discarded before the manager is destroyed, then both flags are cleared.
        mAdsManager?.discardAdBreak()
        mAdsManager?.destroy()
        mAdsManager = null

        started = false
        adBreakReady = false

    }

    fun dispose() {

        containerView = null

        onAdvEvent.dispose()

        destroyAdsLoader()
        destroyAdsManager()

        adCurrent = null

        event.dispose()
    }

    fun load(vastPath: String) {
        // Reset before it is attached to the new request below.
        contentProgressProvider.reset()

        Logger.debug("requesting vast: $vastPath")

        started = false
        adBreakReady = false
        adCurrent = null

        val adDisplayContainer = mSdkFactory.createAdDisplayContainer()
        adDisplayContainer.setAdContainer(containerView)

        val request = mSdkFactory.createAdsRequest()
        request.adTagUrl = vastPath
        request.setContentProgressProvider(contentProgressProvider)

        // Detaches this object from the previous loader so its callbacks stop reaching this
        // service once the reference is replaced.
        removeListenerAdsLoader()

        mAdsLoader = mSdkFactory.createAdsLoader(context, mImaSettings, adDisplayContainer)
        mAdsLoader?.addAdErrorListener(this)
        mAdsLoader?.addAdsLoadedListener(this)
        mAdsLoader?.requestAds(request)
    }

    override fun onAdError(adErrorEvent: AdErrorEvent) {
        Logger.error("Ad Error: " + adErrorEvent.error.message)

        destroyAdsLoader()

        // mAdsManager is still null when the error occurs before a manager loads, so Error then
        // carries null.
        event.trigger(ADVIMAEvent.Error(mAdsManager?.currentAd))
    }

    override fun onAdEvent(adEvent: AdEvent) {
        // AD_PROGRESS is kept out of the debug log; every other type is logged with its pod time
        // offset, or "none".
        if (adEvent.type != AdEventType.AD_PROGRESS)
            Logger.debug("Event: " + adEvent.type + " timeoffset: " + (adEvent.ad?.adPodInfo?.timeOffset ?: "none") + " bg:"+background)

        onAdvEvent.trigger(adEvent.type)

        val type = adEvent.type

        when(type){
            AdEventType.ALL_ADS_COMPLETED -> {
                event.trigger(ADVIMAEvent.AllAdsComplete())
            }

            AdEventType.SKIPPABLE_STATE_CHANGED -> {
                event.trigger(ADVIMAEvent.SkipStateChanged(adCurrent))
            }

            AdEventType.CLICKED -> {
                adCurrent = adEvent.ad
                event.trigger(ADVIMAEvent.SingleClick(adEvent.ad))
            }

            // The manager is paused after a skip, and the skipped ad is reported.
            AdEventType.SKIPPED -> {
                adCurrent = adEvent.ad
                mAdsManager?.pause()
                event.trigger(ADVIMAEvent.SingleSkip(adCurrent))
            }

            AdEventType.COMPLETED -> {
                adCurrent = adEvent.ad
                event.trigger(ADVIMAEvent.SingleComplete(adCurrent))
            }

            AdEventType.STARTED -> {
                adCurrent = adEvent.ad
                event.trigger(ADVIMAEvent.SingleStart(adCurrent))
            }

            AdEventType.TAPPED -> {
                event.trigger(ADVIMAEvent.Tapped())
            }

            // Starts the manager, then asks it to resume 100 ms later on the main handler; the
            // field is read when the delay ends, so a manager destroyed by then is not touched.
            AdEventType.LOADED -> {
                mAdsManager?.start()
                DivaHandlers.main.postDelayed({mAdsManager?.resume()},100)

            }

            // The break has ended, so both flags are cleared and Complete reports the last ad
            // seen.
            AdEventType.CONTENT_RESUME_REQUESTED -> {
                started = false
                adBreakReady = false
                event.trigger(ADVIMAEvent.Complete(adCurrent))
            }

            // Content must pause for an ad, so started marks an ad break in progress.
            AdEventType.CONTENT_PAUSE_REQUESTED -> {
                started = true
                adCurrent = adEvent.ad
                event.trigger(ADVIMAEvent.Start(adCurrent))
            }

            // Example: skipMode false and background false starts the break at once; background
            // true leaves adBreakReady true for a later start.
            AdEventType.AD_BREAK_READY -> {
                adBreakReady = true
                if (!skipMode) {
                    if (!background) {
                        mAdsManager?.start()
                    }
                }
            }

            else -> {
            }
        }
    }

    override fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent) {
        Logger.debug("ad manager loaded")

        mAdsManager = adsManagerLoadedEvent.adsManager
        mAdsManager?.addAdErrorListener(this)
        mAdsManager?.addAdEventListener(this)
        // init makes the manager begin emitting events, which arrive in onAdEvent.
        mAdsManager?.init()
    }

    fun removeListenerAdsLoader() {
        mAdsLoader?.removeAdsLoadedListener(this)
        mAdsLoader?.removeAdErrorListener(this)
    }

    /**
     * Resumes and returns true when duration is unknown (0 or less) or more than 0.7 s remains;
     * otherwise pauses, discards the break and returns false. Example: duration 15, currentTime
     * 14.5 leaves 0.5, so false; currentTime 10 leaves 5, so true. No manager or no progress gives
     * false.
     */
    fun resume():Boolean{
        val fnCanResume = fun():Boolean{
            Logger.debug("progress: "+this.mAdsManager?.adProgress)
            val p = this.mAdsManager?.adProgress ?: return false

            if (p.duration <= 0) return true
            if (p.duration - p.currentTime > 0.7) return true
            return false
        }

        if (fnCanResume()){
            mAdsManager?.resume()
            return true
        } else {
            mAdsManager?.pause()
            mAdsManager?.discardAdBreak()
            return false
        }
    }
}
