/*
 * Turns taps and scrubs on the player's control views into dispatcher Actions. setup stores the
 * root view, and each control found under it gets a click listener that sends one Action. The time
 * bar reports to onScrubListener, whose observed values are sent as Scrub actions through an Rx
 * subscription held in compositeDisposable until release.
 */
package com.veltavo.playerview.controls

import android.view.View
import android.widget.ToggleButton
import androidx.annotation.IdRes
import com.veltavo.utils.SimpleOnScrubListener
import com.veltavo.utils.addTo
import com.veltavo.videoplayer.R
import com.google.android.exoplayer2.ui.DefaultTimeBar
import io.reactivex.disposables.CompositeDisposable

class PlayerInteractionListener(
    private val playerControlsDispatcher: PlayerControlsDispatcher,
    private val onScrubListener: SimpleOnScrubListener
) {
    private val compositeDisposable = CompositeDisposable()

    /**
     * Each lookup runs once, on first read, against parent, so reading a control before setup
     * throws because parent is not yet set. A missing id yields null, and that control is then
     * skipped.
     */
    private val rwdButton: View? by lazy { findView<View?>(R.id.player_rwd) }
    private val ffwdButton: View? by lazy { findView<View?>(R.id.player_ffwd) }
    private val playButton: View? by lazy { findView<View>(R.id.player_play) }
    private val pauseButton: View? by lazy { findView<View>(R.id.player_pause) }
    private val fullscreenButton: ToggleButton? by lazy { findView<ToggleButton>(R.id.fullscreen_toggle) }
    private val scrubberTimeBar: DefaultTimeBar? by lazy { findView<DefaultTimeBar>(R.id.player_progress_bar) }
    private val audioButton: View? by lazy { findView<View?>(R.id.audio_settings) }
    private val backButton: View? by lazy { findView<View?>(R.id.player_back_button) }
    private val gotoLiveButton: View? by lazy { findView<View?>(R.id.player_goto_live) }
    private val gotoNowButton: View? by lazy { findView<View?>(R.id.player_goto_onnow) }
    private val volumeButton: View? by lazy { findView<View?>(R.id.player_volume) }

    private lateinit var parent: View

    private fun <T : View?> findView(@IdRes id: Int): T? = parent.findViewById(id)

    /**
     * clear disposes the scrub subscription but keeps compositeDisposable usable for a later
     * setup. The click listeners stay attached.
     */
    fun release() = compositeDisposable.clear()

    /**
     * The lazy views are cached, so a second call with a different parent still wires the controls
     * found under the first parent.
     */
    fun setup(parent: View) {
        this.parent = parent

        playButton?.setOnClickListener { playerControlsDispatcher.dispatch(PlayerControlsDispatcher.Action.Play) }
        pauseButton?.setOnClickListener { playerControlsDispatcher.dispatch(PlayerControlsDispatcher.Action.Pause) }

        rwdButton?.setOnClickListener { playerControlsDispatcher.dispatch(PlayerControlsDispatcher.Action.Rewind) }

        ffwdButton?.setOnClickListener { playerControlsDispatcher.dispatch(PlayerControlsDispatcher.Action.FastForward) }

        fullscreenButton?.setOnClickListener { playerControlsDispatcher.dispatch(PlayerControlsDispatcher.Action.ToggleFullScreen) }

        audioButton?.setOnClickListener { playerControlsDispatcher.dispatch(PlayerControlsDispatcher.Action.AudioSelection) }

        gotoLiveButton?.setOnClickListener { playerControlsDispatcher.dispatch(PlayerControlsDispatcher.Action.SkipToEnd) }

        // Both the go-to-live and go-to-now controls send SkipToEnd.
        gotoNowButton?.setOnClickListener { playerControlsDispatcher.dispatch(PlayerControlsDispatcher.Action.SkipToEnd) }

        volumeButton?.setOnClickListener { playerControlsDispatcher.dispatch(PlayerControlsDispatcher.Action.ToggleVolume) }

        backButton?.setOnClickListener { playerControlsDispatcher.dispatch(PlayerControlsDispatcher.Action.Back) }

        scrubberTimeBar?.addListener(onScrubListener)
        // Each setup call adds another subscription, so calling it twice without release sends
        // each scrub value twice.
        onScrubListener.observe().subscribe {
            playerControlsDispatcher.dispatch(PlayerControlsDispatcher.Action.Scrub(it))
        }.addTo(compositeDisposable)
    }
}
