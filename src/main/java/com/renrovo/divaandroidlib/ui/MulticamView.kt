/*
 * Implements a multicam player screen: inflateLayout binds the child views, and initialize then
 * wires them to the engine's services, so initialize must come after inflation. Taps on the player
 * or background reveal the control bar, horizontal flings move the selected camera page in
 * uiService, and pinches toggle zoom mode, whose change event rewrites the activity window's
 * cutout mode and no-limits flag. A pinch sets touchInhibition, which suppresses taps and flings
 * for 500 ms after the last multi-finger event. Pitch-service visibility and data drive the pitch
 * button and hide or show the controls, and most interactions are reported to analytics. dispose
 * detaches the listeners and several subscriptions before handing off to the parent.
 */
package com.renrovo.divaandroidlib.ui

import android.annotation.SuppressLint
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
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GestureDetectorCompat
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.subscribeCompletion
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.MulticamService
import com.renrovo.divaandroidlib.services.PitchService
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayPbpComUtils
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.State
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.GestureDetectorListener
import com.renrovo.divaandroidlib.utils.Misc
import kotlin.math.abs
import kotlin.properties.Delegates

class MulticamView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BackAwareConstraintLayout(context, attrs, defStyle) {
    lateinit var layerPlayer: CustomExoplayerView
    private lateinit var layerBackground: View
    private lateinit var layerControls: BaseControlsView
    private lateinit var uiService: UIService
    private lateinit var videoDataService: VideoDataService
    private lateinit var vocabularyService: VocabularyService
    private lateinit var controlsTitle: TextView
    private lateinit var controlsClose: View
    private lateinit var controlsCamTitle: TextView
    private var controlsCamIcon: ImageView? = null
    private lateinit var controlsPitch: View
    private lateinit var activityService: ActivityService
    private lateinit var multicamService: MulticamService
    private lateinit var seekBarsWrapper: SeekBarsView
    private var vrLayer: View? = null
    private var pitchService: PitchService? = null
    private var settingsService: SettingsService? = null
    private var analyticService: AnalyticService? = null
    private var stringResolverService: StringResolverService? = null

    private var safeAreaView: SafeAreaView? = null

    private val touchInhibitionHandler : DivaHandlers = DivaHandlers()
    /**
     * The observer runs on every assignment, not only on changes. Each assignment of true cancels
     * everything pending on the handler's main queue and posts a reset 500 ms later. Repeated true
     * assignments therefore keep pushing the end of the window back. The reset assigns false,
     * which schedules nothing.
     */
    var touchInhibition : Boolean by Delegates.observable(false) {
        _, _, newValue ->
        if(newValue) {
            touchInhibitionHandler.main.removeCallbacksAndMessages(null)
            touchInhibitionHandler.main.postDelayed(object : Runnable {
                override fun run() {
                    touchInhibition = false
                }
            }, 500L)
        }
    }

