/*
 * Fades a player's control overlay in and out and hides it automatically after a delay while
 * playback runs. initialize connects it to engine services, so player state, errors, ad activity
 * and UI-service commands all end in show, hide or scheduleHide. A four-step visibility state
 * tracks the fades, and each fade updates uiService.controlsVisibilityStatus and fires the
 * matching show or hide event. Touches pass through dispatchTouchEvent, which can re-show the
 * controls and restart the timer, and then through onTouchEvent, where a single tap hides them.
 * initialize must run before any touch, show or hide, because those read its lateinit services;
 * dispose undoes its subscriptions.
 */
package com.renrovo.divaandroidlib.ui

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.events.Event0
import com.renrovo.divaandroidlib.events.subscribeCompletion
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.ChromecastConnectionState
import com.renrovo.divaandroidlib.services.ChromecastService
import com.renrovo.divaandroidlib.services.ErrorService
import com.renrovo.divaandroidlib.services.RecommendationService
import com.renrovo.divaandroidlib.services.State
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.utils.GestureDetectorListener

import androidx.core.view.GestureDetectorCompat

open class BaseControlsView : UIView {

    companion object {
        const val ALPHA_IN_ANIMATION_DURATION = 300
        const val ALPHA_OUT_ANIMATION_DURATION = 600
        /**
         * Delay in milliseconds before an automatic hide. It lives in the companion object, so
         * changeTimeHide on one view changes the delay for every instance.
         */
        var TIME_DELTA_HIDE = 3000
    }

    enum class VisibilityState {APPEARING, APPEARED, DISAPPEARING, DISAPPEARED }

    private lateinit var activityService: ActivityService
    private lateinit var chromecastService: ChromecastService
    private lateinit var errorService: ErrorService
    private lateinit var uiService : UIService
    private var mediaPlayerService: MediaPlayerService? = null
    private var analyticService: AnalyticService? = null
    private var recommendationService: RecommendationService? = null
    private var gestureDetector: GestureDetectorCompat? = null
    private var scheduledHide: Runnable? = null
    private lateinit var showControlsViewHandler : Event0
    private lateinit var hideControlsViewHandler : Event0
    /**
     * Set when a fade-out is cancelled, so that its onAnimationEnd skips the final hide; it is
     * cleared there again.
     */
    private var hideCanceled: Boolean = false
    /**
     * True while a touch gesture is in progress and was not cleared by onTouchEvent; it blocks
     * both the auto-hide and the tap-to-hide.
     */
    private var touchHandled: Boolean = false
    /**
     * Null until the first show or hide; until then getVisibilityState falls back to the view's
     * visibility.
     */
    private var visibilityState: VisibilityState? = null
    private var onVisibilityChangeListener: OnVisibilityChangeListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * With no error and the multistream panel open, this hides first. For PAUSED, STOPPED or
     * BUFFERING the same call may then show again if activityService allows it. PLAYING only
     * restarts the hide timer.
     */
    private fun onMediaPlayerStateChanged() {
        mediaPlayerService?.let {
            val currentState = it.state
            if (errorService.error == null) if (uiService.multistreamIsOpen) hide()
            when (currentState) {
                State.PAUSED,
                State.STOPPED,
                State.BUFFERING -> if (activityService.canShowControls()) show()
                State.PLAYING -> scheduleHide()
                else -> {}
            }
        }
    }

    /**
     * This is the check made when the hide timer fires. It returns true only when the view is
     * fully opaque, playback is running, nothing is casting, no timeline details or
     * recommendations are visible, no touch is active and the tv seekbar has no focus. Without a
     * player service it returns false.
     */
    open fun canAutoHide(): Boolean {
        val mps = mediaPlayerService
        var result = false
        mps?.let {
            result = alpha >= 1
                    && it.state == State.PLAYING
                    && chromecastService.connectionState == ChromecastConnectionState.disconnected
                    && !uiService.enhancedTimelineDetailsVisibility
                    && !(recommendationService?.isVisible ?: false)
                    && !touchHandled
                    && !uiService.tvSeekarFocused
        }

        return result
    }


