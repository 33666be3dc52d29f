/*
 * Drives the player's transport buttons, time display, progress bar and loading spinner from a
 * player's event streams, with every view looked up by id inside the parent layout. Any view may
 * be missing, so lookups return nulls that each update skips. Construction first initializes the
 * coordinator with the parent and syncs the volume toggle, then subscribes to every player stream
 * into one disposable container. The time-box setters each hide every time view first and then
 * show only the subset for VOD, live, on-now or a rewound state, so one layout shows at a time.
 * clear() must be called to stop the updates and release the coordinator.
 */
package com.veltavo.playerview.controls

import android.graphics.drawable.Animatable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.annotation.IdRes
import com.veltavo.utils.constraintWidthToDuration
import com.veltavo.videoplayer.DiscoveryPlayer
import com.veltavo.videoplayer.R
import com.google.android.exoplayer2.ui.DefaultTimeBar
import io.reactivex.disposables.CompositeDisposable

class PlayerControlsOverlayManager(
    private val parent: ViewGroup,
    private val discoveryPlayer: DiscoveryPlayer,
    private val overlayViewCoordinator: OverlayViewCoordinator
) {
    /**
     * Each view is looked up by id on first use and then cached, so views must already be inflated
     * in the parent before an event touches them.
     */
    private val playButton by lazy { parent.findView<View>(R.id.player_play) }
    private val pauseButton by lazy { parent.findView<View>(R.id.player_pause) }
    private val rwdButton by lazy { parent.findView<View>(R.id.player_rwd) }
    private val ffwdButton by lazy { parent.findView<View>(R.id.player_ffwd) }
    private val volumeButton by lazy { parent.findView<View>(R.id.player_volume) }
    private val duration by lazy { parent.findView<TextView>(R.id.player_duration) }
    private val playPosition by lazy { parent.findView<TextView>(R.id.player_position) }
    private val livePlayPosition by lazy { parent.findView<TextView>(R.id.player_position_live) }
    private val liveLabel by lazy { parent.findView<View>(R.id.player_live_label) }
    private val onNowLabel by lazy { parent.findView<View>(R.id.player_onnow_label) }
    private val gotoLiveButton by lazy { parent.findView<View>(R.id.player_goto_live) }
    private val gotoNowButton by lazy { parent.findView<View>(R.id.player_goto_onnow) }
    private val scrubberTimeBar by lazy { parent.findView<DefaultTimeBar>(R.id.player_progress_bar) }
    private val loadingView by lazy { parent.findView<View>(R.id.player_loading_view) }

    /**
     * listOfNotNull drops missing views, so the bulk loops over these lists never see a null.
     */
    private val allPlayerControls by lazy { listOfNotNull(playButton, pauseButton, rwdButton, ffwdButton, volumeButton)   }
    private val allTimeBoxViews by lazy { listOfNotNull(duration, playPosition, livePlayPosition, liveLabel, onNowLabel, gotoLiveButton, gotoNowButton) }

    /**
     * The caller's expected type picks T, and a missing id yields null rather than throwing.
     */
    private fun <T : View> ViewGroup.findView(@IdRes id: Int): T? = findViewById(id)

    /**
     * A disabled control stays on screen but is dimmed to 30% opacity and stops taking clicks;
     * enable restores full opacity and clicks.
     */
    private fun View.disable() {
        alpha = .3f
        isClickable = false
    }

    private fun View.enable() {
        alpha = 1.0f
        isClickable = true
    }

    /**
     * While buffering, all transport controls are removed from layout (GONE) and only the spinner
     * shows; onBufferingStop makes all five visible again.
     */
    private fun onBufferingStart() {
        setLoadingSpinnerState(true)
        allPlayerControls.forEach { it.visibility = View.GONE }
    }

    private fun onBufferingStop() {
        setLoadingSpinnerState(false)
        allPlayerControls.forEach { it.visibility = View.VISIBLE }
    }

    /**
     * Applies the same swap as the pausing event: the play button is shown, and the pause button
     * and spinner are hidden.
     */
    private fun onPlaybackComplete() {
        swapViewVisibility(playButton, pauseButton, loadingView)
    }

    private fun setAudioState() {
        // The toggle is checked when audio is off, so it mirrors the muted state rather than the
        // audio-on state.
        volumeButton?.let { (it as ToggleButton).isChecked = !discoveryPlayer.isAudioOn }
    }

    private fun setLiveLabelVisibleState() {
        // Hiding the whole time box first clears whatever the previous state showed before this
        // state's views are turned on.
        allTimeBoxViews.forEach { it.visibility = View.GONE }
        liveLabel?.let { it.visibility = View.VISIBLE }
    }

    private fun setLiveRewindVisibleState() {
        allTimeBoxViews.forEach { it.visibility = View.GONE }
        livePlayPosition?.let { it.visibility = View.VISIBLE }
        gotoLiveButton?.let { it.visibility = View.VISIBLE }
    }

    private fun setLoadingSpinnerState(animate: Boolean) {
        loadingView?.let {
            // Visibility and animation follow the same flag; the drawable is only started or
            // stopped when the view is an ImageView holding an Animatable, otherwise only
            // visibility changes.
            it.visibility = if (animate) View.VISIBLE else View.GONE
            (loadingView as? ImageView)?.drawable.let { drawable ->
                (drawable as? Animatable)?.let { animatableDrawable ->
                    if (animate) {
                        animatableDrawable.start()
                    } else {
                        animatableDrawable.stop()
                    }
                }
            }
        }
    }

    private fun setOnNowLabelVisibleState() {
        allTimeBoxViews.forEach { it.visibility = View.GONE }
        onNowLabel?.let { it.visibility = View.VISIBLE }
    }

    private fun setOnNowRewindVisibleState() {
        allTimeBoxViews.forEach { it.visibility = View.GONE }
        livePlayPosition?.let { it.visibility = View.VISIBLE }
        gotoNowButton?.let { it.visibility = View.VISIBLE }
    }

    private fun setVodVisibleState() {
        allTimeBoxViews.forEach { it.visibility = View.GONE }
        duration?.let { it.visibility = View.VISIBLE }
        playPosition?.let { it.visibility = View.VISIBLE }
    }

    private fun swapViewVisibility(
        viewToShow: View?, vararg viewsToHide: View?
    ) {
        // Nulls among the hidden views are ignored, and hiding runs before showing, so a view
        // passed in both places ends up visible.
        viewsToHide.filterNotNull().forEach { it.visibility = View.GONE }
        viewToShow?.visibility = View.VISIBLE
    }

    init {
        // The init block runs before the disposables initializer below because it is declared
        // first, so the toggle is synced before any click event is handled.
        overlayViewCoordinator.initialize(parent)
        setAudioState()
    }

    /**
     * All subscriptions start as soon as the object is built and stay live until clear().
     */
    private val disposables = CompositeDisposable(
        discoveryPlayer.bufferingStartEvent.subscribe { onBufferingStart() },
        discoveryPlayer.bufferingStopEvent.subscribe { onBufferingStop() },
        discoveryPlayer.showVodTimesEvent.subscribe { setVodVisibleState() },
        discoveryPlayer.showLiveLabelEvent.subscribe { setLiveLabelVisibleState() },
        discoveryPlayer.showOnNowLabelEvent.subscribe { setOnNowLabelVisibleState() },
        discoveryPlayer.showLiveRewoundEvent.subscribe { setLiveRewindVisibleState() },
        discoveryPlayer.showOnNowRewoundEvent.subscribe { setOnNowRewindVisibleState() },
        discoveryPlayer.rwdEnableEvent.subscribe { rwdButton?.enable() },
        discoveryPlayer.rwdDisableEvent.subscribe { rwdButton?.disable() },
        discoveryPlayer.ffwdEnableEvent.subscribe { ffwdButton?.enable() },
        discoveryPlayer.ffwdDisableEvent.subscribe { ffwdButton?.disable() },
        discoveryPlayer.durationObservable.subscribe { duration?.text = it },
        discoveryPlayer.playPositionObservable.subscribe { playPosition?.text = it },
        discoveryPlayer.liveOffsetObservable.subscribe { livePlayPosition?.text = it },
        discoveryPlayer.playingEvent.subscribe {
            // Playing shows the pause button, and pausing shows the play button; both also hide
            // the spinner.
            swapViewVisibility(pauseButton, playButton, loadingView)
        },
        discoveryPlayer.pausingEvent.subscribe {
            swapViewVisibility(playButton, pauseButton, loadingView)
        },
        discoveryPlayer.volumeButtonClickObservable.subscribe { setAudioState() },
        discoveryPlayer.playbackCompleteEvent.subscribe { onPlaybackComplete() },
        discoveryPlayer.durationMsObservable.subscribe {
            // The same millisecond duration sets the time bar's range and constrains the width of
            // the position text.
            scrubberTimeBar?.setDuration(it)
            playPosition?.constraintWidthToDuration(it)
        },
        discoveryPlayer.playPositionMsObservable.subscribe { scrubberTimeBar?.setPosition(it) },
        discoveryPlayer.bufferedPositionMsObservable.subscribe { scrubberTimeBar?.setBufferedPosition(it) }
    )

    internal fun clear() {
        // Disposing the subscriptions here means later player events no longer reach these views.
        disposables.clear()
        overlayViewCoordinator.release()
    }
}

/**
 * The opacity for the disabled and enabled states.
 */
private const val DISABLED_ALPHA = 0.3f
private const val ENABLED_ALPHA = 1.0f
