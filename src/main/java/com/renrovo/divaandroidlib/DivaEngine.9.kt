package com.renrovo.divaandroidlib

import com.conviva.sdk.ConvivaSdkConstants
import com.renrovo.divaandroidlib.events.subscribeCompletion
import com.renrovo.divaandroidlib.exceptions.DRMException
import com.renrovo.divaandroidlib.exceptions.Errors
import com.renrovo.divaandroidlib.exceptions.ParsingException
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.ECommerceService
import com.renrovo.divaandroidlib.services.ErrorService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.services.VideoSwitchType
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.services.providers.ADVService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerAnalytics
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.utils.DisposableBase

open class DivaEngine : DisposableBase() {
    lateinit var activityService: ActivityService
    open lateinit var vocabularyService: VocabularyService
    lateinit var videoDataService: VideoDataService
    lateinit var mediaPlayerService: MediaPlayerService
    lateinit var mediaPlayerAnalyticsService: MediaPlayerAnalytics
    lateinit var advService: ADVService
    lateinit var errorService: ErrorService
    lateinit var analyticService: AnalyticService
    lateinit var stringResolverService: StringResolverService
    open lateinit var eCommerceService: ECommerceService

    private lateinit var videoSwitchTypeLast: VideoSwitchType

    // errors
    private lateinit var errors: Errors

    fun videodataLoadedFirst(oldVideoData: VideoDataModel?, newVideoData: VideoDataModel) {
        settingsService.settingData?.let { settingData ->

            Logger.debug("first Video data loaded")

            videoDataService.videoDataChange.unsubscribe(this)
            videoDataService.videoDataErroChange.unsubscribe(this)
            // Drop any earlier subscriptions first so later video data changes are handled once,
            // by videodataLoaded, and the error handler registered for the first load no longer
            // fires.
            videoDataService.videoDataChange.subscribe(this) { x ->
                videodataLoaded(x.first, x.second)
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
                // The ad phase is skipped when no ad template is configured or the last switch
                // type does not ask for ads. The preroll is then reported complete at once so
                // listeners waiting on it still proceed.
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

                // Polling stays off while the preroll plays, so new video data cannot arrive
                // mid-ad. In multicam it is not turned back on after the preroll.
                videoDataService.canPoll(false)
                // The handler unsubscribes itself, so a second prerollComplete trigger cannot run
                // preprocess and videodataLoaded again.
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

                // Start only after subscribing, so a preroll that completes at once is still seen.
                advService.start()
            }
        }
    }

    open fun vocabularyLoad(vocabularyDataPath: String) {

        // Exactly one of dataLoaded or dataError is expected. Both lead to vocabularyLoaded, which
        // removes both subscriptions.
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

    fun vocabularyLoaded(throwable: Throwable?) {
        // With no setting data nothing runs, not even unsubscribing, and the pipeline is never
        // marked done.
        settingsService.settingData?.let { settingsModel ->
            Logger.debug("Vocabulary loaded")

            vocabularyService.dataLoaded().unsubscribe(this)
            vocabularyService.dataError().unsubscribe(this)

            // A parsing failure maps to vocabularyError02 and any other failure maps to
            // vocabularyError01. An empty word list below counts as a parsing error too.
            throwable?.let {
                if (it is ParsingException ) {
                    errorService.error(errors.vocabularyError02())
                } else {
                    errorService.error(errors.vocabularyError01())
                }
                exitVRModeIfNeeded()
                pipelineDone()
                return
            }

            // Every failure branch exits VR mode and calls pipelineDone before returning, so the
            // pipeline is never left waiting.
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

                // This handler stays subscribed for the engine's life, so every later playback
                // error goes through it. A completion without an exception is ignored.
                mediaPlayerService.videoError().subscribeCompletion(this) { exception ->
                    if (exception == null) return@subscribeCompletion
                    exception.printStackTrace()
                    mediaPlayerService.stop()
                    entitlementService.heartBeatStop()
                    activityService.playerWrapper?.timelineLayer?.closeWithOutAnimation()
                    errorService.error(exception.data)
                    alertsService.backAlertShowIfNeeded()

                    if (mediaPlayerAnalyticsService.isEnabled) {
                        // The analytics payload carries the current retry attempt, so repeated
                        // failures can be told apart.
                        val additionalParameters = mapOf(Pair(
                            "video_error_retry_count", retryService.attemptCurrent))

                        when (exception) {
                            is DRMException ->
                                analyticService.trackVideoDRMError(
                                    mediaPlayerAnalyticsService.collectData(), additionalParameters)
                            else ->
                                analyticService.trackVideoError(
                                    mediaPlayerAnalyticsService.collectData(), additionalParameters)
                        }
                    }

                    // A retry is scheduled only while the app is in the foreground, and in
                    // multicam only when a modal video is playing.
                    if (activityService.isForeground && (!multicamService.multicamMode || modalVideoService.modalVideoMode)) {
                        exitVRModeIfNeeded()
                        retryService.schedule()
                    }
                }

                exitVRModeIfNeeded()
                videodataLoad()
                return
            }

            // This point is reached only when videoData exists but has no videoDataPath.
            errorService.error(Errors.videoDataError())
            exitVRModeIfNeeded()
            pipelineDone()
        }
    }

    fun watchAgainRecommendation() {
        recommendationService.stop()
        activityService.playerWrapper?.recommendationLayer?.hide()

        // The restart is tracked as a new video start, with analytics reset first so counters from
        // the previous play do not carry over.
        mediaPlayerService.restart()
        mediaPlayerAnalyticsService.reset()
        analyticService.trackVideoStart(mediaPlayerAnalyticsService.collectData())

        mediaPlayerService.seekTo(0)
        mediaPlayerService.play()

        // A fresh object is used as the subscriber key so this one-shot handler can remove itself
        // without touching the engine's own subscriptions.
        val subscriber = Any()
        mediaPlayerService.stateChanged.subscribe(subscriber) { state ->
            when(state) {
                // Polling resumes only once the player is Ready again, unless in multicam mode,
                // where the modal recommendation is played instead.
                MediaPlayerState.Ready -> {
                    mediaPlayerService.stateChanged.unsubscribe(subscriber)

                    if (multicamService.multicamMode) {
                        modalVideoService.modalVideoRecommendationPlay()
                    } else {
                        videoDataService.canPoll(true, true)
                    }
                }
            }
        }
    }

}
