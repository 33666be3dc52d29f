/*
 * Builds and runs a second player engine for multicam viewing on top of an existing DivaEngine.
 * The companion's open creates a MulticamFragment and a DivaEngineMulticam that reuses the old
 * engine's settings, vocabulary, preferences, audio-track and caption-track services, copies its
 * string resolver parameters and multicam state, adds the fragment under the old engine's fragment
 * and locks landscape; close pops it and restores orientation. The constructor builds the engine's
 * own services in initializeServicesMulticam and subscribes the engine to their events. Playback
 * starts only when the new player view reports a change, which calls startPlayer. disposeServices
 * undoes the subscriptions and disposes only the services this engine created.
 */
package com.renrovo.divaandroidlib

import android.content.Context
import android.content.pm.ActivityInfo

import androidx.fragment.app.FragmentActivity

import com.renrovo.divaandroidlib.events.subscribeCompletion
import com.renrovo.divaandroidlib.exceptions.Errors
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.AnalyticsPayload
import com.renrovo.divaandroidlib.models.CustomActionPayload
import com.renrovo.divaandroidlib.models.DeepLinkType
import com.renrovo.divaandroidlib.models.DivaConfiguration
import com.renrovo.divaandroidlib.models.HDRType
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.AlertsService
import com.renrovo.divaandroidlib.services.AnalyticOverlayService
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.CCTrackSelectionService
import com.renrovo.divaandroidlib.services.ChaptersService
import com.renrovo.divaandroidlib.services.ChromecastConnectionState
import com.renrovo.divaandroidlib.services.ChromecastService
import com.renrovo.divaandroidlib.services.CustomActionsService
import com.renrovo.divaandroidlib.services.DAIService
import com.renrovo.divaandroidlib.services.ECommerceService
import com.renrovo.divaandroidlib.services.EntitlementService
import com.renrovo.divaandroidlib.services.ErrorService
import com.renrovo.divaandroidlib.services.HighlightsService
import com.renrovo.divaandroidlib.services.MelmeTixService
import com.renrovo.divaandroidlib.services.MenuService
import com.renrovo.divaandroidlib.services.MulticamService
import com.renrovo.divaandroidlib.services.MultitrackAudioService
import com.renrovo.divaandroidlib.services.PreferencesService
import com.renrovo.divaandroidlib.services.PushEngine.PushService
import com.renrovo.divaandroidlib.services.RecommendationService
import com.renrovo.divaandroidlib.services.RetryService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.State
import com.renrovo.divaandroidlib.services.TelevisionService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.services.providers.ADVService
import com.renrovo.divaandroidlib.services.providers.ActivityProvider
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
import com.renrovo.divaandroidlib.ui.DivaFragment
import com.renrovo.divaandroidlib.ui.EmbedMode
import com.renrovo.divaandroidlib.ui.HighlightsMode
import com.renrovo.divaandroidlib.ui.MulticamFragment
import com.renrovo.divaandroidlib.ui.PlayerSizes
import com.renrovo.divaandroidlib.utils.OrientationLocker
import com.renrovo.divaandroidlib.utils.TimeAbsolute
import com.renrovo.divaandroidlib.utils.WeakRefHolder

import java.lang.ref.WeakReference
import java.util.Date

/**
 * Engine variant that takes its video data from a given VideoDataModel and skips the vocabulary
 * load, relying on services handed over from another engine.
 */
class DivaEngineMulticam: DivaEngine {
    /**
     * Model played by this engine; startPlayer replaces it and videodataLoad feeds it to
     * videoDataService.
     */
    var videoDataModel: VideoDataModel = VideoDataModel()
    /**
     * Playlist size and current position are only passed on to UIService when it is built.
     */
    var multicamPlaylistSize: Int
    var multicamPlaylistCurrent: Int
    /**
     * Instances passed in from the old engine, so the settings, vocabulary, preferences and track
     * choices stay shared between both engines.
     */
    override var settingsService: SettingsService
    override var vocabularyService: VocabularyService
    override var preferencesService: PreferencesService
    override var multitrackAudioService: MultitrackAudioService
    override var ccTrackSelectionService: CCTrackSelectionService

