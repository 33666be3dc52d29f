/*
 * Creates the playback services of a video player, wires their events together, and drives the
 * load pipeline for one video at a time. Construction runs initializeServices, which builds every
 * service and subscribes them to each other's changes. videoComponentOpen then starts a chain of
 * callbacks: settingsLoaded configures the services and loads the vocabulary, vocabularyLoaded
 * starts video data loading, and videodataLoadedFirst runs or skips the preroll phase before
 * videodataLoaded spreads the model to every service. On a restart, videodataLoaded hands off to
 * daiService; tokenization, highlightsCheck and velnodexInitializer lead on to mediaplayerStart.
 * Failing steps report through errorService and call pipelineDone, while videoComponentClose,
 * videoSwitch and divaClose tear down per-video state, subscriptions and finally the services.
 */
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
import android.os.Handler
import android.os.Looper
import com.renrovo.divaandroidlib.events.AllocationTracker
import com.renrovo.divaandroidlib.services.ChromecastPlayer
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyAlert
import com.renrovo.divaandroidlib.web.Http
import java.text.DateFormat
import java.util.Date
import kotlin.properties.Delegates
import androidx.fragment.app.FragmentActivity
import android.content.Context
import com.conviva.sdk.ConvivaSdkConstants
import com.renrovo.divaandroidlib.events.subscribeCompletion
import com.renrovo.divaandroidlib.models.AnalyticsPayload
import com.renrovo.divaandroidlib.models.CustomActionPayload
import com.renrovo.divaandroidlib.models.HDRType
import com.renrovo.divaandroidlib.services.ChromecastConnectionState
import com.renrovo.divaandroidlib.services.providers.ActivityProvider
import com.renrovo.divaandroidlib.services.providers.AdPhase
import com.renrovo.divaandroidlib.services.providers.AkamaiMediaAnalyticsProvider
import com.renrovo.divaandroidlib.services.providers.CustomActionsProvider
import com.renrovo.divaandroidlib.services.providers.CustomOverlayProvider
import com.renrovo.divaandroidlib.services.providers.GoogleAnalitycsProvider
import com.renrovo.divaandroidlib.services.providers.MultistreamProvider
import com.renrovo.divaandroidlib.services.providers.SocialSharingProvider
import com.renrovo.divaandroidlib.services.providers.StringResolverProvider
import com.renrovo.divaandroidlib.services.providers.TokenizationProvider
import com.renrovo.divaandroidlib.services.providers.VocabularyProvider
import com.renrovo.divaandroidlib.services.receiveChapterItems
import com.renrovo.divaandroidlib.services.receiveMediaPlayerDuration
import com.renrovo.divaandroidlib.services.receiveMediaPlayerTime
import com.renrovo.divaandroidlib.utils.TimeAbsolute
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.renrovo.divaandroidlib.services.receive
import android.view.View
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import com.renrovo.divaandroidlib.services.receiveVideoData
import com.renrovo.divaandroidlib.exceptions.DRMException
import com.renrovo.divaandroidlib.exceptions.ParsingException
import com.renrovo.divaandroidlib.ui.EmbedMode

/**
 * The fragment is used only by the init block, which passes it to initializeServices. daiListener
 * is optional: when it is set, it receives the models that velnodexInitializer diverts and the
 * close notice from divaClose.
 */
