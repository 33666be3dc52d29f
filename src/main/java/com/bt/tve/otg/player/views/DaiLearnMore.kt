/*
 * Fades a learn-more text link in and out for DAI ads and, when tapped, moves playback to
 * picture-in-picture and opens the current click-through URL with an ACTION_VIEW intent. The view
 * model's learnMoreUrl feeds clickThroughUrl, and updateDaiDisplay turns it into a show or hide
 * request to the overlay state manager. PipStateListener is registered with that manager; its
 * setLearnMore and onPipModeChanged run 500 ms alpha fades. pendingVisibility holds the visibility
 * a running fade will end with, so repeated requests are judged against that end state.
 * observeViewModel must run before updateDaiDisplay or any listener callback, because
 * playerViewModel is lateinit.
 */
package com.bt.tve.otg.player.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.analytics.AnalyticsEvent
import app.dai.PlayerOverlayViewModel
import app.error.AnalyticsEvents
import app.playback.PlayerType
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.PlayerActivity
import com.bt.tve.otg.TVEApplication
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Text view showing the DAI "learn more" link, which opens the click through url when tapped.
 */
class DaiLearnMore @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): AppCompatTextView(context, attrs, defStyle) {

    private val logTag = DaiLearnMore::class.java.simpleName

    /**
     * Set only by observeViewModel; calling updateDaiDisplay before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerViewModel: PlayerOverlayViewModel
    /**
     * Passed to daiLearnMoreClicked on every tap; when null the URL is still opened and only a
     * warning is logged.
     */
    var daiUserAgent: String?= null
        set(value){
            Log.d(logTag, "Setting user agent: "+value)
            field = value
        }
    /**
     * One instance is kept so that the same object registered in observeViewModel can be removed
     * again in onDestroy.
     */
    private val pipStateListener = PipStateListener()
    /**
     * Null or empty makes updateDaiDisplay request a hide; any other value requests a show.
     */
    private var clickThroughUrl: String? = null
    // Visibility that a running fade will end with, or null when no fade is running.
    private var pendingVisibility: Int? = null

    inner class PipStateListener : PlayerOverlayManager.LearnMoreListener {
        override fun onPipModeChanged(inPip: Boolean) {
            Log.d(logTag, "onPictureInPictureChanged")
            // Entering PiP always hides, but leaving it re-checks the URL instead of showing
            // unconditionally.
            if (inPip) {
                hideLearnMore()
            } else {
                updateDaiDisplay()
            }
        }

        /**
         * Returns an already completed Task whose result is true only when a fade was started;
         * false means the requested state was already reached or pending.
         */
        override fun setLearnMore(show: Boolean): Task<Boolean> {
            return if (show)
                Tasks.forResult(showLearnMore())
            else
                Tasks.forResult(hideLearnMore())
        }

        private fun showLearnMore(): Boolean {
            // A running fade's target wins over the current visibility: during a hide fade
            // visibility is still VISIBLE but the pending value is GONE, so a show is accepted and
            // reverses it.
            return when (pendingVisibility ?: visibility) {
                VISIBLE -> {
                    Log.d(logTag, "Ignoring show, already visible")
                    false
                }
                else -> {
                    Log.d(logTag, "showing")
                    alpha = 0F
                    // Cancelling a running fade ends it and runs its end listener, which clears
                    // pendingVisibility, so the new target is set only after the cancel.
                    animate().cancel()
                    pendingVisibility = VISIBLE
                    // The visibility property itself changes only when the fade ends, in
                    // ShowOnAnimationEnd.
                    animate().alpha(1F).setDuration(500).setListener(ShowOnAnimationEnd(this@DaiLearnMore)).start()
                    true
                }
            }
        }

        private fun hideLearnMore(): Boolean {
            return when (pendingVisibility ?: visibility) {
                GONE -> {
                    Log.d(logTag, "Ignoring hide, not currently visible")
                    false
                }
                else -> {
                    Log.d(logTag, "hiding")
                    animate().cancel()
                    pendingVisibility = GONE
                    // The view stays VISIBLE while fading out so the fade can be seen; GONE is
                    // applied only when it ends.
                    animate().alpha(0F).setDuration(500).setListener(HideOnAnimationEnd(this@DaiLearnMore)).start()
                    true
                }
            }
        }

        inner class HideOnAnimationEnd(private val learnMore: DaiLearnMore) : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // animate() returns the same animator for this view, so the listener is cleared to
                // keep it from firing again on a later animation.
                learnMore.animate().setListener(null)
                learnMore.visibility = GONE
                pendingVisibility = null
            }
        }

        inner class ShowOnAnimationEnd(private val learnMore: DaiLearnMore) : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                learnMore.animate().setListener(null)
                learnMore.visibility = VISIBLE
                pendingVisibility = null
                Tasks.forResult(true)
            }
        }
    }

    fun observeViewModel(overlayViewModel: PlayerOverlayViewModel, lifecycleOwner: LifecycleOwner) {
        playerViewModel = overlayViewModel
        // Each URL emission re-evaluates whether the link should be shown.
        overlayViewModel.learnMoreUrl.observe(lifecycleOwner, Observer<String?> { url ->
            Log.d(logTag, "Dai learn more link from VM")
            clickThroughUrl = url
            updateDaiDisplay()
        })
        // When the manager is null the listener is never registered, and PiP changes and
        // learn-more requests from it do not reach this view.
        overlayViewModel.overlayStateManager?.let { sm -> sm.addListener(sm.listeners, pipStateListener) }?: Log.w(logTag, "overlay state manager is null, can't add learnMoreStateListener")
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                overlayViewModel.overlayStateManager?.listeners?.remove(pipStateListener)
            }
        })

        // hide on player switch
        overlayViewModel.switchState.observe(lifecycleOwner, Observer<PlayerType> {
            // A player switch hides at once with no fade, and clearing pendingVisibility makes the
            // next request read the plain GONE state.
            Log.d(logTag, "Player switch noted ["+it.name+"], hiding DAI Learn More")
            animate().cancel()
            pendingVisibility = null
            visibility = View.GONE
        })

        // attach button listener
        setOnClickListener {
            val url = clickThroughUrl
            // The activity is looked up only when there is a URL to open.
            val playerActivity: PlayerActivity? = if (url != null) TVEApplication.getInstance().getPlayerActivity() else null
            if (url != null && playerActivity != null) {
                Log.d(logTag, "Attempting to enter PiP")
                // Playback is moved to picture-in-picture first, then the URL is handed to
                // whichever app handles ACTION_VIEW.
                playerActivity.enterPip(true, false)
                Log.d(logTag, "Attempting to view $url")
                playerActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } else {
                Log.w(logTag, "DAI click through url is null")
            }

            // User-agent reporting and the analytics event run on every tap, even when no URL
            // could be opened.
            daiUserAgent?.let { userAgent -> overlayViewModel.daiLearnMoreClicked(userAgent) }?:Log.w(logTag, "daiUserAgent is null")

            AnalyticsEvents.trackEvent(AnalyticsEvent.DAI_LEARN_MORE_CLICK)
        }
    }

    /**
     * Maps the URL to a request: "" or null asks for a hide, any other string asks for a show.
     */
    fun updateDaiDisplay() {
        playerViewModel.overlayStateManager?.let { sm ->
            clickThroughUrl.let {
                if (clickThroughUrl.isNullOrEmpty()) {
                    sm.requestToHideLearnMore()
                } else {
                    sm.requestToShowLearnMore()
                }
            }
        }?: Log.w(logTag, "overlay state manager is null, can't update dai display")
    }
}