    /**
     * Starts by hiding the camera icon, then shows it with the 360 drawable only when the current
     * video data exists and is 360. Null video data counts as not 360.
     */
    private fun iconVisibility(){
        val camIconIsVisible = videoDataService.videoData != null && videoDataService.videoData!!.is360
        controlsCamIcon?.visibility = View.GONE

        if (camIconIsVisible) {
            controlsCamIcon?.setImageDrawable(null)
            controlsCamIcon?.visibility = View.VISIBLE
            controlsCamIcon?.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.diva_commentary_multicam360_white,
                    null
                )
            )
        }
    }

    /**
     * Runs at init and again on every pitch data change, so it must stay idempotent. It replaces
     * the click listener each time rather than adding a new one.
     */
    private fun loadPitchViewButton(){

        // If the pitch overlay is already open, the controls are dropped instantly instead of
        // animating out underneath it.
        if (pitchService?.visible == true) {
            layerControls.hideWithoutAnimation()
        }

        controlsPitch.setOnClickListener {
            pitchService?.visible = true
            val multicamPbp = multicamService.multicamPbpCurrent
            if (multicamPbp != null && analyticService != null)
                analyticService?.trackMulticamFieldClick(multicamPbp.type)
        }

        // The button is shown only when pitch data exists and lists at least one camera. With zero
        // cameras or no data, it is GONE.
        val pitchSizeTime = pitchService?.data?.cameras?.size ?: 0

        if (pitchService?.data != null && pitchSizeTime > 0) {
            controlsPitch.visibility = View.VISIBLE
        }
        else{
            controlsPitch.visibility = View.GONE
        }

    }

    /**
     * Holds the zoom state that zoomInitialize turns off, so it can be put back once the player
     * reports it is safe to draw.
     */
    private var storeZoomState: Boolean = false

    /**
     * Forces zoom off and refreshes the safe area straight away. It then subscribes to safeToDraw
     * so the remembered zoom state is restored, with another refresh, each time that event fires.
     */
    private fun zoomInitialize(engine: DivaEngine){
        storeZoomState = engine?.uiService?.zoomMode?.active == true
        engine?.uiService?.zoomMode?.active = false
        safeAreaView?.refresh()

        disposables = disposables + engine.mediaPlayerService.safeToDraw().subscribe(this) {
            engine?.uiService?.zoomMode?.active = storeZoomState
            safeAreaView?.refresh()
        }
    }

    /**
     * Undoes the direct subscriptions and click listeners made in initialize and drops the fling
     * detector, then lets the parent finish disposal.
     */
    override fun dispose() {
        videoDataService.videoDataChange.unsubscribe(this)
        settingsService?.settingsLoaded()?.unsubscribe(this)
        layerControls.showControlsViewLoaded().unsubscribe(this)
        layerControls.hideControlsViewLoaded().unsubscribe(this)
        activityService.onStart.unsubscribe(this)
        layerPlayer.onTapListener = null
        layerBackground.setOnClickListener(null)
        controlsClose.setOnClickListener(null)
        vrLayer?.setOnClickListener(null)
        mDetector = null

        super.dispose()
    }

    /**
     * Created in initialize and cleared in dispose. Until then, single-finger events pass through
     * unread.
     */
    private var mDetector: GestureDetectorCompat? = null
    /**
     * Must run before initialize, because initialize reads these lateinit views. Reading one
     * before it is assigned throws.
     */
    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.diva_multicam_view, this)

        layerBackground = findViewById(R.id.player_backgroud)
        layerPlayer = findViewById(R.id.player_view)
        layerControls = findViewById(R.id.control_container)
        controlsTitle = findViewById(R.id.title_text)
        controlsClose = findViewById(R.id.back_button)
        controlsCamTitle = findViewById(R.id.cam_title)
        seekBarsWrapper = findViewById(R.id.seek_bar_wrapper)
        controlsCamIcon = findViewById(R.id.cam_icon)
        controlsPitch = findViewById(R.id.pitch_button)
        vrLayer = findViewById(R.id.vr_layer_multicam)
        safeAreaView = findViewById(R.id.safearea)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun initialize(divaEngine: DivaEngine) {
        this.uiService = divaEngine.uiService
        this.videoDataService = divaEngine.videoDataService
        this.vocabularyService = divaEngine.vocabularyService
        this.activityService = divaEngine.activityService
        this.multicamService = divaEngine.multicamService
        this.settingsService = divaEngine.settingsService
        this.pitchService = divaEngine.pitchService
        this.analyticService = divaEngine.analyticService
        this.stringResolverService = divaEngine.stringResolverService


        controlsTitle.text = "${multicamService.multicamPbpCurrent?.gameTime} ${multicamService.multicamPbpCurrent?.text}"
        controlsCamTitle.text = Misc.getVideoCamId(videoDataService?.videoData, vocabularyService)

        // ev.second is the new video data. It updates the pitch's current video id, the camera
        // title and the 360 icon.
        videoDataService.videoDataChange.subscribeCompletion(this) { ev ->
            pitchService?.currentVideoId = ev.second.videoId
            controlsCamTitle.text = Misc.getVideoCamId(ev.second, vocabularyService)
            iconVisibility()
        }

        // Taps open the controls only when the pitch overlay is closed and no pinch ended within
        // the last 500 ms.
        layerPlayer.onTapListener = {
            if (pitchService?.visible != true && !touchInhibition)
                layerControls.show()
        }
        layerBackground.setOnClickListener {
            if (pitchService?.visible != true && !touchInhibition)
                layerControls.show()

        }
        controlsClose.setOnClickListener {
            activityService.triggerBackPressed()
        }
        vrLayer?.setOnClickListener {
            analyticService?.track360VrInteraction(true)
            uiService.vrButtonInteracted.trigger(true)
        }

        // When the activity starts, the control bar counts as opened for analytics, unless the
        // pitch overlay covers it.
        activityService.onStart.subscribe(this, false) {
            if (pitchService?.visible != true)
                analyticService?.trackControlbarOpen()
        }
        layerControls.showControlsViewLoaded().subscribe(this) {
            analyticService?.trackControlbarOpen()
        }
        layerControls.hideControlsViewLoaded().subscribe(this) {
            analyticService?.trackControlbarClose()
        }



        mDetector = GestureDetectorCompat(context, object : GestureDetectorListener() {
            override fun onFling(
                e1: MotionEvent,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {


                // Flings that start below the top of the seek bars are ignored, so dragging a seek
                // bar does not switch cameras.
                if (e1.y > seekBarsWrapper.y) {

                    return false
                }

                if (pitchService?.visible == true) {
                    // block in case of pitch is visibile
                    return false
                }

                val is360Video = videoDataService.videoData != null && videoDataService.videoData!!.is360

                // Every state except DISAPPEARED counts as visible, including states that are
                // still animating.
                val isControlsViewVisible = layerControls.getVisibilityState() != BaseControlsView.VisibilityState.DISAPPEARED

                // On 360 video, a swipe with the controls hidden is left to the player, presumably
                // for panning the view, and does not change cameras.
                if (is360Video && !isControlsViewVisible) // for mulicam 360 block swipe
                    return false

                // swipe left to select [his+1] angle
                // swipe right to select [his-1] angle

                if (velocityX < -FLING_VELOCITY_THRESHOLD && abs(velocityY) < Math.abs(velocityX))
                    // A fling counts only when it is faster than the threshold and more horizontal
                    // than vertical. For example, velocityX -800 and velocityY 300 select the next
                    // page, while velocityX -800 and velocityY 900 do nothing. Out-of-range pages
                    // are rejected by multicamPagerSelectPage.
                    multicamPagerSelectPage(uiService.multicamPagerSelected + 1)

                if (velocityX > FLING_VELOCITY_THRESHOLD && abs(velocityY) < Math.abs(velocityX))
                    multicamPagerSelectPage(uiService.multicamPagerSelected - 1)

                // Reads the page selected after any change. The analytics event is sent even when
                // the fling was not a qualifying swipe.
                val vdmTo = multicamService.videoDatas.get(uiService.multicamPagerSelected)
                val multicamPbpCurrent = multicamService.multicamPbpCurrent

                if(multicamPbpCurrent != null && analyticService != null)
                    analyticService?.trackMulticamSwipeNavigation(
                        multicamPbpCurrent.type,
                        multicamService.is360Enabled() && PlayByPlayPbpComUtils.isMulticam360(multicamPbpCurrent,settingsService?.settingData?.video?.videoPlatformsPriority ?: listOf()),
                        vdmTo.videoId ?: ""
                    )

                // Returning false leaves the event unconsumed, so it still reaches the child views
                // through dispatchTouchEvent.
                return false
            }
        })

        loadPitchViewButton()

        disposables = disposables + divaEngine.pitchService.dataChange.subscribe(this) {
            loadPitchViewButton()
        }

        // While the pitch overlay is open the controls stay hidden. On close they return only if
        // playback is paused.
        disposables = disposables + pitchService?.visibleChange?.subscribe(this) {
            if (it == true) {
                layerControls.hide()
            } else {
                if (divaEngine.mediaPlayerService.state == State.PAUSED) {
                    layerControls.show()
                }
            }
        }

        disposables = disposables + uiService.zoomMode.activeChange.subscribe(this){

            // The cutout mode and window flags are saved before they are overwritten, so the false
            // branch can restore them.
            if(it){

                // layoutInDisplayCutoutMode exists only from API 28 (P), hence the guard here and
                // in the restore path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    uiService.zoomMode.layoutCutoutMode = (context as? Activity)?.window?.attributes?.layoutInDisplayCutoutMode
                    (context as? Activity)?.window?.attributes?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }

                uiService.zoomMode.windowFlagsOld= (context as? Activity)?.window?.attributes?.flags
                (context as? Activity)?.window?.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }

            else {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    uiService.zoomMode.layoutCutoutMode?.toInt()?.apply {
                    (context as? Activity)?.window?.attributes?.layoutInDisplayCutoutMode = this
                    }

                }

                // setFlags is called with FLAG_LAYOUT_NO_LIMITS as the mask, so only that bit is
                // restored from the saved flags. Other window flags stay as they are.
                uiService.zoomMode.windowFlagsOld?.toInt()?.apply {
                    (context as? Activity)?.window?.setFlags(this, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                }
            }
        }

        // Zoom is decided once, at the end of the pinch, from the change in finger span over the
        // whole gesture.
        scaleDetectorCustom = ScaleGestureDetector(context, object : ScaleGestureDetector.OnScaleGestureListener{
            // The span at the start of the pinch, kept as the baseline for the span at the end.
            var spanInitial = 0F
            override fun onScaleBegin(detector: ScaleGestureDetector?): Boolean {

                if (detector != null) spanInitial = detector.currentSpan
                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector?) {
                detector ?: return

                // For example, a start span of 200 and an end span of 260 give a delta of 60,
                // which turns zoom on. A start of 260 and an end of 200 give -60, which turns it
                // off. Changes within ±10 do nothing.
                val delta = detector.currentSpan - spanInitial

                val orientation = resources.configuration.orientation

                val isLandscape: Boolean = orientation == Configuration.ORIENTATION_LANDSCAPE

                val isFullscreen = engine?.uiService?.playerSize?.isFullscreen() == true

                val is360 = videoDataService.videoData != null && videoDataService.videoData!!.is360

                val isTabletOverlayActive = uiService.tabletOverlayActive

                // Pinch zoom is allowed only in landscape fullscreen, for non-360 video, with no
                // tablet overlay.
                val pinchAreaIsValid = isFullscreen && isLandscape && !is360 && !isTabletOverlayActive

                if(delta > 10 && pinchAreaIsValid){
                    // Analytics fires only on a real transition. Setting active while it is
                    // already in that state is not tracked.
                    if(engine?.uiService?.zoomMode?.active == false)engine?.analyticService?.trackEnterZoomMode()

                    engine?.uiService?.zoomMode?.active = true
                }

                if(delta < -10 && pinchAreaIsValid){
                    if(engine?.uiService?.zoomMode?.active == true)engine?.analyticService?.trackExitZoomMode()

                    engine?.uiService?.zoomMode?.active = false
                }
            }

            override fun onScale(detector: ScaleGestureDetector?): Boolean {

                return true
            }
        })

        // Runs last, after the zoomMode.activeChange subscription exists, so turning zoom off also
        // passes through the window-restoring branch if that change event fires.
        zoomInitialize(divaEngine)

    }

    /**
     * Receives only events with more than one pointer. See dispatchTouchEvent.
     */
    private var scaleDetectorCustom: ScaleGestureDetector? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The gesture detector forwards the MotionEvent to the
        // GestureDetectorListener callbacks while the user is touching this View
        if(ev.pointerCount > 1) {
            // Multi-finger events go only to the scale detector, never to the fling detector. Each
            // of them restarts the 500 ms inhibition window.
            scaleDetectorCustom?.onTouchEvent(ev)
            touchInhibition = false
            touchInhibition = true
        }else{
            // Single-finger events reach the fling detector only outside the inhibition window, so
            // the fingers lifting off after a pinch are not read as a swipe.
            if(!touchInhibition) mDetector?.onTouchEvent(ev)
        }

        // Always forwarded, so the children still receive every touch whatever the detectors did.
        return super.dispatchTouchEvent(ev)
    }


    /**
     * Accepts only pages from 0 to multicamPagerTotal - 1. With a total of 3, pages -1 and 3 are
     * ignored. With a total of 0, no page is accepted.
     */
    fun multicamPagerSelectPage(page: Int){
        val max = uiService.multicamPagerTotal - 1
        if(page >= 0 && max >= page) uiService.multicamPagerSelected = page
    }


    /**
     * Turning VR on shows the VR layer and hides the controls. Turning it off reverses both.
     */
    fun setVRLayout(context: Context, enabled:Boolean ){

        if (layerPlayer == null)
            return

        if(enabled) {
            vrLayer?.visibility = View.VISIBLE
            layerControls.hide()
        }
        else {
            vrLayer?.visibility = View.GONE
            layerControls.show()
        }
    }

    /**
     * Exposes the same handler the inhibition timer uses. Anything posted to its main queue is
     * cleared whenever touchInhibition is set to true.
     */
    fun getTouchInhibitionHandler(): DivaHandlers = touchInhibitionHandler

    /**
     * Fling velocities from the gesture detector are in pixels per second, so a swipe must exceed
     * 600 px/s horizontally.
     */
    companion object {
        // Velocity threshold condition when a scroll event can be marked as a "swipe"
        private val FLING_VELOCITY_THRESHOLD = 600
    }

}