open class DivaEngine(
    fragment: DivaFragment, var configuration: DivaConfiguration,
    val daiListener: DivaDAIListener? = null
    ) : DisposableBase() {


    /**
     * Invoked through pipelineDone on each failure exit of the load pipeline shown in this class.
     */
    interface PipelineDone { operator fun invoke() }

    /**
     * Every lateinit service below is assigned in initializeServices, which the init block calls,
     * so each one is set once construction finishes. The open ones may be overridden by
     * subclasses.
     */
    lateinit var stringResolverService                   : StringResolverService
    lateinit var videoDataService                        : VideoDataService
    lateinit var entitlementService                      : EntitlementService
    lateinit var mediaPlayerService                      : MediaPlayerService
    lateinit var activityService                         : ActivityService
    lateinit var errorService                            : ErrorService
    open lateinit var settingsService                    : SettingsService
    open lateinit var preferencesService                 : PreferencesService
    lateinit var analyticService                         : AnalyticService
    lateinit var mediaPlayerAnalyticsService             : MediaPlayerAnalytics
    open lateinit var retryService                       : RetryService
    open lateinit var alertsService                      : AlertsService
    open lateinit var ccTrackSelectionService            : CCTrackSelectionService
    open lateinit var multitrackAudioService             : MultitrackAudioService
    open lateinit var customActionsService               : CustomActionsService
    lateinit var menuService                             : MenuService
    open lateinit var highlightsService                  : HighlightsService
    open lateinit var recommendationService              : RecommendationService
    lateinit var socialService                           : SocialSharingService
    open lateinit var eCommerceService                   : ECommerceService
    lateinit var customOverlayService                    : CustomOverlayService
    open lateinit var melmeTixService                    : MelmeTixService
    open lateinit var chaptersService                    : ChaptersService
    lateinit var uiService                               : UIService
    open lateinit var televisionService                  : TelevisionService
    open lateinit var daiService                         : DAIService
    lateinit var chromecastService                       : ChromecastService
    lateinit var googleAnalyticsService                  : GoogleAnalyticsService
    open lateinit var convivaAnalyticsService            : ConvivaAnalyticsService
    lateinit var akamaiMediaAnalyticsService             : AkamaiMediaAnalyticsService
    open lateinit var vocabularyService                  : VocabularyService
    lateinit var advService                              : ADVService
    lateinit var multicamService                         : MulticamService
    lateinit var tokenizationService                     : TokenizationService
    open lateinit var pitchService                       : PitchService
    lateinit var mediaPlayerTrimGovernorService          : MediaPlayerTrimGovernor

    lateinit var multistreamService                      : MultistreamService
    lateinit var analyticOverlayService                  : AnalyticOverlayService

    //pushEngine
    lateinit var pushService                             : PushService

    /**
     * Set by exit and never cleared in this class. Once it is true, backgroundPause returns at
     * once, so no service is paused after the engine has asked the host to exit.
     */
    var exitAction = false

    /**
     * pipelineDone does nothing while this is null.
     */
    var pipelineDoneListener: PipelineDone? = null

    /**
     * Its main handler posts MediaPlayerStartRunnable from mediaplayerStart. divaClose disposes it
     * before the services are disposed.
     */
    val handlers = DivaHandlers()
    /**
     * Created here rather than in initializeServices, so that initializeServices can subscribe to
     * its modalVideoModeChange.
     */
    var modalVideoService = ModalVideoService()
    /**
     * Starts as Initial and is replaced on every videoSwitch. Its performAdPhase flag decides in
     * videodataLoadedFirst whether a preroll runs. A Multistream value keeps the tablet overlay
     * open on close.
     */
    var videoSwitchTypeLast : VideoSwitchType = VideoSwitchType.Initial()
    /**
     * Limits videodataError to one analytics event and one error message per video.
     * videoComponentClose resets it.
     */
    private var errorDisplayed = false
    /**
     * Built from the configuration's settings and network errors, and used for the settings and
     * vocabulary failures. Video data failures use the static Errors.videoDataError instead.
     */
    var errors = Errors(configuration.settingsError, configuration.networkError)

    /**
     * Both deepLinkType and deepLink start from the configuration.
     * deepLinkToCurrentMediaPlayerTime and deepLinkToAlert overwrite them with an absolute UTC
     * time, so that the next start resumes there.
     */
    var deepLinkType : DeepLinkType
    var deepLink : String?

    var divaBARBTracking: DivaBARBTracking = DivaBARBTracking()

    /**
     * Decided by the runtime type, so it is fixed for the engine's lifetime.
     */
    val isMulticam: Boolean
        get() {
            return this is DivaEngineMulticam
        }

    /**
     * initializeServices is an open method called from init. A subclass override therefore runs
     * before that subclass's own property initializers.
     */
    init {

        deepLinkType = configuration.deepLinkType
        deepLink = configuration.deepLinkValue

        // EmbedMode.EMBEDDED gives PlayerSizes.EMBEDDED_WINDOWED. Every other embed mode starts
        // the UI as FULLSCREEN.
        val size = if (configuration.embedMode == EmbedMode.EMBEDDED) PlayerSizes.EMBEDDED_WINDOWED else PlayerSizes.FULLSCREEN

        initializeServices(configuration.context, fragment, size)
    }

    /**
     * Starts the pipeline for one video. The settings load is asynchronous, and settingsLoaded
     * continues the chain from either the success event or the error event.
     */
    fun videoComponentOpen(settingsUrl: String, videoId: String, user: String?, sharedKey: String? = null) {


        // The previous video is always torn down first, even when the arguments below turn out to
        // be empty.
        videoComponentClose()

        Logger.debug("VideoId:" + videoId + " settingsUrl:" + settingsUrl)

        // The entitlement user is set even when the method returns on the next line.
        entitlementService.user = user

        // A null or empty settingsUrl or videoId stops here, after the close above, without
        // reporting an error and without calling pipelineDone.
        if (Commons.Strings.isNullOrEmpty(settingsUrl) || Commons.Strings.isNullOrEmpty(videoId))
            return

        // The video id is registered before settingsUrl is resolved below.
        stringResolverService.addParam("V.ID", videoId)
        uiService.currentVideoId = videoId

        settingsService.setSharedKey(sharedKey)

        // Both handlers are subscribed with this as the token, so settingsLoaded can remove them
        // again. They are also added to disposables.
        disposables += settingsService.settingsLoaded().subscribe(this) { settingsLoaded(null) }
        disposables += settingsService.settingsError.subscribe(this) { error -> settingsLoaded(error) }
        settingsService.loadFromUrl(stringResolverService.resolve(settingsUrl))

        Logger.debug("Loading settings...")
    }

    /**
     * Formats the player's absolute time as ISO-8601 in GMT. For example, a time 1,000 ms after
     * the epoch gives "1970-01-01T00:00:01Z". When the player has no absolute time, deepLink and
     * its type stay unchanged.
     */
    private fun deepLinkToCurrentMediaPlayerTime() {
        mediaPlayerService.currentTimeAbsolute()?.let {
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

    /**
     * A tablet overlay is kept open when the last switch was a Multistream one, so that switching
     * streams does not close it.
     */
    private fun exitTabletOverlayIfNeeded() {
        if (uiService.tabletOverlayActive && videoSwitchTypeLast !is VideoSwitchType.Multistream) {
            uiService.tabletOverlayActive = false
        }
    }

    /**
     * Only MODE_VR is left. Every other display mode is not touched.
     */
    fun exitVRModeIfNeeded() {
        if (activityService.currentVideoDisplayMode == ActivityService.VideoDisplayMode.MODE_VR)
            uiService.vrMode = false
    }

    /**
     * velnodexInitializer runs only when highlightsService.highlightsCheck calls back. This path
     * is taken from the tokenization callback.
     */
    private fun highlightsCheck(originalVideoData: VideoDataModel?, modifiedVideoData: VideoDataModel, drmData: DRMData) {
        highlightsService.highlightsCheck() {
            velnodexInitializer(originalVideoData, modifiedVideoData, drmData)
        }
    }

    /**
     * trimIn is passed as it is. trimOut is taken as seconds and rounded to milliseconds, so 12.5
     * becomes 12500, and a missing trimOut means no limit (Long.MAX_VALUE).
     */
    private fun triminApply(mediaPlayerService: MediaPlayerService, videoDataModel: VideoDataModel) {
        val trimIn = videoDataModel.triminWithOffset
        val trimOut = videoDataModel.trimOut?.let { Math.round((it * 1000).toDouble()) } ?: Long.MAX_VALUE
        // the trim-out only applies to on-demand streams
        mediaPlayerService.setTrim(trimIn, if (videoDataModel.streamingType == StreamingType.ON_DEMAND) (if (trimOut == 0L) Long.MAX_VALUE else trimOut) else Long.MAX_VALUE)
    }

    // fill in the license url from the model's preferred DRM when it is missing
    private fun updateDRMData(model: VideoDataModel, inputDrmData: DRMData?): DRMData {
        // When inputDrmData is given, that same object is changed and returned; otherwise a new
        // DRMData is made. A license URL that is already set is never replaced. Without a
        // preferred DRM, an empty URL stays empty.
        val newDrmData = inputDrmData ?: DRMData()
        val newLicenseUrl = model.preferredVideoSource.preferredDrm?.licenseUrl ?: ""
        if (newDrmData.licenseUrl == "") {
            newDrmData.licenseUrl = newLicenseUrl
        }
        return newDrmData
    }


    companion object {
        @JvmField
        var convivaGatewayUrl = "";
        @JvmField
        var convivaCustomerKey = ""

        var dashManifestUriStickyness = true
    }


    /**
     * Called when the player stops or pauses in its last 500 ms, and when the highlights service
     * reports the end. What happens depends on the recommendation layer, on Chromecast mode and on
     * whether the player is embedded.
     */
    private fun videoEnd() {

        // Example: recommendations are enabled, the player is FULLSCREEN, there is no highlights
        // mode and it is not a modal video. The player is only paused, so the recommendation layer
        // takes over and the player does not exit.
        val recommendationActive = recommendationService.isEnabled() && !uiService.playerSize.isEmbedded() && configuration.highlightsMode == HighlightsMode.NONE
                && uiService.playerSize != PlayerSizes.MODALVIDEO

        if (recommendationActive) {
            mediaPlayerService.pause()
            return
        }

        // End-of-video analytics are sent only for local playback. Cast sessions skip them.
        if (!mediaPlayerService.chromecastMode) {
            akamaiMediaAnalyticsService.endVideo()
            convivaAnalyticsService.videoEnd()

            mediaPlayerAnalyticsService.collectData().let { data ->
                analyticService.trackVideoEnd(data)
            }
        }

        if (uiService.playerSize.isEmbedded() && !isMulticam) {
            if (!mediaPlayerService.chromecastMode) {
                mediaPlayerService.pause()
                // When chapters exist, the rewind to 0 is skipped. The embedded branch further
                // below seeks to the first chapter instead.
                val chapter = chaptersService.chapters.firstOrNull()
                if (chapter == null)
                    mediaPlayerService.seekTo(0)
            }
        }

        if (mediaPlayerService.chromecastMode) {
            if (uiService.playerSize.isEmbedded()) {
                // This is a one-shot subscription under a fresh token: the first BUFFERING state
                // after the end pauses the cast player and removes the handler. Other states leave
                // it subscribed.
                val token = Any()
                mediaPlayerService.stateChanged.subscribe(token) { s ->
                    if (s.first == State.BUFFERING) {
                        mediaPlayerService.pause()
                        mediaPlayerService.stateChanged.unsubscribe(token)
                    }
                }
            }
        }

        // A non-embedded player disconnects the cast session and calls exit. An embedded player
        // goes back to its first chapter's timeCodeIn and pauses there.
        if (!uiService.playerSize.isEmbedded()) {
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

    /**
     * A DownloadException counts as a LOADING error and anything else as a PARSING error. Only the
     * first failure for a video is tracked and shown. The back alert and pipelineDone run on every
     * failure.
     */
    private fun videodataError(ex: DivaException) {
        Logger.error(ex)
        if (!errorDisplayed) {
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

    /**
     * A preferred URI that contains the "yo.ac=true" text goes to daiListener instead of the
     * player; when daiListener is null, the call is skipped. Every other model goes to
     * mediaplayerStart.
     */
    private fun velnodexInitializer(originalVideoData: VideoDataModel?, modifiedVideoData: VideoDataModel, drmData: DRMData) {
        if (modifiedVideoData.preferredVideoSource.uri.contains("yo.ac=true")) {
            daiListener?.onVideoDataAvailable(originalVideoData, modifiedVideoData, drmData)
        } else {
            mediaplayerStart(originalVideoData, modifiedVideoData, drmData)
        }
    }


    /**
     * Only background pause is shown here for these services. The second block below runs only
     * when inBackground is false.
     */
    fun backgroundPause(inBackground: Boolean) {
        if (exitAction) {
            return
        }

        advService.background(inBackground)
        mediaPlayerService.goingToBackground(inBackground)
        akamaiMediaAnalyticsService.goInBackground(inBackground)
        pushService.backgroundPause()
        multistreamService.stopPolling()
        chromecastService.background()
        entitlementService.heartBeatStop()

        // The Conviva background call, the cast background tracking, the retry reset, the alerts
        // stop and the MelmeTix background flag all depend on inBackground being false.
        if (!inBackground) {
            convivaAnalyticsService.background()

            if (mediaPlayerService.currentPlayer is ChromecastPlayer) {
                analyticService.trackChromecastBackground()
            }

            retryService.reset()
            alertsService.stop()
            melmeTixService.input = melmeTixService.input.copy(background = true)
        }
    }

    /**
     * This mirrors backgroundPause. The flags passed in decide whether analytics, the player
     * resume and alerts restart.
     */
    fun backgroundResume(inBackground: Boolean) {
        // Multicam engines are subclasses; they skip restarting alerts and MelmeTix below.
        val isMulticam = (this is DivaEngineMulticam)

        advService.foreground()

        if (mediaPlayerService.currentPlayer is ChromecastPlayer && !inBackground) {
            analyticService.trackChromecastForeground()
        }

        akamaiMediaAnalyticsService.resumeFromBackground()
        if (!inBackground) {
            convivaAnalyticsService.foreground(advService.isAdPhase)
        }
        pushService.backgroundResume()
        multistreamService.resume()
        chromecastService.foreground()

        // The heartbeat resumes only when it is enabled and the player has no error, so a failed
        // playback is not kept alive.
        if (entitlementService.heartBeatEnabled && mediaPlayerService.error == null) {
            entitlementService.heartBeatResume()
        }

        // During an ad phase, the player's saved resume state and seek-to-live flag are cleared
        // instead of being applied.
        if (!advService.isAdPhase) {
            mediaPlayerService.resumedFromBackground(inBackground, multicamService.multicamMode, modalVideoService.modalVideoMode)
        }
        else {
            mediaPlayerService.seekToLiveOnResume = null
            mediaPlayerService.stateToResume = null
        }

        // Alerts restart only in the foreground, outside multicam and outside an ad phase. These
        // are the same cases in which backgroundPause stopped them.
        if (!inBackground && !isMulticam && !advService.isAdPhase) {
            alertsService.start()
            melmeTixService.input = melmeTixService.input.copy(background = false)
        }
    }

    /**
     * seekTime is read as epoch milliseconds, so 0 gives "1970-01-01T00:00:00Z". A negative
     * seekTime clears deepLink, but the type is still set to ABSOLUTE.
     */
    fun deepLinkToAlert(alert: PlayByPlayBodyAlert) {
        val f: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        f.timeZone = TimeZone.getTimeZone("GMT")
        if (alert.seekTime >= 0) {
            deepLink = f.format(Date(alert.seekTime))
        }
        else {
            deepLink = null
        }
        deepLinkType = DeepLinkType.ABSOLUTE
    }

    /**
     * Removes the handlers that were registered with this as the token, then disposes the
     * services. Base-class disposal runs last.
     */
    open fun disposeServices() {
        // Modal video players leave global HTTP requests running. Every other player size cancels
        // all of them.
        if (uiService.playerSize != PlayerSizes.MODALVIDEO) Http.cancelAllRequest()

        multitrackAudioService.preferredTrackNameChange.unsubscribe(this)
        ccTrackSelectionService.ccTrackSelectedChange.unsubscribe(this)
        entitlementService.heartBeatErrorChange.unsubscribe(this)
        retryService.retryEvent.unsubscribe(this)
        mediaPlayerService.safeToDraw().unsubscribe(this)
        uiService.vrModeChanged.unsubscribe(this)

        customOverlayService.dispose()
        activityService.onBackPressed.unsubscribe(this)
        activityService.dispose()
        analyticService.dispose()
        stringResolverService.dispose()
        settingsService.dispose()
        advService.dispose()
        videoDataService.dispose()
        akamaiMediaAnalyticsService.dispose()
        convivaAnalyticsService.dispose()

        // Every player size except EMBEDDED_MULTIVIDEO asks the runtime for garbage collection
        // 10,000 ms later, on the main looper.
        if (!listOf(PlayerSizes.EMBEDDED_MULTIVIDEO).contains(uiService.playerSize)) {
            Handler(Looper.getMainLooper()).postDelayed({
                Runtime.getRuntime().gc()
            }, 10000)
        }

        // The player's time and duration handlers are removed before mediaPlayerService is
        // disposed.
        mediaPlayerService.videoDurationUpdated().unsubscribe(this)
        mediaPlayerService.maxTimeReachChange.unsubscribe(this)
        mediaPlayerService.videoTimeUpdated().unsubscribe(this)
        mediaPlayerService.dispose()

        mediaPlayerTrimGovernorService.dispose()
        mediaPlayerAnalyticsService.dispose()
        vocabularyService.dispose()
        entitlementService.dispose()
        tokenizationService.dispose()
        menuService.dispose()
        pushService.dispose()
        uiService.dispose()
        multicamService.dispose()
        analyticService.dispose()
        multistreamService.dispose()
        socialService.dispose()
        googleAnalyticsService.dispose()
        chromecastService.dispose()

        multitrackAudioService.dispose()
        ccTrackSelectionService.dispose()
        preferencesService.dispose()
        customActionsService.dispose()
        chaptersService.dispose()
        alertsService.dispose()
        analyticService.dispose()
        pitchService.dispose()
        daiService.dispose()
        highlightsService.dispose()
        melmeTixService.dispose()
        recommendationService.dispose()
        retryService.dispose()
        errorService.dispose()
        televisionService.dispose()
        eCommerceService.dispose()

        super.dispose()
    }

    /**
     * The order is fixed: a running ad is stopped first, then the video is closed, the handlers
     * are disposed, the DAI listener is told, and the services are disposed. The GC request and
     * allocation report that follow are skipped for multicam engines and multivideo players, and
     * exceptions from them are only printed.
     */
    fun divaClose() {
        if (advService.isAdPhase) {
            advService.stop()
            advService.dispose()
        }

        videoComponentClose()
        handlers.dispose()
        this.daiListener?.onDivaClose()
        disposeServices()

        if (this !is DivaEngineMulticam && uiService.playerSize != PlayerSizes.EMBEDDED_MULTIVIDEO) {
            try {
                System.gc()
                AllocationTracker.report()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Error
    fun entitlementError(error: EntitlementService.Error) {
        mediaPlayerService.stop()
        videoDataService.canPoll(false)
        analyticService.trackErrorEntitlement(error.responseCode)
        convivaAnalyticsService.errorSend("EntitlementError ${error.responseCode}")
        when (error.action) {
            // these actions hand the error over to the host app once the alert is dismissed
            2, 3 -> {
                errorService.error(vocabularyService.getTranslation("entitlementCode_${error.responseCode}"), vocabularyService.getTranslation("diva_error_button_ok")) {
                    configuration.divaListener?.onEntitlementError(error.responseCode, error.actionParameters, videoDataService.videoData)
                }
            }
            else -> {
                errorService.error(vocabularyService.getTranslation("entitlementCode_${error.responseCode}"), "", null)
            }
        }
        exitVRModeIfNeeded()
    }

    /**
     * The exit flag is set for every player size. EMBEDDED_MULTIVIDEO players do not notify the
     * host listener.
     */
    fun exit() {
        exitAction = true
        if (uiService.playerSize !in listOf(PlayerSizes.EMBEDDED_MULTIVIDEO)) {
            configuration.divaListener?.onExit()
        }
    }

    /**
     * Leaving multicam needs both an activity and a fragment. If either is null, multicamMode
     * stays true and nothing is closed.
     */
    fun exitMulticamModeIfNeeded() {
        if (multicamService.multicamMode) {
            activityService.activity?.let { activity ->
                activityService.divaFragment?.let { divaFragment ->
                    multicamService.multicamMode = false
                    DivaEngineMulticam.close(this, activity as FragmentActivity, divaFragment)
                }
            }
        }
    }

    /**
     * Do any setup needed for the engine
     */
    open fun initializeServices(context: Context, fragment:DivaFragment, playerSize:PlayerSizes) {
        Logger.debug("Initializing services")

        stringResolverService = StringResolverProvider(context)

        // The clear VR and Atmos options are fixed here from the configuration. The preprocessor
        // further below applies them again each time a source is chosen.
        videoDataService = VideoDataService(stringResolverService, Errors.videoDataError(), configuration.clearVRmode, configuration.atmosEnabled,
                configuration.atmosVideoSource)

        activityService = ActivityProvider(context, fragment)
        customOverlayService = CustomOverlayProvider()
        multistreamService = MultistreamProvider()
        socialService = SocialSharingProvider()
        chromecastService = ChromecastService()

        preferencesService = PreferencesService(context)
        analyticService = AnalyticService()
        vocabularyService = VocabularyProvider()

        customActionsService = CustomActionsProvider()

        retryService = RetryService()

        chaptersService = ChaptersService()

        errorService = ErrorService(vocabularyService)

        settingsService = SettingsService(stringResolverService)
        // The UI service starts at the size chosen in init. Later size changes reach MelmeTix
        // through playerSizeChange.
        uiService = UIService(activityService, playerSize)
        advService = ADVService(context, stringResolverService, analyticService)

        mediaPlayerService = MediaPlayerService(activityService, preferencesService, vocabularyService, errorService)

        mediaPlayerTrimGovernorService = MediaPlayerTrimGovernor(mediaPlayerService)
        mediaPlayerAnalyticsService = MediaPlayerAnalytics(analyticService, mediaPlayerService)

        entitlementService = EntitlementService(stringResolverService)
        tokenizationService = TokenizationProvider()

        pushService = PushService(stringResolverService)
        googleAnalyticsService = GoogleAnalitycsProvider(this, context)
        multicamService = MulticamService(stringResolverService, configuration.clearVRmode)
        // analyticService is constructed earlier but initialised only here, once settings, video
        // data, activity and UI services all exist.
        analyticService.init(settingsService, stringResolverService, videoDataService, activityService, uiService, context)
        akamaiMediaAnalyticsService = AkamaiMediaAnalyticsProvider(mediaPlayerService, settingsService, stringResolverService, context)
        convivaAnalyticsService = ConvivaAnalyticsService(mediaPlayerService, settingsService, stringResolverService, context)
        analyticOverlayService = AnalyticOverlayService(analyticService, uiService, activityService)
        multistreamService.init(settingsService, stringResolverService)

        // The last argument is true when any highlights mode is configured.
        menuService = MenuService(settingsService, pushService, vocabularyService, stringResolverService, multistreamService, activityService, uiService, analyticOverlayService, configuration.highlightsMode != HighlightsMode.NONE)

        customOverlayService.init(settingsService, vocabularyService, uiService, stringResolverService, menuService)

        socialService.init(stringResolverService, vocabularyService)
        chromecastService.init(context, stringResolverService)

        multitrackAudioService = MultitrackAudioService(preferencesService, configuration.preferredAudioTrackName)
        ccTrackSelectionService = CCTrackSelectionService(preferencesService, configuration.preferredCCTrackName)

        customActionsService.init(stringResolverService, videoDataService)
        alertsService = AlertsService(stringResolverService)
        pitchService = PitchService(stringResolverService)

        daiService = DAIService(context, stringResolverService, analyticService, configuration.daiImaAdTagParameters)

        highlightsService = HighlightsService(configuration.highlightsMode)

        val melmeTixInput = MelmeTixService.Input(playerSize = playerSize)
        melmeTixService = MelmeTixService(context, melmeTixInput, preferencesService.melmeTixAccessToken)

        recommendationService = RecommendationService(stringResolverService)

        televisionService = TelevisionService()

        // The e-commerce service uses the application context. Both the service and its binding
        // are added to disposables, so they are released together with the engine.
        eCommerceService = ECommerceService(context.applicationContext)
        disposables += eCommerceService
        disposables += ECommerceService.bind(this, eCommerceService)

        // Each new MelmeTix access token is stored in preferences, and the stored token is passed
        // back in at construction above.
        disposables += melmeTixService.accessTokenChange.subscribe { preferencesService.melmeTixAccessToken = it }
        disposables += uiService.playerSizeChange.subscribe {playerSize ->  melmeTixService.input = melmeTixService.input.copy(playerSize = playerSize)}

        //*** highlights mode: connecting, only if highlights only
        if (highlightsService.isHighlightMode()) {
            chaptersService.disable()

            pushService.highlightsItems?.let { highlightsService.highlightsItems = it }
            disposables += pushService.highlightsItemsChange.subscribe(this) {
                if (it != null) highlightsService.highlightsItems = it
            }
            disposables += highlightsService.highlightsErrorChangeEvent.subscribe(this) {
                errorService.error(Errors.highlightsError())
            }
            disposables += highlightsService.videoEndChangeEvent.subscribe(this) {
                videoEnd()
            }
            disposables += highlightsService.requestSeekChangeEvent.subscribe(this) {
                // A seek is applied only when checkSeek accepts it, and the absolute time is
                // converted to a player-relative position first.
                if (it != null && highlightsService.checkSeek(it)) {
                    val seekTime = mediaPlayerService.timeAbsoluteToRelative(it)
                    mediaPlayerService.seekTo(seekTime)
                }
            }
        }

        //*** Connecting or creating the various services
        val params = configuration.params
        // Each configuration parameter is registered as a CS parameter. A null or empty map adds
        // nothing.
        if (params != null && params.isNotEmpty()) {
            for ((key, value) in params) {
                stringResolverService.addCSParam(key, value)
            }
        }

        // Runs on each videoDataService.preprocess call and returns the same model. Without
        // settings, the model is left unchanged.
        videoDataService.preprocessor = { videoData ->
            val s = settingsService.settingData

            // The HDR setting is shown only when the preferred video source is HDR10
            if (s != null) {
                // The source is chosen twice. The first pass uses the configured hdrMode only to
                // decide whether the HDR setting is visible. The second pass also respects the
                // user's hdrEnabled. For example, with hdrMode on and HDR turned off by the user,
                // an HDR10 source keeps the setting visible while a non-HDR source is played.
                uiService.hdrSettingsVisible = videoData.withPreferredVideoSource(
                    videoPlatformsPriority = s.video.videoPlatformsPriority,
                    videoSourceTags = s.settingsVideoCastModel?.videoSourceTags ?: listOf(),
                    isChromecastMode = chromecastService.connectionState == ChromecastConnectionState.connected,
                    hdrMode = configuration.hdrMode,
                    clearVRmode = configuration.clearVRmode,
                    playerAtmosMode = configuration.atmosEnabled,
                    atmosVideoSource = configuration.atmosVideoSource
                ).preferredVideoSource.hdrType == HDRType.hdr10

                videoData.preferredVideoSource = videoData.withPreferredVideoSource(
                    videoPlatformsPriority = s.video.videoPlatformsPriority,
                    videoSourceTags = s.settingsVideoCastModel?.videoSourceTags ?: listOf(),
                    isChromecastMode = chromecastService.connectionState == ChromecastConnectionState.connected,
                    hdrMode = configuration.hdrMode && uiService.hdrEnabled,
                    clearVRmode = configuration.clearVRmode,
                    playerAtmosMode = configuration.atmosEnabled,
                    atmosVideoSource = configuration.atmosVideoSource
                ).preferredVideoSource
            }
            videoData
        }

        // ANALYTIC SERVICE PASS THROUGH ...
        analyticService.addListener(object : AnalyticService.Listener {
            // Every analytics payload is passed on unchanged to the host's divaListener, if there
            // is one.
            override fun receive(payload: AnalyticsPayload) {
                configuration.divaListener?.onAnalyticEvent(payload)
            }
        })

        customActionsService.addListener(object : CustomActionsService.Listener {
            override fun receive(payload: CustomActionPayload) {
                configuration.divaListener?.onCustomActionResponse(payload)
            }
        })

        //*** Activity service: BackPress
        activityService.onBackPressed.subscribe(this, InitializeServicesAction(this))

        //*** Connecting the various services together
        //*** events
        mediaPlayerService.stateChanged.subscribe(this) { x ->
            Logger.debug("MediaPlayer state changed: ${x.first.name} => ${x.second.name}")
            // x.first is the old state and x.second the new one. Conviva is told playback is in
            // the foreground when the player reaches PLAYING and no saved state is waiting to be
            // resumed.
            if (mediaPlayerService.stateToResume == null && x.second == State.PLAYING) {
                convivaAnalyticsService.foreground(advService.isAdPhase)
            }
            // The DAI service counts every state other than PLAYING as paused.
            daiService.mediaPlayerStatePaused = x.second != State.PLAYING

            // A stop or pause within the last 500 ms counts as the end. For example, with a
            // duration of 60,000 ms and a current time of 59,600 ms, 59,600 is at least 59,500, so
            // videoEnd runs. A duration of 500 ms or less never ends here.
            if (x.second == State.STOPPED || x.second == State.PAUSED) {
                val t = mediaPlayerService.currentTime
                val rt = mediaPlayerService.duration - 500
                if (t > 0 && rt > 0 && t >= rt) {
                    videoEnd()
                }
            }
        }

        //*** observers
        entitlementService.heartBeatErrorChange.subscribe(this) { e ->
            if (e != null) {
                // Playing is blocked before the error is reported, so nothing restarts while the
                // entitlement error is shown.
                mediaPlayerService.canPlay = false
                entitlementError(e)
                if (mediaPlayerService.chromecastMode) chromecastService.disconnect()
            }
        }


        // A null chapter list is passed on as empty, which clears the chapters.
        pushService.chapterItemsChange.subscribe(this) { chaptersService.receiveChapterItems(it ?: emptyList()) }

        // The chapters always get the untrimmed duration. Push timing and ad progress are updated
        // only once the player is safe to draw, and ad progress only in the foreground.
        mediaPlayerService.videoDurationUpdated().subscribe(this) { duration ->
            chaptersService.receiveMediaPlayerDuration(mediaPlayerService.durationUntrimmed)

            if (mediaPlayerService.safeToDraw) {
                val maxTime = mediaPlayerService.maxTimeReach
                val currentTime = mediaPlayerService.currentTime
                pushService.receiveVideoTime(duration, maxTime, currentTime)

                val vData = mediaPlayerService.durationUntrimmed
                if (activityService.isForeground()) {
                    advService.setContentProgress(VideoProgressUpdate(mediaPlayerService.getCurrentTimeUntrimmed(), vData))
                    // DAI mirrors the content progress just stored in advService.
                    daiService.videoProgress = advService.contentProgress
                }
            } else {
                return@subscribe
            }
        }

        // A new furthest-reached time refreshes the push service timing, but only once the player
        // is safe to draw.
        mediaPlayerService.maxTimeReachChange.subscribe(this) {
            if (mediaPlayerService.safeToDraw) {
                val duration = mediaPlayerService.duration
                val maxTime = mediaPlayerService.maxTimeReach
                val currentTime = mediaPlayerService.currentTime
                pushService.receiveVideoTime(duration, maxTime, currentTime)
            } else {
                return@subscribe
            }
        }

        // The main per-tick handler. Nothing here runs before the player is safe to draw.
        mediaPlayerService.videoTimeUpdated().subscribe(this) {
            if (!mediaPlayerService.safeToDraw) {
                return@subscribe
            }
            val duration = mediaPlayerService.duration
            val maxTime = mediaPlayerService.maxTimeReach
            val currentTime = mediaPlayerService.currentTime
            pushService.receiveVideoTime(duration, maxTime, currentTime)

            if (activityService.isForeground()) {
                advService.setContentProgress(VideoProgressUpdate(mediaPlayerService.getCurrentTimeUntrimmed(), mediaPlayerService.durationUntrimmed))
                daiService.videoProgress = advService.contentProgress
            }

            val currentTimeAbsolute = mediaPlayerService.currentTimeAbsolute()

            // Skip chapter processing while not safe to draw, unless there is no duration yet.
            if (mediaPlayerService.safeToDraw || mediaPlayerService.duration <= 0) {
                chaptersService.receiveMediaPlayerTime(currentTimeAbsolute, maxTime)
                // MelmeTix and highlights get epoch milliseconds of the same absolute player time
                // that is passed to the chapters.
                melmeTixService.mediaPlayerTimeEpoch = currentTimeAbsolute.time

                highlightsService.videoTimeAbsoluteUpdated = mediaPlayerService.currentTimeAbsolute().time
            } else {
                return@subscribe
            }

            // Recommendation visibility is re-evaluated on each tick with the relative time, the
            // duration, the player size, the highlights mode and the streaming type.
            recommendationService.visibilityManagement(currentTime, mediaPlayerService.duration, uiService.playerSize, highlightsService.isHighlightMode(), videoDataService.videoData?.streamingType)
        }

        // A second tick handler that runs even before the player is safe to draw. A missing
        // absolute time is written as the epoch. The relative time is in whole seconds, so 65,432
        // ms gives "65".
        mediaPlayerService.videoTimeUpdated().subscribe(this) {
            val currentTimeAbsolute = mediaPlayerService.currentTimeAbsolute()
            val timeToUse =
                if (currentTimeAbsolute != null) currentTimeAbsolute else Date(0)
            stringResolverService.addParam("Run.CurrentAbsTime", TimeAbsolute.formatter.format(timeToUse))
            stringResolverService.addParam("Run.CurrentRelTime", (mediaPlayerService.currentTime / 1_000).toString())
        }

        // Each change updates the ad skip mode and the connecting flag. A connecting state stops
        // there. Connecting and disconnecting both reload the current video data with a forced
        // restart, so playback moves between the local and the cast player.
        disposables += chromecastService.connectionStateChange.subscribe(this) {state ->
            advService.updateSkipMode(state, multicamService.multicamMode, modalVideoService.modalVideoMode, uiService.vrMode)
            mediaPlayerService.chromecastConnecting = state != ChromecastConnectionState.disconnected

            when (state) {
                ChromecastConnectionState.connecting -> return@subscribe
                ChromecastConnectionState.connected -> {
                    // The local player is paused once a cast session connects.
                    mediaPlayerService.basicPlayer.pause()
                    analyticService.trackChromecastOpen()
                }
                ChromecastConnectionState.disconnected -> {
                    analyticService.trackChromecastClose()
                }
            }

            videoDataService.videoData?.let {
                retryService.reset()
                videoDataService.preprocess()
                // A deep copy is passed as the previous model, so the restart sees the same video
                // id and may keep the current position as a deep link.
                videodataLoaded(it.deepCopy(), it, forceRestartVideo = true)
            }
        }

        // Only the ad skip mode follows VR changes here. Resuming play and updating MelmeTix are
        // handled further below.
        uiService.vrModeChanged.subscribeCompletion(this) {
            advService.updateSkipMode(chromecastService.connectionState, multicamService.multicamMode, modalVideoService.modalVideoMode, it)
        }

        // Each retry clears the shown error and reloads the current video data with a forced
        // restart. Without video data, nothing is retried.
        retryService.retryEvent.subscribe(this) {
            errorService.clear()

            videoDataService.videoData?.let {
                Logger.debug("Retrying to load video")

                videoDataService.preprocess()
                videodataLoaded(it.deepCopy(), it, forceRestartVideo = true)
            }
        }

        // Once the player becomes safe to draw in the foreground, alerts start and the retry count
        // resets.
        mediaPlayerService.safeToDraw().subscribe(this) {
            if (it && activityService.isForeground()) {
                alertsService.start()
                retryService.reset()
            }
        }

        multitrackAudioService.preferredTrackNameChange.subscribe(this) {
            mediaPlayerService.audioTrack = it
            Logger.debug("Changing audio track to ${mediaPlayerService.audioTrack}")
        }
        // The current preference is applied right away. The subscription above applies later
        // changes.
        mediaPlayerService.audioTrack = multitrackAudioService.preferredTrackName

        ccTrackSelectionService.ccTrackSelectedChange.subscribe(this) {
            mediaPlayerService.ccTrack = it
            Logger.debug("Changing CC track to ${mediaPlayerService.ccTrack}")
        }
        mediaPlayerService.ccTrack = ccTrackSelectionService.ccTrackSelected

        // The configured HDR mode is only the start value. The preprocessor resets it for each
        // video.
        uiService.hdrSettingsVisible = configuration.hdrMode
        // Turning HDR on or off reloads the current video with a forced restart after resetting
        // the furthest-reached time.
        disposables += uiService.hdrEnabledChange.subscribe {
            videoDataService.videoData?.let {
                mediaPlayerService.setMaxTimeReach(0, true)
                videoDataService.preprocess()
                videodataLoaded(it.deepCopy(), it, forceRestartVideo = true)
            }
        }

        // Each ad phase change pauses the player with pause(true) while an ad is active. The
        // remaining steps run only for midroll ads with the cast session disconnected. For
        // example, a preroll only pauses.
        disposables += advService.isAdPhaseChange.subscribe {
            val isMidroll = advService.adPhaseType == AdPhase.midroll
            val shouldSync = listOf(
                isMidroll,
                chromecastService.connectionState == ChromecastConnectionState.disconnected
            ).all { it }

            advService.run {
                if (isAdPhase) {
                    mediaPlayerService.pause(true)
                }
            }

            // only midroll ads without a chromecast connection go on from here
            if (!shouldSync) {
                return@subscribe
            }
            advService.run {
                // When a midroll starts, polling, seeking and the open overlays are stopped. When
                // it ends, seeking is allowed again, playback resumes and polling restarts.
                if (isAdPhase) {
                    videoDataService.canPoll(false)
                    mediaPlayerService.pause()
                    exitSettingsIfNeeded()
                    mediaPlayerService.seekInhibited = true
                    convivaAnalyticsService.adStart(ConvivaSdkConstants.AdType.CLIENT_SIDE)
                    activityService.playerWrapper?.timelineLayer?.closeWithOutAnimation()
                    activityService.playerWrapper?.multistreamLayer?.closeWithOutAnimation()
                } else {
                    convivaAnalyticsService.adEnd()
                    mediaPlayerService.seekInhibited = false
                    if (adPhaseType == AdPhase.midroll) {
                        mediaPlayerService.play()
                        videoDataService.canPoll(true, false)
                    }
                }
            }
        }

        // While a DAI ad is active, seeking is blocked and the settings, timeline and multistream
        // overlays are closed.
        disposables += daiService.adActiveChange.subscribe {
            if (it) {
                mediaPlayerService.seekInhibited = true
                exitSettingsIfNeeded()

                activityService.playerWrapper?.timelineLayer?.closeWithOutAnimation()
                activityService.playerWrapper?.multistreamLayer?.closeWithOutAnimation()
            } else {
                mediaPlayerService.seekInhibited = false
            }
        }

        // The ad skip mode is recomputed from the cast state, the multicam and modal modes and VR
        // on every multicam or modal change.
        disposables += multicamService.multicamModeChanged.subscribe(this) {
            advService.updateSkipMode(chromecastService.connectionState, multicamService.multicamMode, modalVideoService.modalVideoMode, uiService.vrMode)
        }
        disposables += modalVideoService.modalVideoModeChange.subscribe {
            advService.updateSkipMode(chromecastService.connectionState, multicamService.multicamMode, modalVideoService.modalVideoMode, uiService.vrMode)
            // Opening and closing a modal video are tracked separately.
            if (it) {
                analyticService.trackModalVideoOpen()
            } else {
                analyticService.trackModalVideoClose()
            }
        }

        // Only the camera ids that are not null are passed on as active.
        disposables += multicamService.videoDatasChange.subscribe(this) { vds ->
            pitchService.camIdsActive = vds.mapNotNull { it.camId }
        }

        // For on-demand and live-async streams, the player jumps forward to the first chapter when
        // it is before it. It never jumps backward.
        disposables += chaptersService.allChaptersChange.subscribe(this) {
            if (mediaPlayerService.safeToDraw) {
                val first = it.chapters.firstOrNull()?.timeCodeIn
                if (first != null && (mediaPlayerService.streamingType == StreamingType.ON_DEMAND || mediaPlayerService.streamingType == StreamingType.LIVE_ASYNC)) {
                    if (mediaPlayerService.currentTimeAbsolute().time < first.time) {
                        mediaPlayerService.seekToDate(first, 0)
                    }
                }
            }
        }

        // The chapter title parameter is removed when there is no current chapter, so strings that
        // use it do not keep a stale title.
        disposables += chaptersService.currentChapterChange.subscribe(this){
            if (it == null) {
                stringResolverService.removeParam("v.currentChapterTitle")
            } else {
                stringResolverService.addParam("v.currentChapterTitle", it.title)
            }
            pushService.updateCurrentChapter(it)
        }

        // Metadata from the basic player is forwarded to the DAI stream player.
        disposables += mediaPlayerService.basicPlayer.metadataEvent.subscribe(this) {
            daiService.videoStreamPlayer.exoplayerMetadataReceive(it)
        }

        disposables += googleAnalyticsService.firebaseEvent.subscribe { event ->
            configuration.divaListener?.onFirebaseEvent(event)
        }

        // Video tracking events are dropped while a DAI ad is active.
        disposables += mediaPlayerAnalyticsService.videoTrackingEvent.subscribe { tuple ->
            if (!daiService.adActive) {
                analyticService.trackVideo(tuple.first, tuple.second, tuple.third)
            }
        }

        // Turning VR on while the player is paused resumes playback. MelmeTix gets the VR flag in
        // both directions.
        disposables += uiService.vrModeChanged.subscribe {
            if (mediaPlayerService.state == State.PAUSED && it) {
                mediaPlayerService.play()
            }
            melmeTixService.input = melmeTixService.input.copy(vrMode = it)
        }

        // set initial condition for variables that may change later
        mediaPlayerService.multicamMode = multicamService.multicamMode
        mediaPlayerService.modalVideoMode = modalVideoService.modalVideoMode

        // from now on track changes and propagate changes to the bottom layer when necessary
        disposables += multicamService.multicamModeChanged.subscribe {
            mediaPlayerService.multicamMode = it
        }
        disposables += modalVideoService.modalVideoModeChange.subscribe {
            mediaPlayerService.modalVideoMode = it
        }

        // MelmeTix counts only LIVE_SYNC as live; LIVE_ASYNC counts as not live.
        disposables += mediaPlayerService.streamingTypeChanged.subscribe {
            melmeTixService.input = melmeTixService.input.copy(live = it == StreamingType.LIVE_SYNC)
        }

        disposables += errorService.onError.subscribe {
            melmeTixService.input = melmeTixService.input.copy(error = it != null)
        }

        // The player always learns the recommendation state. Showing recommendations also ends
        // both analytics sessions and closes the timeline and multistream overlays.
        disposables += recommendationService.visibilityChange.subscribe {
            mediaPlayerService.receiveRecommendationState(it)
            if (it) {
                akamaiMediaAnalyticsService.endVideo()
                convivaAnalyticsService.videoEnd()

                activityService.playerWrapper?.timelineLayer?.closeWithOutAnimation()
                activityService.playerWrapper?.multistreamLayer?.closeWithOutAnimation()

                uiService.enhancedTimelineDetailsVisibility = false

                akamaiMediaAnalyticsService.close()
                convivaAnalyticsService.sessionStop()
            }
        }
    }

    /**
     * Without settings, nothing starts. The actual start is posted to the main handler, so it runs
     * later on the main thread rather than inside this call.
     */
    fun mediaplayerStart(currentVideoData: VideoDataModel?, newVideoData: VideoDataModel, drmData: DRMData) {
        Logger.debug("Starting media player")

        val settingsData = settingsService.settingData
        if (settingsData == null) {
            return
        }

        // Highlights without a current video start from an absolute position
        if (highlightsService.isHighlightMode() && currentVideoData == null) {
            // A highlights video with no current video data starts from an absolute deep link.
            deepLinkType = DeepLinkType.ABSOLUTE
        }

        handlers.main.post(MediaPlayerStartRunnable(this, newVideoData, currentVideoData, drmData, settingsData))
    }

    fun pipelineDone() {
        this.pipelineDoneListener?.invoke()
    }

    /**
     * Continues the pipeline after the settings load. Services are configured in order, and the
     * path fails early when translations or the vocabulary URL are missing.
     */
    fun settingsLoaded(error: Throwable?) {
        Logger.debug("Settings loaded")
        // The settings subscriptions are dropped first, so this handler runs once per load, on the
        // error path and on the success path alike.
        settingsService.settingsLoaded().unsubscribe(this)
        settingsService.settingsError.unsubscribe(this)
        if (error != null) {
            Logger.error(error)
            errorService.error(errors.settingsError())
            exitVRModeIfNeeded()
            pipelineDone()
        } else {
            // A success event without setting data ends the handler silently, without calling
            // pipelineDone.
            val settingData = settingsService.settingData ?: return

            multicamService.configure(settingData.settingsMulticamModel, settingData.video.videoPlatformsPriority)

            // The configuration's preferences take precedence over ones derived from settings.
            // Either way they are merged with the settings.
            val bitratePreferences = configuration.bitratePreferences ?: BitratePreferences.Companion.fromSettings(settingsService)
            bitratePreferences.merge(settingsService)

            // A starting bitrate of 0 becomes 1000 kbps, while any other value is kept.
            if (bitratePreferences.startingBitrateKbps == 0) {
                bitratePreferences.startingBitrateKbps = 1000
            }

            mediaPlayerService.receiveBitratePreferences(bitratePreferences)
            multistreamService.receiveSettings(settingData.settingsVideoListModel)
            multitrackAudioService.receiveSettings(settingData.video)
            ccTrackSelectionService.receiveSettings(settingData.video)
            entitlementService.settings = settingData.entitlementCheck
            // The number of retry attempts on video errors comes from the settings.
            retryService.attemptMax = settingData.video.retryOnVideoError
            alertsService.receiveSettings(settingData.settingsAlertsModel)
            pitchService.receiveSettings(settingData.settingsMulticamModel)
            recommendationService.receiveSettings(settingData.settingsRecommendationModel)

            if (settingData.translations == null) {
                errorService.error(errors.vocabularyError01())
                exitVRModeIfNeeded()
                pipelineDone()
                return
            }

            val vocabularyDataPath = settingData.translations?.vocabularySource?.value
            if (vocabularyDataPath == null || Commons.Strings.isNullOrWhiteSpace(vocabularyDataPath)) {
                Logger.error("Vocabulary url missing")
                errorService.error(errors.vocabularyError01())
                exitVRModeIfNeeded()
                pipelineDone()
                return
            }

            val providedPathResolverOverrides = settingData.settingsPathResolverOverrideModel
            if (providedPathResolverOverrides!= null) {
                // Each override value is resolved and then registered under its name, in list
                // order.
                for (override in providedPathResolverOverrides.items) {
                    val name = override.name
                    val url = stringResolverService.resolve(override.value)
                    stringResolverService.addParam(name, url)
                }
            }

            // The culture parameter is only added when a language is set. It must be registered
            // before the analytics, MelmeTix and push services below resolve their own strings.
            val pushEngineSettings = settingData.settingsPushEngineModel
            if (pushEngineSettings != null && !Commons.Strings.isNullOrEmpty(pushEngineSettings.lang)) {
                val culture = stringResolverService.resolve(pushEngineSettings.lang)
                stringResolverService.addParam("d.culture", culture)
            }

            akamaiMediaAnalyticsService.initialize()
            convivaAnalyticsService.initialize()

            // The MelmeTix client id is resolved only after the culture and override parameters
            // above are in place.
            melmeTixService.input = melmeTixService.input.copy(stringResolverService.resolve(settingData.settingsMelmetixModel?.clientId))
            googleAnalyticsService.initGA()

            // Player-open tracking is skipped for multicam engines and for modal videos.
            if(!(this is DivaEngineMulticam) && uiService.playerSize != PlayerSizes.MODALVIDEO) {
                analyticService.trackPlayerOpen(configuration.hdrMode)
            }

            pushService.receiveSettings(settingData.settingsPushEngineModel,
                    settingData.behaviour,
                    settingData.settingsDataOverlayModel,
                    settingData.settingsHighlightsModeModel,
                    configuration.highlightsMode,
                    settingData.settingsECommerceModel)

            // Modal videos do not pass cast settings to the Chromecast service.
            if(uiService.playerSize != PlayerSizes.MODALVIDEO) {
                chromecastService.receiveSettings(settingData.settingsVideoCastModel)
            }

            // The vocabulary load continues the pipeline in vocabularyLoaded. Social sharing and
            // chapters get their settings right after the load is started.
            vocabularyLoad(vocabularyDataPath)

            socialService.settingsSocial = settingData.settingsSocialSharingOverrideModel
            chaptersService.receive(settingsService)
        }
    }

    /**
     * Works on a deep copy of videoData, so the model held by videoDataService stays as it is.
     * Without settings, nothing continues.
     */
    fun tokenization(oldVideoData: VideoDataModel?, videoData: VideoDataModel, drmData: DRMData?) {
        val settingData = settingsService.settingData ?: return

        // copy the videoData not to modify the source data
        var videoDataNew = videoData.deepCopy()

        if (settingData.video.allowPathResolver)
        {
            // With path resolving allowed, the preferred URI is resolved through the string
            // resolver before tokenization.
            val newVideo = videoDataNew.preferredVideoSource.copy(uri = stringResolverService.resolve(videoDataNew.preferredVideoSource.uri))
            videoDataNew = videoDataNew.copy(preferredVideoSource = newVideo)
        }

        // The DRM data gets the license URL of the resolved copy's preferred DRM.
        val drmDataCopy = updateDRMData(videoDataNew, drmData)

        //modify the videoData uri
        if (settingData.stream == null || Commons.Strings.isNullOrEmpty(settingData.stream?.tokenisation)
            || settingData.stream?.tokenisation?.lowercase() != "akamai-v2")
        {
            // tokenization not needed
            Logger.debug("Skipping tokenization")
            // Without "akamai-v2" tokenization, which is matched case-insensitively, the copy goes
            // straight to the Velnodex step.
            velnodexInitializer(oldVideoData, videoDataNew, drmDataCopy)

        } else {
            val streamSetting = settingData.stream
            if (streamSetting != null) {
                // Tokenization continues the pipeline from its callback, and with the tokenized
                // URL it goes to the highlights check rather than to the Velnodex step. If the
                // stream setting has become null here, nothing continues.
                tokenizationService.perform(videoDataNew.preferredVideoSource.uri,
                        if (streamSetting.isUseIpService) stringResolverService.resolve(streamSetting.ipServiceUrl) else null,
                        if (streamSetting.isUseTimeService) stringResolverService.resolve(streamSetting.timeServiceUrl) else null,
                        streamSetting.sharedSecret,
                        streamSetting.queryStringParameter,
                        streamSetting.window) { url ->
                    val output = videoDataNew.copy(preferredVideoSource = videoDataNew.preferredVideoSource.copy(uri = url))
                    Logger.debug("Tokenization: " + videoDataNew.preferredVideoSource.uri + " => " + output.preferredVideoSource.uri)

                    // goes ahead in the pipeline
                    highlightsCheck(oldVideoData, output, drmDataCopy)
                }
            }
        }
    }

    /**
     * Tears down everything tied to the current video while the services stay alive. It is called
     * by videoComponentOpen, videoSwitch and divaClose.
     */
    fun videoComponentClose() {
        Logger.debug(".")

        akamaiMediaAnalyticsService.close()
        convivaAnalyticsService.sessionStop()
        uiService.currentVideoId = null

        // Clear errors
        errorService.clear()
        // The next video may report its own video data error again.
        errorDisplayed = false

        multistreamService.stopPolling()

        exitMulticamModeIfNeeded()

        // A modal video is closed only while an activity is available.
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

        // Clearing the video id and dismissing the e-commerce service stops it from offering
        // anything for the closed video.
        eCommerceService.apply {
            videoId = ""
            dismiss()
        }

        melmeTixService.input = melmeTixService.input.run {
            copy(programId = "")
        }

        // Closing analytics collect their data before the player is stopped and reset below.
        mediaPlayerAnalyticsService.trackVideoPlaybackInfoEvent()

        mediaPlayerAnalyticsService.trackVideoCloseAndDisable(mediaPlayerAnalyticsService.collectData())
        mediaPlayerAnalyticsService.playbackInfoEventStop()
        exitVRModeIfNeeded()

        // In Chromecast mode, the remote player is left running.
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
        advService.prerollComplete.unsubscribe(this)
        settingsService.settingsError.unsubscribe(this)
        // The unsubscribe calls above also drop the engine's onPause and onResume handlers, so the
        // background pause and resume handlers are subscribed again here.
        activityService.onPause.subscribe(this, { backgroundPause(it) })
        activityService.onResume.subscribe(this, { backgroundResume(it) })

        // Open timeline and wizard views send their close tracking events before the analytics
        // reset.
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


        // The media player analytics are reset last, after the closing data above was sent.
        mediaPlayerAnalyticsService.reset()

    }

    /**
     * Opens the video described by the configuration.
     */
    fun videoComponentOpen() {
        videoComponentOpen(configuration.settingsUrl, configuration.videoId, configuration.entitlementUser, configuration.sharedKey)
    }

    /**
     * Switches to another video through the same close and load path. UI flags are set and ads
     * stop before the same-id check, so these happen even when the switch is skipped.
     */
    fun videoSwitch(type: VideoSwitchType) {
        uiService.apply {
            videoSwitch = true
            hdrEnabled = true
        }
        eCommerceService.resetBlackList()
        advService.stop()

        videoSwitchTypeLast = type
        // The video id check ignores case, so "ABC" and "abc" count as the same video and nothing
        // reloads.
        if (uiService.currentVideoId.equals(type.videoId, ignoreCase = true)) {
            Logger.debug("skipping video switch for videoId ${type.videoId}")
            return
        } else {
            activityService.playerWrapper?.recommendationLayer?.hide()
        }

        val alertBack: PlayByPlay? = when (type) {
            is VideoSwitchType.Alert -> {
                deepLinkToAlert(type.alert)
                // For LIVE_SYNC the back alert gets -1 in place of the player's absolute time.
                val currentUTCSeconds:Long = if(mediaPlayerService.streamingType == StreamingType.LIVE_SYNC){
                    -1L
                }else{
                    mediaPlayerService.currentTimeAbsolute().time
                }
                // alert that leads back to the video being left
                val title = videoDataService.videoData?.title ?: return
                // A missing title or videoId returns from videoSwitch itself, after the alert deep
                // link was set and before the old video is closed.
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
            // A null alertBack clears any previous back alert.
            this.alertBack = alertBack
            currentPbpInvalidate()
        }

        uiService.zoomMode.active = false
        recommendationService.stop()

        // performDeeplink keeps the current position and replaces any alert deep link set above.
        // This has to happen before videoComponentClose stops the player.
        if (type.performDeeplink)
            deepLinkToCurrentMediaPlayerTime()

        videoComponentClose()
        mediaPlayerService.stop()

        Logger.debug("opening video ${type.videoId}")
        stringResolverService.addParam("v.id", type.videoId)
        uiService.currentVideoId = type.videoId
        // The furthest-reached time and the push timing restart from zero for the new video.
        mediaPlayerService.setMaxTimeReach(0, true)

        pushService.receiveVideoTime(0, 0, 0)
        if (type.performAdPhase)
            // An empty model is sent to the push service when the switch asks for an ad phase.
            pushService.receiveVideoData(null, VideoDataModel())

        videodataLoad()
    }

    /**
     * Clears recommendation data before switching, so the new video starts without the old
     * recommendations.
     */
    fun videoSwitchRecommendation(videoid: String) {
        recommendationService.stop()
        recommendationService.cleanData()
        activityService.playerWrapper?.recommendationLayer?.hide()
        videoSwitch(VideoSwitchType.VideoList(videoid))
    }


    /**
     * Starts video data loading. Missing settings or a missing video data path return silently.
     * Exceptions from init are shown as video data errors, and the pipeline ends.
     */
    open fun videodataLoad() {
        val tmpSettings = settingsService.settingData ?: return
        vocabularyService.dataLoaded().unsubscribe(this)
        vocabularyService.dataError().unsubscribe(this)

        val videoDataPath = tmpSettings.videoData?.videoDataPath ?: return
        Logger.debug("Loading first video data...")

        videoDataService.videoDataChange.unsubscribe(this)
        videoDataService.videoDataErroChange.unsubscribe(this)

        // The first model goes to videodataLoadedFirst, which then switches this subscription to
        // videodataLoaded.
        videoDataService.videoDataChange.subscribeCompletion(this){videodataLoadedFirst(it.first, it.second) }
        videoDataService.videoDataErroChange.subscribe(this) { it?.let { videodataError(it) } }

        entitlementService.reset()
        try {
            videoDataService.init(
                    videoDataPath,
                    tmpSettings.videoData?.getPollingIntervalMillisec()!!.toInt(),
                    tmpSettings.video.videoPlatformsPriority,
                    stringResolverService.resolve("{d.culture}"))

            if (highlightsService.isHighlightMode()) analyticService.trackHighlightsMode(configuration.highlightsMode)

            // These background handlers use this as the token, so videoComponentClose removes
            // them.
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

    /**
     * Spreads a model to every service. A restart is needed when the model asks for one or when
     * forceRestartVideo is set, and DAI only runs on a restart.
     */
    fun videodataLoaded(model: VideoDataModel?, newVideoData: VideoDataModel, forceRestartVideo: Boolean) {
        val tmpSettings = settingsService.settingData ?: return
        Logger.debug("Video data loaded")

        // divaBARBTracking is initialised when it has no stream yet or when the video id changed,
        // for example from "a" to "b". The id check here is case-sensitive.
        if (divaBARBTracking.stream == null)
            divaBARBTracking.init(stringResolverService, this)

        if (model != null && !model.videoId.equals(newVideoData.videoId))
            divaBARBTracking.init(stringResolverService, this)

        // While the entitlement heartbeat is in error, no new model is applied.
        if (entitlementService.heartBeatError != null) return

        // needToRestartVideo is compared to true, so a null answer counts as no restart.
        if (newVideoData.needToRestartVideo(model) == true)
            retryService.reset()

        val shouldPlayerRestart = (newVideoData.needToRestartVideo(model) == true) || forceRestartVideo
        // Keep the current position only when the same video restarts on a running, error-free, non live-sync player
        val needDeepLinkCurrentTime = (mediaPlayerService.state != State.NULL
                && mediaPlayerService.streamingType != StreamingType.LIVE_SYNC
                && mediaPlayerService.error == null
                && shouldPlayerRestart
                && newVideoData.videoId.equals(model?.videoId, ignoreCase = true))

        // Example: the same id "abc" restarts on an on-demand player at 30,000 ms with no error.
        // The current absolute time becomes the deep link, so the restart resumes there, while
        // LIVE_SYNC streams skip this.
        if (needDeepLinkCurrentTime && mediaPlayerService.currentTime > 0)
            deepLinkToCurrentMediaPlayerTime()

        stringResolverService.addParam("v.id", newVideoData.videoId)
        stringResolverService.loadParamsFromVideoData(newVideoData)
        multistreamService.receiveVideoData(model, newVideoData)
        mediaPlayerService.receiveVideodata(model, newVideoData, shouldPlayerRestart)
        entitlementService.videoData = newVideoData
        alertsService.receiveVideoData(newVideoData)
        menuService.receiveVideoData(model, newVideoData)
        multicamService.receiveVideoData(model, newVideoData)
        eCommerceService.videoId = newVideoData.videoId ?: ""
        melmeTixService.input = melmeTixService.input.copy(programId = stringResolverService.resolve(newVideoData.melmetixProgramId),
                                                           assetState = newVideoData.assetState)

        if (newVideoData.is360) {
            uiService.zoomMode.active = false
        }

        if (activityService.isForeground()) {
            if (uiService.vrMode && !newVideoData.is360) {
                uiService.vrMode = false
            }
        }

        // An unparseable time code sets the epoch as time code in.
        val tmpDate = TimeAbsolute.parse(newVideoData.timeCodeInWithOffset, null)
        mediaPlayerService.setTimeCodeIn(tmpDate ?: Date(0))

        pushService.receiveVideoData(model, newVideoData)

        multitrackAudioService.receiveVideoData(model, newVideoData)
        ccTrackSelectionService.receiveVideoData(model, newVideoData)

        chaptersService.receiveVideoData(model, newVideoData)

        recommendationService.receiveVideoData(newVideoData)

        triminApply(mediaPlayerService, newVideoData)

        // A null previous model always counts as a change. A first on-demand model therefore sets
        // ON_DEMAND and seeks to 0, unless a restart is forced.
        val streamingTypeChanged = model?.streamingType != newVideoData.streamingType

        if (streamingTypeChanged && newVideoData.streamingType == StreamingType.ON_DEMAND) {
            mediaPlayerService.streamingType = StreamingType.ON_DEMAND
            if (!forceRestartVideo) mediaPlayerService.seekTo(0)
        }
        else if (streamingTypeChanged && newVideoData.streamingType == StreamingType.LIVE_SYNC) {
            mediaPlayerService.goToLive()
        }

        akamaiMediaAnalyticsService.updateData(newVideoData)
        convivaAnalyticsService.updateMetadata(newVideoData)

        // Without an entitlement processing path, an empty service URL is used.
        val serviceUrl = tmpSettings.entitlementCheck?.processingUrlCallPath ?: ""
        // DAI, entitlement and tokenization run again only when the player restarts; otherwise the
        // current session stays as it is.
        if (shouldPlayerRestart) daiService.run(model, newVideoData, VideoDataLoadedAction(this, serviceUrl))
    }

    /**
     * Handles only the first model after videodataLoad. It moves the subscription to
     * videodataLoaded and decides whether a preroll runs. Without settings, nothing happens.
     */
    fun videodataLoadedFirst(oldVideoData: VideoDataModel?, newVideoData: VideoDataModel) {
        settingsService.settingData?.let { settingData ->

            Logger.debug("first Video data loaded")

            videoDataService.videoDataChange.unsubscribe(this)
            videoDataService.videoDataErroChange.unsubscribe(this)
            videoDataService.videoDataChange.subscribe(this) { x ->
                videodataLoaded(x.first, x.second, false)
            }

            stringResolverService.loadParamsFromVideoData(newVideoData)

            // inizialize conviva
            convivaAnalyticsService.sessionStart(newVideoData)

            // update ecommerce vars
            eCommerceService.videoId = newVideoData.videoId ?: ""

            // set videodata
            mediaPlayerService.receiveVideodata(oldVideoData, newVideoData, true)
            triminApply(mediaPlayerService, newVideoData)

            // start adv
            if (
                listOf(
                    settingData.advertisement?.adTemplatePath == null,
                    !videoSwitchTypeLast.performAdPhase
                ).contains(true)
            ) {
                videoDataService.preprocess()
                videodataLoaded(oldVideoData, newVideoData, true)
                advService.prerollComplete.trigger(0)
            } else {
                advService.init(
                    stringResolverService.resolve(settingData.advertisement?.adTemplatePath),
                    newVideoData.prerollTemplate ?: "",
                    newVideoData.streamingType.advType
                )

                if (!isMulticam)
                    convivaAnalyticsService.adStart(ConvivaSdkConstants.AdType.CLIENT_SIDE)

                Logger.debug("adv start")

                // Polling stays off during the preroll and is resumed only after it ends, and only
                // outside multicam.
                videoDataService.canPoll(false)
                // This is a one-shot handler: it unsubscribes itself before loading the model with
                // a forced restart.
                advService.prerollComplete.subscribe(this, {
                    Logger.debug("adv complete")

                    advService.prerollComplete.unsubscribe(this)

                    if (!isMulticam)
                        convivaAnalyticsService.adEnd()

                    videoDataService.preprocess()
                    videodataLoaded(oldVideoData, newVideoData, true)

                    if (!isMulticam)
                        videoDataService.canPoll(true)

                })

                advService.start()
            }
        }
    }

    /**
     * Both handlers are subscribed before the load starts, so a result delivered during
     * loadFromUrl is still caught. A load that throws is shown as vocabulary error 01 and ends the
     * pipeline.
     */
    open fun vocabularyLoad(vocabularyDataPath: String) {

        vocabularyService.dataLoaded().subscribe(this) {
            vocabularyLoaded(null)
        }

        vocabularyService.dataError().subscribe(this) { exception ->
            vocabularyLoaded(exception)
        }

        try {
            Logger.debug("Loading vocabulary...")
            vocabularyService.loadFromUrl(stringResolverService.resolve(vocabularyDataPath))
        } catch (ex : Exception) {
            errorService.error(errors.vocabularyError01())
            vocabularyService.dataLoaded().unsubscribe(this)
            vocabularyService.dataError().unsubscribe(this)
            exitVRModeIfNeeded()
            pipelineDone()
        }
    }

    /**
     * Checks the vocabulary result, then the video data settings, before calling videodataLoad.
     * Any failure shows an error, leaves VR and ends the pipeline, and without settings nothing
     * happens.
     */
    fun vocabularyLoaded(throwable: Throwable?) {
        settingsService.settingData?.let { settingsModel ->
            Logger.debug("Vocabulary loaded")

            vocabularyService.dataLoaded().unsubscribe(this)
            vocabularyService.dataError().unsubscribe(this)

            throwable?.let {
                // A ParsingException shows vocabulary error 02. Every other failure shows error
                // 01.
                if (it is ParsingException ) {
                    errorService.error(errors.vocabularyError02())
                } else {
                    errorService.error(errors.vocabularyError01())
                }
                exitVRModeIfNeeded()
                pipelineDone()
                return
            }

            // A vocabulary that loads without words also shows error 02.
            if (vocabularyService.vocabularyData.words.isEmpty()) {
                errorService.error(errors.vocabularyError02())
                exitVRModeIfNeeded()
                pipelineDone()
                return
            }

            if (settingsModel.videoData == null) {
                errorService.error(Errors.videoDataError())
                exitVRModeIfNeeded()
                pipelineDone()
                return
            }

            settingsModel.videoData?.videoDataPath?.let { settingsParameter ->
                if (Commons.Strings.isNullOrWhiteSpace(settingsParameter.value)) {
                    errorService.error(Errors.videoDataError())
                    exitVRModeIfNeeded()
                    pipelineDone()
                    return
                }

                // This player error handler is registered before video data loads, so errors from
                // the first playback are caught. Errors that are null are ignored.
                mediaPlayerService.videoError().subscribeCompletion(this) { exception ->
                    if (exception == null) return@subscribeCompletion
                    exception.printStackTrace()
                    mediaPlayerService.stop()
                    entitlementService.heartBeatStop()
                    activityService.playerWrapper?.timelineLayer?.closeWithOutAnimation()
                    errorService.error(exception.data)
                    alertsService.backAlertShowIfNeeded()

                    if (mediaPlayerAnalyticsService.isEnabled) {
                        val additionalParameters = mapOf(Pair(
                            "video_error_retry_count", retryService.attemptCurrent))

                        // DRMException errors are tracked separately from other video errors, and
                        // both include the current retry attempt count.
                        when (exception) {
                            is DRMException ->
                                analyticService.trackVideoDRMError(
                                    mediaPlayerAnalyticsService.collectData(), additionalParameters)
                            else ->
                                analyticService.trackVideoError(
                                    mediaPlayerAnalyticsService.collectData(), additionalParameters)
                        }
                    }

                    // A retry is scheduled only in the foreground, and outside multicam unless a
                    // modal video is open. For example, a multicam error without a modal video is
                    // shown but not retried.
                    if (activityService.isForeground() && (!multicamService.multicamMode || modalVideoService.modalVideoMode)) {
                        exitVRModeIfNeeded()
                        retryService.schedule()
                    }
                }

                exitVRModeIfNeeded()
                videodataLoad()
                return
            }

            // Reached when videoData is set but has no videoDataPath, which counts as a video data
            // error.
            errorService.error(Errors.videoDataError())
            exitVRModeIfNeeded()
            pipelineDone()
        }
    }

    /**
     * Restarts the current video from 0 with fresh analytics and a new start event. The state
     * handler uses its own token so that it can be removed on its own.
     */
    fun watchAgainRecommendation() {
        recommendationService.stop()
        activityService.playerWrapper?.recommendationLayer?.hide()

        mediaPlayerService.restart()
        mediaPlayerAnalyticsService.reset()
        analyticService.trackVideoStart(mediaPlayerAnalyticsService.collectData())

        mediaPlayerService.seekTo(0)
        mediaPlayerService.play()

        val subscriber = Any()
        mediaPlayerService.stateChanged.subscribe(subscriber, WatchAgainRecommendationAction(this, subscriber))
    }

}
