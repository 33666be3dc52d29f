/*
 * Shows a pitch overlay panel: it downloads a background image, scales it to fit the view and
 * places one CameraView per camera model on top of it. initialize wires the close button and
 * subscribes to the pitch service's visibility and current-camera streams. A true visibility shows
 * the panel and rebuilds it through refreshUI, and a false one hides it. A camera change refreshes
 * only the previous and the new camera views. The sizes that scalePitchImage stores are handed to
 * every CameraView created afterwards, so scaling must run before drawCameras.
 */
package com.renrovo.divaandroidlib.ui

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEach
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.models.PitchViewCameraModel
import com.renrovo.divaandroidlib.services.PitchService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.utils.Misc

class PitchView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : UIView(context, attrs, defStyleAttr) {

    enum class PositionFrom {
        TOP,
        RIGHT,
        BOTTOM,
        LEFT
    }

    private var background: ImageView? = null
    /**
     * Scale from bitmap pixels to displayed pixels, set by scalePitchImage and passed to each
     * CameraView.
     */
    private var growthFactor = 0f

    private var pitchViewContainer: ConstraintLayout? = null
    private var closebutton: View? = null
    private var camerasContainer: ConstraintLayout? = null

    private var pitchService: PitchService? = null
    private var stringResolverService: StringResolverService? = null
    private var uiService: UIService? = null
    private var settingsService: SettingsService? = null
    /**
     * Displayed size of the pitch image in pixels, computed by scalePitchImage from the view size
     * and the bitmap ratio.
     */
    private var campettoHeight: Int = 0
    private var campettoWidth: Int = 0

    /**
     * Last id received from camIdCurrentChange; on the next change it is the previous id whose
     * view gets refreshed.
     */
    var selectedCameraId: String? = null
    /**
     * When true, the next hide animates; it starts true, the close button sets it, and every hide
     * resets it to false.
     */
    private var animate: Boolean = true

    /**
     * Clears existing camera views first so that a rebuild never stacks duplicates. Without data
     * or a background image it sets visible to false, which hides the panel through the visibility
     * subscription.
     */
    fun refreshUI() {
        val engine = engine ?: return
        cleanAllCameras()
        if(pitchService == null) {
            pitchService?.visible = false
            return
        }
        if(pitchService?.data == null || pitchService?.data?.backgroundImage.isNullOrEmpty()) {
            pitchService?.visible = false
            return
        }
        // The image loads asynchronously; the bitmap is scaled before cameras are drawn because
        // camera layout reads the sizes that scaling sets, and a failed load hides the panel.
        engine.pitchService
                .downloader.getImage(engine.stringResolverService.resolve(pitchService?.data?.backgroundImage)) { bitmap ->
                    if (bitmap != null) {
                        scalePitchImage(background, bitmap)
                        background?.setImageBitmap(bitmap)
                        drawCameras(pitchService?.data?.cameras)
                    } else {
                        pitchService?.visible = false
                    }
                }
    }

