package com.renrovo.divaandroidlib

import androidx.fragment.app.FragmentActivity
import com.renrovo.divaandroidlib.API.DivaDAIListener
import com.renrovo.divaandroidlib.exceptions.Errors
import com.renrovo.divaandroidlib.models.DeepLinkType
import com.renrovo.divaandroidlib.models.DivaConfiguration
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
import com.renrovo.divaandroidlib.ui.PlayerSizes
import com.renrovo.divaandroidlib.utils.DisposableBase
import com.renrovo.divaandroidlib.utils.DivaHandlers

/**
 * Holds every service the player uses. The lateinit properties throw if read before they are
 * assigned, so they must be set before any method here runs.
 */
open class DivaEngine(
    var configuration: DivaConfiguration,
    val daiListener: DivaDAIListener,
    val handlers: DivaHandlers
) : DisposableBase() {

    /**
     * Callback run when the engine's setup pipeline finishes; it is an interface rather than a
     * function type so Java callers can implement it.
     */
    interface PipelineDone { operator fun invoke() }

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
     * Set by exit(), including in the embedded multivideo size where onExit is not sent, so it
     * records that an exit was requested.
     */
    var exitAction = false

    /**
     * Optional; left null when nobody needs to be told that the pipeline finished.
     */
    var pipelineDoneListener: PipelineDone? = null
    var divaBARBTracking: DivaBARBTracking? = null
    var modalVideoService: ModalVideoService? = null
    var videoSwitchTypeLast: VideoSwitchType? = null
    var errors: Errors? = null
    var deepLinkType: DeepLinkType? = null
    var deepLink: String? = null

    // Error
    fun entitlementError(error: EntitlementService.Error) {
        // Playback is stopped and polling halted before any alert is shown, so the video cannot
        // keep running or refreshing behind the error dialog.
        mediaPlayerService.stop()
        videoDataService.canPoll(false)
        analyticService.trackErrorEntitlement(error.responseCode)
        // Conviva gets the response code in its message text, so entitlement failures can be
        // grouped by code on the analytics side.
        convivaAnalyticsService.errorSend("EntitlementError ${error.responseCode}")
        when (error.action) {
            // these actions hand the error over to the host app once the alert is dismissed
            2, 3 -> {
                // The message is looked up by a key built from the response code, so each code
                // needs its own vocabulary entry; the button label uses a fixed key.
                errorService.error(vocabularyService.getTranslation("entitlementCode_${error.responseCode}"), vocabularyService.getTranslation("diva_error_button_ok")) {
                    // The host app is told only after the user confirms the alert, and it receives
                    // the response code, action parameters and current video data together.
                    configuration.divaListener?.onEntitlementError(error.responseCode, error.actionParameters, videoDataService.videoData)
                }
            }
            else -> {
                // Other actions show the message with an empty button label and no callback, so
                // the host app is never told about these errors.
                errorService.error(vocabularyService.getTranslation("entitlementCode_${error.responseCode}"), "", null)
            }
        }
        // VR mode is left last, after the alert has been queued, on every path through this
        // method.
        exitVRModeIfNeeded()
    }

    fun exit() {
        exitAction = true
        // The exit flag is always set, but the host listener is told only when the player is not
        // in the embedded multivideo size, so that layout never receives onExit from here.
        if (uiService.playerSize !in listOf(PlayerSizes.EMBEDDED_MULTIVIDEO)) {
            configuration.divaListener?.onExit()
        }
    }

    fun exitMulticamModeIfNeeded() {
        // Nothing happens unless multicam mode is active and both the activity and the fragment
        // are present; if either is null the mode flag stays set.
        if (multicamService.multicamMode) {
            activityService.activity?.let { activity ->
                activityService.divaFragment?.let { divaFragment ->
                    multicamService.multicamMode = false
                    // The activity is cast to FragmentActivity, so this throws if the host
                    // activity is not one.
                    DivaEngineMulticam.close(this, activity as FragmentActivity, divaFragment)
                }
            }
        }
    }
}
