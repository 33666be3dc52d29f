package com.renrovo.divaandroidlib

import com.renrovo.divaandroidlib.exceptions.Errors
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.DRMData
import com.renrovo.divaandroidlib.models.DeepLinkType
import com.renrovo.divaandroidlib.models.DivaConfiguration
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.AkamaiMediaAnalyticsService
import com.renrovo.divaandroidlib.services.AlertsService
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
import com.renrovo.divaandroidlib.utils.DisposableBase
import com.renrovo.divaandroidlib.utils.DivaHandlers

/**
 * Holds every player service as a late-initialized field; reading any of them before it is
 * assigned throws UninitializedPropertyAccessException, so the engine is usable only after all are
 * set.
 */
open class DivaEngine: DisposableBase() {

    lateinit var errorService: ErrorService
    lateinit var mediaPlayerService: MediaPlayerService
    lateinit var mediaPlayerAnalyticsService: com.renrovo.divaandroidlib.services.providers.MediaPlayerAnalytics
    /**
     * Open members like this one let subclasses such as DivaEngineMulticam override the service.
     */
    open lateinit var alertsService: AlertsService
    lateinit var activityService: ActivityService

    open lateinit var retryService: RetryService
    @Suppress("MemberVisibilityCanBePrivate")
    lateinit var videoDataService: VideoDataService
    lateinit var advService: ADVService
    open lateinit var preferencesService: PreferencesService
    open lateinit var customActionsService: CustomActionsService
    lateinit var uiService: UIService
    lateinit var customOverlayService: CustomOverlayService
    lateinit var multicamService: MulticamService
    lateinit var multistreamService: MultistreamService
    lateinit var menuService: MenuService
    open lateinit var ccTrackSelectionService: CCTrackSelectionService
    open lateinit var multitrackAudioService: MultitrackAudioService
    open lateinit var pitchService: PitchService
    lateinit var stringResolverService: StringResolverService
    lateinit var tokenizationService: TokenizationService
    open lateinit var vocabularyService: VocabularyService
    lateinit var googleAnalyticsService: GoogleAnalyticsService
    lateinit var socialService: SocialSharingService
    open lateinit var daiService: DAIService
    lateinit var chromecastService: ChromecastService
    open lateinit var recommendationService: RecommendationService


    lateinit var divaBARBTracking: DivaBARBTracking
    lateinit var modalVideoService: ModalVideoService
    /**
     * Read before the first video switch assigns it, this throws like the other late-initialized
     * fields.
     */
    lateinit var videoSwitchTypeLast: VideoSwitchType
    lateinit var errors: Errors

    lateinit var configuration: DivaConfiguration
    lateinit var deepLinkType: DeepLinkType
    /**
     * Null means no deep link was supplied.
     */
    var deepLink: String?=null

    lateinit var analyticService: AnalyticService
    lateinit var analyticOverlayService: AnalyticOverlayService
    open lateinit var highlightsService: HighlightsService
    open lateinit var eCommerceService: ECommerceService
    open lateinit var convivaAnalyticsService: ConvivaAnalyticsService
    lateinit var akamaiMediaAnalyticsService: AkamaiMediaAnalyticsService
    lateinit var mediaPlayerTrimGovernorService: MediaPlayerTrimGovernor
    open lateinit var televisionService: TelevisionService
    open lateinit var chaptersService : ChaptersService
    lateinit var pushService: PushService
    open lateinit var melmeTixService: MelmeTixService
    var exitAction: Boolean = false
    /**
     * Optional callback; when it is null, pipelineDone is a no-op.
     */
    var pipelineDoneListener: PipelineDone? = null
    lateinit var entitlementService: EntitlementService
    open lateinit var settingsService:SettingsService

    interface PipelineDone {
        fun invoke()
    }

    /**
     * True only for instances of the DivaEngineMulticam subclass; a plain DivaEngine always
     * answers false.
     */
    val isMulticam: Boolean
        get() {
            return this is DivaEngineMulticam
        }
    /**
     * Must be assigned before mediaplayerStart runs, since that method posts through it and would
     * otherwise throw.
     */
    private lateinit var handlers: DivaHandlers

    /**
     * Does nothing when the settings service has no settings data yet, so no player start is
     * queued and no error is raised.
     */
    fun mediaplayerStart(currentVideoData: VideoDataModel?, newVideoData: VideoDataModel, drmData: DRMData) {
        Logger.debug("Starting media player")

        val settingsData = settingsService.getSettingData()
        if (settingsData == null) {
            return
        }

        // Highlights without a current video start from an absolute position
        if (highlightsService.isHighlightMode && currentVideoData == null) {
            deepLinkType = DeepLinkType.ABSOLUTE
        }

        // The start work is posted to the main handler, so the player starts later on the main
        // thread, not inside this call; the deep link type set above is already in place when the
        // task runs.
        handlers.main.post(MediaplayerStartTask(this, newVideoData, currentVideoData, drmData, settingsData))
    }

    /**
     * Calls the listener synchronously on the caller's thread, each time it is invoked, with no
     * guard against repeated calls.
     */
    fun pipelineDone() {
        this.pipelineDoneListener?.invoke()
    }
}
