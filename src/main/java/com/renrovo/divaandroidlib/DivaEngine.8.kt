package com.renrovo.divaandroidlib

import com.renrovo.divaandroidlib.events.subscribeCompletion
import com.renrovo.divaandroidlib.exceptions.Errors
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.DivaConfiguration
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.AkamaiMediaAnalyticsService
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.DivaBARBTracking
import com.renrovo.divaandroidlib.services.ECommerceService
import com.renrovo.divaandroidlib.services.EntitlementService
import com.renrovo.divaandroidlib.services.ErrorService
import com.renrovo.divaandroidlib.services.MelmeTixService
import com.renrovo.divaandroidlib.services.MenuService
import com.renrovo.divaandroidlib.services.MulticamService
import com.renrovo.divaandroidlib.services.MultistreamService
import com.renrovo.divaandroidlib.services.PushEngine.PushService
import com.renrovo.divaandroidlib.services.State
import com.renrovo.divaandroidlib.services.StreamingType
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.services.receiveVideoData
import com.renrovo.divaandroidlib.utils.DisposableBase
import com.renrovo.divaandroidlib.utils.TimeAbsolute
import java.util.Date

open class DivaEngine: DisposableBase() {
    private lateinit var configuration: DivaConfiguration
    lateinit var stringResolverService: StringResolverService
    lateinit var mediaPlayerService: MediaPlayerService
    lateinit var videoDataService: VideoDataService
    lateinit var uiService: UIService
    lateinit var activityService: ActivityService
    lateinit var multistreamService: MultistreamService
    lateinit var errorService: ErrorService
    lateinit var pushService: PushService
    lateinit var analyticService: AnalyticService
    lateinit var entitlementService: EntitlementService
    open lateinit var melmeTixService: MelmeTixService
    open lateinit var eCommerceService: ECommerceService
    lateinit var akamaiMediaAnalyticsService: AkamaiMediaAnalyticsService
    lateinit var multicamService: MulticamService
    lateinit var menuService: MenuService
    private lateinit var divaBARBTracking: DivaBARBTracking

    open fun videodataLoad() {
        // Without settings data there is nothing to load, so the pipeline stops here without
        // reporting an error.
        val tmpSettings = settingsService.settingData ?: return
        // The vocabulary listeners are dropped first so that a later vocabulary event cannot
        // trigger this load a second time.
        vocabularyService.dataLoaded().unsubscribe(this)
        vocabularyService.dataError().unsubscribe(this)

        val videoDataPath = tmpSettings.videoData?.videoDataPath ?: return
        Logger.debug("Loading first video data...")

        // Old subscriptions are removed before new ones are added, so a repeated call does not
        // deliver each change twice.
        videoDataService.videoDataChange.unsubscribe(this)
        videoDataService.videoDataErroChange.unsubscribe(this)

        // The completion subscription hands each change to the first-load handler as a pair of old
        // and new data.
        videoDataService.videoDataChange.subscribeCompletion(this){videodataLoadedFirst(it.first, it.second) }
        videoDataService.videoDataErroChange.subscribe(this) { it?.let { videodataError(it) } }

        // Entitlement state from a previous video is reset before the new video data is requested.
        entitlementService.reset()
        try {
            videoDataService.init(
                    videoDataPath,
                    tmpSettings.videoData?.pollingIntervalMillisec!!.toInt(),
                    tmpSettings.video.videoPlatformsPriority,
                    stringResolverService.resolve("{d.culture}"))

            if (highlightsService.isHighlightMode()) analyticService.trackHighlightsMode(configuration.highlightsMode)

            // Polling of the video data follows the activity lifecycle, switching to background
            // mode while paused.
            activityService.onPause.subscribe(this) { videoDataService.backgroundMode(true) }
            activityService.onResume.subscribe(this) { videoDataService.backgroundMode(false) }
        }catch (ex: Exception){
            errorService.error(Errors.videoDataError())
            videoDataService.videoDataChange.unsubscribe(this)
            videoDataService.videoDataErroChange.unsubscribe(this)
            exitVRModeIfNeeded()
            alertsService.backAlertShowIfNeeded()
            pipelineDone()
        }
    }

