/*
 * Forwards player, ad and lifecycle callbacks to an Adobe Media tracker, so that playback, ads and
 * picture-in-picture are reported as heartbeat events. onMediaLoaded builds a config map from the
 * item's heartBeatMaps, creates the tracker once, pushes the config to MobileCore and keeps the
 * item. A session starts lazily on the first Play or ad-roll start, once the item is live or has a
 * positive duration (its own, else the player's). The isTracking flag then gates playhead and PIP
 * updates. Position updates
 * come from the subscription made in register, and video completion or ON_DESTROY ends the session
 * and resets all state.
 */
package com.veltavo.adobe.heartbeat

import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MediaTracker
import com.adobe.marketing.mobile.MobileCore
import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.contentmodel.MediaPosition
import com.veltavo.videoplayer.common.core.MediaMetaData
import com.veltavo.videoplayer.common.core.VideoPlayerState
import com.veltavo.videoplayer.common.core.VideoStreamType
import com.veltavo.videoplayer.common.plugin.AppMetadata
import com.veltavo.videoplayer.common.plugin.LifeCycleEvent
import com.veltavo.videoplayer.common.plugin.PlayerPluginCallbacks
import com.veltavo.videoplayer.common.plugin.PluginEvent
import com.veltavo.videoplayer.common.plugin.PluginPlayerApi
import com.veltavo.videoplayer.common.plugin.ads.AdEventType
import com.veltavo.videoplayer.common.plugin.ads.AdInfo
import com.veltavo.videoplayer.common.plugin.analytics.PluginAnalytics
import com.veltavo.videoplayer.common.plugin.cast.CastState
import com.veltavo.videoplayer.common.utils.getStringOrDefault
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Heartbeat plugin implementation to register the events to Heartbeat plugin.
 * Initialize media tracker and update the Adobe configuration with heartbeat information.
 *
 * [disposables] the instance of CompositeDisposable
 * [observableEvents] register the PluginEvent to handle callbacks.
 * [mediaTracker] the instance of MediaTracker
 * [isInTransition] set while the player is in a transition between PIP and full screen.
 * [isTracking] return value based on Adobe session start or stop.
 * [duration] duration of the current media
 * [positionAds] position of the current Ad.
 * [mediaItem] current Media item information
 * [appMetadata] App metadata information
 * [config] Update the adobe config
 * [addTo] to add disposable delegates
 * [checkSession] start session if it is not tracking yet and the media is live or has a duration.
 * [initializeMediaTracker] initialzed heartbeat values
 * [trackPlayhead] to bind current playback position when user played to Adobe tracker
 * [trackPlayheadAd] to bind current playback position for Ad content
 * [trackSessionStart] to start Adobe session where we can store the value to Adobe
 * [onAdEvent] it will map Ad events start, complete, skip etc with Adobe track service to store these events
 * [onLifeCycleEvent] it will handle the lifecycle events to Adobe track service
 * [onMediaLoaded] to initialize Adobe Heartbeat config
 * [onPlayerEvent] it will map player specific events Play, Stop, complete etc with Adobe track service to store these events
 * [onVideoMetaDataEvent] to track the playback position
 * [register] subscribes to the player position updates
 * [onCastStateChanged] no implementation
 * [onMediaReleased] no implementation
 * [trackPIPEvent] for trackStateStart and trackStateEnd
 * [clearMediaTracker] to clear all the mediatracker instance
 * [clear] to clear the variables
 * [generateAdobeAdData] creates the Adobe Ad object for the current Ad
 * [onVideoComplete] will call when video is complete then mediaTracker is trackSessionEnd
 * [release] no implementation
 * [resetSession] to reset the tracking state
 * [toSecond] to convert milliseconds to seconds
 */
class AdobeHeartbeatPlugin : PluginAnalytics<AdobeHeartbeatPluginConfig>, PlayerPluginCallbacks {