    constructor(fragment: DivaFragment, configuration: DivaConfiguration, multicamPlaylistSize: Int, multicamPlaylistCurrent: Int, settingsService: SettingsService, vocabularyService: VocabularyService, preferencesService: PreferencesService, multitrackAudioService: MultitrackAudioService, ccTrackSelectionService: CCTrackSelectionService) : super(fragment, configuration) {
        this.multicamPlaylistSize = multicamPlaylistSize
        this.multicamPlaylistCurrent = multicamPlaylistCurrent
        this.settingsService = settingsService
        this.vocabularyService = vocabularyService
        this.preferencesService = preferencesService
        this.multitrackAudioService = multitrackAudioService
        this.ccTrackSelectionService = ccTrackSelectionService

        // EMBEDDED gives a windowed player and every other mode gives fullscreen; open always
        // passes FULLSCREEN, so a multicam engine opened there starts fullscreen.
        val playerSize = if (configuration.embedMode == EmbedMode.EMBEDDED) PlayerSizes.EMBEDDED_WINDOWED else PlayerSizes.FULLSCREEN
        // Runs after the shared services are assigned above, because many of the new services take
        // them as constructor or init arguments.
        initializeServicesMulticam(configuration.context, fragment, playerSize)
    }

    /**
     * Creates every engine-owned service in dependency order, then subscribes this engine to their
     * events; the subscriptions use this engine as the key that disposeServices later
     * unsubscribes.
     */
    fun initializeServicesMulticam(context: Context, fragment: DivaFragment, playerSize: PlayerSizes) {
        Logger.debug("Initializing services")
        // Built first because most services below take the string resolver.
        stringResolverService = StringResolverProvider(context)
        errorService = ErrorService(vocabularyService)
        videoDataService = VideoDataService(stringResolverService, Errors.videoDataError(),
                configuration.clearVRmode, configuration.atmosEnabled, configuration.atmosVideoSource)
        activityService = ActivityProvider(context, fragment)
        customOverlayService = CustomOverlayProvider()
        multistreamService = MultistreamProvider()
        socialService = SocialSharingProvider()
        chromecastService = ChromecastService()
        analyticService = AnalyticService()
        customActionsService = CustomActionsProvider()
        retryService = RetryService()
        chaptersService = ChaptersService()
        // Needs the activity, preferences, vocabulary and error services, so it comes after all of
        // them; the trim governor and player analytics wrap it and follow it.
        mediaPlayerService = MediaPlayerService(activityService, preferencesService, vocabularyService, errorService)
        mediaPlayerTrimGovernorService = MediaPlayerTrimGovernor(mediaPlayerService)
        mediaPlayerAnalyticsService = MediaPlayerAnalytics(analyticService, mediaPlayerService)
        entitlementService = EntitlementService(stringResolverService)
        tokenizationService = TokenizationProvider()
        pushService = PushService(stringResolverService)
        uiService = UIService(activityService, playerSize, multicamPlaylistSize, multicamPlaylistCurrent)
        multicamService = MulticamService(stringResolverService, configuration.clearVRmode)
        // AnalyticService is created earlier but initialised only here, once uiService exists,
        // since init takes it.
        analyticService.init(settingsService, stringResolverService, videoDataService, activityService, uiService, context)
        googleAnalyticsService = GoogleAnalitycsProvider(this, context)
        akamaiMediaAnalyticsService = AkamaiMediaAnalyticsProvider(mediaPlayerService, settingsService, stringResolverService, context)
        convivaAnalyticsService = ConvivaAnalyticsService(mediaPlayerService, settingsService, stringResolverService, context)
        advService = ADVService(context, stringResolverService, analyticService)
        multistreamService.init(settingsService, stringResolverService)
        analyticOverlayService = AnalyticOverlayService(analyticService, uiService, activityService)
        // The last argument is true whenever highlights mode is anything other than NONE.
        menuService = MenuService(settingsService, pushService, vocabularyService, stringResolverService,
                multistreamService, activityService, uiService, analyticOverlayService, configuration.highlightsMode != HighlightsMode.NONE)
        customOverlayService.init(settingsService, vocabularyService, uiService, stringResolverService, menuService)
        customActionsService.init(stringResolverService, videoDataService)
        chromecastService.init(context, stringResolverService)
        alertsService = AlertsService(stringResolverService)
        highlightsService = HighlightsService(configuration.highlightsMode)
        melmeTixService = MelmeTixService(context)
        recommendationService = RecommendationService(stringResolverService)
        televisionService = TelevisionService()
        eCommerceService = ECommerceService(context.applicationContext)
        // With no setting data this passes a null multicam model and an empty priority list.
        multicamService.configure(settingsService.settingData?.settingsMulticamModel,
                settingsService.settingData?.video?.videoPlatformsPriority ?: listOf())

        daiService = DAIService(context, stringResolverService, analyticService, configuration.daiImaAdTagParameters)

        // assign default CS params
        val confParams = configuration.params
        // A null or empty params map adds nothing; each entry otherwise becomes a CS parameter.
        if (confParams != null && confParams.size > 0) {
            for ((key, value) in confParams) {
                stringResolverService.addCSParam(key, value)
            }
        }
        // Runs on each new video data. With setting data missing, the data is returned unchanged;
        // otherwise the preferred source is chosen twice. The first pass uses hdrMode alone, so
        // the HDR setting is visible whenever an HDR10 source could be chosen; the second pass
        // also requires uiService.hdrEnabled and picks the source actually stored.
        videoDataService.preprocessor = { newVideoData ->
            settingsService.settingData?.let {
                val priority = it.video.videoPlatformsPriority
                val sourceTags = it.settingsVideoCastModel?.videoSourceTags ?: listOf()
                uiService.hdrSettingsVisible =
                        newVideoData.withPreferredVideoSource(priority, sourceTags,
                                chromecastService.connectionState == ChromecastConnectionState.connected,
                                configuration.hdrMode,
                                configuration.clearVRmode,
                                configuration.atmosEnabled,
                                configuration.atmosVideoSource)
                                .preferredVideoSource.hdrType == HDRType.hdr10
                newVideoData.preferredVideoSource = newVideoData.withPreferredVideoSource(priority, sourceTags,
                        chromecastService.connectionState == ChromecastConnectionState.connected,
                        configuration.hdrMode && uiService.hdrEnabled,
                        configuration.clearVRmode,
                        configuration.atmosEnabled,
                        configuration.atmosVideoSource)
                        .preferredVideoSource
            }
            newVideoData
        }
        // subscribe events
        val divaEngine: DivaEngineMulticam = this
        // Both listeners forward to the app listener; an engine made by open has none, so nothing
        // is forwarded there.
        analyticService.addListener(object : AnalyticService.Listener {
            override fun receive(event: AnalyticsPayload) {
                configuration.divaListener?.onAnalyticEvent(event)
            }
        })
        customActionsService.addListener(object : CustomActionsService.Listener {
            override fun receive(payload: CustomActionPayload) {
                configuration.divaListener?.onCustomActionResponse(payload)
            }
        })
        // Receives a pair of old and new player state.
        mediaPlayerService.stateChanged.subscribeCompletion(divaEngine, { x ->
            Logger.debug("MediaPlayer connectionState changed: " + x.first.name + " => " + x.second.name)

            // Conviva is told the app is in the foreground only on entering PLAYING while no state
            // is waiting to be resumed.
            if(mediaPlayerService.stateToResume == null &&
                    ( x.second == State.PLAYING )) {
                convivaAnalyticsService.foreground(advService.isAdPhase)
            }


            analyticService?.let {analytic ->
                if (x.second == State.STOPPED) {
                    val current = mediaPlayerService.currentTime
                    // Playback counts as finished when it stops within 500 of the duration: with a
                    // duration of 60000, maximum is 59500, so a stop at 59600 tracks the end and a
                    // stop at 30000 does not. A zero current time or a duration of 500 or less
                    // never counts.
                    val maximum = mediaPlayerService.duration - 500
                    if (current > 0 &&
                            maximum > 0 &&
                            current >= maximum) {
                        val data = mediaPlayerAnalyticsService.collectData()
                        analytic.trackVideoEnd(data)
                        // After the end is tracked, a non-embedded player also exits.
                        if (!uiService.playerSize.isEmbedded()) {
                            exit()
                        }
                    }
                }
            }
        })

        // A null heartbeat error is ignored; any other error is reported and, in Chromecast mode,
        // the cast session is dropped.
        entitlementService.heartBeatErrorChange.subscribe(divaEngine, { e ->
            e?.let {
                entitlementError(it)
                if(mediaPlayerService.chromecastMode) {
                    chromecastService.disconnect()
                }
            }
        })
        // Both time subscriptions send the same three values to the push service: one fires when
        // the duration changes, the other when playback time changes.
        mediaPlayerService.videoDurationUpdated().subscribe(divaEngine, { t ->
            pushService.receiveVideoTime(t, mediaPlayerService.maxTimeReach, mediaPlayerService.currentTime)
        })

        mediaPlayerService.videoTimeUpdated().subscribe(divaEngine, { t ->
            pushService.receiveVideoTime(mediaPlayerService.duration, mediaPlayerService.maxTimeReach, t)
        })

        // A retry clears shown errors and reloads from a deep copy of the current video data;
        // without video data it only clears errors.
        retryService.retryEvent.subscribe(divaEngine, {
            errorService.clear()

            videoDataService.videoData?.let { vd ->
                videodataLoaded(vd.deepCopy(), vd, true)
            }
        })

        // Once the player reports it is safe to draw, the retry state is reset.
        mediaPlayerService.safeToDraw().subscribe(divaEngine, { f -> if (f) retryService.reset() })

        mediaPlayerService.videoTimeUpdated().subscribe(divaEngine, { t ->
            val timeAbs = mediaPlayerService.currentTimeAbsolute() ?: Date(0) // avoid null exception
            stringResolverService.addParam("Run.CurrentAbsTime", TimeAbsolute.formatter.format(timeAbs))
            // Integer division drops the fraction: a current time of 12345 becomes "12".
            stringResolverService.addParam("Run.CurrentRelTime", (mediaPlayerService.currentTime / 1000).toString())
        })

        // Pause and resume of the activity are passed on to the engine's background handlers with
        // their flag.
        activityService.onPause.subscribe(divaEngine, {f -> backgroundPause(f) })

        activityService.onResume.subscribe(divaEngine, {f -> backgroundResume(f) })

        // Later audio track preference changes are pushed to the player, and the current
        // preference is applied once right after subscribing.
        multitrackAudioService.preferredTrackNameChange.subscribe(divaEngine, {
            mediaPlayerService.audioTrack = it
            Logger.debug("Changing audio track to ${mediaPlayerService.audioTrack}")
        })


        mediaPlayerService.audioTrack = multitrackAudioService.preferredTrackName

        // The same pattern for captions: changes are forwarded and the current selection is
        // applied at once.
        ccTrackSelectionService.ccTrackSelectedChange.subscribe(divaEngine, {
            mediaPlayerService.ccTrack = it
            Logger.debug("Changing CC track to ${mediaPlayerService.audioTrack}")
        })

        mediaPlayerService.ccTrack = ccTrackSelectionService.ccTrackSelected

        // These disposables are collected here and disposed together at the end of
        // disposeServices.
        disposables = disposables + googleAnalyticsService.firebaseEvent.subscribe { configuration.divaListener?.onFirebaseEvent(it) }
        // Video tracking events are dropped while a DAI ad is active.
        disposables = disposables + mediaPlayerAnalyticsService.videoTrackingEvent.subscribe { if (!daiService.adActive) {
            analyticService.trackVideo(it.first, it.second, it.third)
        } }
    }

