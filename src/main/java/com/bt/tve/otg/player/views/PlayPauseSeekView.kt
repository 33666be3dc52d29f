/*
 * Shows play/pause and ±10 s skip buttons over the player and drives them from player and overlay
 * callbacks. On attach it registers PlayerStateListener with PlayerManager and
 * RemoteControlListener with BasePlayerView, and removes both on detach. Player callbacks update
 * playState and controlsEnabled and post icon or visibility changes to the UI thread. Overlay
 * callbacks show or hide the whole view, and showing it recomputes which skip buttons are visible
 * from the trim values received in observeViewModel. observeViewModel must run before a
 * buffering-end callback arrives, since that callback reads the lateinit playerViewModel.
 */
package com.bt.tve.otg.player.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.analytics.AnalyticsEvent
import app.dai.PlayerOverlayViewModel
import app.error.AnalyticsEvents
import app.playable.PlaybackAsset
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tv.commonplayer.PlayerManager
import com.bt.tve.otg.widgets.BTIconView

class PlayPauseSeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): LinearLayout(context, attrs, defStyle), View.OnClickListener {

    private val logTag = PlayPauseSeekView::class.java.simpleName

    private val playerListener = PlayerStateListener()
    private val remoteControlListener = RemoteControlListener()
    /**
     * Step in milliseconds, used both for the skip seeks and for the edge thresholds in
     * updateSkipButtons.
     */
    private val seekStepMs = 10000
    private var playIconView: BTIconView? = null
    private lateinit var playerViewModel: PlayerOverlayViewModel

    /**
     * Only PAUSED and PLAYING are ever set here; PAUSED shows the play icon and every other state
     * shows pause.
     */
    private var playState: PlayState = PlayState.IDLE

    /**
     * -1 marks that no asset has been received yet; filled from trimInTimeSecs.
     */
    private var positionSec: Int = -1
    /**
     * -1 until an asset arrives; filled from trimOutTimeSecs.
     */
    private var durationSec: Int = -1
    /**
     * -1 until onBitrateChanged stores a value; showControls passes it to updateSkipButtons.
     */
    private var pendingSeekMs: Int = -1

    init {
        initViews(context)
    }

    private fun initViews(context: Context?) {
        // Inflated with attachToRoot true, so the returned view is this layout and the lookups
        // below search its children.
        val view = LayoutInflater.from(context).inflate(R.layout.play_pause_overlay, this, true)
        playIconView = view.findViewById(R.id.play_btn)
        playIconView?.setOnClickListener(this)
        view.findViewById<View>(R.id.rewind_10s_btn)?.setOnClickListener(this)
        view.findViewById<View>(R.id.forward_10s_btn)?.setOnClickListener(this)
    }

    enum class PlayState {
        IDLE,
        PLAYING,
        PAUSED,
        SEEKING
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.d(logTag, "Registering with NexRemoteControl")
        com.bt.tv.commonplayer.PlayerManager.addListener(playerListener)
        BasePlayerView.addOverlayListener(remoteControlListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.d(logTag, "De-registering with NexRemoteControl")
        com.bt.tv.commonplayer.PlayerManager.removeListener(playerListener)
        BasePlayerView.removeOverlayListener(remoteControlListener)
    }

    fun schedulePlayIconUpdate() {
        // Posting to the main looper lets this be called from any thread.
        Handler(Looper.getMainLooper()).post { updatePlayPauseIcon() }
    }

    private fun updatePlayPauseIcon() {
        if (PlayState.PAUSED == playState) {
            playIconView?.icon = BTIconView.Icon2.PLAY
        } else {
            playIconView?.icon = BTIconView.Icon2.PAUSE
        }
    }

    fun scheduleForwardButton(shouldShow: Boolean) {
        post { setForwardButtonVisible(shouldShow) }
    }

    /**
     * Example with positionSec 100, durationSec 3700: pendingMs 105000 gives 5000 ≤ 10000, so
     * rewind is hidden; pendingMs 3695000 gives 3595000 ≥ 3590000, so forward is hidden. The first
     * matching branch wins, and the second test reduces to pendingMs ≥ durationSec·1000 − 10000.
     */
    fun updateSkipButtons(pendingMs: Int) {
        if (pendingMs - (positionSec * 1000) <= seekStepMs) {
            Log.d(logTag, "Less than 10s played, hide -10, show +10")
            scheduleRewindButton(false)
            scheduleForwardButton(true)
        } else if (pendingMs - (positionSec * 1000) >= (durationSec * 1000) - (positionSec * 1000) - seekStepMs) {
            Log.d(logTag, "Less than 10s remaining, hide +10, show -10")
            scheduleRewindButton(true)
            scheduleForwardButton(false)
        } else if (pendingMs >= getLivePointInMs()) {
            Log.d(logTag, "Close to the live edge, hide +10, show -10")
            scheduleRewindButton(true)
            scheduleForwardButton(false)
        } else {
            scheduleShowSkipButtons()
        }
    }

    private fun getLivePointInMs(): Int {
        // Player duration minus 18000 ms, e.g. 600000 gives 582000; the Long result is narrowed to
        // Int.
        return (com.bt.tv.commonplayer.PlayerManager.getDuration() - 18000L).toInt()
    }

    /**
     * Repeated calls with the same state are ignored apart from a log line.
     */
    fun setPlayState(state: PlayState) {
        if (playState != state) {
            Log.d(logTag, "Updating state from " + playState.name + " to " + state.name)
            playState = state
        } else {
            Log.d(logTag, "Ignoring state change, already in state " + playState.name)
        }
    }