    /**
     * Only these four event kinds are delivered, so the plugin reacts to no other player events.
     */
    override val observableEvents: List<PluginEvent> =
        listOf(PluginEvent.PLAYER_STATE, PluginEvent.LIFECYCLE, PluginEvent.AD_STATE, PluginEvent.VIDEO_METADATA)

    /**
     * Stays null until the first onMediaLoaded, so every call through it before then does nothing.
     */
    var mediaTracker: MediaTracker? = null

    /**
     * Holds the values from initializeMediaTracker that are passed to createTracker and
     * updateConfiguration; clearMediaTracker empties it, so the next load rebuilds it.
     */
    private val config = HashMap<String, Any>()

    // Our RX disposable association with the current player.
    private val disposables: CompositeDisposable = CompositeDisposable()

    init {
        Timber.i("init AdobeHeartbeatPlugin")
        disposables.clear()
    }

    /**
     * Flipped on every TransitionEnd and read on ON_STOP, so that an open picture-in-picture state
     * is closed before the session ends.
     */
    private var isInPIPMode = false

    /**
     * True between TransitionStart and TransitionEnd; while it is set, AdStart tracking and
     * MobileCore lifecycle start and pause are skipped.
     */
    private var isInTransition = false

    private fun addTo(disposable: Disposable, compositeDisposable: CompositeDisposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * Set by trackSessionStart and cleared by resetSession or clear; it prevents a second session
     * start and gates playhead and PIP updates.
     */
    private var isTracking = false

    /**
     * A session starts only once: for a live stream at any time, otherwise only when the item's
     * duration is above zero or, without one, once the player knows the media's duration.
     */
    private fun checkSession() {
        playerApi?.let { duration = it.playHeadPosition.durationMs }
        if (!isTracking && mediaItem?.metadata?.videoStreamType == VideoStreamType.Live) {
            trackSessionStart()
        } else if (!isTracking && ((mediaItem?.duration ?: -1) > 0 || (mediaItem != null && duration > 0))) {
            trackSessionStart()
        } else {
            Timber.i("checkSession track session not starting")
        }
    }

    /**
     * Disposing the disposables here also stops the position subscription made in register, so no
     * playhead updates arrive until register runs again.
     */
    private fun clear() {
        positionAds = 0
        mediaItem = null
        appMetadata = null
        isTracking = false
        disposables.clear()
    }

    /**
     * Only drops the reference; the session must already have been ended by the caller.
     */
    private fun clearMediaTracker() {
        mediaTracker = null
        config.clear()
    }

    /**
     * positionAds rises only on AdStart, so the matching AdComplete reports the same slot; for
     * example, the first start and its completion both send 1 and the next start sends 2.
     */
    private fun generateAdobeAdData(
        adInfo: AdInfo,
        event: AdEventType
    ): HashMap<String, Any> {
        val adDuration = adInfo.adData.durationMs

        if (event is AdEventType.AdStart) {
            Timber.i("dEventType.AdStart")
            positionAds += 1
        }

        // Missing names or ids become empty strings, and the duration is converted with toSecond,
        // so 30999 ms is sent as 30.0.
        val adObject: HashMap<String, Any> = Media.createAdObject(
            adInfo.adData.adName ?: "",
            adInfo.adData.adId?.toString() ?: "",
            positionAds.toLong(),
            toSecond(adDuration)
        )

        return adObject
    }

    private fun initializeMediaTracker(mediaItem: MediaItem) {
        Timber.i("initializeMediaTracker  begin initialize")
        // Each key is read from heartBeatMaps and becomes an empty string when the map or the
        // entry is missing; media name and friendly name both come from the page title entry.
        config[AdobeHeartBeatConfigKey.MEDIA_AD_NAME.value] =
            mediaItem.heartBeatMaps?.get(AdobeHeartBeatConfigKey.MEDIA_AD_NAME.value) ?: ""
        config[AdobeHeartBeatConfigKey.MEDIA_CHANNEL_NAME.value] =
            mediaItem.heartBeatMaps?.get(AdobeHeartBeatConfigKey.KEY_CONTENT_CHANNEL.value) ?: ""
        config[AdobeHeartBeatConfigKey.MEDIA_NAME.value] =
            mediaItem.heartBeatMaps?.get(AdobeHeartBeatConfigKey.PAGE_TITLE.value) ?: ""
        config[AdobeHeartBeatConfigKey.FRIENDLY_NAME.value] =
            mediaItem.heartBeatMaps?.get(AdobeHeartBeatConfigKey.PAGE_TITLE.value) ?: ""
        config[AdobeHeartBeatConfigKey.MEDIA_PLAYER_NAME.value] =
            AdobeHeartBeatConfigKey.MEDIA_PLAYER_NAME_VALUE.value
        config[AdobeHeartBeatConfigKey.HB_COLLECTION_SERVER_KEY.value] =
            AdobeHeartBeatConfigKey.HB_COLLECTION_SERVER.value
        // The tracker is created only once; later loads reuse it and only refresh the MobileCore
        // configuration with the new map.
        if (mediaTracker == null) {
            Timber.i("Create new Adobe media tracker with config: $config")
            mediaTracker = Media.createTracker(config)
        }
        Timber.i("Update Adobe media tracker with new config: $config")
        MobileCore.updateConfiguration(config)
    }

    /**
     * Reports completion before ending the session, then drops the tracker and resets every flag
     * and counter, so the next Play needs a fresh onMediaLoaded to track again.
     */
    private fun onVideoComplete() {
        Timber.i(" onVideoComplete ")
        mediaTracker?.trackComplete()
        mediaTracker?.trackSessionEnd()
        clearMediaTracker()
        resetSession()
        clear()
    }

    private fun resetSession() {
        isTracking = false
        duration = 0
        positionAds = 0
    }

    /**
     * Integer division truncates before conversion, so 1999 ms gives 1.0 and null gives 0.0.
     */
    private fun toSecond(value: Long?): Double =
        value?.let { (value / 1000).toDouble() } ?: 0.0

    /**
     * Sends a picture-in-picture state start or end only while a tracker exists and a session is
     * running.
     */
    private fun trackPIPEvent(event: Media.Event) {
        if (mediaTracker != null && isTracking) {
            val identifier = "pictureInPicture"
            val stateObject: HashMap<String, Any> = Media.createStateObject(identifier)

            mediaTracker?.trackEvent(
                event,
                stateObject,
                null
            )
        }
    }

    /**
     * Whole seconds are sent; a positionMs of 65400 becomes 65.0.
     */
    private fun trackPlayhead(mediaPosition: MediaPosition) {
        val duration = mediaPosition.positionMs
        val second: Double = TimeUnit.MILLISECONDS.toSeconds(duration).toDouble()
        if (mediaTracker != null && isTracking) {
            mediaTracker?.updateCurrentPlayhead(second)
        }
    }

    /**
     * The ad position is passed through unchanged, with no unit conversion.
     */
    private fun trackPlayheadAd(position: Double) {
        if (mediaTracker != null && isTracking) {
            mediaTracker?.updateCurrentPlayhead(position)
        }
    }

    private fun trackSessionStart() {
        // The flag is set before the tracker call, so this method runs at most once per session
        // whatever the outcome.
        isTracking = true
        // The duration passed here is the media's as the player knows it (checkSession reads it),
        // for an item that has none of its own.
        val mediaObject: Map<String, Any?>? = mediaItem?.let { mediaItemMapper.invoke(it, duration) }

        val contextData = mutableMapOf<String, String?>(
            AdobeHeartBeatConfigKey.CONTENT_PAGE_TYPE.value to mediaItem!!.pluginData.getStringOrDefault("PAGE_TYPE")
        )

        // Entries from heartBeatMaps are added after the page type, so a map entry with the same
        // key replaces it.
        contextData.putAll(mediaItem!!.heartBeatMaps ?: mapOf())

        // No session start is sent when there is no media item.
        mediaObject?.let {
            mediaTracker?.trackSessionStart(
                mediaObject,
                contextData
            )
        }
    }

    /**
     * Ad events
     */
    override fun onAdEvent(event: AdEventType) {
        when (event) {
            is AdEventType.AdPosition -> {
                trackPlayheadAd(event.info)
            }
            is AdEventType.AdStart -> {
                // Starts that arrive during a PIP transition are dropped completely, and
                // positionAds is left unchanged.
                if (!isInTransition) {
                    Timber.i("Tracker Ad start")
                    // Identify the Ad Content
                    val adInfo = event.info
                    val adDataObject = adInfo.adData
                    // Null ad fields are sent as empty strings; advertiserId is sent under the
                    // site key and creativeName under the creative URL key.
                    val customAdObject: HashMap<String, String?> =
                        hashMapOf(
                            AdobeHeartBeatAdMetadataKey.MEDIA_AD_SKIP_FLAG.value to getMetadataStringValue(mediaItem?.canSkipAds),
                            "a.media.ad.advertiser" to (adDataObject.advertiserName ?: ""),
                            "a.media.ad.campaign" to (adDataObject.campaignId ?: ""),
                            "a.media.ad.creative" to (adDataObject.creativeId ?: ""),
                            "a.media.ad.placement" to (adDataObject.placementId ?: ""),
                            "a.media.ad.site" to (adDataObject.advertiserId ?: ""),
                            "a.media.ad.creativeURL" to (adDataObject.creativeName ?: "")
                        )
                    // Track the Ad
                    mediaTracker?.trackEvent(Media.Event.AdStart, generateAdobeAdData(event.info, event), customAdObject)
                }
            }
            is AdEventType.AdComplete -> {
                Timber.i("Tracker Ad complete")
                mediaTracker?.trackEvent(Media.Event.AdComplete, generateAdobeAdData(event.info, event), null)
            }
            is AdEventType.AdRollStart -> {
                // Ensures a session exists before the ad break is reported, because an ad roll can
                // arrive before any Play.
                checkSession()
                val adBreakObject: HashMap<String, Any> =
                    Media.createAdBreakObject("pre-roll", 1L, 0.0)
                Timber.i("Tracker AdRoll start")
                mediaTracker?.trackEvent(Media.Event.AdBreakStart, adBreakObject, null)
            }
            is AdEventType.AdRollEnd -> {
                Timber.i("Tracker AdRoll end")
                mediaTracker?.trackEvent(Media.Event.AdBreakComplete, null, null)
            }
            is AdEventType.AdSkipped -> {
                Timber.i("Tracker Ad skipped")
                mediaTracker?.trackEvent(Media.Event.AdSkip, null, null)
            }
            else -> {}
        }
    }

    /**
     * LifeCycle events
     */
    override fun onLifeCycleEvent(event: LifeCycleEvent) {
        Timber.i("onLifeCycleEventCheck LifeCycleEvent $event")
        when (event) {
            // MobileCore lifecycle start and pause are skipped while a PIP transition is in
            // progress.
            LifeCycleEvent.ON_RESUME -> {
                if (!isInTransition)
                    MobileCore.lifecycleStart(null)
                if (mediaTracker == null) mediaItem?.let { initializeMediaTracker(it) }
            }

            LifeCycleEvent.ON_PAUSE -> {
                if (!isInTransition)
                    MobileCore.lifecyclePause()
            }

            // Ends the session, drops the tracker and resets the session state, but leaves the
            // media item as it was; ON_DESTROY also clears that.
            LifeCycleEvent.ON_STOP -> {
                if (isInPIPMode) {
                    Timber.i("Track end of PIP mode")
                    trackPIPEvent(Media.Event.StateEnd)
                }

                Timber.i("Tracker end session")
                mediaTracker?.trackSessionEnd()
                clearMediaTracker()
                resetSession()
            }

            LifeCycleEvent.ON_DESTROY -> {
                Timber.i("Tracker end session")
                mediaTracker?.trackSessionEnd()
                clearMediaTracker()
                resetSession()
                clear()
            }
            else -> {}
        }
    }

    private var mediaItem: MediaItem?=null

    private var appMetadata: AppMetadata?=null

    /**
     * Media events
     */
    override fun onMediaLoaded(mediaItem: MediaItem, appMetadata: AppMetadata) {
        // The tracker is initialised before the item is stored, and later callbacks read the item
        // that is stored here.
        initializeMediaTracker(mediaItem)
        this.mediaItem = mediaItem
        this.appMetadata = appMetadata
    }

    override fun onMediaReleased(mediaItem: MediaItem) {
        /* empty */
    }

    /**
     * Player events
     */
    override fun onPlayerEvent(videoPlayerState: VideoPlayerState) {
        Timber.i("onPlayerEvent onPlayerEvent ads$videoPlayerState")
        when (videoPlayerState) {
            is VideoPlayerState.Play -> {
                // A session is started, if one qualifies, before the play is reported, so the
                // first Play opens the session.
                checkSession()
                mediaTracker?.trackPlay()
            }

            is VideoPlayerState.SessionStart -> {}

            is VideoPlayerState.Pause -> {
                mediaTracker?.trackPause()
            }

            is VideoPlayerState.Complete -> {
                onVideoComplete()
            }

            is VideoPlayerState.SeekStart -> {
                mediaTracker?.trackEvent(Media.Event.SeekStart, null, null)
            }

            is VideoPlayerState.SeekComplete -> {
                mediaTracker?.trackEvent(Media.Event.SeekComplete, null, null)
            }

            is VideoPlayerState.BufferStart -> {
                mediaTracker?.trackEvent(Media.Event.BufferStart, null, null)
            }

            is VideoPlayerState.BufferEnd -> {
                mediaTracker?.trackEvent(Media.Event.BufferComplete, null, null)
            }

            is VideoPlayerState.TransitionStart -> {
                isInTransition = true
            }

            is VideoPlayerState.TransitionEnd -> {
                isInTransition = false
                // The mode flips on each transition end: the first one enters PIP and sends
                // StateStart, the next one leaves PIP and sends StateEnd.
                isInPIPMode = !isInPIPMode
                if (isInPIPMode) {
                    Timber.i("Track start of PIP mode")
                    trackPIPEvent(Media.Event.StateStart)
                } else {
                    Timber.i("Track end of PIP mode")
                    trackPIPEvent(Media.Event.StateEnd)
                }
            }
            else -> {}
        }

    }

    override fun onVideoMetaDataEvent(mediaMetaData: MediaMetaData) {
        when (mediaMetaData) {
            is MediaMetaData.VideoPositionUpdated -> {
                // Stores the media duration from each update; trackSessionStart later passes this
                // value on with the media item.
                this.duration = mediaMetaData.mediaPosition.durationMs
                trackPlayhead(mediaMetaData.mediaPosition)
            }

            else -> {
                /* empty */
            }
        }
    }

    /**
     * register plugin
     */
    override fun register(playerApi: PluginPlayerApi) {
        // Earlier subscriptions are disposed first, so registering again never leaves two position
        // streams feeding the tracker.
        disposables.clear()
        this.playerApi = playerApi
        // Subscribe to video position updates
        val result = playerApi.getPlayerPositionObservable(0L, 1000L)
            .subscribe { mediaPosition ->
                onVideoMetaDataEvent(
                    MediaMetaData.VideoPositionUpdated(mediaPosition)
                )
            }
        // Keeping the subscription in disposables lets clear stop it on completion or destroy.
        addTo(result, disposables)
    }

    override fun release() {
    }

    override fun onCastStateChanged(castState: CastState) {
    }

    private var playerApi: PluginPlayerApi? = null

    /**
     * Duration in milliseconds from the latest position update; resetSession sets it to 0.
     */
    private var duration: Long=0

    /**
     * Count of ad starts in the current session, used as the ad's position.
     */
    private var positionAds: Int=0
}
