package com.renrovo.divaandroidlib

import com.renrovo.divaandroidlib.API.DivaDAIListener
import com.renrovo.divaandroidlib.exceptions.DivaException
import com.renrovo.divaandroidlib.exceptions.DownloadException
import com.renrovo.divaandroidlib.exceptions.Errors
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.DRMData
import com.renrovo.divaandroidlib.models.DeepLinkType
import com.renrovo.divaandroidlib.models.DivaConfiguration
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.AkamaiMediaAnalyticsService
import com.renrovo.divaandroidlib.services.AlertsService
import com.renrovo.divaandroidlib.services.AnalyticEventValues
import com.renrovo.divaandroidlib.services.AnalyticOverlayService
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.CCTrackSelectionService
import com.renrovo.divaandroidlib.services.ChaptersService
import com.renrovo.divaandroidlib.services.ChromecastService
import com.renrovo.divaandroidlib.services.CustomActionsService
import com.renrovo.divaandroidlib.services.CustomOverlayService
import com.renrovo.divaandroidlib.services.DAIService
import com.renrovo.divaandroidlib.services.DivaBARBTracking
import com.renrovo.divaandroidlib.services.ECommerceService
import com.renrovo.divaandroidlib.services.EntitlementService
import com.renrovo.divaandroidlib.services.ErrorService
import com.renrovo.divaandroidlib.services.GoogleAnalyticsService
import com.renrovo.divaandroidlib.services.HighlightsService
import com.renrovo.divaandroidlib.services.MelmeTixService
import com.renrovo.divaandroidlib.services.MenuService
import com.renrovo.divaandroidlib.services.ModalVideoService
import com.renrovo.divaandroidlib.services.MulticamService
import com.renrovo.divaandroidlib.services.MultistreamService
import com.renrovo.divaandroidlib.services.MultitrackAudioService
import com.renrovo.divaandroidlib.services.PitchService
import com.renrovo.divaandroidlib.services.PreferencesService
import com.renrovo.divaandroidlib.services.PushEngine.PushService
import com.renrovo.divaandroidlib.services.RecommendationService
import com.renrovo.divaandroidlib.services.RetryService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.SocialSharingService
import com.renrovo.divaandroidlib.services.State
import com.renrovo.divaandroidlib.services.StreamingType
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.TelevisionService
import com.renrovo.divaandroidlib.services.TokenizationService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.services.VideoSwitchType
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.services.providers.ADVService
import com.renrovo.divaandroidlib.services.providers.ConvivaAnalyticsService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerAnalytics
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerTrimGovernor
import com.renrovo.divaandroidlib.ui.DivaFragment
import com.renrovo.divaandroidlib.ui.HighlightsMode
import com.renrovo.divaandroidlib.ui.PlayerSizes
import com.renrovo.divaandroidlib.utils.DisposableBase
import com.renrovo.divaandroidlib.utils.DivaHandlers

import java.text.SimpleDateFormat
import java.util.TimeZone

open class DivaEngine(fragment: DivaFragment, divaConfiguration: DivaConfiguration, divaDAIListener: DivaDAIListener? = null) : DisposableBase() {

