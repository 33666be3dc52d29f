/*
 * Runs Google IMA dynamic ad insertion for live streams. run requests a stream for a GoogleLive
 * asset key. When IMA delivers the stitched URL through DAIPlayer.urlEvent, the caller's callback
 * gets a copy of the video model pointing at that URL, or the IMA error together with the
 * unchanged model. Ad events from the StreamManager become analytics calls and toggle adActive.
 * The owner must feed videoProgress and mediaPlayerStatePaused, and should set containerView
 * before run. cancel detaches the listeners and runs at the start of each run and on error.
 * dispose also releases the player, the workaround and the events.
 */
package com.renrovo.divaandroidlib.services

import android.content.Context
import android.view.ViewGroup
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.extensions.obsEvent
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.DaiType
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.google.ads.interactivemedia.v3.api.StreamRequest
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import kotlin.properties.Delegates

class DAIService(
    val context: Context,
    val resolver: StringResolverService,
    val analyticService: AnalyticService,
    val daiImaAdTagParameters: Map<String, String>,
): DivaService {
    var containerView: ViewGroup? = null
    private var adErrorListener: AdErrorEvent.AdErrorListener? = null
    private var manager: StreamManager? = null
    private var loader: AdsLoader? = null
    val imadaiWorkaround = IMADAIWorkaround()
    override var disposables: List<Disposable> = listOf(imadaiWorkaround)
    /**
     * Each progress update is copied to the player, which is what IMA reads through
     * getContentProgress, and its currentTime goes to the workaround as a Double.
     */
    var videoProgress: VideoProgressUpdate by Delegates.observable(VideoProgressUpdate.VIDEO_TIME_NOT_READY) { _, _, update ->
        videoStreamPlayer.videoProgress = update
        imadaiWorkaround.receivePlayerTime(update.currentTime.toDouble())
    }
    val adActiveChange = Event<Boolean>()
    var adActive by Delegates.obsEvent(false, adActiveChange)
    val mSdkFactory: ImaSdkFactory = ImaSdkFactory.getInstance()
    val videoStreamPlayer = DAIPlayer()
    /**
     * Pause or resume is tracked only on a real change of state, only while an ad break is active
     * and only once a manager has loaded. The ad reported is the manager's current one.
     */
    var mediaPlayerStatePaused by Delegates.observable(false) { _, old, new ->
        if (old == new) return@observable
        if (adActive) {
            manager?.let {
                if (new) {
                    Logger.debug("Ad single pause")
                    analyticService.trackAdSinglePause(collectSingleData(it.currentAd), collectData())
                } else {
                    Logger.debug("Ad single resume")
                    analyticService.trackAdSingleResume(collectSingleData(it.currentAd), collectData())
                }
            }
        }
    }

    private val adsLoaderListener = object: AdsLoader.AdsLoadedListener{
        override fun onAdsManagerLoaded(event: AdsManagerLoadedEvent?) {
            event?.let { ev ->
                ev.streamManager?.let {
                    // The manager is stored before its listeners are attached, so cancel can later
                    // remove them from it. adErrorListener must already be set by run at this
                    // point.
                    manager = it
                    manager?.addAdEventListener(adEventListener)
                    manager?.addAdErrorListener(adErrorListener)
                    // A null or empty stream id becomes null. For example, "" stores a null
                    // "dai.streamID" in the resolver.
                    val streamId = manager?.streamId.takeIf { (it ?: "").isNotEmpty() }
                    resolver.addParam("dai.streamID", streamId)
                    Logger.debug("Stream created with id: $streamId")
                }
            }
        }
    }

    private val adEventListener = object: AdEvent.AdEventListener {
        override fun onAdEvent(event: AdEvent?) {
            event ?: return
            Logger.debug(event.type)
            when (event.type ?: return) {
                AdEvent.AdEventType.STARTED -> {
                    analyticService.trackAdSingleStart(collectSingleData(event.ad), collectData())
                }
                AdEvent.AdEventType.COMPLETED -> {
                    analyticService.trackAdSingleStop(collectSingleData(event.ad), collectData())
                }
                AdEvent.AdEventType.SKIPPED -> {
                    // A skip is reported as a skip followed by a stop, so every single ad that was
                    // started ends with a stop.
                    analyticService.trackAdSingleSkip(collectSingleData(event.ad), collectData())
                    analyticService.trackAdSingleStop(collectSingleData(event.ad), collectData())
                }
                AdEvent.AdEventType.CLICKED -> {
                    analyticService.trackAdSingleClick(collectSingleData(event.ad), collectData())
                }

                AdEvent.AdEventType.AD_BREAK_STARTED -> {
                    analyticService.trackAdStart(collectData())
                    adActive = true
                    // The workaround starts only if the manager has a current ad. Otherwise the
                    // break is only tracked and flagged.
                    manager?.currentAd?.let {
                        imadaiWorkaround.start(videoProgress.currentTime.toDouble(), it)
                    }
                }
                AdEvent.AdEventType.AD_BREAK_ENDED -> {
                    analyticService.trackAdStop(collectData())
                    adActive = false
                }
                else -> {}
            }
        }
    }

    fun cancel() {
        // A manual stop is recorded only if a break was in progress. The flag is then cleared
        // either way.
        if (adActive) {
            analyticService.trackAdManualStop(collectData())
        }
        adActive = false
        loader?.removeAdsLoadedListener(adsLoaderListener)
        loader?.removeAdErrorListener(adErrorListener)
        manager?.removeAdEventListener(adEventListener)
        manager?.removeAdErrorListener(adErrorListener)
        // Unsubscribing means a URL arriving after cancel cannot reach a callback from an earlier
        // run.
        videoStreamPlayer.urlEvent.unsubscribe(this)
        resolver.removeParam("dai.streamID")
        adErrorListener = null
    }

    internal fun collectSingleData(ad: Ad?): HashMap<String, Any> {
        val res = HashMap<String, Any>()
        // A missing ad yields a duration of 0 and an empty title.
        res["ad_duration"] = ad?.duration ?: 0
        res["ad_title"] = if (ad == null) "" else ad.title
        return res
    }

    fun collectData(): HashMap<String, Any> {
        return HashMap<String, Any>().also {
            // Every ad is labelled "mid".
            it["ad_type"] = "mid"
        }
    }

    override fun dispose() {
        this.cancel()
        this.imadaiWorkaround.also {it.dispose()}
        this.containerView = null
        this.adActiveChange.dispose()
        this.videoStreamPlayer.dispose()
        super.dispose()
    }

    fun run(old: VideoDataModel?, new: VideoDataModel, cb: (AdError?, VideoDataModel?, VideoDataModel) -> Unit) {
        // Any other DAI type calls back at once with no error and the model unchanged.
        if (new.preferredVideoSource.dai !is DaiType.GoogleLive) {
            Logger.debug("Skipping DAI")
            cb(null, old, new)
            return
        }

        Logger.debug("Performing DAI")

        val displayContainer: StreamDisplayContainer = mSdkFactory.createStreamDisplayContainer()
        displayContainer.setVideoStreamPlayer(videoStreamPlayer)
        displayContainer.adContainer = containerView

        // prepare

        cancel()

        // listen for ad event errors

        loader = mSdkFactory.createAdsLoader(context, mSdkFactory.createImaSdkSettings(), displayContainer)
        // A fresh loader is created on each run. Its listeners are the ones cancel removes.
        loader?.addAdsLoadedListener(adsLoaderListener)
        // Any loader or manager error tears everything down and returns the error with the
        // unchanged model. The caller can then fall back to the stream without ads.
        val ael = object : AdErrorEvent.AdErrorListener {
            override fun onAdError(event: AdErrorEvent?) {
                analyticService.trackAdSingleFail(collectData(), collectSingleData(manager?.currentAd))
                cancel()
                Logger.debug("DAI $event")
                cb(event?.error, old, new)
            }
        }
        // The listener is kept in a field so that onAdsManagerLoaded can attach it to the manager
        // and cancel can detach it from both.
        adErrorListener = ael
        loader?.addAdErrorListener(ael)

        videoStreamPlayer.urlEvent.unsubscribe(this)
        // The handler unsubscribes itself, so one run calls back at most once. For example, URL u
        // yields a copy of new whose preferredVideoSource.uri is u. The subscription is also added
        // to disposables.
        disposables += videoStreamPlayer.urlEvent.subscribe(this) {
            videoStreamPlayer.urlEvent.unsubscribe(this)
            val preferredVideoSource = new.preferredVideoSource.copy(uri = it)
            val res = new.copy(preferredVideoSource = preferredVideoSource)
            cb(null, old, res)
        }

        // request stream

        val daiSettings = new.preferredVideoSource.dai as DaiType.GoogleLive
        // The asset key passes through the resolver before the request is built.
        val assetKey = resolver.resolve(daiSettings.assetKey)
        val streamRequest: StreamRequest = mSdkFactory.createLiveStreamRequest(assetKey, null)
        // The same constructor-supplied ad tag parameters go on every stream request.
        streamRequest.adTagParameters = daiImaAdTagParameters
        loader?.requestStream(streamRequest)
    }
}