    /**
     * Entry point called by open when the player view changes; a null model shows the multicam
     * error and finishes the pipeline without loading.
     */
    fun startPlayer(videoDataModel: VideoDataModel?, user: String?) {
        if (videoDataModel == null) {
            errorService.error(Errors.multicamError())
            pipelineDone()
            return
        }

        // Stored before the pipeline continues, since videodataLoad reads this field.
        this.videoDataModel = videoDataModel
        stringResolverService.addParam("V.ID", videoDataModel.videoId)
        // Passes null to settingsLoaded instead of fetching settings, using the settingsService
        // shared from the old engine.
        settingsLoaded(null)
    }


    /**
     * Replaces a video data fetch: with setting data and a videoDataPath present, polling is
     * turned off, the service is filled from the stored model and the first-load step is run with
     * no prior data. Otherwise nothing happens.
     */
    override fun videodataLoad() {
        settingsService.settingData?.let {
            if(it.videoData?.videoDataPath != null) {
                videoDataService.canPoll(false)
                videoDataService.initWithVideoDataModel(videoDataModel, it.video.videoPlatformsPriority)
                videodataLoadedFirst(null, videoDataModel)
            }
        }
    }

    /**
     * The vocabulary is shared from the old engine, so the path is ignored and the load is
     * reported as done with null.
     */
    override fun vocabularyLoad(vocabularyDataPath: String) {
        vocabularyLoaded(null)
    }