    override fun onClick(view: View?) {
        if (view != null) {
            if (R.id.rewind_10s_btn == view.id) {
                AnalyticsEvents.trackExtraDetail(AnalyticsEvent.PLAY_SKIP, "-10")
                // Seeks relative to the player's current position, not the tracked trim values; no
                // clamping happens here.
                com.bt.tv.commonplayer.PlayerManager.seek(com.bt.tv.commonplayer.PlayerManager.getCurrentPosition() - seekStepMs)
            }
            if (R.id.play_btn == view.id) {
                // In IDLE or SEEKING the play button does nothing.
                if (PlayState.PAUSED == playState) {
                    AnalyticsEvents.trackEvent(AnalyticsEvent.PLAY_RESUME)
                    com.bt.tv.commonplayer.PlayerManager.resume()
                } else if (PlayState.PLAYING == playState) {
                    AnalyticsEvents.trackEvent(AnalyticsEvent.PLAY_PAUSE)
                    com.bt.tv.commonplayer.PlayerManager.pause()
                }
            }
            if (R.id.forward_10s_btn == view.id) {
                AnalyticsEvents.trackExtraDetail(AnalyticsEvent.PLAY_SKIP, "+10")
                com.bt.tv.commonplayer.PlayerManager.seek(com.bt.tv.commonplayer.PlayerManager.getCurrentPosition() + seekStepMs)
            }
        } else {
            Log.e(logTag, "View onClick with null view")
        }
    }

    fun scheduleShowSkipButtons() {
        post {
            findViewById<View>(R.id.rewind_10s_btn)?.visibility = VISIBLE
            findViewById<View>(R.id.forward_10s_btn)?.visibility = VISIBLE
        }
    }

    fun scheduleRewindButton(shouldShow: Boolean) {
        post {
            setRewindButtonVisible(shouldShow)
        }
    }

    private fun setRewindButtonVisible(shouldShow: Boolean) {
        // INVISIBLE rather than GONE, so the other buttons keep their positions in the
        // LinearLayout.
        findViewById<View?>(R.id.rewind_10s_btn)?.visibility = if (shouldShow) VISIBLE else INVISIBLE
    }

    private fun setForwardButtonVisible(shouldShow: Boolean) {
        findViewById<View?>(R.id.forward_10s_btn)?.visibility = if (shouldShow) VISIBLE else INVISIBLE
    }

    fun observeViewModel(viewModel: PlayerOverlayViewModel, lifecycleOwner: LifecycleOwner) {
        // observe asset changes
        viewModel.authEvents.observe(lifecycleOwner, Observer<PlaybackAsset?> { asset ->
            if (asset == null) return@Observer
            positionSec = asset.trimInTimeSecs
            durationSec = asset.trimOutTimeSecs
        })
        playerViewModel = viewModel

        // start hidden
        hideControls()
    }

    inner class RemoteControlListener : BasePlayerView.OverlayControlListener() {

        override fun onOverlayShown() {
            // When controlsEnabled is true (at start and while buffering) the controls are hidden
            // instead of shown.
            if (playerListener.isControlsEnabled()) {
                hideControls()
            } else {
                showControls()
            }
        }

        override fun onHideOverlays() {
            hideControls()
        }
    }

    inner class PlayerStateListener : PlayerManager.PlayerManagerListener() {

        /**
         * Despite its name, true makes onOverlayShown hide the controls; buffering begin sets it,
         * buffering end and playing clear it.
         */
        private var controlsEnabled = true

        private fun postHideControls() {
            hideControls()
        }

        private fun postShowControls() {
            showControls()
        }

        private fun postPausedState() {
            setPlayState(PlayState.PAUSED)
            schedulePlayIconUpdate()
        }

        private fun postPlayingState() {
            setPlayState(PlayState.PLAYING)
            schedulePlayIconUpdate()
        }

        override fun onBufferingBegin() {
            controlsEnabled = true
            post { postHideControls() }
        }

        override fun onBufferingEnd() {
            controlsEnabled = false
            // After buffering, the controls reappear only when the overlays are currently shown.
            playerViewModel.overlayStateManager?.let { sm -> if (sm.isShowingOverlays()) post { postShowControls() } }
            ?:Log.w(logTag, "overlay state manager is null, can't showPlayPauseSeek post buffering end")
        }

        override fun onMediaPause() {
            post  { postPausedState() }
        }

        override fun onMediaPlaying() {
            controlsEnabled = false
            post { postPlayingState() }
        }

        override fun onMediaResume() {
            // Resume is handled the same as playing: the flag is cleared and the pause icon is
            // shown.
            onMediaPlaying()
        }

        override fun onMediaSeekComplete() {
            // A completed seek also counts as playing.
            onMediaPlaying()
        }

        override fun onBitrateChanged(newBitrateKbps: Int) {
            // Nothing is stored until trim info has arrived.
            if (positionSec == -1 && durationSec == -1) {
                // No asset trim info received yet.
                return
            }
            pendingSeekMs = newBitrateKbps
            // When hidden the value is kept, and showControls later uses it to lay out the skip
            // buttons.
            if (visibility == View.GONE) {
                // no need to process this, skipping.
                return
            }
            updateSkipButtons(pendingSeekMs)
        }

        fun isControlsEnabled() : Boolean {
            return controlsEnabled
        }
    }

    fun showControls() {
        Log.d(logTag, "showing")
        // Skip button visibility is recomputed before the view is shown, so a stale layout does
        // not appear.
        updateSkipButtons(pendingSeekMs)
        visibility = VISIBLE
    }

    fun hideControls() {
        Log.d(logTag, "hiding")
        visibility = GONE
    }
}
