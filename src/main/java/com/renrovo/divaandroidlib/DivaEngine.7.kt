package com.renrovo.divaandroidlib

import android.view.View
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.DivaConfiguration
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.AkamaiMediaAnalyticsService
import com.renrovo.divaandroidlib.services.AlertsService
import com.renrovo.divaandroidlib.services.EntitlementService
import com.renrovo.divaandroidlib.services.ErrorService
import com.renrovo.divaandroidlib.services.ModalVideoService
import com.renrovo.divaandroidlib.services.MultistreamService
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import com.renrovo.divaandroidlib.services.PushEngine.PushService
import com.renrovo.divaandroidlib.services.StreamingType
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.TokenizationService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.services.VideoSwitchType
import com.renrovo.divaandroidlib.services.providers.ADVService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerAnalytics
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.utils.DisposableBase

/**
 * Owns the player session lifecycle: open, close and switching between videos. The lateinit
 * services must all be assigned before any of these methods runs, or access throws.
 */
open class DivaEngine : DisposableBase() {

    lateinit var uiService: UIService
    lateinit var mediaPlayerService: MediaPlayerService
    lateinit var mediaPlayerAnalyticsService: MediaPlayerAnalytics
    lateinit var akamaiMediaAnalyticsService: AkamaiMediaAnalyticsService
    lateinit var entitlementService: EntitlementService
    lateinit var tokenizationService: TokenizationService
    lateinit var activityService: ActivityService
    lateinit var videoDataService: VideoDataService
    lateinit var advService: ADVService
    lateinit var multistreamService: MultistreamService
    lateinit var stringResolverService: StringResolverService
    lateinit var errorService: ErrorService
    lateinit var pushService: PushService
    private var modalVideoService: ModalVideoService

    private var configuration: DivaConfiguration

    private var errorDisplayed = false

    /**
     * Tears down the current video session. videoSwitch calls it before loading the next video, so
     * every step here must leave the engine ready to open another one.
     */
    fun videoComponentClose() {
        Logger.debug(".")

        akamaiMediaAnalyticsService.close()
        convivaAnalyticsService.sessionStop()
        uiService.setCurrentVideoId(null)

        // Clear errors
        errorService.clear()
        errorDisplayed = false

        multistreamService.stopPolling()

        exitMulticamModeIfNeeded()

        // Modal close needs a live activity, so it is skipped while none is attached.
        activityService.activity?.let { modalVideoService.close(this, it) }

        // Hide chapters on screen
        activityService.playerWrapper?.chaptersLayer?.hideLayer()
        exitTabletOverlayIfNeeded()

        exitSettingsIfNeeded()

        // reset microservices
        entitlementService.heartBeatStop()

        videoDataService.canPoll(false)
        videoDataService.cancel()
        daiService.cancel()

        eCommerceService.apply {
            videoId = ""
            dismiss()
        }

        melmeTixService.input = melmeTixService.input.run {
            copy(videoId = "")
        }

        mediaPlayerAnalyticsService.trackVideoPlaybackInfoEvent()

        mediaPlayerAnalyticsService.trackVideoCloseAndDisable(mediaPlayerAnalyticsService.collectData())
        mediaPlayerAnalyticsService.playbackInfoEventStop()
        exitVRModeIfNeeded()

        // While casting, playback runs on the receiver, so the local player is left untouched.
        if (!mediaPlayerService.chromecastMode) {
            mediaPlayerService.stop()
            mediaPlayerService.reset()
        }

        tokenizationService.cancel()
        entitlementService.cancel()

        // reset events
        listOf<Event<*>>(
            vocabularyService.dataLoaded(),
            vocabularyService.dataError(),
            settingsService.settingsLoaded(),
            videoDataService.videoDataChange,
            videoDataService.videoDataErroChange,
            activityService.onPause,
            activityService.onResume
        ).forEach { it.unsubscribe(this) }
        // Pause and resume are unsubscribed above and then subscribed again, so the background
        // handlers stay registered between videos without being added twice.
        advService.prerollComplete.unsubscribe(this)
        activityService.onPause.subscribe(this, { backgroundPause(it) })
        activityService.onResume.subscribe(this, { backgroundResume(it) })

        // A close event is tracked only when the timeline layer reports it is on screen. A null
        // wrapper or layer skips it.
        activityService.playerWrapper?.timelineLayer?.onScreen()?.let { onScreen ->
            if (onScreen) {
                activityService.playerWrapper?.timelineLayer?.trackClose()
            }
        }
        activityService.playerWrapper?.controlsLayer?.wizardView?.visibility?.let { visibility ->
            if (visibility == View.VISIBLE) {
                activityService.playerWrapper?.controlsLayer?.wizardView?.trackCloseEvent()
            }
        }


        // Analytics is reset last, after the close and playback-info events above have been sent
        // with the collected data.
        mediaPlayerAnalyticsService.reset()

    }

