/*
 * Builds the player's overlay layers inside a parent view and ties the visibility of the controls
 * to the player's show and hide events. initialize first removes any overlay views already in the
 * parent, then adds a tinted background, the inflated cast layout and the inflated controller
 * layout, in that order. It subscribes to the player's controls events and posts setup of the
 * interaction and non-playback managers to the handler. release tears those managers down and
 * drops the subscriptions, so initialize can run again on the same instance.
 */
package com.veltavo.playerview.controls

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.veltavo.utils.addTo
import com.veltavo.videoplayer.DiscoveryPlayer
import com.veltavo.videoplayer.R
import io.reactivex.disposables.CompositeDisposable

class OverlayViewCoordinator(
        private val discoveryPlayer: DiscoveryPlayer,
        private val handler: Handler,
        private val playerInteractionListener: PlayerInteractionListener,
        private val nonPlaybackControlsManager: NonPlaybackControlsManager
) {

    /**
     * Assigned only in initialize; setControlsVisibility reads both, so an event arriving before
     * initialize would throw.
     */
    private lateinit var backgroundView: FrameLayout
    private lateinit var controllerView: View

    private val compositeDisposable = CompositeDisposable()

    private var pendingSetup: Runnable? = null

    private fun buildBackgroundView(parent: ViewGroup): FrameLayout {
        return FrameLayout(parent.context).apply {
            setBackgroundColor(
                    R.color.player_controls_background_color.toColor(parent.context)
            )

            this.id = R.id.player_controls_background
        }
    }

    private fun buildCastView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
                .inflate(discoveryPlayer.attributes.castLayoutId, parent, false)
                .apply {
                    id = R.id.player_cast_view_layout_id
                }
    }

    private fun buildControllerView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
                .inflate(discoveryPlayer.attributes.controllerLayoutId, parent, false)
                .apply { id = R.id.controller_layout_id }
    }

    private fun setControlsVisibility(visible: Boolean) {
        controllerView.visibility = if (visible) View.VISIBLE else View.GONE
        backgroundView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Resolves a color resource id to a color int through ContextCompat, so the lookup is
     * theme-aware on every API level.
     */
    private fun Int.toColor(context: Context) = ContextCompat.getColor(context, this)

    fun initialize(parent: ViewGroup) {
        // Removing views found by these fixed ids means a repeated initialize on the same parent
        // replaces the overlay instead of stacking a second copy.
        parent.findViewById<View>(R.id.player_controls_background)?.let { parent.removeView(it) }
        parent.findViewById<View>(R.id.controller_layout_id)?.let { parent.removeView(it) }
        parent.findViewById<View>(R.id.player_cast_view_layout_id)?.let { parent.removeView(it) }

        backgroundView = buildBackgroundView(parent)
        controllerView = buildControllerView(parent)

        // Add order sets the drawing order: background at the bottom, the cast layout above it,
        // and the controller on top. The cast view keeps no reference, so visibility changes never
        // touch it.
        parent.addView(backgroundView)
        parent.addView(buildCastView(parent))
        parent.addView(controllerView)

        discoveryPlayer.showControlsEvent
                .subscribe {
                    setControlsVisibility(visible = true)
                }
                .addTo(compositeDisposable)

        discoveryPlayer.hideControlsEvent
                .subscribe {
                    setControlsVisibility(visible = false)
                }
                .addTo(compositeDisposable)

        // Posting defers manager setup to a later message on the handler's looper, after the views
        // above are already in the parent.
        val setup = Runnable {
            playerInteractionListener.setup(parent)
            nonPlaybackControlsManager.setup(parent)
        }
        pendingSetup = setup
        handler.post(setup)
    }

    fun release() {
        pendingSetup?.let { handler.removeCallbacks(it) }
        pendingSetup = null
        playerInteractionListener.release()
        nonPlaybackControlsManager.release()

        // clear, unlike dispose, leaves the container usable, so subscriptions made by a later
        // initialize are still tracked.
        compositeDisposable.clear()
    }
}
