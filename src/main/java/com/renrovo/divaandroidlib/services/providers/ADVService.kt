/*
 * Runs the ads around a video. start() loads an ad template through ADTemplateService into a
 * cursor. playAdvOrEndPreroll() hands the cursor's current entry to ADVIMAService, and each IMA
 * event moves the cursor on and sets the observable flags, which fire their change events.
 * Analytics payloads come from collectData() and collectSingleData(). init() must come before
 * start(), stop() clears what init() set, and dispose() must run on the main thread.
 */
package com.renrovo.divaandroidlib.services.providers

import android.content.Context
import android.os.Looper
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.extensions.obsEvent
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.ChromecastConnectionState
import com.renrovo.divaandroidlib.services.DivaService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import kotlin.properties.Delegates
import java.util.HashMap

/**
 * Holds one preroll/midroll run at a time. Its state is the cursor, the phase type, the background
 * flag and the observable flags, and it is shared by the public calls and the IMA event handler.
 */
class ADVService(
        private val context: Context,
        private val stringResolverService: StringResolverService,
        private val analyticService: AnalyticService) : DivaService {

    enum class ADVType {
        PRE,
        MID
    }

    //region disposal
    override var disposables: List<Disposable> = emptyList()

    /**
     * Releases things in this order: base disposables, any pending template load, the IMA
     * subscription, the IMA service, and then each event so its subscribers are released.
     */
    override fun dispose() {
        // The check runs before disposal, so nothing is released when the exception is thrown.
        if (Looper.getMainLooper().thread !== Thread.currentThread()) {
            throw RuntimeException("dispose() needs to be called on the main thread")
        }
        super.dispose()
        adTemplateService.cancel()
        advIMAService.event.unsubscribe(this)
        advIMAService.dispose()
        //call function dispose on properties
        for (s in listOf(
                advIMAService.event, onAdvsStart, onMidStart, prerollComplete,
                adIsPlayingChange, adIsPausedChange, isAdLoadingChange, isAdPhaseChange,
                adIsInSingleChange, isSkipSingleChange, isSkipStateChange, adIsTapped))
            s.dispose()
    }

    //endregion

    //region props
    var initParams: InitParams? = null
    val adTemplateService: ADTemplateService = ADTemplateService(stringResolverService)
    val advIMAService: ADVIMAService = ADVIMAService(context)

    /**
     * Read by the IMA handler. While it is true, Error and Complete events do not move the cursor
     * or end the phase.
     */
    private var background: Boolean = false

    var isVideoSwitch: Boolean = false

    /**
     * Starts as preroll and becomes midroll once the preroll cursor is used up with a nonzero
     * total. This decides whether a Complete event moves to the next entry or ends a midroll
     * phase.
     */
    var adPhaseType: AdPhase = AdPhase.preroll
        set(value) {
            field = value
        }

    /**
     * The flag is always set to true whatever is passed. If no ad is playing yet, the ads manager
     * is destroyed so that foreground() can load again. An ad that is already running is only
     * paused.
     */
    fun background(enabled: Boolean) {
        background = true
        advIMAService.removeListenerAdsLoader()
        advIMAService.background = true

        val thereIsAd = advIMAService.mAdsManager != null && isAdPhase

        if (thereIsAd) {
            if (!advIMAService.started) {
                advIMAService.destroyAdsManager()
            } else {
                advIMAService.mAdsManager?.pause()
            }

            // Reports a pause only when the user has not already paused and a single ad is on
            // screen, so no pause is counted twice.
            if (!adIsPaused && isInSingle) {
                analyticService.trackAdSinglePause(collectSingleData(advIMAService.adCurrent), collectData())
            }
        }
    }

    /**
     * Undoes background(). Nothing happens unless the ad phase is still on.
     */
    fun foreground() {
        background = false
        advIMAService.background = false
        if (!isAdPhase) {
            return
        }
        if (!advIMAService.started) {
            // The manager was destroyed in background(), so this reloads the cursor's current
            // entry, or ends the preroll if no entries are left.
            playAdvOrEndPreroll()
        } else {
            if (advIMAService.resume()) {
                if (adIsPaused) {
                    // pause() with adIsPaused already true only pauses the manager again, so the
                    // user's pause is kept without a second analytics event.
                    pause()
                } else {
                    if (isInSingle) {
                        analyticService.trackAdSingleResume(collectSingleData(advIMAService.adCurrent), collectData())
                    }
                }
            } else {
                // resume() returned false, so the current single is counted as stopped. In a
                // preroll the cursor then moves on to the next entry.
                analyticService.trackAdSingleStop(collectSingleData(advIMAService.adCurrent), collectData())

                if (adPhaseType == AdPhase.preroll) {
                    adIsPlaying = false
                    adTemplateCursor = adTemplateCursor?.next
                    playAdvOrEndPreroll()
                }
            }
        }
    }

    //endregion

    //region events
    val onAdvsStart = Event<Any?>()
    val onMidStart = Event<Any?>()
    val prerollComplete = Event<Int>()
    val isAdPhaseChange = Event<Boolean>()
    val isAdLoadingChange = Event<Boolean>()
    val adIsPlayingChange = Event<Boolean>()
    val adIsPausedChange = Event<Boolean>()
    val adIsTapped = Event<Boolean>()
    val adIsInSingleChange = Event<Boolean>()
    val isSkipStateChange = Event<Boolean>()
    val isSkipSingleChange = Event<Boolean>()

    //endregion

    //region observable props
    var isAdPhase: Boolean by Delegates.obsEvent(false, isAdPhaseChange)
    var isAdLoading: Boolean by Delegates.obsEvent(false, isAdLoadingChange)
    var adIsPlaying: Boolean by Delegates.obsEvent(false, adIsPlayingChange)
    var adIsPaused: Boolean by Delegates.obsEvent(false, adIsPausedChange)
    var isInSingle: Boolean by Delegates.obsEvent(false, adIsInSingleChange)
    var isSkipState: Boolean by Delegates.obsEvent(false, isSkipStateChange)
    var isSkipSingle: Boolean by Delegates.obsEvent(false, isSkipSingleChange)
    var adsCompleted: Int = 0
    //endregion

    //region methods
    val contentProgress: VideoProgressUpdate
        get() {
            // Reads through to the IMA content progress provider that IMA polls.
            // setContentProgress() writes the value it returns.
            return advIMAService.contentProgressProvider.videoProgress
        }

    fun setContentProgress(value: VideoProgressUpdate) {
        advIMAService.contentProgressProvider.videoProgress = value
    }

    /**
     * Elvis binds tighter than the comparison, so a null cursor counts as 0 left and ends the
     * preroll. For example, left = 2 loads the current entry, while left = 0 takes the else
     * branch.
     */
    private fun playAdvOrEndPreroll() {
        if (adTemplateCursor?.left ?: 0 > 0) {
            isAdPhase = true
            isAdLoading = true
            adTemplateCursor?.let {
                advIMAService.load(it.current)
            }
        } else {
            adIsPlaying = false
            // Fires with the number of singles completed so far, even if no ad ever played.
            prerollComplete.trigger(adsCompleted)
            if (isAdPhase)
            /* do not track in case ad isn't running */ {
                try {
                    // Only runs when a phase was active. Any exception from tracking is swallowed
                    // so that the phase is still turned off.
                    trackAdStop()
                } catch (ignored: Exception) {
                }

            }
            isAdPhase = false
            // After a template that had entries, later IMA Start events count as midroll. A
            // template with total 0 stays in preroll.
            if (adTemplateCursor?.total ?: 0 > 0) {
                adPhaseType = AdPhase.midroll
            }
        }
    }

    /**
     * Sets what the next start() plays: the ad template, the template key of the video and its type.
     */
    fun init(adTemplatePath: String, templateKey: String, videoType: String) {
        initParams = InitParams(adTemplatePath, templateKey, videoType)
    }

    /**
     * onAdvsStart always fires. Without init() nothing else happens.
     */
    fun start() {
        onAdvsStart.trigger(null)
        val initParams = this.initParams
        if (initParams != null) {
            adPhaseType = AdPhase.preroll
            adsCompleted = 0
            isAdPhase = true
            isAdLoading = true
            // Cancels any earlier load so that its callback cannot replace the new cursor.
            adTemplateService.cancel()
            adTemplateService.load(initParams.adTemplatePath, initParams) { adTemplateCursor_ ->
                adTemplateCursor = adTemplateCursor_
                adTemplateCursor?.let {

                    analyticService.trackAdStart(collectData())
                    // assign listening to ima events
                    advIMAService.event.unsubscribe(this)
                    advIMAService.event.subscribe(this) { imaEvent ->
                        if (imaEvent is ADVIMAEvent.Error) {
                            Logger.debug("ADVService Error event")
                            // In the background the cursor is not moved, so foreground() can retry
                            // the same entry.
                            if (!background) {
                                analyticService.trackAdSingleFail(collectData(), collectSingleData(imaEvent.ad))
                                adTemplateCursor = adTemplateCursor?.next
                                playAdvOrEndPreroll()
                            }
                            if (background) {
                                Logger.debug("CHECK: We received ad error while in background. We may use this to decide to repeat the vast/vmap playback.")
                            }
                        } else if (imaEvent is ADVIMAEvent.Start) {
                            Logger.debug("ADVService Start event")
                            adIsPlaying = true
                            // a mid roll ad just started
                            if (adPhaseType == AdPhase.midroll) {
                                isAdPhase = true
                                analyticService.trackAdStart(collectData())
                                onMidStart.trigger(null)
                            }
                        } else if (imaEvent is ADVIMAEvent.SingleStart) {
                            Logger.debug("ADVService Single Start event")
                            // A single that starts while in the background is paused at once.
                            if (background) {
                                pause()
                            }
                            isAdLoading = false
                            isInSingle = true
                            adIsPaused = false
                            analyticService.trackAdSingleStart(collectSingleData(imaEvent.ad), collectData())
                        } else if (imaEvent is ADVIMAEvent.SingleComplete) {
                            Logger.debug("ADVService Single Complete event")
                            isInSingle = false
                            analyticService.trackAdSingleStop(collectSingleData(imaEvent.ad), collectData())
                            // Counts only completed singles. A skip does not add to it, and the
                            // count is passed to prerollComplete.
                            adsCompleted++
                        } else if (imaEvent is ADVIMAEvent.SingleSkip) {
                            Logger.debug("ADVService Single Skip event")
                            isSkipSingle = true
                            analyticService.trackAdSingleSkip(collectSingleData(imaEvent.ad), collectData())
                            analyticService.trackAdSingleStop(collectSingleData(imaEvent.ad), collectData())
                        } else if (imaEvent is ADVIMAEvent.SingleClick) {
                            Logger.debug("ADVService Single Click event")
                            analyticService.trackAdSingleClick(collectSingleData(imaEvent.ad), collectData())
                        } else if (imaEvent is ADVIMAEvent.Tapped) {
                            Logger.debug("ADVService Tapped event")
                            adIsTapped.trigger(true)
                        } else if (imaEvent is ADVIMAEvent.Complete) {
                            Logger.debug("ADVService Complete event")
                            // previous ad is done
                            adIsPlaying = false
                            if (!background) {
                                // In a preroll, Complete moves on to the next template entry. In a
                                // midroll it just closes the phase and tracks the stop.
                                when (adPhaseType) {
                                    AdPhase.preroll -> {
                                        adTemplateCursor = adTemplateCursor?.next
                                        playAdvOrEndPreroll()
                                    }
                                    AdPhase.midroll -> {
                                        isAdPhase = false
                                        trackAdStop()
                                    }
                                }
                            }
                            if (background) {
                                Logger.debug("CHECK: we received a CONTENT RESUME event while in background")
                            }
                        } else if (imaEvent is ADVIMAEvent.AllAdsComplete) {
                            // Moves the cursor's number forward, which collectSingleData reports
                            // as ad_number.
                            adTemplateCursor?.incrementNumber()
                        } else if (imaEvent is ADVIMAEvent.SkipStateChanged) {
                            isSkipState = true
                        }
                    }
                }
                // Also runs when the load gives a null cursor, which ends the preroll at once with
                // prerollComplete(0).
                playAdvOrEndPreroll()
            }
        }
    }

    /**
     * Null before a load finishes and after stop(). Each use of it goes through a safe call or an
     * elvis.
     */
    private var adTemplateCursor: AdTemplateCursor? = null

    /**
     * Gives an empty map when there is no cursor.
     */
    fun collectData(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        adTemplateCursor?.let { cursor ->
            map["ad_type"] = when (adPhaseType) {
                AdPhase.preroll -> "pre"
                AdPhase.midroll -> "mid"
            }
            map["ad_items"] = cursor.total
            map["ad_id"] = cursor.adId
            map["ad_name"] = cursor.adName
        }
        return map
    }

    /**
     * A null ad gives a duration of 0 and an empty title. ad_number is one-based, so a cursor
     * number of 0 is reported as 1.
     */
    private fun collectSingleData(ad: Ad?): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["ad_duration"] = ad?.duration ?: 0
        map["ad_title"] = ad?.title ?: ""
        map["ad_number"] = (adTemplateCursor?.number ?: 0) + 1
        return map
    }

    /**
     * Tracks a manual stop only while an ad phase is active.
     */
    fun trackAdManualStop() {
        if (isAdPhase) {
            analyticService.trackAdManualStop(collectData())
        }
    }

    fun trackAdStop() {
        analyticService.trackAdStop(collectData())
    }

    fun trackAdPauseClick() {
        analyticService.trackAdPauseClick(collectSingleData(advIMAService.adCurrent), collectData())
    }

    fun trackAdPlayClick() {
        analyticService.trackAdPlayClick(collectSingleData(advIMAService.adCurrent), collectData())
    }

    fun skip() {
        advIMAService.mAdsManager?.skip()
    }

    // skip mode is on when casting or when any of the given flags is set
    fun updateSkipMode(chromecastConnectionState: ChromecastConnectionState, firstSkipFlag: Boolean,
                       secondSkipFlag: Boolean, thirdSkipFlag: Boolean) {
        // True if any of the four inputs is true. For example, any cast state other than
        // disconnected turns skip mode on even with all three flags false.
        advIMAService.skipMode = (listOf(
                chromecastConnectionState != ChromecastConnectionState.disconnected,
                firstSkipFlag, secondSkipFlag, thirdSkipFlag).contains(true))
    }

    /**
     * Cancels the load, reports completion and a manual stop if a phase was running, then destroys
     * the IMA loader and manager. Clearing initParams means the next start() needs a new init().
     */
    fun stop() {
        adTemplateService.cancel()
        adIsPlaying = false
        prerollComplete.trigger(adsCompleted)

        if (isAdPhase)
        /* do not track in case ad isn't running */ {
            trackAdManualStop()
        }

        isAdPhase = false
        advIMAService.destroyAdsLoader()
        advIMAService.destroyAdsManager()
        adPhaseType = AdPhase.preroll

        adTemplateCursor = null
        initParams = null
    }

    /**
     * The manager is paused on every call, but the flag and the analytics event change only on the
     * first pause.
     */
    fun pause() {
        advIMAService.mAdsManager?.pause()
        if (adIsPaused) {
            return
        }
        adIsPaused = true

        analyticService.trackAdSinglePause(collectSingleData(advIMAService.adCurrent), collectData())
    }

    /**
     * The mirror of pause(). IMA is resumed every time, but only a real paused-to-playing change
     * is flagged and tracked.
     */
    fun resume() {
        advIMAService.resume()
        if (!adIsPaused) {
            return
        }
        adIsPaused = false

        analyticService.trackAdSingleResume(collectSingleData(advIMAService.adCurrent), collectData())
    }
    //endregion

}
