/*
 * Reacts to cast sessions by showing or hiding a cast overlay, moving the controls guideline, and
 * pausing or resuming local playback. initialize subscribes to the player's cast-start and
 * cast-end streams. These push values into two BehaviorSubjects, whose own subscribers then change
 * the views and the player. All subscriptions share one CompositeDisposable that release clears.
 * Instances come only from the nested Factory, which binds the player once and takes the parent
 * view on each call.
 */
package com.veltavo.playerview.controls

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.veltavo.cast.CastEventObserver
import com.veltavo.utils.addTo
import com.veltavo.videoplayer.DiscoveryPlayer
import com.veltavo.videoplayer.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class CastViewEventHandler private constructor(
    private val parent: View,
    private val discoveryPlayer: DiscoveryPlayer
) {

    private val castView: View? by lazy { parent.findViewById<View>(R.id.player_cast_view_layout_id) }
    private val controlsVerticalGuideline: Guideline? by lazy { parent.findViewById<Guideline?>(R.id.player_controls_vertical_guideline) }
    private val controlsGuidelineBias: Float by lazy {
        // Resolves the fraction resource once. It is the guideline percent used while the cast
        // view is hidden, and the base that is scaled while it is shown.
        TypedValue().apply { parent.resources.getValue(R.fraction.play_pause_vertical_bias, this, true) }.float
    }
    private val castDeviceName: TextView? by lazy { castView?.findViewById<TextView>(R.id.player_cast_view_device_name) }

    /**
     * Each true or false emission runs the start or stop routine, repeated values included,
     * because nothing filters out duplicates.
     */
    private val isCastingSubject = BehaviorSubject.create<Boolean>()
    private val castDeviceNameSubject = BehaviorSubject.create<String>()
    private val compositeDisposable = CompositeDisposable()

    private fun Guideline?.getGuidePercent(): Float =
        (this?.layoutParams as? ConstraintLayout.LayoutParams)?.guidePercent ?: 0F

    private fun hideCastView() {
        castView?.visibility = View.GONE
        controlsVerticalGuideline?.setGuidelinePercent(controlsGuidelineBias)
    }

    /**
     * Pins the controls on screen, with no timeout and no hide on touch, while local playback is
     * paused.
     */
    private fun onCastingStarted() {
        showCastView()
        discoveryPlayer.pause()
        discoveryPlayer.showControls()
        discoveryPlayer.disableControllerTimeout()
        discoveryPlayer.disableControllerHideOnTouch()
    }

    /**
     * Reverses every step of onCastingStarted.
     */
    private fun onCastingStopped() {
        hideCastView()
        discoveryPlayer.play()
        discoveryPlayer.restoreControllerTimeout()
        discoveryPlayer.enableControllerHideOnTouch()
    }

    private fun showCastView() {
        castView?.visibility = View.VISIBLE
        // For example, a bias of 0.5 gives 0.5 × 1.3 = 0.65.
        val guidelinePercent = controlsGuidelineBias * CONTROLS_VERTICAL_GUIDELINE_ADJUSTMENT
        controlsVerticalGuideline?.setGuidelinePercent(guidelinePercent)
    }

    fun initialize() {
        // Set in/out fields
        isCastingSubject.filter { it == true }.subscribe { onCastingStarted() }.addTo(compositeDisposable)
        isCastingSubject.filter { it == false }.subscribe { onCastingStopped() }.addTo(compositeDisposable)
        castDeviceNameSubject.subscribe { name -> castDeviceName?.text = name }.addTo(compositeDisposable)

        // Cast Events
        discoveryPlayer.observeCastStarted().subscribe { deviceInfo ->
            isCastingSubject.onNext(true)
            castDeviceNameSubject.onNext(deviceInfo.deviceName)
        }.addTo(compositeDisposable)

        // The subject delivers false synchronously, so play() has already run before the seek
        // below. A Position event then resumes local playback at the reported position.
        discoveryPlayer.observeCastTerminated().subscribe { castData ->
            isCastingSubject.onNext(false)
            when (castData) {
                is CastEventObserver.CastData.Position -> discoveryPlayer.seekTo(castData.positionMs)
                else -> Unit
            }
        }.addTo(compositeDisposable)
    }

    fun release() {
        // clear disposes the subscriptions but leaves the container usable. The subjects keep
        // their last values, so a later initialize immediately replays the last cast state and
        // device name.
        compositeDisposable.clear()
    }

    class Factory(private val discoveryPlayer: DiscoveryPlayer) {
        /**
         * Each call builds a fresh handler that is not yet initialized, so the caller must call
         * initialize.
         */
        fun newInstance(parent: View) = CastViewEventHandler(parent, discoveryPlayer)
    }
}

/**
 * Factor applied to the guideline bias while the cast view is visible.
 */
private const val CONTROLS_VERTICAL_GUIDELINE_ADJUSTMENT = 1.3F
