/*
 * A sliding overlay on the player that offers to switch playback to the Ultimate version of an
 * item. bindViewModel connects it to PlayerOverlayViewModel. A new ultimatePrompt item asks the
 * overlay state manager to show the prompt, and the manager answers through overlayListener, which
 * shows or hides the view. Showing fades the view in, raises it by its height and arms a
 * one-minute auto-hide. Watch now, dismiss and auto-hide all ask the manager to hide rather than
 * hiding directly. Hiding fades the view out, and OverlayHideListener then moves it offscreen and
 * clears both stored prompt states.
 */
package com.bt.tve.otg.player.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.analytics.AnalyticsEvent
import app.content.ChannelAvailability
import app.content.DiscoveryFeedItem
import app.content.PlaybackRequestBuilder
import app.dai.PlayerOverlayViewModel
import app.error.AnalyticsEvents
import app.menu.AssetLauncher
import app.playable.Playable
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class BetterExperiencePrompt @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private val tag = BetterExperiencePrompt::class.java.simpleName

    /**
     * The lateinit views and startingPoint are assigned in inflateView, which runs from init, so
     * they are set before any show or hide.
     */
    private lateinit var watchNow: View
    private lateinit var dismiss: View

    private lateinit var overlayMessage: TextView
    private lateinit var startingPoint: Point

    /**
     * The handler only ever holds the auto-hide callback, so clearing all of its callbacks cancels
     * just that timer.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var viewModel: PlayerOverlayViewModel? = null

    private var playable: Playable? = null
    /**
     * Read when leaving picture-in-picture to request the prompt again, and cleared by
     * OverlayHideListener when a hide animation ends.
     */
    internal var promptState: ChannelAvailability? = null
    /**
     * Set from the ultimatePrompt LiveData and cleared after a hide; it also decides whether
     * misEvent exists.
     */
    internal var ultimateInfo: DiscoveryFeedItem? = null

    init {
        inflateView()
    }

    /**
     * Null unless ultimateInfo is set, so every analytics call guarded by misEvent is skipped when
     * no Ultimate item is held.
     */
    private val misEvent: AnalyticsEvent?
        get() = when {
            ultimateInfo != null -> AnalyticsEvent.PLAY_OVERLAY_ULTIMATE_EVENT
            else -> null
        }

    override fun onDetachedFromWindow() {
        // This drops a pending auto-hide so it cannot fire after the view has left the window.
        cancelAutoHide()
        super.onDetachedFromWindow()
    }

    /**
     * A handler is used to hide the prompt after a certain time.
     */
    private fun cancelAutoHide() {
        handler.removeCallbacksAndMessages(null)
    }

    fun bindViewModel(viewModelStore: ViewModelStore, owner: LifecycleOwner) {
        // Through NewInstanceFactory, the same store returns the same PlayerOverlayViewModel
        // instance, so views bound to one store share its overlay state manager.
        val viewModelProvider = ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory())
        val viewModel1 = viewModelProvider.get(PlayerOverlayViewModel::class.java)

        // Keeps the latest playable so that Watch now can report PLAY_EVENT against it.
        viewModel1.playerEvents.observe(owner, { v: PlaybackRequestBuilder? ->
            playable = v?.content
        })

        // A null item still replaces ultimateInfo, but no show is requested.
        viewModel1.ultimatePrompt.observe(owner, { discoveryFeedItem: DiscoveryFeedItem? ->
            this.ultimateInfo = discoveryFeedItem
            discoveryFeedItem?.let { viewModel1.overlayStateManager?.requestToShowBetterExperiencePrompt(it) }
                ?: Log.w(tag, "overlay state manager is null, can't requestToShowBetterExperiencePrompt(ultimate)")
        })

        // Show and hide requests reach this view only through this listener, until the owner is
        // destroyed: the manager outlives this view.
        viewModel1.overlayStateManager?.let { it.addListener(it.listeners, overlayListener) }
                ?: Log.w(tag, "overlay state manager is null, can't add betterExperienceListener")
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // The listener is removed when the owner is destroyed, so the manager stops
                // calling into this view.
                viewModel1.overlayStateManager?.listeners?.remove(overlayListener)
            }
        })

        // This is assigned after registration, so any callback that arrives during binding sees
        // viewModel as null.
        viewModel = viewModel1
    }

    private val overlayListener = object : PlayerOverlayManager.BetterExperiencePromptListener {
        // Each result is an already-completed Task. A show succeeds only for a DiscoveryFeedItem;
        // null or any other options give false. A hide always gives true.
        override fun showWithOptions(show: Boolean, options: Any?): Task<Boolean> {
            return if (show) {
                when (options) {
                    null -> {
                        Log.w(tag, "Not showing prompt, options are null")
                        Tasks.forResult(false)
                    }
                    is DiscoveryFeedItem -> {
                        Tasks.forResult(showUltimatePrompt(options))
                    }
                    else -> {
                        Tasks.forResult(false)
                    }
                }
            } else {
                Tasks.forResult(hideOverlay())
            }
        }

        // True hides the prompt. False asks again for the show of whichever stored state is still
        // set, which can mean two requests.
        override fun onPipModeChanged(switchToken: Boolean) {
            if (switchToken) {
                hideOverlay()
            } else {
                promptState?.let {
                    viewModel?.overlayStateManager?.requestToShowBetterExperiencePrompt(it)
                }
                ultimateInfo?.let {
                    viewModel?.overlayStateManager?.requestToShowBetterExperiencePrompt(it)
                }
            }
        }

        // The click listeners are replaced on each show, so they always act on the item from the
        // latest request.
        private fun showUltimatePrompt(options: DiscoveryFeedItem): Boolean {
            showWithMessage(R.string.available_to_watch_on_ultimate)

            misEvent?.let { AnalyticsEvents.trackAssetEvent(it,
                options,
                "Showing Ultimate event prompt"
            ) }

            watchNow.setOnClickListener { v -> onWatchNowClick(options, v) }

            dismiss.setOnClickListener { v -> onDismissClick(options, v) }
            return true
        }

        private fun onWatchNowClick(discoveryFeedItem: DiscoveryFeedItem, view: View) {
            // The dismissal is requested first, but hiding only clears ultimateInfo when the 300
            // ms fade ends, so misEvent is still available for the tracking that follows.
            requestDismiss()

            misEvent?.let { AnalyticsEvents.trackAssetEvent(it,
                discoveryFeedItem,
                "Watch Now selected"
            ) }
            val currentPlayable = playable
            if (currentPlayable != null) {
                AnalyticsEvents.trackPlayerEventDetail(AnalyticsEvent.PLAY_EVENT,
                    currentPlayable,
                    false,
                    "switch to ultimate")
            } else {
                Log.w(tag, "Playable is null not reporting MIS")
            }

            // The player view model is told about the switch before the item is launched in the
            // player with its source label.
            viewModel?.switchToUltimateProPlayer()
                    ?: Log.w(tag, "PlayerViewModel is null, can't notify onSwitchToUltimateProPlayerSelected")
            AssetLauncher.playInPlayer(discoveryFeedItem, "better_experience_launch_ultimate")
        }

        private fun onDismissClick(discoveryFeedItem: DiscoveryFeedItem,
                                   view: View) {
            requestDismiss()
            misEvent?.let { AnalyticsEvents.trackAssetEvent(it,
                discoveryFeedItem,
                "Dismiss selected"
            ) }
        }

        private fun hideOverlay(): Boolean {
            Log.d(tag, "Hiding")
            // ViewPropertyAnimator starts this fade by itself on the next frame.
            // OverlayHideListener does the reset once it ends.
            animate()
                    .alpha(0f)
                    .setDuration(300)
                    .setListener(OverlayHideListener(this@BetterExperiencePrompt))
            // Cancelling here stops the one-minute timer from requesting a second dismissal after
            // this hide.
            cancelAutoHide()
            return true
        }
    }

    private fun inflateView() {
        when {
            context != null -> {
                val view = LayoutInflater.from(context)
                        .inflate(R.layout.better_experience_prompt, this, true)

                when {
                    view != null -> {
                        watchNow = view.findViewById(R.id.watch_now)
                        dismiss = view.findViewById(R.id.dismiss_overlay)

                        overlayMessage = view.findViewById(R.id.overlay_message)

                        // With attachToRoot true, inflate returns this view, so the recorded point
                        // is this view's own translation when it is constructed.
                        startingPoint = Point(view.translationX.toInt(), view.translationY.toInt())
                        // At construction the view is not laid out and its height is zero, so it
                        // is only made GONE and stays at startingPoint.y.
                        positionOffscreen()
                    }
                }
            }
        }
    }

    internal fun positionOffscreen() {
        visibility = GONE
        // Example: with startingPoint.y 0 and a laid-out height of 200, translationY becomes 200,
        // and the next showWithMessage animates it back to 0.
        translationY = (startingPoint.y + height).toFloat()
    }

    private fun requestDismiss() {
        // When the view has not been bound, or the manager is null, nothing is hidden.
        viewModel
                ?.overlayStateManager
                ?.requestToHideBetterExperiencePrompt()
    }

    private fun showWithMessage(message: Int) {
        Log.d(tag, "Showing")

        // The view is made transparent before it becomes visible so that the fade starts from
        // nothing.
        alpha = 0f
        visibility = View.VISIBLE
        overlayMessage.setText(message)

        animate()
                .alpha(1f)
                .translationY(translationY - height)
                .setDuration(400)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The view's animator keeps its listener across animate() calls, so it is
                        // cleared here to keep this end handler from running after later
                        // animations.
                        animate().setListener(null)
                        alpha = 1f
                        visibility = View.VISIBLE
                    }
                }).start()

        // The auto-hide fires 60,000 ms after the show.
        handler.postDelayed({ autoHide() }, (1000 * 60).toLong())
    }

    private fun autoHide() {
        Log.d(tag, "Auto hide")
        // Auto-hide records its own analytics detail and then goes through the same manager
        // request as a user dismissal.
        misEvent?.let { AnalyticsEvents.trackExtraDetail(it, "Auto dismiss") }
        requestDismiss()
    }
}
