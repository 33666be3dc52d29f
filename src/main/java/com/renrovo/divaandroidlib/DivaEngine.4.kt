package com.renrovo.divaandroidlib

import android.content.Context
import com.conviva.sdk.ConvivaSdkConstants
import com.renrovo.divaandroidlib.events.subscribeCompletion
import com.renrovo.divaandroidlib.exceptions.Errors
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.AnalyticsPayload
import com.renrovo.divaandroidlib.models.CustomActionPayload
import com.renrovo.divaandroidlib.models.DivaConfiguration
import com.renrovo.divaandroidlib.models.HDRType
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.AkamaiMediaAnalyticsService
import com.renrovo.divaandroidlib.services.AlertsService
import com.renrovo.divaandroidlib.services.AnalyticOverlayService
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.CCTrackSelectionService
import com.renrovo.divaandroidlib.services.ChaptersService
import com.renrovo.divaandroidlib.services.ChromecastConnectionState
import com.renrovo.divaandroidlib.services.ChromecastService
import com.renrovo.divaandroidlib.services.CustomActionsService
import com.renrovo.divaandroidlib.services.CustomOverlayService
import com.renrovo.divaandroidlib.services.DAIService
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
import com.renrovo.divaandroidlib.services.providers.ADVService
import com.renrovo.divaandroidlib.services.providers.ActivityProvider
import com.renrovo.divaandroidlib.services.providers.AdPhase
import com.renrovo.divaandroidlib.services.providers.AkamaiMediaAnalyticsProvider
import com.renrovo.divaandroidlib.services.providers.ConvivaAnalyticsService
import com.renrovo.divaandroidlib.services.providers.CustomActionsProvider
import com.renrovo.divaandroidlib.services.providers.CustomOverlayProvider
import com.renrovo.divaandroidlib.services.providers.GoogleAnalitycsProvider
import com.renrovo.divaandroidlib.services.providers.MediaPlayerAnalytics
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerTrimGovernor
import com.renrovo.divaandroidlib.services.providers.MultistreamProvider
import com.renrovo.divaandroidlib.services.providers.SocialSharingProvider
import com.renrovo.divaandroidlib.services.providers.StringResolverProvider
import com.renrovo.divaandroidlib.services.providers.TokenizationProvider
import com.renrovo.divaandroidlib.services.providers.VocabularyProvider
import com.renrovo.divaandroidlib.services.receiveChapterItems
import com.renrovo.divaandroidlib.services.receiveMediaPlayerDuration
import com.renrovo.divaandroidlib.services.receiveMediaPlayerTime
import com.renrovo.divaandroidlib.ui.DivaFragment
import com.renrovo.divaandroidlib.ui.HighlightsMode
import com.renrovo.divaandroidlib.ui.PlayerSizes
import com.renrovo.divaandroidlib.utils.DisposableBase
import com.renrovo.divaandroidlib.utils.TimeAbsolute
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import java.util.Date

class DivaEngine(var configuration: DivaConfiguration) : DisposableBase() {

    companion object {

        var dashManifestUriStickyness : Boolean = false
    }

    var modalVideoService: ModalVideoService = ModalVideoService()

    /** Scaffolding services */
    lateinit var stringResolverService: StringResolverService
    lateinit var activityService: ActivityService
    lateinit var entitlementService: EntitlementService
    lateinit var tokenizationService: TokenizationService
    lateinit var mediaPlayerService: MediaPlayerService
    lateinit var mediaPlayerTrimGovernorService: MediaPlayerTrimGovernor
    lateinit var mediaPlayerAnalyticsService: MediaPlayerAnalytics
    lateinit var advService: ADVService
    lateinit var chromecastService: ChromecastService
    lateinit var videoDataService: VideoDataService
    lateinit var uiService: UIService
    lateinit var analyticService: AnalyticService
    lateinit var googleAnalyticsService: GoogleAnalyticsService
    lateinit var akamaiMediaAnalyticsService: AkamaiMediaAnalyticsService
    lateinit var pushService: PushService
    lateinit var analyticOverlayService: AnalyticOverlayService
    lateinit var customOverlayService: CustomOverlayService
    lateinit var socialService: SocialSharingService
    lateinit var menuService: MenuService
    lateinit var multistreamService: MultistreamService
    lateinit var recommendationService: RecommendationService
    lateinit var multicamService: MulticamService
    lateinit var pitchService: PitchService
    lateinit var errorService: ErrorService

