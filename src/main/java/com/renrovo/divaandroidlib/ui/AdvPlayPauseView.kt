/*
 * Overlays ad playback with a play/pause button and a loading indicator, and shows, fades or hides
 * that overlay according to ad state from the ad service. initialize takes services from the
 * engine and subscribes to ad, orientation, vocabulary and video-switch events, and every ad-state
 * event funnels into refresh, which applies loader visibility first and then the play/pause icon.
 * show and hide animate the alpha of the controls container and track progress in visibilityState,
 * while show also restarts a delayed auto-hide that fires only if canAutoHide agrees.
 * playPauseButton and adControls are lateinit and assigned only in inflateLayout, so it must have
 * run before initialize or any visibility method touches them.
 */
package com.renrovo.divaandroidlib.ui

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.Event0
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.ChromecastConnectionState
import com.renrovo.divaandroidlib.services.ChromecastService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.services.providers.ADVService

class AdvPlayPauseView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : UIView(context, attrs, defStyleAttr) {

    override fun dispose() {
        // The vocabulary subscription is made with subscribeCompletion and never added to
        // disposables, so it is removed here by owner.
        vocabularyService?.dataLoaded()?.unsubscribe(this)
        vocabularyService = null
        advService = null
        activityService = null
        playPauseButton.setOnClickListener(null)
        uiService = null
        settingsService = null
        advService = null
        vocabularyService = null
        chromecastService = null
        analyticService = null
        activityService = null

        super.dispose()
    }

    companion object {
        /**
         * Durations in milliseconds passed to setDuration; TIME_DELTA_HIDE is the delay before a
         * scheduled auto-hide runs, 3000 ms being 3 seconds.
         */
        const val ALPHA_OUT_ANIMATION_DURATION = 600
        const val ALPHA_IN_ANIMATION_DURATION = 300
        const val TIME_DELTA_HIDE = 3000
    }

    private var settingsService : SettingsService? = null
    private var advService : ADVService? = null
    private var analyticService : AnalyticService? = null
    private var vocabularyService : VocabularyService? = null
    private var activityService : ActivityService? = null
    private var chromecastService : ChromecastService? = null
    private var uiService: UIService? = null

    private var loaderWrapper: View? = null
    private lateinit var playPauseButton: ImageButton
    private lateinit var adControls: RelativeLayout
    private var loadingTextView: TextView? = null

    /**
     * While true, canAutoHide refuses to hide; adTapped resets it to false on every tap.
     */
    private var touchHandled: Boolean = false
    /**
     * Set when the fade-out animation is cancelled and consumed by its end callback, so a
     * cancelled fade-out does not make the controls GONE.
     */
    private var hideCanceled: Boolean = false

    private val showControlsViewHandler = Event0()
    private val hideControlsViewHandler = Event0()

    /**
     * Kept so scheduleHide can remove the previous runnable before posting a new one, leaving at
     * most one auto-hide pending.
     */
    private var scheduledHide : Runnable? = null
    /**
     * Null until the first show or hide; null matches none of the early-return checks, so the
     * first show or hide always animates.
     */
    private var visibilityState: VisibilityState? = null
    private var onVisibilityChangeListener: OnVisibilityChangeListener? = null

