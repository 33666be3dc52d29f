/*
 * A frame layout that stacks the player view with its overlay layers and decides, from engine
 * services and touch gestures, which of those layers may open. inflateLayout finds the child
 * views. initialize then takes services from the DivaEngine, subscribes to their change events and
 * attaches listeners and gesture detectors to those views, so inflateLayout has to run first for
 * that wiring to take hold. At run time, touches go through dispatchTouchEvent to a scale detector
 * or a fling detector, while service events call update, which recomputes timeline and multistream
 * availability and the system UI flags. dispose unsubscribes from the events and drops the view
 * and service references.
 */
package com.renrovo.divaandroidlib.ui

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.WindowManager

import androidx.core.view.GestureDetectorCompat

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.components.WarningView
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.subscribeCompletion
import com.renrovo.divaandroidlib.models.settings.SettingsVideoListModel
import com.renrovo.divaandroidlib.models.settings.TimelineMode
import com.renrovo.divaandroidlib.services.AnalyticOverlayService
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.ChaptersService
import com.renrovo.divaandroidlib.services.ChromecastConnectionState
import com.renrovo.divaandroidlib.services.ChromecastService
import com.renrovo.divaandroidlib.services.ErrorService
import com.renrovo.divaandroidlib.services.MenuService
import com.renrovo.divaandroidlib.services.MulticamService
import com.renrovo.divaandroidlib.services.MultistreamService
import com.renrovo.divaandroidlib.services.PushEngine.PushService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.services.providers.MultistreamProvider
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.GestureDetectorListener

import kotlin.math.abs
import kotlin.properties.Delegates

class PlayerWrapperFrameLayout @JvmOverloads constructor(context: Context, atr: AttributeSet? = null) : UIView(context, atr) {

    /**
     * Owns the main-thread handler that posts the delayed release of touchInhibition.
     */
    val touchInhibitionHandler = DivaHandlers()
    private var vrLayer: View? = null
    private var settingsService  : SettingsService? = null
    private var videoDataService : VideoDataService? = null
    private var pushService: PushService? = null
    private var uiService: UIService? = null
    private var backgroundLayer: View? = null
    private var multistreamService: MultistreamService? = null
    private var multicamService: MulticamService? = null
    private var errorService: ErrorService? = null
    private var menuService: MenuService? = null
    private var mediaPlayerService: MediaPlayerService? = null
    internal var analyticService: AnalyticService? = null
    private var chaptersService: ChaptersService? = null
    private var chromecastService: ChromecastService? = null
    internal var analyticOverlayService: AnalyticOverlayService? = null

    /**
     * Kept in step with the current video by a videoDataChange subscription; the fling handler
     * reads it to refuse opening the timeline on 360 video while the controls are not clickable.
     */
    internal var is360: Boolean = false
    var timelineLayer: TimelineConstraintLayout? = null
        private set
    internal var multistreamLayer : ControlMultistreamView? = null

    var controlsLayer: ControlsView? = null
    var chaptersLayer: ControlChaptersView? = null
        private set
    var recommendationLayer : RecommendationLayerView? = null
    var playerView: CustomExoplayerView? = null
        private set
    var warningView : WarningView? = null
    private var scaleDetector: ScaleGestureDetector? = null
    internal var xRayWebView : CustomWebView? = null
    private var mDetector: GestureDetectorCompat? = null
    /**
     * Set in initialize; isMultistreamEnabled requires exactly false, so a null value also keeps
     * multistream off.
     */
    private var isHighlightMode: Boolean? = false

    /**
     * Read from the current configuration on each access, so it reflects a rotation without any
     * caching.
     */
    private val orientation: Int
        get() {
            return resources.configuration.orientation
        }

    /**
     * Null before initialize and after dispose; null compares unequal to EMBEDDED_WINDOWED, so it
     * does not block timeline or multistream on its own.
     */
    private val playerSize: PlayerSizes?
        get() {
            return uiService?.playerSize
        }