    /**
     * Values of 1000 or less are ignored. For example, 5000 is accepted on TV, but 800 leaves the
     * delay unchanged.
     */
    fun changeTimeHide(time: Int) {
        if (time > 1000)
            TIME_DELTA_HIDE = time
    }

    /**
     * The flag is set before dispatch. If onTouchEvent runs during super's dispatch it clears the
     * flag, so only events handled elsewhere re-show the controls and restart the timer.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        touchHandled = true
        val result = super.dispatchTouchEvent(ev)
        if (touchHandled) {
            show()
            refreshHide()
        }
        // Reset only when the gesture ends (ACTION_UP or ACTION_CANCEL) so the flag covers the
        // whole gesture; canAutoHide refuses to hide while it is true.
        if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL)
            touchHandled = false
        return result
    }

    private fun autoHideIfNeeded() {
        if (canAutoHide()) {
            hide()
        }
    }

    /**
     * The pending hide is removed first so it cannot run against cleared services. A null
     * gestureDetector also turns any later scheduleHide into a no-op.
     */
    override fun dispose() {
        removeCallbacks(scheduledHide)
        scheduledHide = null
        gestureDetector = null
        mediaPlayerService?.videoModeChanged()?.unsubscribe(this)
        mediaPlayerService?.stateChanged?.unsubscribe(this)
        mediaPlayerService = null
        analyticService = null
        recommendationService = null
        errorService.onError.unsubscribe(this)
        onVisibilityChangeListener = null
        showControlsViewHandler.dispose()
        hideControlsViewHandler.dispose()
        super.dispose()
    }

    fun getVisibilityState(): VisibilityState =
            visibilityState ?: if (this.visibility == View.VISIBLE) VisibilityState.APPEARED
            else VisibilityState.DISAPPEARED