    fun videoComponentOpen() {
        videoComponentOpen(configuration.settingsUrl, configuration.videoId, configuration.entitlementUser, configuration.sharedKey)
    }

    private var videoSwitchTypeLast: VideoSwitchType? = null

    /**
     * The last switch type is stored before the same-video check, so it is kept even when the
     * switch is skipped.
     */
    fun videoSwitch(type: VideoSwitchType) {
        uiService.apply {
            setVideoSwitch(true)
            setHdrEnabled(true)
        }
        eCommerceService.resetBlackList()
        advService.stop()

        videoSwitchTypeLast = type
        // Switching to the video already playing returns here. The ad stop and switch flags set
        // above still take effect.
        if (uiService.currentVideoId.equals(type.videoId, ignoreCase = true)) {
            Logger.debug("skipping video switch for videoId ${type.videoId}")
            return
        } else {
            activityService.playerWrapper?.recommendationLayer?.hide()
        }

        val alertBack: PlayByPlay? = when (type) {
            is VideoSwitchType.Alert -> {
                deepLinkToAlert(type.alert)
                // On live-sync streams the back alert gets -1 instead of an absolute time.
                val currentUTCSeconds:Long = if(mediaPlayerService.streamingType == StreamingType.LIVE_SYNC){
                    -1L
                }else{
                    mediaPlayerService.currentTimeAbsolute().time
                }
                // alert that leads back to the video being left
                val title = videoDataService.videoData?.title ?: return
                val videoId = videoDataService.videoData?.videoId ?: return
                AlertsService.backAlert(videoId, title, currentUTCSeconds)
            }
            is VideoSwitchType.AlertBack -> {
                deepLinkToAlert(type.alert)
                null
            }
            else -> {
                null
            }
        }

        retryService.reset()
        alertsService.apply {
            stop()
            setAlertBack(alertBack)
            currentPbpInvalidate()
        }

        uiService.zoomMode.setActive(false)
        recommendationService.stop()

        // Deep linking runs before videoComponentClose, while the media player still has the old
        // video's time.
        if (type.performDeeplink)
            deepLinkToCurrentMediaPlayerTime()

        videoComponentClose()
        // The player is stopped even in chromecast mode, which videoComponentClose skips.
        mediaPlayerService.stop()

        Logger.debug("opening video ${type.videoId}")
        stringResolverService.addParam("v.id", type.videoId)
        uiService.setCurrentVideoId(type.videoId)
        // The max reached time and the push clock are reset to zero, so no position from the
        // previous video carries into the new one.
        mediaPlayerService.setMaxTimeReach(0, true)

        pushService.receiveVideoTime(0, 0, 0)
        if (type.performAdPhase)
            pushService.receiveVideoData(null, VideoDataModel())

        videodataLoad()
    }

    /**
     * Recommendation data is cleared before switching, so the old video's recommendations are not
     * shown for the new one.
     */
    fun videoSwitchRecommendation(videoid: String) {
        recommendationService.stop()
        recommendationService.cleanData()
        activityService.playerWrapper?.recommendationLayer?.hide()
        videoSwitch(VideoSwitchType.VideoList(videoid))
    }

}