    override fun inflateLayout(context: Context) {
        View.inflate(this.context, R.layout.diva_adv_play_pause_view, this)
        playPauseButton = findViewById(R.id.ad_play_pause_button)
        loadingTextView = findViewById(R.id.ad_loader_text)
        loaderWrapper = findViewById(R.id.ad_loader_wrapper)
        adControls = findViewById(R.id.ad_controls)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initialize(divaEngine: DivaEngine) {

        settingsService = divaEngine.settingsService
        advService = divaEngine.advService
        vocabularyService = divaEngine.vocabularyService
        chromecastService = divaEngine.chromecastService
        analyticService = divaEngine.analyticService
        activityService = divaEngine.activityService

        uiService = divaEngine.uiService

        disposables += activityService?.onOrientationChanged?.subscribe(this) { orientationChange() }
        // Called once directly so padding matches the current orientation, not only after a
        // change.
        orientationChange()

        vocabularyService?.dataLoaded()?.subscribeCompletion(this) {
            this.initText()
        }
        // Runs now and again when vocabulary loading completes, so the text is set whether or not
        // translations are already loaded.
        initText()

        disposables += advService?.adIsTapped?.subscribe(this) {
            adTapped()
        }

        disposables += advService?.isAdPhaseChange?.subscribe(this) {
            refresh()
        }

        disposables += advService?.isAdLoadingChange?.subscribe(this) {
            refresh()
        }

        disposables += advService?.adIsPlayingChange?.subscribe(this) {
            refresh()
        }

        disposables += advService?.adIsInSingleChange?.subscribe(this) {
            refresh()
        }

        disposables += advService?.adIsPausedChange?.subscribe(this) {
            refresh()
        }

        disposables += uiService?.videoSwitchEvent?.subscribe(this) { enabled ->
            if (enabled) {
                // The paused flag is cleared before refresh, so refresh no longer treats the ad as
                // paused after a video switch.
                advService?.adIsPaused = false
                refresh()
            }
        }

        // Syncs the view with the current ad state before any event arrives.
        refresh()

        playPauseButton.setOnClickListener { onPlayPauseClick() }
    }

    /*
            PRIVATE METHODS
         */

    private fun initText() {

        loadingTextView?.text = vocabularyService?.getTranslation("diva_ad_loading_text")
    }

    private fun onPlayPauseClick() {

        // NB: the button is GONE during the loading,
        // hence this condition should never be true
        if (loaderWrapper?.visibility == View.VISIBLE) return

        // Paused wins over playing: if both are true the click resumes; if neither is true the
        // click does nothing.
        val isPlaying = advService?.adIsPlaying ?: false
        val isPaused = advService?.adIsPaused ?: false

        if (isPaused) {
            advService?.trackAdPlayClick()
            advService?.resume()
        } else if (isPlaying) {
            advService?.trackAdPauseClick()
            advService?.pause()
        }
    }

    /*
        Loader Specific Methods
     */

    private fun hideLoader() {

        // The loader and the button are kept mutually exclusive: one is VISIBLE whenever the other
        // is GONE.
        loaderWrapper?.visibility = View.GONE
        playPauseButton.visibility = View.VISIBLE
    }

    private fun showLoader() {

        playPauseButton.visibility = View.GONE
        loaderWrapper?.visibility = View.VISIBLE
    }


    /*
        Visibility Specific methods
     */

    fun show() {
        // Restarts the auto-hide timer even if already visible, so each call extends visibility by
        // TIME_DELTA_HIDE.
        refreshHide()

        if (visibilityState == VisibilityState.APPEARING || visibilityState == VisibilityState.APPEARED)
            return

        visibilityState = VisibilityState.APPEARING

        // Made VISIBLE before animating, since hideWithoutAnimation leaves it GONE at alpha 0; the
        // fade then goes from 0 to 1 over 300 ms.
        adControls.visibility = View.VISIBLE
        onVisibilityChangeListener?.onVisibilityChange(true)

        // animate() returns the view's single animator, so the listener set here replaces any
        // listener set by hide.
        val animator = adControls.animate()

        animator.setListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                visibilityState = VisibilityState.APPEARED
                // Removed so it does not fire for later animations run on the same animator.
                animator.setListener(null)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })

        animator
                .alpha(1f)
                .setDuration(ALPHA_IN_ANIMATION_DURATION.toLong())