    /**
     * The settings, vocabulary and preferences services are not disposed, and the audio and
     * caption track services are only unsubscribed from, because the old engine still uses them.
     */
    override fun disposeServices() {
        multitrackAudioService.preferredTrackNameChange.unsubscribe(this)
        ccTrackSelectionService.ccTrackSelectedChange.unsubscribe(this)
        entitlementService.heartBeatErrorChange.unsubscribe(this)
        retryService.retryEvent.unsubscribe(this)
        mediaPlayerService.stateChanged.unsubscribe(this)
        mediaPlayerService.videoDurationUpdated().unsubscribe(this)
        mediaPlayerService.videoTimeUpdated().unsubscribe(this)
        mediaPlayerService.safeToDraw().unsubscribe(this)
        activityService.onPause.unsubscribe(this)
        activityService.onResume.unsubscribe(this)
        multitrackAudioService.preferredTrackNameChange.unsubscribe(this)
        customOverlayService.dispose()
        activityService.dispose()
        analyticService.dispose()
        stringResolverService.dispose()
        advService.dispose()
        videoDataService.dispose()
        akamaiMediaAnalyticsService.dispose()
        convivaAnalyticsService.dispose()
        mediaPlayerService.dispose()
        mediaPlayerTrimGovernorService.dispose()
        mediaPlayerAnalyticsService.dispose()
        entitlementService.dispose()
        tokenizationService.dispose()
        menuService.dispose()
        pushService.dispose()
        uiService.dispose()
        multicamService.dispose()
        googleAnalyticsService.dispose()
        chromecastService.dispose()
        alertsService.dispose()
        analyticOverlayService.dispose()
        errorService.dispose()
        multistreamService.dispose()
        socialService.dispose()
        chaptersService.dispose()
        daiService.dispose()
        melmeTixService.dispose()
        recommendationService.dispose()
        televisionService.dispose()
        eCommerceService.dispose()
        // Clearing the list afterwards means a second call has no collected disposables left to
        // dispose.
        for (d in disposables) {
            d.dispose()
        }
        disposables = emptyList()
    }