    /**
     * A repeated call during a fade-out is ignored, and a call while already hidden only
     * re-applies the hidden state. The event and the status flag change when the fade starts, not
     * when it ends.
     */
    fun hide() {
        if(visibilityState == VisibilityState.DISAPPEARING) return
        if(visibilityState == VisibilityState.DISAPPEARED) {
            hideWithoutAnimation()
            return
        }
        analyticService?.trackControlbarClose()
        visibilityState = VisibilityState.DISAPPEARING
        val anim = animate().alpha(0f).setDuration(ALPHA_OUT_ANIMATION_DURATION.toLong())
        hideControlsViewHandler.complete()
        uiService.controlsVisibilityStatus = false
        anim.setListener(object : Animator.AnimatorListener {

            override fun onAnimationEnd(animation: Animator) {
                anim.setListener(null)
                // If the fade is cancelled, Animator calls onAnimationCancel before
                // onAnimationEnd, so the view stays visible and the flag is reset for the next
                // hide.
                if (hideCanceled) {
                    hideCanceled = false
                    return
                }
                hideWithoutAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {
                hideCanceled = true
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
    }

    fun hideControlsViewLoaded(): Event0 = hideControlsViewHandler

    /**
     * The timer restarts even when the controls are already showing. Only the transition from
     * hidden or hiding runs the fade-in.
     */
    fun show() {
        refreshHide()
        if (visibilityState == VisibilityState.APPEARING || visibilityState == VisibilityState.APPEARED)
            return
        visibilityState = VisibilityState.APPEARING
        // The view is made visible before the alpha animation so the fade-in can be seen.
        visibility = View.VISIBLE
        onVisibilityChangeListener?.onVisibilityChange(true)
        val anim = animate().alpha(1f).setDuration(ALPHA_IN_ANIMATION_DURATION.toLong())
        analyticService?.trackControlbarOpen()
        showControlsViewHandler.complete()
        uiService.controlsVisibilityStatus = true
        anim.setListener(object : Animator.AnimatorListener {

            override fun onAnimationEnd(animation: Animator) {
                visibilityState = VisibilityState.APPEARED
                anim.setListener(null)
            }

            override fun onAnimationCancel(animation: Animator) {
                Logger.debug("anim canceled")
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}

        })
    }

    fun showControlsViewLoaded(): Event<Unit> = showControlsViewHandler

    /**
     * Hide controls
     */
    fun hideWithoutAnimation() {
        // Alpha is set to 0 so that the next show fades in from fully transparent.
        visibility = View.GONE
        alpha = 0f
        visibilityState = VisibilityState.DISAPPEARED
        onVisibilityChangeListener?.onVisibilityChange(false)
    }

    /**
     * All subscriptions and the gesture detector are created only when a player service exists.
     * Without one, scheduleHide does nothing and taps never hide. The call ends by applying the
     * current player state.
     */
    override fun initialize(divaEngine: DivaEngine) {
        activityService = divaEngine.activityService
        mediaPlayerService = divaEngine.mediaPlayerService
        chromecastService = divaEngine.chromecastService
        showControlsViewHandler = Event0()
        hideControlsViewHandler = Event0()
        errorService = divaEngine.errorService
        uiService = divaEngine.uiService
        analyticService = divaEngine.analyticService
        recommendationService = divaEngine.recommendationService
        mediaPlayerService?.let {
            it.stateChanged.subscribeCompletion(this) { _ -> onMediaPlayerStateChanged() }
            errorService.onError.subscribe(this) { onMediaPlayerStateChanged() }
            // While an ad becomes active the controls are hidden.
            disposables = disposables + divaEngine.daiService.adActiveChange.subscribe {
                if (it) this.hide()
            }
            // A true value shows the controls; a false value only restarts the hide timer.
            disposables = disposables + divaEngine.uiService.controlsShowChangeEvent.subscribe(this) {
                if (it) this.show()
                else this.refreshHide()
            }

            disposables = disposables + divaEngine.uiService.controlsInteractionChangeEvent.subscribe(this) {
                when (it) {
                    UIService.ControlsInteraction.SHOW -> this.show()
                    UIService.ControlsInteraction.HIDE -> this.hide()
                    UIService.ControlsInteraction.SCHEDULE_HIDE -> this.refreshHide()
                    else -> {}
                }
            }

            gestureDetector = GestureDetectorCompat(context, object : GestureDetectorListener() {
                // A tap hides the controls unless a touch was already handled or timeline details
                // are open. It returns false so the tap is not reported as consumed.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    if (!touchHandled && !uiService.enhancedTimelineDetailsVisibility)
                        hide()
                    return false
                }
            })
            // On TV the delay becomes 5000 ms.
            if (Commons.Android.isTv(context)) changeTimeHide(5000)
            onMediaPlayerStateChanged()
        }
    }

    /**
     * The event is consumed while the controls are appearing or shown, so the rest of the gesture
     * keeps arriving here. While they are fading out or gone it returns false, unless touchHandled
     * was set again during the gesture-detector call.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        touchHandled = false
        gestureDetector?.onTouchEvent(event)
        val currentState = getVisibilityState()

        return (touchHandled
                || currentState == VisibilityState.APPEARING
                || currentState == VisibilityState.APPEARED)
    }

    fun refreshHide() = scheduleHide()

    /**
     * Only one hide is ever pending, and each call restarts the full delay. With a 3000 ms delay,
     * calls at 0 and 2000 ms lead to one canAutoHide check at 5000 ms.
     */
    fun scheduleHide() {
        if (gestureDetector == null) return
        removeCallbacks(scheduledHide)
        val r = Runnable { autoHideIfNeeded() }
        scheduledHide = r
        postDelayed(r, TIME_DELTA_HIDE.toLong())
    }

    /**
     * The listener receives true when show begins and false when the view is hidden without
     * animation.
     */
    interface OnVisibilityChangeListener {
        fun onVisibilityChange(show: Boolean)
    }
}
