/*
 * An ImageView that places one camera marker on a pitch drawn inside a ConstraintLayout and, for a
 * selected camera, adds a light-beam image beneath it. initializeUI must run before prepare,
 * because downloadImage and getMargin read the container, scale factor and pitch size it stores.
 * prepare asks the pitch service for an image URL that matches the camera's state, downloads it,
 * sizes the view by growthFactor and pins it with top and left margins. A click on a marker that
 * is not inactive looks up its camera id in the multicam video list and requests that index. After
 * dispose clears the three services, the service-backed calls return early or report inactive.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.renrovo.divaandroidlib.models.PitchViewCameraModel
import com.renrovo.divaandroidlib.models.PitchViewState
import com.renrovo.divaandroidlib.services.MulticamService
import com.renrovo.divaandroidlib.services.PitchService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.ui.PitchView.PositionFrom
import com.renrovo.divaandroidlib.utils.Views.Animation

import kotlin.properties.Delegates

import androidx.core.view.ViewCompat

internal class CameraView @JvmOverloads constructor(
    pitchServ: PitchService,
    stringResolverServ: StringResolverService,
    multicamServ: MulticamService,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private var pitchWidth: Int = 0
    private var pitchHeight: Int = 0

    private var multicamService: MulticamService? = multicamServ
    private var pitchService: PitchService? = pitchServ
    private var stringResolverService: StringResolverService? = stringResolverServ

    /**
     * Only a non-null model that differs from the old one is applied: its rotation goes to the
     * view and its id goes into tag, which the click listener later reads as the camera id.
     * Setting null leaves rotation and tag as they were.
     */
    private var cameraModel: PitchViewCameraModel? by Delegates.observable(null) {
        _, oldModel, newModel ->
        if (oldModel != newModel && newModel != null) {
            rotation = newModel.rotationDeg
            tag = newModel.id
        }
    }

    private var container: ConstraintLayout? = null
    private var growthFactor: Float = 0f
    private var lightBeamView: ImageView? = null

    private var state = PitchViewState.inactive

    init {
        // The generated id is what ConstraintSet.connect targets, and alpha 0 keeps the view
        // invisible until Animation.show runs after its image arrives.
        define(this)
    }

    /**
     * The state is looked up from the pitch service on each call rather than read from the state
     * field; with no model, or after dispose, it is inactive.
     */
    fun getState(): PitchViewState {
        val cameraModel = this.cameraModel ?: return PitchViewState.inactive
        return pitchService?.getCameraState(cameraModel) ?: PitchViewState.inactive
    }

    /**
     * Takes the first video whose camId matches, e.g. camIds [a, b, c] with id "b" give index 1.
     * The pitch is hidden on any match, but a new index is requested only when this camera is not
     * already selected.
     */
    private fun cameraSelection(id: String) {
        multicamService?.let {
            var selectedIndex = -1
            for ((index, video) in it.videoDatas.withIndex()) {
                if (video.camId == id) {
                    selectedIndex = index
                    break
                }
            }

            // No video matches this camera id
            if (selectedIndex < 0) return

            pitchService?.visible = false
            if (getState() != PitchViewState.selected) {
                pitchService?.requestCamIndex = selectedIndex
            }
        }
    }

    /**
     * Removing the previous beam first keeps repeated calls from stacking beams. The new beam gets
     * Z 0.9, below the camera's Z of 1 or 2, and copies the camera's rotation.
     */
    private fun createLightBeam() {
        lightBeamView?.let { this.container?.removeView(it) }
        lightBeamView = ImageView(context)
        this.container?.addView(lightBeamView)
        define(lightBeamView!!)
        ViewCompat.setZ(lightBeamView as View, 0.9f)
        lightBeamView?.rotation = cameraModel?.rotationDeg ?: 0f
        lightBeamView?.tag = "lightbeam"
        val lightbeamImageUrl = getLightbeamImageUrl()
        lightbeamImageUrl?.let { downloadImage(it, lightBeamView!!) }
    }

    private fun define(imageView: ImageView) {
        imageView.id = View.generateViewId()
        imageView.scaleType = ScaleType.CENTER_CROP
        imageView.isClickable = false
        imageView.background = ColorDrawable(Color.TRANSPARENT)
        imageView.alpha = 0f
        ViewCompat.setZ(imageView, 1f)
    }

    /**
     * Only the light beam fades out; the camera view itself stays visible.
     */
    private fun deleteCameraByTag() {
        lightBeamView?.let {
            Animation.hide(it)
        }
    }

    /**
     * Does nothing until initializeUI has set the container and the URL resolves. In the callback
     * the view is sized by growthFactor, e.g. a 40x60 bitmap at 1.5 becomes 60x90, before the
     * constraints are set.
     */
    private fun downloadImage(url: String, imageView: ImageView) {
        val containerTmp = this.container ?: return
        val finalUrl = stringResolverService?.resolve(url) ?: return

        pitchService?.downloader?.getImage(finalUrl) { bitmap ->
            bitmap?.let {
                imageView.layoutParams.width = (it.width * growthFactor).toInt()
                imageView.layoutParams.height = (it.height * growthFactor).toInt()
                imageView.setImageBitmap(it)
                setConstraint(containerTmp, imageView, it)

                // A selected camera is raised to Z 2 so it draws above the other markers at Z 1.
                if (getState() == PitchViewState.selected) {
                    ViewCompat.setZ(this@CameraView, 2f)
                } else {
                    ViewCompat.setZ(this@CameraView, 1f)
                }

                if (getState() != PitchViewState.inactive) {
                    isClickable = true

                    setOnClickListener { v ->
                        cameraSelection(v.tag.toString())
                    }
                }

                Animation.show(this@CameraView)
                // The beam fades in over 600 only when this callback is for the beam image and the
                // camera is still selected.
                if (imageView !is CameraView) {
                    if (getState() == PitchViewState.selected) {
                        lightBeamView?.let {
                            Animation.show(it, 600)
                        }
                    }
                }
            }
        }
    }

    private fun getCameraImageUrl(): String? {
        cameraModel?.let { cameraModel ->
            state = pitchService?.getCameraState(cameraModel) ?: PitchViewState.inactive

            return pitchService?.data?.getCameraImage(cameraModel, getState())
        }

        return null
    }

    private fun getLightbeamImageUrl(): String? {
        val cameraModel = this.cameraModel ?: return null
        pitchService?.data?.let { data ->
            return data.getLightBeamImage(cameraModel)
        }
        return null
    }

    /**
     * Margin of the image's top or left edge from the parent. Example: parent width 1000, pitch
     * width 800, scaled image width 60 give startX 100 - 30 = 70; normalX 0.5 then gives 400 + 70
     * = 470, so the image centre sits at 500, the pitch centre. A null bitmap counts as size 0,
     * any other PositionFrom gives 0, and a parent that is not a ConstraintLayout makes the cast
     * throw.
     */
    private fun getMargin(from: PositionFrom, model: PitchViewCameraModel, bitmap: Bitmap?): Int {
        val pitchHeightL = this.pitchHeight
        val pitchWidthL = this.pitchWidth
        val posX = model.normalX
        val posY = model.normalY
        var result = 0
        val w = bitmap?.width ?: 0
        val h = bitmap?.height ?: 0
        val scaledHeight = h * this.growthFactor
        val scaledWidth = w * this.growthFactor
        val width = (parent as ConstraintLayout).width
        val height = (parent as ConstraintLayout).height
        // Pitch origin inside the parent, shifted by half the scaled image so it is centred on its point
        val normalizedPitchWidth: Int = (width - this.pitchWidth) / 2
        val startX: Int = (normalizedPitchWidth - (scaledWidth / 2)).toInt()
        val normalizedPitchHeight: Int = (height - this.pitchHeight) / 2
        val startY: Int = (normalizedPitchHeight - (scaledHeight / 2)).toInt()

        when (from) {
            PositionFrom.LEFT -> {
                result = (pitchWidthL * posX).toInt()
                result += startX
            }
            PositionFrom.TOP -> {
                result = (pitchHeightL * posY).toInt()
                result += startY
            }
            else -> {}
        }

        return result
    }

    /**
     * Cloning the layout keeps every other child's constraints; only this view's top and left
     * edges are replaced.
     */
    internal fun setConstraint(layout: ConstraintLayout, imageView: ImageView, bitmap: Bitmap?) {
        cameraModel?.let { cameraModel ->
            val set = ConstraintSet()

            set.clone(layout)

            set.connect(
                    imageView.id,
                    ConstraintSet.TOP,
                    layout.id,
                    ConstraintSet.TOP,
                    getMargin(PositionFrom.TOP, cameraModel, bitmap)
            )

            set.connect(
                    imageView.id,
                    ConstraintSet.LEFT,
                    layout.id,
                    ConstraintSet.LEFT,
                    getMargin(PositionFrom.LEFT, cameraModel, bitmap)
            )

            set.applyTo(layout)
        }
    }

    fun dispose() {
        pitchService = null
        stringResolverService = null
        multicamService = null
    }

    /**
     * Call before prepare; assigning cameraModel last triggers its rotation and tag update.
     */
    fun initializeUI(
        container: ConstraintLayout,
        camera: PitchViewCameraModel,
        growthFactor: Float,
        pitchWidth: Int,
        pitchHeight: Int
    ) {
        this.pitchWidth = pitchWidth
        this.pitchHeight = pitchHeight
        this.growthFactor = growthFactor
        this.container = container
        cameraModel = camera
    }

    /**
     * Both downloads are asynchronous, so the beam may be created before the camera image has
     * loaded.
     */
    fun prepare() {
        val cameraImageUrl = getCameraImageUrl()
        cameraImageUrl?.let {
            downloadImage(it, this)
            if (getState() == PitchViewState.selected) {
                createLightBeam()
            }
        }
    }

    fun setState(state: PitchViewState) {
        this.state = state
    }

    /**
     * Only GONE triggers the fade-out of the camera and its beam; other values just pass to the
     * base view.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.GONE) {
            Animation.hide(this)
            lightBeamView?.let { Animation.hide(it) }
        }
    }

    /**
     * An unknown camera id leaves the view untouched. A camera that is no longer selected has its
     * beam hidden before prepare reloads the image for its current state.
     */
    fun update(cameraId: String) {
        val cameraModel = pitchService?.getCamera(cameraId) ?: return

        this.cameraModel = cameraModel

        if (getState() != PitchViewState.selected) {
            deleteCameraByTag()
        }

        prepare()
    }
}