    /**
     * Left empty; this engine builds its services in initializeServicesMulticam, called from its
     * own constructor.
     */
    override fun initializeServices(context: Context, fragment: DivaFragment, playerSize: PlayerSizes) {}

    companion object {
        /**
         * Starts Multicam specific engine, and sort of "overlay" fragment
         */
        fun open(engineOld: DivaEngine, activity: FragmentActivity, fragmentId: Int, video: VideoDataModel?, playlistSize: Int, playlistCurrent: Int, customCameraOrder: Boolean): DivaFragment {
            // Callers get this fragment back; the engine is reachable through fragment.initialize.
            val fragment = MulticamFragment.newInstance()
            // The copied configuration forces fullscreen with HDR off, and clears the listener,
            // deep-link value and video id. As a result, analytics and custom action
            // events from this engine never reach the app's listener.
            val engine = DivaEngineMulticam(fragment, engineOld.configuration.copy( context=engineOld.activityService.applicationContext!!, embedMode = EmbedMode.FULLSCREEN,  divaListener = null, deepLinkType = DeepLinkType.RELATIVE, deepLinkValue = "", videoId = "", hdrMode = false ), playlistSize, playlistCurrent, engineOld.settingsService, engineOld.vocabularyService, engineOld.preferencesService, engineOld.multitrackAudioService, engineOld.ccTrackSelectionService)
            // The customCameraOrder flag sets vrCycle here and vrModelLast at the end.
            engine.uiService.vrCycle = customCameraOrder
            fragment.initialize(engine)
            // The old engine's resolver parameters are copied in after the constructor has added
            // the configuration params.
            engine.stringResolverService.fromMap(engineOld.stringResolverService.toMap())
            // The multicam position and video list are taken from the old engine, so both engines
            // point at the same list.
            engine.multicamService.multicamPbpCurrent = engineOld.multicamService.multicamPbpCurrent
            engine.multicamService.videoDatas = engineOld.multicamService.videoDatas

            // Landscape stays locked until close restores the previous orientation.
            OrientationLocker.lock(activity, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            try {
                // commitAllowingStateLoss still throws if the host fragment is gone. Such an
                // Exception is caught and logged here.
                engineOld.activityService.divaFragment!!.childFragmentManager.beginTransaction().add(fragmentId, fragment).addToBackStack(null).commitAllowingStateLoss()
            } catch(e: Exception) {
                Logger.error("Can not perform this action after onSaveInstanceState")
            }

            // The old engine's retry state is reset before the new engine starts.
            engineOld.retryService.reset()
            // Held weakly so the subscription does not keep the engine alive; if it has been
            // collected, the callback skips startPlayer.
            val engineWeak by WeakRefHolder(WeakReference(engine))
            // Subscribed with the companion as key, so each player view change starts playback
            // with the given video and the old engine's user.
            engine.activityService.onPlayerViewChanged.subscribe(this) { _ ->
                engineWeak?.startPlayer(video, engineOld.entitlementService.user)
            }
            engine.uiService.vrModelLast = customCameraOrder
            return fragment
        }

        /**
         * Pops the child fragment from the old engine's fragment and gives focus back to its view;
         * any exception is ignored, and orientation is restored either way.
         */
        fun close(engineOld: DivaEngine, activity: FragmentActivity, fragment: DivaFragment) {
            try {
                engineOld.activityService.divaFragment!!.childFragmentManager.popBackStack()
                engineOld.activityService.divaFragment!!.view!!.requestFocus()
            }
            catch(e: Exception) {
            }
            OrientationLocker.restore(activity)
        }
    }
}