    lateinit var uiService: UIService
    lateinit var stringResolverService: StringResolverService
    lateinit var menuService: MenuService
    open lateinit var alertsService: AlertsService
    open lateinit var recommendationService: RecommendationService
    lateinit var analyticService: AnalyticService
    lateinit var akamaiMediaAnalyticsService: AkamaiMediaAnalyticsService
    lateinit var customActionsService: CustomActionsService
    lateinit var mediaPlayerService: MediaPlayerService
    lateinit var eCommerceService: ECommerceService
    open lateinit var highlightsService: HighlightsService
    lateinit var activityService: ActivityService
    lateinit var tokenizationService: TokenizationService
    lateinit var errorService: ErrorService
    lateinit var analyticOverlayService: AnalyticOverlayService
    lateinit var customOverlayService: CustomOverlayService
    lateinit var settingsService: SettingsService
    open lateinit var chaptersService: ChaptersService
    lateinit var pushService: PushService
    lateinit var googleAnalyticsService: GoogleAnalyticsService
    lateinit var melmeTixService: MelmeTixService
    lateinit var chromecastService: ChromecastService
    lateinit var mediaPlayerTrimGovernorService: MediaPlayerTrimGovernor
    lateinit var televisionService: TelevisionService
    lateinit var preferencesService: PreferencesService
    lateinit var socialService: SocialSharingService
    lateinit var multicamService: MulticamService
    lateinit var multistreamService: MultistreamService
    lateinit var videoDataService: VideoDataService
    lateinit var vocabularyService: VocabularyService
    lateinit var retryService: RetryService
    lateinit var ccTrackSelectionService: CCTrackSelectionService
    lateinit var mediaPlayerAnalyticsService: MediaPlayerAnalytics
    open lateinit var convivaAnalyticsService: ConvivaAnalyticsService
    lateinit var advService: ADVService
    lateinit var daiService: DAIService
    lateinit var entitlementService: EntitlementService
    lateinit var pitchService: PitchService
    lateinit var multitrackAudioService: MultitrackAudioService
    private lateinit var configuration: DivaConfiguration
    private val daiListener: DivaDAIListener?
    private var exitAction: Boolean = false
    private var pipelineDoneListener: PipelineDone? = null
    private lateinit var handlers: DivaHandlers
    private var divaBARBTracking: DivaBARBTracking? = null
    private var modalVideoService: ModalVideoService? = null
    private var videoSwitchTypeLast: VideoSwitchType? = null
    private var errorDisplayed: Boolean = false
    private var errors: Errors? = null

    private var deepLinkType: DeepLinkType? = null
    private var deepLink: String? = null

    init {
        this.daiListener = divaDAIListener
    }

    private fun deepLinkToCurrentMediaPlayerTime() {
        mediaPlayerService.currentTimeAbsolute()?.let {
            // The absolute player time is formatted as an ISO-8601 UTC timestamp. The zone is
            // forced to GMT so the literal 'Z' suffix is correct. Nothing changes when the player
            // has no absolute time.
            val f = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            f.timeZone = TimeZone.getTimeZone("GMT")
            deepLink = f.format(it)
            deepLinkType = DeepLinkType.ABSOLUTE
        }
    }

    private fun exitSettingsIfNeeded() {
        if (uiService.settingsVisible)
            uiService.settingsVisible = false
    }

    private fun exitTabletOverlayIfNeeded() {
        // The tablet overlay is kept open when the last switch was a multistream switch.
        if (uiService.tabletOverlayActive && videoSwitchTypeLast !is VideoSwitchType.Multistream) {
            uiService.tabletOverlayActive = false
        }
    }

    private fun exitVRModeIfNeeded() {
        // VR mode is turned off only if the current display mode is VR.
        if (activityService.getCurrentVideoDisplayMode() == ActivityService.VideoDisplayMode.MODE_VR)
            uiService.vrMode = false
    }

    private fun highlightsCheck(originalVideoData: VideoDataModel, modifiedVideoData: VideoDataModel, drmData: DRMData) {
        // The stream is started only through the callback, after the highlights check finishes.
        highlightsService.highlightsCheck() {
            velnodexInitializer(originalVideoData, modifiedVideoData, drmData)
        }
    }

    private fun triminApply(mediaPlayerService: MediaPlayerService, videoDataModel: VideoDataModel) {
        val trimIn = videoDataModel.triminWithOffset
        // trimOut is given in seconds and converted to milliseconds with rounding, e.g. 12.3456
        // becomes 12346. A missing trim-out becomes Long.MAX_VALUE, which means no trim-out.
        val trimOut = videoDataModel.trimOut?.let { Math.round((it * 1000).toDouble()) } ?: Long.MAX_VALUE
        // the trim-out only applies to on-demand streams
        mediaPlayerService.setTrim(trimIn, if (videoDataModel.streamingType == StreamingType.ON_DEMAND) (if (trimOut == 0L) Long.MAX_VALUE else trimOut) else Long.MAX_VALUE)
    }

    // fill in the license url from the model's preferred DRM when it is missing
    private fun updateDRMData(model: VideoDataModel, inputDrmData: DRMData?): DRMData {
        // When no DRM data is passed in, a new DRMData is created, so the result is never null.
        val newDrmData = inputDrmData ?: DRMData()
        val newLicenseUrl = model.preferredVideoSource.preferredDrm?.licenseUrl ?: ""
        // An explicit license url from the caller takes priority. Only an empty one is replaced by
        // the preferred DRM's url, which itself falls back to "" when there is no preferred DRM.
        if (newDrmData.licenseUrl == "") {
            newDrmData.licenseUrl = newLicenseUrl
        }
        return newDrmData
    }