    fun videodataLoaded(model: VideoDataModel?, newVideoData: VideoDataModel, forceRestartVideo: Boolean) {
        val tmpSettings = settingsService.settingData ?: return
        Logger.debug("Video data loaded")

        if (divaBARBTracking.stream == null)
            divaBARBTracking.init(stringResolverService, this)

        // A different video id on the previous model re-initialises BARB tracking as well, so each
        // new video starts a fresh tracking session.
        if (model != null && !model.videoId.equals(newVideoData.videoId))
            divaBARBTracking.init(stringResolverService, this)

        // While a heartbeat entitlement error is pending, the new video data is not applied to any
        // service.
        if (entitlementService.getHeartBeatError() != null) return

        if (newVideoData.needToRestartVideo(model) == true)
            retryService.reset()

        // A restart comes either from the video data itself or from the caller forcing it; both
        // feed the player and the DAI step below.
        val shouldPlayerRestart = (newVideoData.needToRestartVideo(model) == true) || forceRestartVideo
        // Keep the current position only when the same video restarts on a running, error-free, non live-sync player
        val needDeepLinkCurrentTime = (mediaPlayerService.state != State.NULL
                && mediaPlayerService.streamingType != StreamingType.LIVE_SYNC
                && mediaPlayerService.error == null
                && shouldPlayerRestart
                && newVideoData.videoId.equals(model?.videoId, ignoreCase = true))

        // At zero there is no position to keep, so deep-linking to the current time is skipped.
        if (needDeepLinkCurrentTime && mediaPlayerService.currentTime > 0)
            deepLinkToCurrentMediaPlayerTime()

        stringResolverService.addParam("v.id", newVideoData.videoId)
        stringResolverService.loadParamsFromVideoData(newVideoData)
        multistreamService.receiveVideoData(model, newVideoData)
        mediaPlayerService.receiveVideodata(model, newVideoData, shouldPlayerRestart)
        entitlementService.setVideoData(newVideoData)
        alertsService.receiveVideoData(newVideoData)
        menuService.receiveVideoData(model, newVideoData)
        multicamService.receiveVideoData(model, newVideoData)
        // An absent video id is passed as an empty string, since the e-commerce service takes a
        // non-null id.
        eCommerceService.setVideoId(newVideoData.videoId ?: "")
        melmeTixService.input = melmeTixService.input.copy(melmetixProgramId = stringResolverService.resolve(newVideoData.melmetixProgramId),
                                                           assetState = newVideoData.assetState)

        // Zoom is turned off for 360 videos.
        if (newVideoData.is360()) {
            uiService.zoomMode.setActive(false)
        }

        if (activityService.isForeground()) {
            // VR mode is left only while in the foreground and only when the new video is not 360.
            if (uiService.vrMode && !newVideoData.is360()) {
                uiService.setVrMode(false)
            }
        }

        val tmpDate = TimeAbsolute.parse(newVideoData.timeCodeInWithOffset, null)
        // A time code that cannot be parsed falls back to the epoch, so the player always gets a
        // non-null time code in.
        mediaPlayerService.setTimeCodeIn(tmpDate ?: Date(0))

        pushService.receiveVideoData(model, newVideoData)

        multitrackAudioService.receiveVideoData(model, newVideoData)
        ccTrackSelectionService.receiveVideoData(model, newVideoData)

        chaptersService.receiveVideoData(model, newVideoData)

        recommendationService.receiveVideoData(newVideoData)

        triminApply(mediaPlayerService, newVideoData)

        // A null previous model counts as a change, so the first load always applies the streaming
        // type branch below.
        val streamingTypeChanged = model?.streamingType != newVideoData.streamingType

        if (streamingTypeChanged && newVideoData.streamingType == StreamingType.ON_DEMAND) {
            mediaPlayerService.setStreamingType(StreamingType.ON_DEMAND)
            // With a forced restart the player is left where the restart puts it, rather than
            // being sent back to zero.
            if (!forceRestartVideo) mediaPlayerService.seekTo(0)
        }
        else if (streamingTypeChanged && newVideoData.streamingType == StreamingType.LIVE_SYNC) {
            mediaPlayerService.goToLive()
        }

        akamaiMediaAnalyticsService.updateData(newVideoData)
        convivaAnalyticsService.updateMetadata(newVideoData)

        val serviceUrl = tmpSettings.entitlementCheck?.processingUrlCallPath ?: ""
        val loggedInOtherProviders = (tmpSettings.entitlementCheck?.other?.count() ?: 0) > 0
        // Rights, heartbeat and DRM are set up again only when the player restarts; otherwise the
        // current session stays as it is.
        if (shouldPlayerRestart) daiService.run(model, newVideoData, object : DAIVideoDataHandler {
            override fun onReady(appliedData: VideoDataModel) {
                tvAuthService.processingKey().getAuth().subscribe(this@DivaEngine){ result ->
                    val heart = heartBeatService.setup(serviceUrl, appliedData, true, loggedInOtherProviders, { result }, entitlementService.getEntitlementType())
                    Pair(appliedData.drmHeaders?.let { drmService.setup(it) } , heart).waitingSubscribe(this@DivaEngine){
                        // DRM setup is stored and pushed to the multistream service only when DAI
                        // produced data different from what that service holds.
                        if (appliedData != multistreamService.getVideoData()) {
                            tmpDrmSetupResult = it.first
                            multistreamService.setVideoData(appliedData)
                        }
                        // The video data service is cleared and rights are applied only when the
                        // heartbeat reports no DRM error.
                        if (it.second.drmError == null) {
                            videoDataService.clear()
                            receiveVideoDataAfterRights(model, appliedData, it, result)
                        } else {
                            heartbeatError()
                        }
                    }
                }
            }
        })
    }
}
