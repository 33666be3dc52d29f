/*
 * Wires a modal video screen to the engine: back, background and player taps, the title, the VR
 * overlay, and full-window zoom with pinch gestures. When initialize finds an engine, each click
 * or tap listener it sets is paired with a Disposable in disposables that blanks it again, and
 * each event subscription handle goes into the same list. Touches pass through dispatchTouchEvent,
 * which feeds multi-pointer events to whichever scale detector is current before normal dispatch.
 * Entering and leaving zoom share window state saved on the engine's zoomMode object.
 */
package com.renrovo.divaandroidlib.ui

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView

import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.components.FontTextView
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.utils.Misc

class ModalVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BackAwareConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Starts with a detector whose listener ignores every gesture, so pinches do nothing until
     * initialize installs the zoom listener and after disposal puts this back.
     */
    private var scaleDetectorCustom: ScaleGestureDetector = ScaleGestureDetector(context, ScaleGestureDetector.SimpleOnScaleGestureListener())

    /**
     * Events always go on to super afterwards, so child views still see pinch touches, and the
     * return value comes only from super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only events with two or more pointers reach the detector, so single-finger touches,
        // including the first finger going down, never touch it.
        if (ev.pointerCount > 1) {
            scaleDetectorCustom.onTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Everything below runs inside engine?.let, so with a null engine no listener, subscription or
     * zoom detector is installed and pinches stay ignored.
     */
    override fun initialize(divaEngine: DivaEngine) {
        engine?.let { engine ->
            (findViewById(R.id.back_button) as ImageButton).setOnClickListener {
                // The close click is tracked before the back press is triggered.
                engine.analyticService.trackModalVideoCloseClick();
                engine.activityService.triggerBackPressed()
            }
            // Disposal sets an empty click listener rather than null, so the button keeps a
            // listener that does nothing.
            disposables += object : Disposable {
                override fun dispose() {
                    (findViewById(R.id.back_button) as ImageButton).setOnClickListener {}
                }
            }

            (findViewById(R.id.player_backgroud) as View).setOnClickListener {
                (findViewById(R.id.control_container) as BaseControlsView).show()
            }
            disposables += object : Disposable {
                override fun dispose() {
                    (findViewById(R.id.player_backgroud) as View).setOnClickListener {}
                }
            }

            (findViewById(R.id.player_view) as CustomExoplayerView).onTapListener = {
                (findViewById(R.id.control_container) as BaseControlsView).show()
            }

            disposables += object : Disposable {
                override fun dispose() {
                    (findViewById(R.id.player_view) as CustomExoplayerView).onTapListener = null
                }
            }

            // The title is rebuilt from the current settings and the new video data on each
            // change, with null as the third argument.
            disposables += engine.videoDataService.videoDataChange.subscribe(true) { (_, videoData) ->
                (findViewById(R.id.title_text) as FontTextView).text = Misc.getVideoTitle(engine.settingsService.settingData, videoData, null)
            }

            (findViewById(R.id.vr_layer_multicam) as FrameLayout).setOnClickListener {
                // Tapping the VR layer only raises an event with true; showing or hiding the layer
                // is left to the vrModeChanged handler below.
                engine.uiService.vrButtonInteracted.trigger(true)
            }

            disposables += object : Disposable {
                override fun dispose() {
                    (findViewById(R.id.vr_layer_multicam) as FrameLayout).setOnClickListener {}
                }
            }

            // VR on shows the overlay and hides the controls; VR off hides the overlay and shows
            // the controls again.
            disposables += engine.uiService.vrModeChanged.subscribe(true) {
                if (it) {
                    (findViewById(R.id.vr_layer_multicam) as FrameLayout).visibility = View.VISIBLE
                    (findViewById(R.id.control_container) as BaseControlsView).hide()
                } else {
                    (findViewById(R.id.vr_layer_multicam) as FrameLayout).visibility = View.GONE
                    (findViewById(R.id.control_container) as BaseControlsView).show()
                }
            }

            (findViewById(R.id.vr_close_icon_multicam) as ImageView).setOnClickListener {
                // Two analytics events are logged before VR mode is switched off.
                engine.analyticService.track360VrButtonCloseClick(true)
                engine.analyticService.track360VrDisable(true)
                engine.uiService.vrMode = false
            }

            disposables += object : Disposable {
                override fun dispose() {
                    (findViewById(R.id.vr_close_icon_multicam) as ImageView).setOnClickListener {}
                }
            }
            // Entering zoom mode saves the current cutout mode and window flags, leaving it restores them
            disposables += engine.uiService.zoomMode.activeChange.subscribe(true) {
                if (it) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                        // The old cutout mode is saved before SHORT_EDGES replaces it; it is null
                        // when the context is not an Activity.
                        engine.uiService.zoomMode.layoutCutoutMode = (context as? Activity)?.window?.attributes?.layoutInDisplayCutoutMode
                        (context as? Activity)?.window?.attributes?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    }
                    // The whole flags value is saved, not just the no-limits bit.
                    engine.uiService.zoomMode.windowFlagsOld = (context as? Activity)?.window?.attributes?.flags
                    (context as? Activity)?.window?.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                } else {
                    // Restoring is skipped when nothing was saved, leaving the current cutout mode
                    // as it is.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                        engine.uiService.zoomMode.layoutCutoutMode?.let {
                            (context as? Activity)?.window?.attributes?.layoutInDisplayCutoutMode = it
                        }
                    }
                    // The mask is FLAG_LAYOUT_NO_LIMITS, so only that bit is restored: if the
                    // saved flags lacked it, it is cleared; if they had it, it stays set; all
                    // other bits are untouched.
                    engine.uiService.zoomMode.windowFlagsOld?.let {
                        (context as? Activity)?.window?.setFlags(it, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                    }
                }
            }
            // Pinch zoom only goes live here, after the zoom-mode subscription is in place.
            scaleDetectorCustom = ScaleGestureDetector(context, ZoomScaleGestureDetector(context, engine, resources))

            disposables += object : Disposable {
                override fun dispose() {
                    // Swapping back to a detector that ignores gestures stops pinches from reaching the
                    // engine once this view is torn down.
                    scaleDetectorCustom = ScaleGestureDetector(context, ScaleGestureDetector.SimpleOnScaleGestureListener())
                }
            }
        }
    }
}