    /**
     * Camera views are disposed before they are removed, because removal drops the container's
     * references to them.
     */
    override fun dispose() {
        super.dispose()

        disposeCameras()
        cleanAllCameras()

        pitchService = null
        stringResolverService = null
        uiService = null
        settingsService = null
    }

    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.diva_pitch_view, this)

        pitchViewContainer = findViewById(R.id.pitch_view_container)
        closebutton = findViewById(R.id.pitch_close_button)
        background = findViewById(R.id.pitch_view_background)
        camerasContainer = findViewById(R.id.pitchview_cameras_container)

    }

    /**
     * Consumes every touch while the panel is visible so it does not reach views underneath;
     * otherwise touches pass through.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return pitchService?.visible ?: false
    }

    override fun initialize(divaEngine: DivaEngine) {
        this.pitchService = divaEngine.pitchService
        this.stringResolverService = divaEngine.stringResolverService
        this.uiService = divaEngine.uiService
        this.settingsService = divaEngine.settingsService

        // Setting animate here makes the hide triggered by the visibility change slide out rather
        // than vanish.
        closebutton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                animate = true
                pitchService?.visible = false
                pitchService?.close = true

            }
        })

        // Null values are ignored; true shows and rebuilds, false hides.
        disposables += divaEngine.pitchService.visibleChange.subscribe(this) {
            if (it != null) {
                if (it)  {
                    showPanel()
                    refreshUI()
                } else {
                    hidePanel(animate)
                    animate = false
                }
            }
        }

        // While the panel is not shown, only the id is recorded; the views are rebuilt when the
        // panel next opens.
        disposables += divaEngine.pitchService.camIdCurrentChange.subscribe {
            if (this.visibility != View.VISIBLE) {
                selectedCameraId = it
                return@subscribe
            }
            // Both views are refreshed: moving from "A" to "B" updates A, then B.
            updateCameras(this@PitchView.selectedCameraId, it)
            this@PitchView.selectedCameraId = it
        }
    }

    fun showPanel() {
        updateVisibility(true, true)
        pitchViewContainer?.setBackgroundColor(com.renrovo.divaandroidlib.utils.Misc.getColorWithAlpha(Color.BLACK,0.8f))
    }

    private fun hidePanel(animated: Boolean) {
        updateVisibility(false, animated)
    }

    /**
     * A null container counts as zero children, so nothing is removed.
     */
    private fun cleanAllCameras() {
        if (camerasContainer?.childCount ?:0 > 0) {
            camerasContainer?.removeAllViews()
        }
    }

    private fun disposeCameras() {
        if (camerasContainer?.childCount ?:0 > 0) {
            camerasContainer?.forEach {
                (it as? CameraView?)?.dispose()
            }
        }
    }

    private fun drawCameras(cameraIds: List<PitchViewCameraModel>?) {
        // Returns without drawing when there is no data or the list is null or empty.
        if(pitchService?.data == null || cameraIds == null || cameraIds.count() <= 0) {
            return
        }

        cameraIds.forEach {
            drawImage(it)
        }
    }

    private fun drawImage(id: PitchViewCameraModel)  {
        val engine = engine ?: return
        val containerView: ConstraintLayout = camerasContainer ?: return
        // Each view is added to the container before initializeUI receives that container and the
        // current scaling values, then prepared.
        val cameraView = CameraView(engine.pitchService, engine.stringResolverService, engine.multicamService, context)

        containerView.addView(cameraView)
        cameraView.initializeUI(containerView, id, growthFactor, campettoWidth, campettoHeight)
        cameraView.prepare()

    }

    private fun updateCameras(previousCameraId: String?, currentCameraId: String?) {
        updateImage(previousCameraId)
        updateImage(currentCameraId)
    }

    private fun updateImage(cameraId: String?) {
        if(cameraId == null || camerasContainer == null) {
            return
        }
        // Looks up the view tagged with this id anywhere under the panel; if none matches, nothing
        // is updated.
        val cameraView: CameraView? = findViewWithTag(cameraId)

        cameraView?.update(cameraId)
    }

    private fun updateCamerasVisibility(visibility: Boolean) {
        camerasContainer?.forEach { child ->
            if (visibility) {
                child?.visibility = VISIBLE
            } else {
                child?.visibility = GONE
            }
        }
    }

    /**
     * Camera children are shown or hidden before the panel itself changes.
     */
    private fun updateVisibility(visible: Boolean, animated: Boolean) {
        updateCamerasVisibility(visible)

        if(animated) {
            // An animated show starts transparent and shifted down, then slides to 0 and fades to
            // 0.88 in 200 ms; a hide does the reverse, fading to 0.
            alpha = if(visible) 0f else 0.88f
            if(visible) {
                visibility = VISIBLE
            }
            // Slide offset: a third of the screen height, or a fixed fallback
            val deviceHeight = context?.resources?.displayMetrics?.heightPixels?.div(3) ?:200
            if(visible) {
                translationY = deviceHeight.toFloat()
            }
            animate()
                    .translationY(if(visible) 0f  else deviceHeight.toFloat())
                    .alpha(if (visible) 0.88f  else 0f)
                    .setDuration(200)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // After a hide, alpha is restored to 0.88 so a later unanimated show
                            // is not invisible.
                            if(!visible) {
                                visibility = GONE
                                alpha = 0.88f
                            }
                        }
                    })
        } else {
            // Without animation the alpha and visibility change at once.
            alpha = 0.88f
            visibility = if(visible) VISIBLE else GONE
        }
    }

    /**
     * Fits the image to the view height minus a margin, then falls back to the width if the result
     * is too wide. Example: with a 1000x600 view, a 40 px margin and an 800x400 image (ratio 2),
     * the height is 560 and the width 1120. Since 1120 exceeds 1000, the width becomes 960, the
     * height 480 and growthFactor 1.2.
     */
    private fun scalePitchImage(pitchImage: ImageView?, pitchBitmap: Bitmap) {
        val deviceType = Misc.deviceType(context)
        val marginForButtons = if (deviceType == "Tablet") 40 else 20
        // The margin is given in dp (40 on tablets, 20 otherwise) and converted to pixels.
        val margin: Int = Commons.Math.dpToPx(context, marginForButtons)
        val pitchViewHeight = this.height
        val pitchViewWidth = this.width
        val imageWidth = pitchBitmap.width
        val imageHeight = pitchBitmap.height
        val ratioImage = imageWidth.toFloat() / imageHeight
        this.campettoHeight = pitchViewHeight - margin
        this.campettoWidth = (ratioImage * this.campettoHeight).toInt()
        this.growthFactor = this.campettoHeight.toFloat() / imageHeight

        if (this.campettoWidth > pitchViewWidth) {
            // Too wide for the view: fit to the available width instead
            val inverseRatioImage = imageHeight.toFloat() / imageWidth
            val availableWidth = pitchViewWidth - margin
            campettoHeight = (inverseRatioImage * availableWidth).toInt()
            campettoWidth = availableWidth
            growthFactor = availableWidth.toFloat() / imageWidth
        }

        // Sizes the background ImageView to the computed size.
        pitchImage?.layoutParams?.width = this.campettoWidth
        pitchImage?.layoutParams?.height = this.campettoHeight
    }
}