    /**
     * A callback run once the video loading pipeline has finished, whether it succeeded or failed.
     */
    interface PipelineDone {
        fun invoke()
    }

    companion object {
        @JvmField
        var convivaGatewayUrl = "";
        @JvmField
        var convivaCustomerKey = ""

        /**
         * Global flag shared by all engine instances.
         */
        var dashManifestUriStickyness = true
    }


    private fun videoEnd() {

        // Recommendations take over the end of the video only when the player is not embedded, not
        // in highlights mode and not in the modal video size. In that case the player just pauses
        // and skips the end analytics, the rewind and the exit below.
        val recommendationActive = recommendationService.isEnabled && !uiService.playerSize.isEmbedded && configuration.highlightsMode == HighlightsMode.NONE
                && uiService.playerSize != PlayerSizes.MODALVIDEO

        if (recommendationActive) {
            mediaPlayerService.pause()
            return
        }

        // End-of-video analytics are reported only for local playback. While casting, the cast
        // session owns playback, so nothing is reported from here.
        if (!mediaPlayerService.chromecastMode) {
            akamaiMediaAnalyticsService.endVideo()
            convivaAnalyticsService.videoEnd()

            mediaPlayerAnalyticsService.collectData().let { data ->
                analyticService.trackVideoEnd(data)
            }
        }

        // When embedded and not multicam, playback rewinds to 0 only if there are no chapters.
        // With chapters, the seek to the first chapter further down takes its place.
        if (uiService.playerSize.isEmbedded && !isMulticam()) {
            if (!mediaPlayerService.chromecastMode) {
                mediaPlayerService.pause()
                val chapter = chaptersService.chapters.firstOrNull()
                if (chapter == null)
                    mediaPlayerService.seekTo(0)
            }
        }

        if (mediaPlayerService.chromecastMode) {
            if (uiService.playerSize.isEmbedded) {
                // A fresh token identifies this one subscription, so it can remove itself after
                // its first BUFFERING state. That one pause is applied and later state changes are
                // ignored.
                val token = Any()
                mediaPlayerService.stateChanged.subscribe(token) { s ->
                    if (s.first == State.BUFFERING) {
                        mediaPlayerService.pause()
                        mediaPlayerService.stateChanged.unsubscribe(token)
                    }
                }
            }
        }

        // A fullscreen player leaves on video end, disconnecting any cast session first. An
        // embedded player stays and is parked, paused, at the start of the first chapter.
        if (!uiService.playerSize.isEmbedded) {
            if (mediaPlayerService.chromecastMode)
                chromecastService.disconnect()
            exit()
        } else {
            chaptersService.chapters.firstOrNull()?.let {
                chaptersService.currentChapter = it

                val date = it.timeCodeIn
                mediaPlayerService.seekToDate(date, 0L)
                mediaPlayerService.pause()
            }
        }
    }

    private fun videodataError(ex: DivaException) {
        Logger.error(ex)
        // Only the first videodata error is tracked and shown to the user. Later errors are still
        // logged, trigger the back alert and complete the pipeline, so the pipeline never stalls
        // on a repeated failure.
        if (!errorDisplayed) {
            // A DownloadException is reported as a loading failure. Any other DivaException is
            // reported as a parsing failure.
            if (ex is DownloadException) {
                analyticService.trackErrorVideodata(AnalyticEventValues.D3_VIDEODATA_ERROR.LOADING)
            } else {
                analyticService.trackErrorVideodata(AnalyticEventValues.D3_VIDEODATA_ERROR.PARSING)
            }

            errorDisplayed = true
            errorService.error(ex.data)
            exitVRModeIfNeeded()
        }

        ex.printStackTrace()
        alertsService.backAlertShowIfNeeded()
        pipelineDone()
    }

    private fun velnodexInitializer(originalVideoData: VideoDataModel, modifiedVideoData: VideoDataModel, drmData: DRMData) {
        // A source URI containing "yo.ac=true" is handed to the DAI listener instead of being
        // started here. If no listener was supplied, the safe call makes nothing start for that
        // source.
        if (modifiedVideoData.preferredVideoSource.uri.contains("yo.ac=true")) {
            daiListener?.onVideoDataAvailable(originalVideoData, modifiedVideoData, drmData)
        } else {
            mediaplayerStart(originalVideoData, modifiedVideoData, drmData)
        }
    }

}
