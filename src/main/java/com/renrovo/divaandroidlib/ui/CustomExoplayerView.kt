/*
 * Puts the player's video output inside a constraint layout and switches it between a plain
 * SurfaceView for flat video, a GLSurfaceView driven by mVRLibrary for 360 video, and a
 * ClearVRTextureView for ClearVR sources. inflateLayout must run before initialize, because
 * contentFrame is lateinit and initialize adds the three render views to it. Engine events all
 * lead into update, which sets the resize mode and the 360 settings and then calls
 * updateVideoOutput to hand the chosen view to the player. The 360 Surface arrives later through
 * SurfaceReadyCallback, which stores it and re-runs updateVideoOutput on the main thread.
 * currentView records which view is attached, so repeated updates do nothing unless the target
 * changes or a rebind is forced.
 */
package com.renrovo.divaandroidlib.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.Surface
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.State
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.GestureDetectorListener
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.evnono.clearvrview.ClearVRTextureView

import stubs.vr360.BarrelDistortionConfig
import stubs.vr360.Director
import stubs.vr360.DirectorFactory
import stubs.vr360.PinchConfig
import stubs.vr360.Position
import stubs.vr360.VRLibrary
import stubs.vr360.ViewBuilder
import stubs.vr360.ViewPlugin

import androidx.core.view.GestureDetectorCompat

class CustomExoplayerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : UIView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Null video data or a missing setting counts as false, so this returns true only when the
         * video is 360 or the androidForceSurfaceView flag is exactly true. For example, is360 =
         * null and flag = null gives false.
         */
        fun useSurfaceView(videoDataService: VideoDataService, settingsService: SettingsService): Boolean {
            val is360 = videoDataService.videoData?.is360 ?: false
            val forceSurfaceView = settingsService.settingData?.video?.androidForceSurfaceView == true
            return is360 || forceSurfaceView
        }
    }

    /**
     * Passed to the builder in initialize. createDirector ignores index and builds a new Director
     * from the same chain with pitch 90f for every index.
     */
    internal var directoryFactory: DirectorFactory = object : DirectorFactory() {
        override fun createDirector(index: Int): Director {
            val builder = Director.builder()
                    .setPitch(90f)
            return builder.build()
        }
    }

    private lateinit var contentFrame: AspectRatioFrameLayout

    private val surfaceView = SurfaceView(context)
    private val glSurfaceView = GLSurfaceView(context)
    /**
     * Replaced by a new instance in initialize, so the instance created here is never attached to
     * contentFrame.
     */
    private var clearVRTextureView = ClearVRTextureView(context)
    /**
     * The view last attached by updateVideoOutput. Null means nothing is attached, so the next
     * call that is safe to draw takes the rebind branch.
     */
    private var currentView: View? = null
    /**
     * Set only by SurfaceReadyCallback and cleared in dispose. While it is null, the 360 branch of
     * updateVideoOutput attaches nothing.
     */
    private var surface: Surface? = null
    lateinit var mVRLibrary: VRLibrary
    /**
     * A 1x1 view, created in inflateLayout, that is given to setVideoSurfaceView whenever drawing is not safe or
     * the 360 surface is in use.
     */
    private lateinit var surfaceViewNull: SurfaceView
    var onTapListener: (() -> Unit)? = null
    var surfaceReadyCallback: SurfaceReadyCallback? = null
    /**
     * The single-tap callback calls onTapListener if one is set and returns false.
     * dispatchTouchEvent feeds this detector until dispose sets it to null.
     */
    private var gestureDetectorCompat: GestureDetectorCompat? = GestureDetectorCompat(context, object : GestureDetectorListener() {
        override fun onSingleTapUp(event: MotionEvent): Boolean {
            onTapListener?.let { it() }
            return false
        }
    })
    /**
     * Text for the VR loading overlay. It is re-read whenever vocabulary data loads and may be
     * null if there is no translation.
     */
    private var vrLoadingLabel: String? = null

    /**
     * Holds a strong reference to the view, so dispose clears view first. A post that is already
     * queued then finds null and does nothing. updateVideoOutput is called with true so the new
     * Surface is attached even when currentView is already glSurfaceView.
     */
    class SurfaceReadyCallback : VRLibrary.IOnSurfaceReadyCallback {
        var view: CustomExoplayerView? = null

        override fun onSurfaceReady(surface: Surface) {
            view?.surface = surface
            DivaHandlers.main.post { view?.updateVideoOutput(true) }
        }
    }

    /**
     * Every event goes to the gesture detector before normal dispatch, so taps are seen even when
     * a child view consumes them.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        gestureDetectorCompat?.onTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * currentView is cleared in all cases, but the teardown runs only when an engine is set. The
     * player's outputs are passed null so no view stays attached after removal. The call to
     * mVRLibrary.onDestroy is deferred until the activity's onDestroy fires, and that handler then
     * unsubscribes itself so it runs once.
     */
    override fun dispose() {
        currentView = null
        engine?.also {
            loadingHide()

            surfaceReadyCallback?.view = null
            surfaceReadyCallback = null
            removeView(contentFrame)
            removeAllViews()
            contentFrame.removeAllViews()
            surface = null
            onTapListener = null
            gestureDetectorCompat = null
            it.mediaPlayerService.basicPlayer.player.setVideoSurface(null)
            it.mediaPlayerService.basicPlayer.player.setVideoSurfaceView(null)
            it.mediaPlayerService.safeToDraw().unsubscribe(this)
            it.mediaPlayerService.stateChanged.unsubscribe(this)
            it.uiService.playerSizeChange.unsubscribe(this)
            it.uiService.vrModeChanged.unsubscribe(this)
            it.activityService.onDestroy.subscribe(this) { _ ->
                mVRLibrary.onDestroy()
                it.activityService.onDestroy.unsubscribe(this)
            }
            it.videoDataService.videoDataChange.unsubscribe(this)
            it.vocabularyService.dataLoaded().unsubscribe(this)
            super.dispose()
        }
    }

    fun getCurrentFrameScreen(): Bitmap? {
        engine?.also {
            useSurfaceView(it.videoDataService, it.settingsService)
        }
        return null
    }

    /**
     * contentFrame starts at a 16:9 ratio and fills the parent; setResizeMode later changes how it
     * fits. Both views are inserted at index 0, so surfaceViewNull ends up ahead of contentFrame
     * in child order.
     */
    override fun inflateLayout(context: Context) {
        val contentId = View.generateViewId()
        contentFrame = AspectRatioFrameLayout(context).apply {
            id = contentId
            setAspectRatio(16f / 9)
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
            this@CustomExoplayerView.addView(this, 0)
        }

        val surfaceViewId = View.generateViewId()
        // Inside this apply, addView resolves to the enclosing CustomExoplayerView, because a
        // SurfaceView has no addView of its own.
        surfaceViewNull = SurfaceView(context).apply {
            id = surfaceViewId
            layoutParams = ConstraintLayout.LayoutParams(1, 1)
            addView(this, 0)
        }

        // Cloning first keeps the existing children's layout. The frame is tied to all four parent
        // edges with MATCH_CONSTRAINT, and the 1x1 view is pinned to the top-right corner.
        ConstraintSet().apply {
            clone(this@CustomExoplayerView)

            // video-content-frame
            connect(contentId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(contentId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(contentId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(contentId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constrainWidth(contentId, ConstraintSet.MATCH_CONSTRAINT)
            constrainHeight(contentId, ConstraintSet.MATCH_CONSTRAINT)

            // surface-view-null
            connect(surfaceViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(surfaceViewId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)

            applyTo(this@CustomExoplayerView)
        }
    }

    /**
     * Views are added in the order surface, GL, ClearVR, so later views draw above earlier ones
     * when more than one is visible. update runs once before any subscription, so the initial
     * state is applied straight away. Subscriptions added to disposables are released by the base
     * class; the others are unsubscribed by key in dispose.
     */
    override fun initialize(divaEngine: DivaEngine) {
        surfaceView.isDrawingCacheEnabled = true
        glSurfaceView.setZOrderMediaOverlay(true)
        surfaceView.setZOrderMediaOverlay(true)

        clearVRTextureView = ClearVRTextureView(context)

        surfaceReadyCallback = SurfaceReadyCallback().apply { view = this@CustomExoplayerView }

        mVRLibrary = VRLibrary.with(context.applicationContext)
                .displayMode(101)
                .interactiveMode(3)
                .asVideo(surfaceReadyCallback)
                .pinchConfig(PinchConfig().setMin(1.0f).setMax(8.0f).setDefaultValue(0.1f))
                .pinchEnabled(false)
                .directorFactory(directoryFactory)
                .barrelDistortionConfig(BarrelDistortionConfig().setDefaultEnabled(false).setScale(0.95f))
                .build(glSurfaceView)

        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        contentFrame.addView(surfaceView, layoutParams)
        contentFrame.addView(glSurfaceView, layoutParams)
        contentFrame.addView(clearVRTextureView, layoutParams)

        update()

        // Only changes that needToUpdate360 reports trigger update. Other video data changes leave
        // the output alone.
        divaEngine.videoDataService.videoDataChange.subscribe(this) {
            if (it.second.needToUpdate360(it.first)) update()
        }
        divaEngine.uiService.vrModeChanged.subscribe(this) { update() }
        disposables = disposables + divaEngine.advService.isAdPhaseChange.subscribe { update() }
        disposables = disposables + divaEngine.uiService.zoomMode.activeChange.subscribe { update() }
        disposables = disposables + divaEngine.activityService.onPause.subscribe(this) {
            mVRLibrary.onPause(divaEngine.activityService.applicationContext)
        }
        // touchDelta is captured on playerSizeChange and handed back to setDirectorUpdate on resume, then cleared
        // so it is applied only once.
        disposables = disposables + divaEngine.activityService.onResume.subscribe(this) {
            if (divaEngine.activityService.applicationContext != null) {
                if (divaEngine.uiService.touchDelta != null) {
                    mVRLibrary.setDirectorUpdate(divaEngine.uiService.touchDelta)
                    divaEngine.uiService.touchDelta = null
                }
                mVRLibrary.onResume(divaEngine.activityService.applicationContext)
            }
        }

        disposables = disposables + divaEngine.activityService.onConfigurationChanged.subscribe(this) {
            mVRLibrary.onOrientationChanged(divaEngine.activityService.applicationContext)
        }
        divaEngine.uiService.playerSizeChange.subscribe(this) {
            divaEngine.uiService.touchDelta = mVRLibrary.getDirectorUpdate()
        }

        disposables = disposables + divaEngine.multicamService.multicamModeChanged.subscribe(this) { update() }
        // byState = true makes update skip updateVideoOutput, so player state changes only refresh
        // the loading overlay and the 360 settings.
        divaEngine.mediaPlayerService.stateChanged.subscribe(this) { update(true) }
        divaEngine.mediaPlayerService.safeToDraw().subscribe(this) { update() }

        this.vrLoadingLabel = divaEngine.vocabularyService.vocabularyData?.getTranslation("diva_vr_start_video_loading")
        divaEngine.vocabularyService.dataLoaded().subscribe(this) {
            this.vrLoadingLabel = divaEngine.vocabularyService.vocabularyData?.getTranslation("diva_vr_start_video_loading")
        }
    }

    /**
     * Looks up the overlay by the same tag that loadingShow sets. When none exists it does
     * nothing, so repeated calls have no effect.
     */
    fun loadingHide() {
        mVRLibrary.findViewByTag("tag-md-text-view")?.also {
            mVRLibrary.removePlugin(it)
        }
    }

    /**
     * The overlay is shown only in VR mode while the player is BUFFERING. Every other state or
     * mode hides it, and with no engine nothing happens.
     */
    fun loadingRefresh() {
        engine?.also {
            if (!it.uiService.vrMode) {
                loadingHide()
            } else {
                when (it.mediaPlayerService.state) {
                    State.BUFFERING -> loadingShow()
                    else -> loadingHide()
                }
            }
        }
    }

    /**
     * Returns early when the tagged overlay already exists, so at most one is added. context must
     * be an Activity or the cast throws.
     */
    fun loadingShow() {
        val widget = mVRLibrary.findViewByTag("tag-md-text-view")
        if (widget != null) return

        val view = TextView(context as Activity).apply {
            setBackgroundColor(Color.TRANSPARENT)
            setTextColor(Color.WHITE)
            text = vrLoadingLabel
            // Measuring with UNSPECIFIED on both axes gives the text's natural size, which is
            // passed as the overlay's width and height.
            measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        }
        val overlay = ViewBuilder.create()
                .provider(view, view.measuredWidth, view.measuredHeight)
                .size(2f, 0.5f)
                .position(Position.newInstance().setZ(-8f))
                .title("Loading")
                .tag("tag-md-text-view")

        ViewPlugin(overlay).apply {
            invalidate()
            mVRLibrary.addPlugin(this)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        engine?.also { divaEngine ->
            val trackSelector = divaEngine.mediaPlayerService.basicPlayer.trackSelector
            super.onLayout(changed, left, top, right, bottom)
            if (listOf(width, height).contains(0)) return
            if (trackSelector.parameters.maxVideoHeight != height) {
            }
        }
    }

    fun setResizeMode(mode: Int) {
        contentFrame.setResizeMode(mode)
    }

    /**
     * During an ad phase all three render views are hidden and the method returns before the
     * loading overlay or mode changes are touched. The 360 branch passes 213 for UP_DOWN and 201
     * otherwise.
     */
    fun update(byState: Boolean = false) {
        engine?.also { divaEngine ->
            if (divaEngine.advService.isAdPhase) {
                surfaceView.visibility = View.GONE
                glSurfaceView.visibility = View.GONE
                clearVRTextureView.visibility = View.GONE
                return
            }
            val videoData = divaEngine.videoDataService.videoData

            val preferredVideoSource = videoData?.preferredVideoSource
            if (preferredVideoSource?.isClearVr == true) {
                divaEngine.mediaPlayerService.clearVrDivaPlayer.setClearVRPlayerTextureView(clearVRTextureView)
            }
            if (!byState) updateVideoOutput()
            loadingRefresh()

            val is360 = divaEngine.videoDataService.videoData?.is360 ?: false
            val mode360 = divaEngine.videoDataService.videoData?.mode360 ?: VideoDataModel.Mode360.MONOSCOPIC
            val multivideo = engine?.uiService?.playerSize == PlayerSizes.EMBEDDED_MULTIVIDEO

            if (!is360) {
                glSurfaceView.visibility = View.GONE
                mVRLibrary.switchProjectionMode(divaEngine.activityService.applicationContext, 209)
                val isPhone = Commons.Android.isSmartPhone(context as Activity)
                // Zoom applies to flat video only on a phone in zoom mode and outside the embedded
                // multivideo size. For example, a tablet in zoom mode gets FIT.
                if (!multivideo && (divaEngine.uiService.zoomMode.active && isPhone)) {
                    setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
                } else {
                    setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                }
            } else {
                surfaceView.visibility = View.GONE
                val type = when (mode360) {
                    VideoDataModel.Mode360.UP_DOWN -> 213
                    else -> 201
                }
                mVRLibrary.switchProjectionMode(divaEngine.activityService.applicationContext, type)
                if (multivideo) {
                    setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                } else {
                    setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
                }

                // VR mode selects 102 instead of the 101 used in initialize's builder. The anti-distortion
                // call comes before the display-mode switch when entering VR mode and after it when leaving.
                if (divaEngine.uiService.vrMode) {
                    mVRLibrary.setAntiDistortionEnabled(true)
                    mVRLibrary.switchDisplayMode(context, 102)
                } else {
                    mVRLibrary.switchDisplayMode(context, 101)
                    mVRLibrary.setAntiDistortionEnabled(false)
                }
            }
        }
    }

    /**
     * When drawing is not safe, the video surface is cleared, the surface view is surfaceViewNull, and currentView is reset so
     * the next safe call rebinds. The target is chosen in order: 360 uses glSurfaceView, otherwise
     * ClearVR uses clearVRTextureView, otherwise surfaceView.
     */
    fun updateVideoOutput(byState: Boolean = false) {
        engine?.also { divaEngine ->
            if (!divaEngine.mediaPlayerService.safeToDraw) {
                divaEngine.mediaPlayerService.basicPlayer.player.setVideoSurface(null)
                divaEngine.mediaPlayerService.basicPlayer.player.setVideoSurfaceView(surfaceViewNull)
                currentView = null
                return
            }
            val is360 = divaEngine.videoDataService.videoData?.is360 ?: false
            val isClearVR = divaEngine.videoDataService.videoData?.preferredVideoSource?.isClearVr ?: false

            val videoElement = if (is360)
                glSurfaceView
            else if (isClearVR)
                clearVRTextureView
            else surfaceView

            // Rebinding happens only when the target changes or the caller forces it, as
            // SurfaceReadyCallback does.
            if (currentView != videoElement || byState) {
                if (isClearVR) {
                    divaEngine.mediaPlayerService.clearVrDivaPlayer.setClearVRPlayerTextureView(clearVRTextureView)
                    surfaceView.visibility = View.GONE
                    glSurfaceView.visibility = View.GONE
                    clearVRTextureView.visibility = View.VISIBLE
                } else if (is360) {
                    surfaceView.visibility = View.GONE
                    clearVRTextureView.visibility = View.GONE
                    surface?.also { s ->
                        divaEngine.mediaPlayerService.basicPlayer.player.setVideoSurfaceView(surfaceViewNull)
                        divaEngine.mediaPlayerService.basicPlayer.player.setVideoSurface(s)
                    }
                } else {
                    glSurfaceView.visibility = View.GONE
                    clearVRTextureView.visibility = View.GONE
                    surfaceView.visibility = View.VISIBLE
                    divaEngine.mediaPlayerService.basicPlayer.player.setVideoSurface(null)
                    divaEngine.mediaPlayerService.basicPlayer.player.setVideoSurfaceView(surfaceView)
                }

                currentView = videoElement
            }

            // An ad phase hides the view at once, while multicam mode hides it after 500 ms. For
            // example, with multicam alone the view stays visible for 500 ms and is then hidden.
            if (divaEngine.advService.isAdPhase || divaEngine.multicamService.multicamMode) {
                if (divaEngine.advService.isAdPhase) videoElement.visibility = View.GONE
                if (divaEngine.multicamService.multicamMode) {
                    postDelayed({
                        if (divaEngine.multicamService.multicamMode) videoElement.visibility = View.GONE
                    }, 500)
                }
            } else {
                videoElement.visibility = View.VISIBLE
            }
        }
    }
}