    companion object {
        /**
         * Compared with GestureDetector velocities in pixels per second; for example a vertical
         * fling of -750 opens the timeline while -500 does nothing.
         */
        internal const val FLING_VELOCITY_THRESHOLD = 600
    }

    /**
     * A null controlsLayer yields null, which matches neither state, so the result is false.
     */
    internal fun controlsClickable(): Boolean =
        controlsLayer?.getVisibilityState() == BaseControlsView.VisibilityState.APPEARING ||
        controlsLayer?.getVisibilityState() == BaseControlsView.VisibilityState.APPEARED

    /**
     * When disabling while the list is visible, slides it out to the right before turning off the
     * opener button.
     */
    private fun enableMultistream(enabled: Boolean) {
        if (!enabled && multistreamOnScreen())
            multistreamLayer?.listAnimateRight()
        controlsLayer?.setMultistreamOpenerEnable(enabled)
    }

    // Setting it to true blocks single-touch gestures and releases the block after 500 ms
    var touchInhibition: Boolean by Delegates.observable(false) { _, _, newValue ->
        if (newValue) {
            // Cancels any pending release, so each new true assignment restarts the full 500 ms
            // window.
            touchInhibitionHandler.main.removeCallbacksAndMessages(null)
            // The posted block assigns false, which the observer ignores, so it does not schedule
            // itself again.
            touchInhibitionHandler.main.postDelayed({ touchInhibition = false }, 500)
        }
    }

    /**
     * Availability is recomputed through isTimelineEnabled, which reads pushService and the layout
     * state, rather than taken from the passed value.
     */
    fun enableTimelineFromSettings(enabled: Boolean) {
        enableTimeline(isTimelineEnabled())
    }
    /**
     * When disabling while the timeline list is open, slides it down first, then updates the
     * wizard's timeline switch.
     */
    private fun enableTimeline(enabled: Boolean) {
        if (!enabled && timelineOnScreen()) {
            timelineLayer?.listAnimateDown()
        }
        controlsLayer?.wizardView?.setTimelineEnabled(enabled)
    }

    /**
     * A selected chapter is tracked, then playback is paused, moved to live or to the chapter's
     * time code, and resumed; without a media player service nothing happens, analytics included.
     */
    private fun setupChaptersServiceListeners(diva: DivaEngine) {
        uiService?.onChapterSelectedChange?.subscribe(this) {
            // A null selection is ignored, so clearing the chapter does not touch playback.
            if (it == null) return@subscribe

            mediaPlayerService?.let { mp ->
                analyticService?.trackChapterSelected(it)
                mp.pause()

                if (it.isLive)
                    mp.goToLive()
                else
                    mp.seekToDate(it.timeCodeIn, 0)

                mp.play()
            }
        }
    }

    /**
     * Visibility only; a null x-ray view counts as not visible.
     */
    internal fun isXRayVisible(): Boolean = xRayWebView?.visibility == VISIBLE

    internal fun multistreamOnScreen(): Boolean = multistreamLayer?.onScreen() == true
    internal fun timelineOnScreen() : Boolean = timelineLayer?.onScreen() == true
    /**
     * Only the topmost child is inspected; with no children getChildAt(-1) returns null, which is
     * not an AdvView, so the result is false.
     */
    internal fun isAdOnScreen(): Boolean {
        var view = getChildAt(childCount - 1)

        return if (view is AdvView) {
            view.visibility == VISIBLE
        } else {
            false
        }
    }
    private fun chaptersOnScreen(): Boolean = chaptersLayer?.onScreen() == true

    /**
     * No engine means false. An active error returns true before any other check; otherwise every
     * open layer, VR mode, enhanced timeline details, a DAI ad, touch inhibition or visible
     * recommendations block the controls.
     */
    fun canShowControls(): Boolean {
        var engine = engine ?: return false

        return if (errorService?.error != null) {
            true
        } else
            !timelineOnScreen() &&
                    !multistreamOnScreen() &&
                    !chaptersOnScreen() &&
                    !(uiService?.vrMode  ?: false) &&
                    !(uiService?.enhancedTimelineDetailsVisibility ?: true) &&
                    !engine.daiService.adActive &&
                    !touchInhibition &&
                    !engine.recommendationService.isVisible

    }

