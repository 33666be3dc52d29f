package com.renrovo.divaandroidlib

import android.os.Handler
import android.os.Looper
import com.renrovo.divaandroidlib.API.DivaDAIListener
import com.renrovo.divaandroidlib.events.AllocationTracker
import com.renrovo.divaandroidlib.models.DeepLinkType
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.AkamaiMediaAnalyticsService
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.ChromecastPlayer
import com.renrovo.divaandroidlib.services.ChromecastService
import com.renrovo.divaandroidlib.services.CustomOverlayService
import com.renrovo.divaandroidlib.services.EntitlementService
import com.renrovo.divaandroidlib.services.ErrorService
import com.renrovo.divaandroidlib.services.GoogleAnalyticsService
import com.renrovo.divaandroidlib.services.MenuService
import com.renrovo.divaandroidlib.services.ModalVideoService
import com.renrovo.divaandroidlib.services.MulticamService
import com.renrovo.divaandroidlib.services.MultistreamService
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyAlert
import com.renrovo.divaandroidlib.services.PushEngine.PushService
import com.renrovo.divaandroidlib.services.SocialSharingService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.TokenizationService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.services.providers.ADVService
import com.renrovo.divaandroidlib.services.providers.ConvivaAnalyticsService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerAnalytics
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerTrimGovernor
import com.renrovo.divaandroidlib.ui.PlayerSizes
import com.renrovo.divaandroidlib.utils.DisposableBase
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.web.Http

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.properties.Delegates

/**
 * Owns every service of one player session; the lateinit services must all be assigned before any
 * method here runs, or access throws UninitializedPropertyAccessException.
 */
open class DivaEngine(private val daiListener: DivaDAIListener?, private val handlers: DivaHandlers) : DisposableBase() {
    lateinit var customOverlayService: CustomOverlayService
    lateinit var stringResolverService: StringResolverService
    lateinit var uiService: UIService
    lateinit var menuService: MenuService
    lateinit var analyticService: AnalyticService
    lateinit var convivaAnalyticsService: ConvivaAnalyticsService
    private var modalVideoService: ModalVideoService by Delegates.notNull()
    lateinit var mediaPlayerService: MediaPlayerService
    lateinit var mediaPlayerTrimGovernorService: MediaPlayerTrimGovernor
    lateinit var mediaPlayerAnalyticsService: MediaPlayerAnalytics
    lateinit var videoDataService: VideoDataService
    lateinit var advService: ADVService
    lateinit var entitlementService: EntitlementService
    lateinit var tokenizationService: TokenizationService
    lateinit var activityService: ActivityService
    lateinit var pushService: PushService
    lateinit var multistreamService: MultistreamService
    lateinit var multicamService: MulticamService
    lateinit var socialService: SocialSharingService
    lateinit var akamaiMediaAnalyticsService: AkamaiMediaAnalyticsService
    lateinit var googleAnalyticsService: GoogleAnalyticsService
    lateinit var errorService: ErrorService
    lateinit var chromecastService: ChromecastService

    private var exitAction: Boolean = false

    private var deepLink: String? = null
    private var deepLinkType: DeepLinkType? = null

    fun backgroundPause(inBackground: Boolean) {
        // Once exitAction is set, background handling is skipped entirely, so a closing player
        // never pauses services it is tearing down.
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

        // This block runs only when inBackground is false; when it is true, only the shared pause
        // steps above run.
        if (!inBackground) {
            convivaAnalyticsService.background()

            if (mediaPlayerService.getCurrentPlayer() is ChromecastPlayer) {
                analyticService.trackChromecastBackground()
            }

            retryService.reset()
            alertsService.stop()
            // The input is replaced by a copy rather than mutated, so whatever observes the
            // assignment sees the backgrounded flag change.
            melmeTixService.input = melmeTixService.input.copy(isBackgrounded = true)
        }
    }

    fun backgroundResume(inBackground: Boolean) {
        // Multicam engines are subclasses; they skip restarting alerts and MelmeTix below.
        val isMulticam = (this is DivaEngineMulticam)

        advService.foreground()

        if (mediaPlayerService.getCurrentPlayer() is ChromecastPlayer && !inBackground) {
            analyticService.trackChromecastForeground()
        }

        akamaiMediaAnalyticsService.resumeFromBackground()
        if (!inBackground) {
            convivaAnalyticsService.foreground(advService.isAdPhase())
        }
        pushService.backgroundResume()
        multistreamService.resume()
        chromecastService.foreground()

        // The heartbeat resumes only if it is enabled and the player has no error, so a failed
        // stream does not keep sending heartbeats.
        if (entitlementService.getHeartBeatEnabled() && mediaPlayerService.getError() == null) {
            entitlementService.heartBeatResume()
        }

        // During an ad, the player is not resumed; the pending seek-to-live and resume state are
        // cleared instead, so nothing from before backgrounding is replayed after the ad.
        if (!advService.isAdPhase()) {
            mediaPlayerService.resumedFromBackground(inBackground, multicamService.getMulticamMode(), modalVideoService.getModalVideoMode())
        }
        else {
            mediaPlayerService.setSeekToLiveOnResume(null)
            mediaPlayerService.setStateToResume(null)
        }

        if (!inBackground && !isMulticam && !advService.isAdPhase()) {
            alertsService.start()
            melmeTixService.input = melmeTixService.input.copy(isBackgrounded = false)
        }
    }

    fun deepLinkToAlert(alert: PlayByPlayBodyAlert) {
        // The 'Z' is a literal, not a zone pattern, so the GMT zone set next is what makes the
        // text true UTC. For example, seekTime 0 gives "1970-01-01T00:00:00Z" and 90000 gives
        // "1970-01-01T00:01:30Z".
        val f: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        f.timeZone = TimeZone.getTimeZone("GMT")
        // A negative seekTime clears the deep link, but the type is still set to ABSOLUTE.
        if (alert.seekTime >= 0) {
            deepLink = f.format(Date(alert.seekTime))
        }
        else {
            deepLink = null
        }
        deepLinkType = DeepLinkType.ABSOLUTE
    }

    open fun disposeServices() {
        // In modal video size, in-flight HTTP requests are left running, since the global cancel
        // would affect every request.
        if (uiService.getPlayerSize() != PlayerSizes.MODALVIDEO) Http.cancelAllRequest()

        // Subscriptions held by this engine are dropped before their services are disposed, so no
        // callback reaches a half-disposed engine.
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

        // A collection is requested 10 seconds later on the main looper, except for embedded
        // multivideo, where other players stay alive.
        if (!listOf(PlayerSizes.EMBEDDED_MULTIVIDEO).contains(uiService.getPlayerSize())) {
            Handler(Looper.getMainLooper()).postDelayed({
                Runtime.getRuntime().gc()
            }, 10000)
        }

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

        // The base dispose runs last, after every service is released.
        super.dispose()
    }

    fun divaClose() {
        // Ads are stopped and disposed here only during an ad phase; outside one, advService is
        // disposed later in disposeServices.
        if (advService.isAdPhase()) {
            advService.stop()
            advService.dispose()
        }

        videoComponentClose()
        handlers.dispose()
        // The listener is told of the close before services are disposed, so it can still read
        // their state.
        this.daiListener?.onDivaClose()
        disposeServices()

        // An immediate collection and allocation report happen only for a standalone engine; any
        // exception is printed and does not stop the close.
        if (this !is DivaEngineMulticam && uiService.getPlayerSize() != PlayerSizes.EMBEDDED_MULTIVIDEO) {
            try {
                System.gc()
                AllocationTracker.report()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