    /**
     * Do any setup needed for the engine
     */
    fun initializeServices(context: Context, fragment:DivaFragment, playerSize:PlayerSizes) {
        Logger.debug("Initializing services")

        stringResolverService = StringResolverProvider(context)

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
        analyticService.init(settingsService, stringResolverService, videoDataService, activityService, uiService, context)
        akamaiMediaAnalyticsService = AkamaiMediaAnalyticsProvider(mediaPlayerService, settingsService, stringResolverService, context)
        convivaAnalyticsService = ConvivaAnalyticsService(mediaPlayerService, settingsService, stringResolverService, context)
        analyticOverlayService = AnalyticOverlayService(analyticService, uiService, activityService)
        multistreamService.init(settingsService, stringResolverService)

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

        // ECommerceService gets the application context and is disposed with the engine together
        // with its binding.
        eCommerceService = ECommerceService(context.applicationContext)
        disposables += eCommerceService
        disposables += ECommerceService.bind(this, eCommerceService)

        disposables += melmeTixService.accessTokenChange.subscribe { preferencesService.melmeTixAccessToken = it }
        disposables += uiService.playerSizeChange.subscribe {playerSize ->  melmeTixService.input = melmeTixService.input.copy(playerSize = playerSize)}

        //*** highlights mode: connecting, only if highlights only
        if (highlightsService.isHighlightMode) {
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
                // A requested seek runs only if the highlights service accepts it; the absolute
                // time is turned into a player-relative one first.
                if (it != null && highlightsService.checkSeek(it)) {
                    val seekTime = mediaPlayerService.timeAbsoluteToRelative(it)
                    mediaPlayerService.seekTo(seekTime)
                }
            }
        }

        //*** Connecting or creating the various services
        val params = configuration.params
        // Configuration params become CS params of the string resolver; a null or empty map adds
        // nothing.
        if (params != null && params.isNotEmpty()) {
            for ((key, value) in params) {
                stringResolverService.addCSParam(key, value)
            }
        }