    /**
     * Controls stay up while an error is shown, so the layer-open listeners below leave them
     * visible in that case.
     */
    fun canHideControls(): Boolean {
        return errorService?.error == null
    }

    /**
     * Inflates into this layout and caches the layers; the x-ray web view is found inside the
     * controls layer, and the non-null assertion throws if that layer is missing from the layout.
     */
    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.diva_player_wrapper, this)
        playerView = findViewById(R.id.player_view)
        controlsLayer = findViewById(R.id.controls_view)
        timelineLayer = findViewById(R.id.control_timeline)
        multistreamLayer = findViewById(R.id.control_multistream)
        chaptersLayer = findViewById(R.id.control_chapters)
        recommendationLayer = findViewById(R.id.recommendation_layer)
        warningView = findViewById(R.id.diva_warning_view)
        xRayWebView = controlsLayer!!.findViewById(R.id.x_ray_webview)
        vrLayer = findViewById(R.id.vr_layer)
        backgroundLayer = findViewById(R.id.player_backgroud)
    }

    /**
     * Every service is stored before the engine check, so dispose can still unsubscribe from them
     * even when the rest of the wiring is skipped.
     */
    override fun initialize(divaEngine: DivaEngine) {
        settingsService = divaEngine.settingsService
        videoDataService = divaEngine.videoDataService
        pushService = divaEngine.pushService
        uiService = divaEngine.uiService
        multistreamService = divaEngine.multistreamService
        multicamService = divaEngine.multicamService
        errorService = divaEngine.errorService
        menuService = divaEngine.menuService
        mediaPlayerService = divaEngine.mediaPlayerService
        chaptersService = divaEngine.chaptersService

        analyticService = divaEngine.analyticService
        chromecastService = divaEngine.chromecastService
        analyticOverlayService = divaEngine.analyticOverlayService

        // This is the inherited engine, not the divaEngine parameter; when it is null, no
        // listeners or detectors are installed.
        val engine = engine ?: return

        // Any highlights mode other than NONE sets the flag to true, which turns multistream off.
        isHighlightMode = divaEngine.configuration.highlightsMode != HighlightsMode.NONE
        // Non-null local copies are captured by the lambdas below, so those lambdas keep their
        // service even after dispose nulls the fields.
        val pushService = pushService ?: return
        val videoDataService = videoDataService ?: return
        val settingsService = settingsService ?: return
        val uiService = uiService ?: return

        // the push engine turns the timeline on from its configuration request's thread
        pushService.timelineEnabledChanged.subscribeCompletion(this) {
            // Both calls re-derive availability from isTimelineEnabled, which also publishes the
            // result to uiService.
            enableTimelineFromSettings(it)
            enableTimeline(isTimelineEnabled())
        }
        // Loads the current items once, before subscribing, so the list is filled even if no
        // change event ever arrives.
        timelineLayer?.updateData(pushService.timelineItems)
        pushService.timelineItemsChange.subscribe(this) {
            timelineLayer?.updateData(it)
            enableTimeline(isTimelineEnabled())        }
        pushService.scoreChange.subscribe(this) {
            enableTimeline(isTimelineEnabled())        }

        // Timeline items are reloaded only when the capabilities differ; on the first load
        // oldVideoData is null, so they differ unless the new capabilities are also null.
        videoDataService.videoDataChange.subscribe(this) { (oldVideoData, newVideoData) ->
            if (oldVideoData?.capabilities != newVideoData.capabilities) {
                timelineLayer?.updateData(pushService.timelineItems)
            }
        }
        // Pinch gestures toggle zoom mode only when the gesture ends, comparing the finger span at
        // the end with the span at the start.
        scaleDetector = ScaleGestureDetector(context, object: ScaleGestureDetector.OnScaleGestureListener{
            // Span recorded at scale begin, in pixels, read again in onScaleEnd.
            var spanInitial = 0f
            override fun onScale(p0: ScaleGestureDetector?): Boolean {
                return true
            }
            override fun onScaleBegin(detector: ScaleGestureDetector?) : Boolean {
                if (detector != null) {
                    spanInitial = detector.currentSpan
                }
                return true
            }
            override fun onScaleEnd(detector: ScaleGestureDetector?) {
                if (detector == null) {
                    return
                }
                // A difference in pixels, not a ratio: fingers going from 200 to 260 px apart give
                // 60, which enters zoom; going from 200 to 195 gives -5, which does nothing.
                val scaleFactor = detector.currentSpan - spanInitial

                val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
                val isMultiCam = engine.isMulticam
                val isFullscreeen = engine.uiService?.playerSize?.isFullscreen() ?: false
                val is360 = videoDataService.videoData?.is360 ?: false
                val isChaptersVisible = controlsLayer?.visibility == VISIBLE
                val isChapterListVisible = chaptersOnScreen()
                val isTabletOverlayActive = uiService.tabletOverlayActive

                // Don't allow entering or exiting zoom mode with abnormal configuration
                val enabledUsingZoomAllowed = isFullscreeen && isLandscape
                        && !isMultiCam
                        && !isAdOnScreen()
                        && !is360
                        && !isTabletOverlayActive
                        && !isChapterListVisible

                // Pinch and unPinch (maybe pinchIn and pinchOUt)
                val scaleFactorPinch = scaleFactor > 10
                val scaleFactorUnpinch = scaleFactor < -10

                // Analytics fire only on a real transition, checked before active is written.
                if (scaleFactorPinch && enabledUsingZoomAllowed) {
                    engine.uiService?.zoomMode?.apply{
                        if (!active) {
                            engine.analyticService?.trackEnterZoomMode()
                        }
                    }
                    engine.uiService?.zoomMode?.active = true
                }
                if (scaleFactorUnpinch && enabledUsingZoomAllowed) {
                    engine.uiService?.zoomMode?.apply{
                        if (active) {
                            engine.analyticService?.trackExitZoomMode()
                        }
                    }
                    engine.uiService?.zoomMode?.active = false
                }
            }
        })
        // Fling gestures open and close the multistream list with horizontal swipes and the
        // timeline with vertical swipes.
        mDetector = GestureDetectorCompat(context, object : GestureDetectorListener() {
            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                //swipe  al centro dell'area player
                val engine = engine ?: return false
                val diva = engine
                // Each early exit returns false, so the fling is not consumed while an ad,
                // enhanced details, chapters, an ad phase or recommendations are showing.
                if (isAdOnScreen()) return false

                if (uiService.enhancedTimelineDetailsVisibility)
                    return false

                if (uiService.chaptersIsOpen) return false

                if (diva.daiService.adActive) return false

                if (diva.advService.isAdPhase) return false

                if (diva.recommendationService.visibility) return false


                // True when the horizontal speed is larger, which routes the fling to the
                // multistream branch and never to the timeline.
                val  velocityYvsX = abs(velocityY) < abs(velocityX)
                // multistream
                if (velocityYvsX) {
                    if (isMultistreamEnabled()) {
                        // Y grows downward, so flings that start below the seek bar's top edge are
                        // left alone.
                        if (e1.y > controlsLayer?.seekBarsView?.y ?: 0f) {
                            return false
                        }
                        // True when the fling starts at or right of the controls' horizontal
                        // midpoint; with a width of 1920 that means x at or above 960.
                        val areaBottomHalf = e1.x >= (controlsLayer?.width ?: 0) / 2

                        val videoData = videoDataService.videoData
                        val is360Video = videoData?.is360 ?: false
                        val areControlsVisible = controlsLayer?.visibility == VISIBLE

                        // A leftward fling faster than 600 px/s opens the list, and on 360 video
                        // only while the controls are visible; an open timeline is closed first so
                        // the two do not overlap.
                        if (velocityX < -FLING_VELOCITY_THRESHOLD && areaBottomHalf &&
                                (!is360Video || (is360Video && areControlsVisible))) {
                            // left
                            if (timelineOnScreen()) timelineLayer?.listAnimateDown()

                            multistreamLayer?.listAnimateLeft()
                            return true
                        }
                        // A rightward fling closes the list from any start point above the seek
                        // bar, with no 360 condition.
                        if (velocityX > FLING_VELOCITY_THRESHOLD) {
                            // right
                            multistreamLayer?.listAnimateRight()
                            return true
                        }
                    }
                    // Horizontal flings stop here whatever the outcome, so they can never move the
                    // timeline.
                    return false
                }
                // While the multistream list is open, vertical flings that start at or right of
                // its panel are left to the list.
                if (isMultistreamEnabled() && uiService.multistreamIsOpen && e1.x >= multistreamLayer?.multistreamWrapper?.x ?: 0f) {
                    return false
                }
                if (!isTimelineEnabled()) return false

                if (isXRayVisible()) {
                    // Right edge of the x-ray panel in this layout's coordinates; timeline flings
                    // must start beyond it.
                    val xrayBounds = xRayWebView!!.x + xRayWebView!!.width

                    // The event should have an origin > of xRay bounds
                    if (e1.x <= xrayBounds) return false
                }

                val isOnScreen = timelineOnScreen()

                // On 360 video a closed timeline opens only while the controls are appearing or
                // shown.
                if (is360 && !controlsClickable() && !isOnScreen) return false

                // In ENHANCED timeline mode, swipes never open or close the timeline list.
                if (settingsService.settingData?.behaviour?.timelineMode == TimelineMode.ENHANCED) return false

                // OPEN TIMELINE
                if (!isOnScreen && velocityY < -FLING_VELOCITY_THRESHOLD && abs(velocityX) < abs(velocityY)) {
                    if (multistreamOnScreen()) {
                        multistreamLayer?.listAnimateRight()
                    }

                    timelineLayer?.listAnimateUp()
                }

                // CLOSE TIMELINE
                if (isOnScreen && velocityY > FLING_VELOCITY_THRESHOLD && abs(velocityX) < abs(velocityY)) {
                    timelineLayer?.listAnimateDown()
                }
                // Returns false even after animating a layer.
                return false
            }
        })
        // Refreshes the multistream opener and the 360 flag on each new video.
        videoDataService.videoDataChange.subscribeCompletion(this) {  (oldValue, newValue) ->
            enableMultistream(isMultistreamEnabled())

            is360 = newValue.is360
        }

        // The seek bar's timeline request opens the list directly, without the checks the fling
        // path applies.
        controlsLayer?.seekBarsView?.setOnTimelineRequestListener(object : SeekBarsView.OnTimelineRequestListener {
            override fun onTimelineRequest() {
                timelineLayer?.listAnimateUp()
            }
        })

        // The controls' multistream request opens the list, again without the fling checks.
        controlsLayer?.setOnMultistreamRequestListener(object : ControlsView.OnMultistreamRequestListener {
            override fun onMultistreamRequest() {
                multistreamLayer?.listAnimateLeft()
            }
        })

        // Opening chapters tracks the event, hides the controls and then shows the chapters layer.
        controlsLayer?.chaptersOpenerView?.setOnChaptersRequestListener(object : ChaptersOpenerView.OnChaptersRequestListener{
            override fun onChaptersRequest() {
                analyticService?.trackChapterBrowserOpen()
                controlsLayer?.hide()
                chaptersLayer?.showLayer()
            }
        })

        // When the timeline starts opening, the controls are hidden unless an error is shown.
        timelineLayer?.setOnAnimationStartedListener(object : TimelineConstraintLayout.OnAnimationStartedListener{
            override fun onAnimationStarted(isOpen: Boolean) {
                if (isOpen && canHideControls()) {
                    controlsLayer?.hide()
                }
            }
        })
        // Same rule for the multistream list: opening hides the controls unless an error is shown.
        multistreamLayer?.setOnAnimationStartedListener(object : ControlMultistreamView.OnAnimationStartedListener {
            override fun onAnimationStarted(open: Boolean) {
                if (open && canHideControls()) {
                    controlsLayer?.hide()
                }
            }
        })

        // A tap on the player shows the controls with only the enhanced-details check, unlike the
        // background click below, which asks canShowControls.
        playerView?.onTapListener = {
            if (!uiService.enhancedTimelineDetailsVisibility)
                controlsLayer?.show()
        }
        backgroundLayer?.setOnClickListener {
            if (canShowControls()) {
                controlsLayer?.show()
            }
        }

        // The tablet overlay changes timeline and multistream availability, so the whole layout
        // state is recomputed.
        uiService.tabletOverlayActiveChange.subscribe(this) {
            update()
        }

        // Leaving landscape also exits zoom mode and closes the timeline, since both checks
        // require landscape.
        unsubscribeOnDispose {
            engine.activityService?.onOrientationChanged?.subscribe(this) {
                update()

                if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    engine.uiService?.zoomMode?.active = false
                    timelineLayer?.listAnimateDown()
                }
            }
        }
        // If the x-ray panel is already visible with the timeline closed, the contextual open is
        // tracked at once; otherwise a one-shot subscription waits for the overlay to become
        // visible, tracks it if the same condition holds and then removes itself.
        controlsLayer?.showControlsViewLoaded()?.subscribe(this) {
            if (isXRayVisible() && !timelineOnScreen()) {
                analyticOverlayService?.trackContextualOpen()
            } else {
                uiService.contextualOverlayVisibilityChange.subscribe(this) {
                    if (it) {
                        if (isXRayVisible() && !timelineOnScreen()) {
                            analyticOverlayService?.trackContextualOpen()
                        }
                        uiService.contextualOverlayVisibilityChange.unsubscribe(this)
                    }
                }
            }

            analyticService?.trackControlbarOpen()
        }
        // Closing the controls tracks a contextual close only when the x-ray panel is visible and
        // the timeline is closed, then tracks the control bar close.
        controlsLayer?.hideControlsViewLoaded()?.subscribe(this){

            if (isXRayVisible() && !timelineOnScreen()) {
                analyticOverlayService?.trackContextualClose()
            }

            analyticService?.trackControlbarClose()
        }

        // Closes settings and shows the controls before opening the wizard on top of them.
        uiService.shouldOpenWizardChange.subscribe(this){
            if (it) {
                uiService.settingsVisible = false
                controlsLayer?.show()
                controlsLayer?.wizardView?.show(true, false)
            }
        }

        uiService.willPresentWizardEvent.subscribe(this){
            uiService.settingsVisible = false
            controlsLayer?.show()
        }

        // After a modal closes, the controls come back only while casting, with the timeline or
        // multistream open, or in VR mode.
        uiService.modalDismissEvent.subscribe(this) {
           if (chromecastService?.connectionState == ChromecastConnectionState.connected ||
               timelineOnScreen() ||
               multistreamOnScreen() ||
               uiService.vrMode) {
                controlsLayer?.show()
            }
        }

        setupChaptersServiceListeners(divaEngine)

        // Resume, configuration and cast dialog changes can each alter availability or fullscreen,
        // so each one calls update.
        unsubscribeOnDispose {engine.activityService?.onResume?.subscribe(this) {
            update()
        }}

        unsubscribeOnDispose {engine.activityService?.onConfigurationChanged?.subscribe() {
            update()
        }}

        unsubscribeOnDispose {engine.uiService?.chromecastDialogVisibleChange?.subscribe() {
            update()
        }}


        // Registered for disposal to remove this layout's onResume subscription.
        autoUnsubscribeOnDispose(object : Disposable {
            override fun dispose() {
                engine.activityService?.onResume?.unsubscribe(this)
            }
        })


        // Entering zoom saves the cutout mode and window flags into zoomMode, then lets the window
        // extend under the cutout and past screen limits; leaving restores the saved values.
        unsubscribeOnDispose {
            uiService.zoomMode.activeChange.subscribe(this) { active ->
            if (active) {
                // layoutInDisplayCutoutMode exists only from API 28 (P), so older devices change
                // the flags alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    uiService.zoomMode.layoutCutoutMode = (context as? Activity)?.window?.attributes?.layoutInDisplayCutoutMode
                    (context as? Activity)?.window?.attributes?.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
                // Saved before setFlags so the exit branch can restore them.
                uiService.zoomMode.windowFlagsOld = (context as? Activity)?.window?.attributes?.flags
                (context as? Activity)?.window?.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    uiService.zoomMode.layoutCutoutMode?.let {
                        (context as? Activity)?.window?.attributes?.layoutInDisplayCutoutMode = it.toInt()
                    }
                }
                // setFlags with FLAG_LAYOUT_NO_LIMITS as the mask changes only that bit, so
                // restoring sets it back to whatever the saved flags held.
                uiService.zoomMode.windowFlagsOld?.let {
                    (context as? Activity)?.window?.setFlags(
                        it, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    )
                }
            }
            }
        }

        // The close icon turns VR off through uiService after tracking; its listener is cleared on
        // dispose.
        val vrClose = findViewById<View>(R.id.vr_close_icon)

        vrClose.setOnClickListener {
            engine.analyticService.track360VrDisable(false)
            engine.analyticService.track360VrButtonCloseClick(false)
            engine.uiService.vrMode = false
        }
        autoUnsubscribeOnDispose(object : Disposable {
            override fun dispose() {
                vrClose.setOnClickListener(null)
            }
        })

        // Applies the current VR state now, then follows every later change.
        setVRLayout(uiService.vrMode)
        unsubscribeOnDispose {
            uiService.vrModeChanged.subscribe {
                setVRLayout(uiService.vrMode)
            }
        }
    }

    /**
     * Needs the push engine's flag, no tablet overlay, landscape, a player size other than
     * EMBEDDED_WINDOWED and a non-TV device; each call also writes the result to
     * uiService.timelineEnabled.
     */
    fun isTimelineEnabled(): Boolean =
            if (pushService?.timelineEnabled == true &&
                    !(uiService?.tabletOverlayActive ?:false) &&
                    orientation == Configuration.ORIENTATION_LANDSCAPE &&
                            playerSize != PlayerSizes.EMBEDDED_WINDOWED &&
                            !Commons.Android.isTv(context)) {
                true
            } else {
                false
            }
            .also { uiService?.timelineEnabled = it }

    /**
     * Needs a multiview or switch entry in the settings video list, a non-empty word tag, video
     * data whose isMultistream text equals "true" in any letter case, the same layout conditions
     * as the timeline, and highlights off; missing data makes each check fail.
     */
    fun isMultistreamEnabled(): Boolean {
        return if ((settingsService?.settingData?.settingsVideoListModel?.items?.any {
                            it.behaviour == SettingsVideoListModel.Behaviours.MULTISTREAM_MULTIVIEW ||
                                    it.behaviour == SettingsVideoListModel.Behaviours.MULTISTREAM_SWITCH } ?: false)
                    &&
                    (MultistreamProvider.videoListFrom(settingsService?.settingData?.settingsVideoListModel)?.wordTag ?: "").isNotEmpty() &&
                    (videoDataService?.videoData?.isMultistream ?: "") .equals("true", ignoreCase = true) &&
                            !(uiService?.tabletOverlayActive ?: false) &&
                            orientation == Configuration.ORIENTATION_LANDSCAPE &&
                            playerSize != PlayerSizes.EMBEDDED_WINDOWED &&
                            !Commons.Android.isTv(context) &&
                                isHighlightMode == false

        ) {
            true
        } else false
    }

    /**
     * No-op before inflation, when playerView is still null; entering VR hides the controls
     * without animation.
     */
    fun setVRLayout(vrMode: Boolean) {
        if (playerView == null) return

        if (vrMode) {
            vrLayer?.visibility = View.VISIBLE
            controlsLayer?.hideWithoutAnimation()
        } else {
            vrLayer?.visibility = View.GONE
        }
    }

    /**
     * Layers are first animated out through enableTimeline and enableMultistream, then closed
     * without animation if still unavailable, so a layer that was not on screen is closed too.
     */
    fun update() {
        enableTimeline(isTimelineEnabled())
        enableMultistream(isMultistreamEnabled())
        val isFullscreeen = engine?.uiService?.playerSize?.isFullscreen() ?: false
        if (isFullscreeen && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Fullscreen landscape adds immersive sticky flags to the current ones; any other
            // state clears every system UI flag by writing 0.
            systemUiVisibility = (systemUiVisibility
                    or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } else {
            systemUiVisibility = 0
        }
        if (!isTimelineEnabled())
            timelineLayer?.closeWithOutAnimation()
        if (!isMultistreamEnabled())
            multistreamLayer?.closeWithOutAnimation()
    }

    /**
     * Multi-pointer events feed only the scale detector and keep touchInhibition raised, so for
     * 500 ms after the last multi-finger event single-finger flings are ignored; every event still
     * reaches the children through super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.pointerCount > 1) {
            scaleDetector?.onTouchEvent(ev)
            // restart the inhibition timeout
            touchInhibition = false
            // The observer runs on every assignment, so this true reposts the release.
            touchInhibition = true
        } else if (!touchInhibition) {
            mDetector?.onTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Never intercepts, so children always receive the events; gestures are observed in
     * dispatchTouchEvent instead.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    /**
     * Consuming events that reach this view, including ACTION_DOWN, keeps the rest of the gesture
     * coming to this layout.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return true
    }

    /**
     * Releases layers and services and unsubscribes this layout from the events it joined in
     * initialize, then lets the base class finish.
     */
    override fun dispose() {
        controlsLayer = null
        timelineLayer = null
        xRayWebView = null
        multistreamLayer = null
        recommendationLayer = null

        settingsService = null
        // Unsubscribing by owner removes both videoDataChange handlers that initialize registered
        // with this.
        videoDataService?.videoDataChange?.unsubscribe(this)
        pushService?.timelineEnabledChanged?.unsubscribe(this)
        pushService?.scoreChange?.unsubscribe(this)
        pushService?.timelineItemsChange?.unsubscribe(this)
        uiService?.shouldOpenWizardChange?.unsubscribe(this)
        uiService?.willPresentWizardEvent?.unsubscribe(this)
        uiService?.onChapterSelectedChange?.unsubscribe(this)
        uiService?.tabletOverlayActiveChange?.unsubscribe(this)
        uiService?.modalDismissEvent?.unsubscribe(this)
        uiService?.contextualOverlayVisibilityChange?.unsubscribe(this)

        uiService = null
        analyticOverlayService = null
        multistreamService = null
        multicamService = null
        chaptersService = null
        chromecastService = null
        pushService = null
        menuService = null
        mDetector = null
        scaleDetector = null
        backgroundLayer?.setOnClickListener(null)
        timelineLayer?.setOnTimelineOnScreen(null)
        timelineLayer?.setOnAnimationStartedListener(null)
        timelineLayer = null
        multistreamLayer?.setOnMultistreamOnScreen(null)
        multistreamLayer?.setOnAnimationStartedListener(null)
        multistreamLayer = null
        controlsLayer?.seekBarsView?.setOnTimelineRequestListener(null)
        controlsLayer?.setOnMultistreamRequestListener(null)
        controlsLayer?.chaptersOpenerView?.setOnChaptersRequestListener(null)
        controlsLayer?.showControlsViewLoaded()?.unsubscribe(this)
        controlsLayer?.hideControlsViewLoaded()?.unsubscribe(this)

        warningView = null
        playerView?.onTapListener = null
        playerView = null
        mediaPlayerService = null
        errorService = null
        analyticService = null
        // Called last, after this layout's own subscriptions and references are released.
        super.dispose()
    }
}