        // Completed as soon as the fade-in starts, not when it ends.
        showControlsViewHandler.complete()
    }

    fun hide() {

        if (visibilityState == VisibilityState.DISAPPEARING)
            return

        // Already hidden: the hidden state is applied again and the listener is notified with
        // false again.
        if (visibilityState == VisibilityState.DISAPPEARED) {
            hideWithoutAnimation()
            return
        }

        visibilityState = VisibilityState.DISAPPEARING

        val animator = adControls.animate()

        animator.setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

                // A cancelled Animator still gets onAnimationEnd after onAnimationCancel, which is
                // why the flag is checked here.
                animator.setListener(null)

                // si č stata zittita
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
        })

        animator
                .alpha(0f)
                .setDuration(ALPHA_OUT_ANIMATION_DURATION.toLong())
        hideControlsViewHandler.complete()
    }

    fun hideWithoutAnimation() {
        adControls.visibility = View.GONE
        // Alpha is reset to 0 so the next show fades in from transparent and canAutoHide sees
        // alpha below 1.
        adControls.alpha = 0f
        visibilityState = VisibilityState.DISAPPEARED
        onVisibilityChangeListener?.onVisibilityChange(false)
    }

    fun refreshHide() {
        scheduleHide()
    }

    fun scheduleHide() {
        removeCallbacks(scheduledHide)
        // The check runs when the runnable fires, so the state 3 seconds later decides whether to
        // hide.
        scheduledHide = Runnable {
            val handled = canAutoHide()
            if (handled)
                hide()
        }
        postDelayed(scheduledHide, TIME_DELTA_HIDE.toLong())
    }

    fun canAutoHide(): Boolean {

        // Alpha below 1 means the controls are hidden or still fading; for example, after show the
        // 300 ms fade-in ends well before the 3000 ms check, so alpha is 1 by then.
        if (adControls.alpha < 1f) {
            return false
        }

        // A paused ad keeps the controls on screen.
        if (advService?.adIsPaused == true)
            return false

        return !touchHandled
    }

    fun loaderVisibility() {

        // While loading, the loader replaces the button and the controls are shown, which also
        // schedules auto-hide.
        if (advService?.isAdLoading == true) {
            showLoader()
            show()
        } else
            hideLoader()
    }

    fun playPauseVisibility() {

        // During loading the icon is left alone because loaderVisibility already hid the button.
        if (advService?.isAdLoading == true) return

        val isPlaying = advService?.adIsPlaying ?: false
        val isPaused =  advService?.adIsPaused ?: false

        // Paused shows the play icon and keeps the controls visible; playing shows the pause icon
        // and hides them at once; with neither, nothing changes. The tag records which icon is
        // shown.
        if (isPaused) {
            playPauseButton.setImageResource(R.drawable.diva_adv_control_play)
            playPauseButton.tag = "play"
            show()
        } else if (isPlaying) {
            playPauseButton.setImageResource(R.drawable.diva_adv_control_pause)
            playPauseButton.tag = "pause"
            hideWithoutAnimation()
        }
    }

    fun refresh() {
        // Loader first: when not loading, hideLoader makes the button visible before its icon is
        // set.
        loaderVisibility()
        playPauseVisibility()
    }

    fun adTapped() {
        touchHandled = false
        // A tap during fade-out goes to autoHideIfNeeded, and hide returns early while
        // DISAPPEARING, so the fade-out carries on.
        if (visibilityState == VisibilityState.DISAPPEARING) {
            autoHideIfNeeded()
            return
        }

        // tocco: reset timeout
        if (visibilityState == VisibilityState.APPEARED) {
            // When the controls are fully shown and no cast session is connected, a tap hides them
            // if allowed; in any other connection state the tap shows them again and restarts the
            // timer.
            if (chromecastService?.connectionState == ChromecastConnectionState.disconnected)
                autoHideIfNeeded()
            else
                show()
        } else {
            // tocco: reset timeout
            show()
        }
    }

    private fun autoHideIfNeeded() {
        val handled = canAutoHide()
        if (handled)
            hide()
    }

    // CURRENT ORIENTATION

    fun orientationChange() {
        if (activityService?.currentOrientation == ActivityService.DisplayOrientation.PORTRAIT) {
            // Padding is 7 dp in portrait and 15 dp otherwise, converted to pixels by
            // Commons.Math.dpToPx.
            val padding = Commons.Math.dpToPx(context, 7)
            playPauseButton.setPadding(padding, padding, padding, padding)
        } else {
            val padding = Commons.Math.dpToPx(context, 15)
            playPauseButton.setPadding(padding, padding, padding, padding)
        }
    }

    interface OnVisibilityChangeListener {
        fun onVisibilityChange(visible: Boolean)
    }

    enum class VisibilityState { APPEARING, APPEARED, DISAPPEARING, DISAPPEARED }
}