        videoDataService.setPreprocessor { videoData ->
            val s = settingsService.settingData

            // The HDR setting is shown only when the preferred video source is HDR10
            if (s != null) {
                // The visibility check ignores the user's HDR toggle (hdrMode is the configuration
                // value alone), so the switch stays visible even while HDR is turned off; the
                // actual source below also applies uiService.hdrEnabled.
                uiService.hdrSettingsVisible = videoData.withPreferredVideoSource(
                    videoPlatformsPriority = s.video.videoPlatformsPriority,
                    videoSourceTags = s.settingsVideoCastModel?.videoSourceTags ?: listOf(),
                    isChromecastMode = chromecastService.connectionState == ChromecastConnectionState.connected,
                    hdrMode = configuration.hdrMode,
                    clearVRmode = configuration.clearVRmode,
                    playerAtmosMode = configuration.atmosEnabled,
                    atmosVideoSource = configuration.atmosVideoSource
                ).preferredVideoSource.hdrType == HDRType.hdr10

                // This second call picks the source actually played, honouring the HDR toggle; it
                // must run after the visibility check above because both read the same settings.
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
            // When settings are not loaded yet the video data passes through unchanged, with no
            // preferred source chosen here.
            videoData
        }

        // ANALYTIC SERVICE PASS THROUGH ...
        analyticService.addListener(object : AnalyticService.Listener {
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
        activityService.onBackPressed.subscribe(this, initializeServicesBackPressed(this))

        //*** Connecting the various services together
        //*** events
        mediaPlayerService.stateChanged.subscribe(this) { x ->
            Logger.debug("MediaPlayer state changed: ${x.first.name} => ${x.second.name}")
            // Conviva foreground is reported only for a fresh transition into PLAYING, not when
            // the player is resuming to a saved state; the current ad phase is passed along.
            if (mediaPlayerService.stateToResume == null && x.second == State.PLAYING) {
                convivaAnalyticsService.foreground(advService.isAdPhase)
            }
            // Any state other than PLAYING counts as paused for DAI, including buffering and
            // stopped.
            daiService.mediaPlayerStatePaused = x.second != State.PLAYING

            if (x.second == State.STOPPED || x.second == State.PAUSED) {
                val t = mediaPlayerService.currentTime
                // The last 500 ms count as the end: a stop or pause with the current time at or
                // past duration - 500 fires videoEnd; e.g. duration 60000 ends from 59500. Both
                // values must be positive, so an unloaded player (0 or negative) never triggers
                // it.
                val rt = mediaPlayerService.duration - 500
                if (t > 0 && rt > 0 && t >= rt) {
                    videoEnd()
                }
            }
        }

        //*** observers
        entitlementService.heartBeatErrorChange.subscribe(this) { e ->
            if (e != null) {
                // A heartbeat error blocks further playback before the error is reported, and any
                // cast session is ended.
                mediaPlayerService.canPlay = false
                entitlementError(e)
                if (mediaPlayerService.chromecastMode) chromecastService.disconnect()
            }
        }


        pushService.chapterItemsChange.subscribe(this) { chaptersService.receiveChapterItems(it) }

        // Chapters always receive the untrimmed duration, even before drawing is safe; push timing
        // and ad progress wait for safeToDraw.
        mediaPlayerService.videoDurationUpdated().subscribe(this) { duration ->
            chaptersService.receiveMediaPlayerDuration(mediaPlayerService.durationUntrimmed)

            if (mediaPlayerService.safeToDraw) {
                val maxTime = mediaPlayerService.maxTimeReach
                val currentTime = mediaPlayerService.currentTime
                pushService.receiveVideoTime(duration, maxTime, currentTime)

                val vData = mediaPlayerService.durationUntrimmed
                // Ad progress is updated only in the foreground, using untrimmed times so it
                // matches the full stream seen by the ad SDKs.
                if (activityService.isForeground) {
                    advService.contentProgress = VideoProgressUpdate(mediaPlayerService.currentTimeUntrimmed, vData)
                    daiService.videoProgress = advService.contentProgress
                }
            } else {
                return@subscribe
            }
        }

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

        mediaPlayerService.videoTimeUpdated().subscribe(this) {
            if (!mediaPlayerService.safeToDraw) {
                return@subscribe
            }
            val duration = mediaPlayerService.duration
            val maxTime = mediaPlayerService.maxTimeReach
            val currentTime = mediaPlayerService.currentTime
            pushService.receiveVideoTime(duration, maxTime, currentTime)

            if (activityService.isForeground) {
                advService.contentProgress = VideoProgressUpdate(mediaPlayerService.currentTimeUntrimmed, mediaPlayerService.durationUntrimmed)
                daiService.videoProgress = advService.contentProgress
            }

            val currentTimeAbsolute = mediaPlayerService.currentTimeAbsolute()

            // Skip chapter processing while not safe to draw, unless there is no duration yet.
            if (mediaPlayerService.safeToDraw || mediaPlayerService.duration <= 0) {
                chaptersService.receiveMediaPlayerTime(currentTimeAbsolute, maxTime)
                melmeTixService.mediaPlayerTimeEpoch = currentTimeAbsolute.time

                highlightsService.videoTimeAbsoluteUpdated = mediaPlayerService.currentTimeAbsolute().time
            } else {
                return@subscribe
            }

            recommendationService.visibilityManagement(currentTime, mediaPlayerService.duration, uiService.playerSize, highlightsService.isHighlightMode, videoDataService.videoData?.streamingType)
        }

        mediaPlayerService.videoTimeUpdated().subscribe(this) {
            val currentTimeAbsolute = mediaPlayerService.currentTimeAbsolute()
            // Without an absolute time the epoch (Date(0)) is published instead, so the parameter
            // is always present.
            val timeToUse =
                if (currentTimeAbsolute != null) currentTimeAbsolute else Date(0)
            stringResolverService.addParam("Run.CurrentAbsTime", TimeAbsolute.formatter.format(timeToUse))
            // Relative time is exposed in whole seconds; e.g. 90500 ms becomes "90".
            stringResolverService.addParam("Run.CurrentRelTime", (mediaPlayerService.currentTime / 1_000).toString())
        }

        disposables += chromecastService.connectionStateChange.subscribe(this) {state ->
            advService.updateSkipMode(state, multicamService.multicamMode, modalVideoService.modalVideoMode, uiService.vrMode)
            mediaPlayerService.chromecastConnecting = state != ChromecastConnectionState.disconnected

            // Connecting returns early so the video is reloaded only once the state settles on
            // connected or disconnected.
            when (state) {
                ChromecastConnectionState.connecting -> return@subscribe
                ChromecastConnectionState.connected -> {
                    mediaPlayerService.basicPlayer.pause()
                    analyticService.trackChromecastOpen()
                }
                ChromecastConnectionState.disconnected -> {
                    analyticService.trackChromecastClose()
                }
            }

            // Reloading on connect and on disconnect switches playback between local player and
            // cast; the retry counter is reset first so earlier failures don't count against the
            // new target.
            videoDataService.videoData?.let {
                retryService.reset()
                videoDataService.preprocess()
                // A deep copy is passed alongside the original so the reload can work on its own
                // instance.
                videodataLoaded(it.deepCopy(), it, automaticPlay = true)
            }
        }

        uiService.vrModeChanged.subscribeCompletion(this) {
            advService.updateSkipMode(chromecastService.connectionState, multicamService.multicamMode, modalVideoService.modalVideoMode, it)
        }

        retryService.retryEvent.subscribe(this) {
            errorService.clear()

            videoDataService.videoData?.let {
                Logger.debug("Retrying to load video")

                videoDataService.preprocess()
                videodataLoaded(it.deepCopy(), it, automaticPlay = true)
            }
        }

        // Alerts start and retries reset only once the player is safe to draw while the app is in
        // the foreground.
        mediaPlayerService.safeToDraw().subscribe(this) {
            if (it && activityService.isForeground) {
                alertsService.start()
                retryService.reset()
            }
        }

        multitrackAudioService.preferredTrackNameChange.subscribe(this) {
            mediaPlayerService.audioTrack = it
            Logger.debug("Changing audio track to ${mediaPlayerService.audioTrack}")
        }
        // Seed the player with the current preferred tracks; the subscriptions above cover only
        // later changes.
        mediaPlayerService.audioTrack = multitrackAudioService.preferredTrackName

        ccTrackSelectionService.ccTrackSelectedChange.subscribe(this) {
            mediaPlayerService.ccTrack = it
            Logger.debug("Changing CC track to ${mediaPlayerService.ccTrack}")
        }
        mediaPlayerService.ccTrack = ccTrackSelectionService.ccTrackSelected

        uiService.hdrSettingsVisible = configuration.hdrMode
        disposables += uiService.hdrEnabledChange.subscribe {
            videoDataService.videoData?.let {
                // Toggling HDR resets the max reached time and reloads the current video so the
                // newly preferred source takes effect.
                mediaPlayerService.setMaxTimeReach(0, true)
                videoDataService.preprocess()
                videodataLoaded(it.deepCopy(), it, automaticPlay = true)
            }
        }

        disposables += advService.isAdPhaseChange().subscribe {
            val isMidroll = advService.adPhaseType == AdPhase.midroll
            // Sync is needed only when both conditions hold: a midroll is active and no Chromecast
            // session exists.
            val shouldSync = listOf(
                isMidroll,
                chromecastService.connectionState == ChromecastConnectionState.disconnected
            ).all { it }

            // Every ad phase start pauses the player, whatever the ad type or cast state; the
            // extra handling below is limited to midrolls played locally.
            advService.run {
                if (isAdPhase) {
                    mediaPlayerService.pause(true)
                }
            }

            // only midroll ads without a chromecast connection go on from here
            if (!shouldSync) {
                return@subscribe
            }
            // Midroll start stops polling, blocks seeking and closes timeline and multistream
            // layers so the user cannot leave the ad; on the end, seeking is re-enabled and, for
            // midrolls only, playback and polling resume.
            advService.run {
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

        disposables += multicamService.multicamModeChanged.subscribe(this) {
            advService.updateSkipMode(chromecastService.connectionState, multicamService.multicamMode, modalVideoService.modalVideoMode, uiService.vrMode)
        }
        disposables += modalVideoService.modalVideoModeChange.subscribe {
            advService.updateSkipMode(chromecastService.connectionState, multicamService.multicamMode, modalVideoService.modalVideoMode, uiService.vrMode)
            if (it) {
                analyticService.trackModalVideoOpen()
            } else {
                analyticService.trackModalVideoClose()
            }
        }

        disposables += multicamService.videoDatasChange.subscribe(this) { vds ->
            pitchService.camIdsActive = vds.mapNotNull { it.camId }
        }

        disposables += chaptersService.allChaptersChange.subscribe(this) {
            if (mediaPlayerService.safeToDraw) {
                val first = it.chapters.firstOrNull()?.timeCodeIn
                // Only on-demand and async live streams jump forward to the first chapter, and
                // only when playback is still before it.
                if (first != null && (mediaPlayerService.streamingType == StreamingType.ON_DEMAND || mediaPlayerService.streamingType == StreamingType.LIVE_ASYNC)) {
                    if (mediaPlayerService.currentTimeAbsolute().time < first.time) {
                        mediaPlayerService.seekToDate(first, 0)
                    }
                }
            }
        }

        disposables += chaptersService.currentChapterChange.subscribe(this){
            if (it == null) {
                stringResolverService.removeParam("v.currentChapterTitle")
            } else {
                stringResolverService.addParam("v.currentChapterTitle", it.title)
            }
            pushService.updateCurrentChapter(it)
        }

        disposables += mediaPlayerService.basicPlayer.metadataEvent.subscribe(this) {
            daiService.videoStreamPlayer.exoplayerMetadataReceive(it)
        }

        disposables += googleAnalyticsService.firebaseEvent.subscribe { event ->
            configuration.divaListener?.onFirebaseEvent(event)
        }

        // Video tracking is suppressed while a DAI ad is active, so ad playback is not reported as
        // content.
        disposables += mediaPlayerAnalyticsService.videoTrackingEvent.subscribe { tuple ->
            if (!daiService.adActive) {
                analyticService.trackVideo(tuple.first, tuple.second, tuple.third)
            }
        }

        disposables += uiService.vrModeChanged.subscribe {
            if (mediaPlayerService.state == State.PAUSED && it) {
                mediaPlayerService.play()
            }
            melmeTixService.input = melmeTixService.input.copy(isVrMode = it)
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

        disposables += mediaPlayerService.streamingTypeChanged.subscribe {
            melmeTixService.input = melmeTixService.input.copy(isLiveSync = it == StreamingType.LIVE_SYNC)
        }

        disposables += errorService.onError.subscribe {
            melmeTixService.input = melmeTixService.input.copy(hasError = it != null)
        }

        disposables += recommendationService.visibilityChange.subscribe {
            mediaPlayerService.receiveRecommendationState(it)
            // Showing recommendations ends the Akamai and Conviva sessions and closes overlay
            // layers.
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
}
