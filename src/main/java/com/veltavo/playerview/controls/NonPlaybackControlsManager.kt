/*
 * Wires the player's back, fullscreen, audio, cast and title controls inside a parent view group
 * and keeps them in step with player streams. setup must run first. It stores the parent that the
 * view lookups read, creates and initializes a cast view handler, adds the cast button, and
 * subscribes to the audio, fullscreen and title observables. Those subscriptions share one
 * CompositeDisposable. release clears it and also releases the audio selection handler and the
 * cast handler.
 */
package com.veltavo.playerview.controls

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.annotation.IdRes
import androidx.mediarouter.app.MediaRouteButton
import com.veltavo.utils.addTo
import com.veltavo.videoplayer.DiscoveryPlayer
import com.veltavo.videoplayer.R
import com.veltavo.videoplayer.common.core.FullscreenMode
import io.reactivex.disposables.CompositeDisposable

class NonPlaybackControlsManager(
    private val discoveryPlayer: DiscoveryPlayer,
    private val castViewEventHandlerFactory: CastViewEventHandler.Factory
) {

    /**
     * Assigned by setup. Reading any view before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var parent: ViewGroup
    /**
     * Lookups run on every access, so a second setup with another parent finds the views in
     * the new parent.
     */
    private val backButton get() = findView<View>(R.id.player_back_button)
    private val fullscreenButton get() = findView<ToggleButton>(R.id.fullscreen_toggle)
    private val audioButton get() = findView<View>(R.id.audio_settings)
    private val castButton get() = findView<MediaRouteButton>(R.id.cast_button)
    private val titleView get() = findView<TextView>(R.id.player_title)

    private var castViewEventHandler: CastViewEventHandler? = null
    private val compositeDisposable = CompositeDisposable()

    private fun <T : View> findView(@IdRes id: Int): T? = parent.findViewById<T>(id)

    private fun addCastButton(context: Context) {
        // Inflated with no root and then attached to the cast_layout frame. castButton is first
        // read only after this, so its lookup finds the inflated button instead of returning
        // null.
        val castButtonLayout = LayoutInflater.from(context).inflate(R.layout.cast_button_layout, null)
        parent.findViewById<FrameLayout>(R.id.cast_layout).addView(castButtonLayout)
        castButton?.let { discoveryPlayer.setupCastButton(it) }
    }

    private fun onFullscreenModeChanged(fullscreenMode: FullscreenMode) {
        // The toggle's checked state follows the mode, and the title is visible only in
        // fullscreen.
        fullscreenButton?.isChecked = fullscreenMode is FullscreenMode.On
        titleView?.visibility = if (fullscreenMode is FullscreenMode.On) View.VISIBLE else View.GONE
    }

    /**
     * This works even before setup, because castViewEventHandler is still null then.
     */
    fun release() {
        compositeDisposable.clear()
        discoveryPlayer.releaseAudioTrackSelectionHandler()
        castViewEventHandler?.release()
    }

    fun setup(parent: ViewGroup) {
        this.parent = parent

        castViewEventHandler = castViewEventHandlerFactory.newInstance(parent).also { it.initialize() }
        discoveryPlayer.initializeAudioSelection(parent, audioButton)
        // Scrolling the audio list, picking a track or dismissing the popup all show the controls
        // again. The map {} turns selections into Unit so the three streams can merge.
        discoveryPlayer.observeAudioListScroll()
            .mergeWith(discoveryPlayer.observeAudioSelection().map {})
            .mergeWith(discoveryPlayer.observeAudioPopupDismissed())
            .subscribe { discoveryPlayer.showControls() }.addTo(compositeDisposable)

        discoveryPlayer.fullscreenModeObservable.subscribe { fullscreenMode ->
            onFullscreenModeChanged(fullscreenMode)
        }.addTo(compositeDisposable)

        parent.context.run {
            addCastButton(this)
        }
        discoveryPlayer.titleObservable.subscribe {
            titleView?.text = it
        }.addTo(compositeDisposable)
    }
}
