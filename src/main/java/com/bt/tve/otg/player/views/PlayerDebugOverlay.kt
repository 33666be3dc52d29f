/*
 * Shows a debug panel over the player as two text columns, labels and values. The values live in a
 * DaiDebugInfo. The public setters, syncFromController and incoming stats events all write into it
 * and then call updateText, which redraws only while the overlay is visible. syncFromController
 * copies the controller's sessionKey, contentId and isSessionReady and registers a stats listener.
 * toggleOverlay acts only when the STANDARD_PLAYER_DEBUG_ACTIVE preference is on, and each
 * showOverlay re-syncs from the controller. While attached to a window, the overlay hides itself
 * on any lock or series-overlay change.
 */
package com.bt.tve.otg.player.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.build.PreferenceStore
import com.bt.btsport.R
import com.bt.tv.commonplayer.VideoPlayerController
import app.dai.DaiDebugInfo
import app.dai.PlayerOverlayViewModel
import app.playable.DaiSession
import app.playback.PlaybackController
import java.util.Locale

open class PlayerDebugOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    val TAG = "PlayerDebug"

    /**
     * Root of the inflated layout whose visibility is toggled; when it is null, show and hide only
     * change the visible flag.
     */
    var parentView: View? = null
    private var keysView: TextView? = null
    private var valuesView: TextView? = null

    /**
     * Assigning a controller while visible syncs at once; otherwise the sync waits for the next
     * showOverlay.
     */
    var playerController: PlaybackController? = null
        set(value) {
            field = value
            if (visible) {
                syncFromController()
            }
        }

    var playerViewModel: PlayerOverlayViewModel? = null

    /**
     * Gates updateText: while false, data still accumulates in debugInfo but the text views are
     * left untouched.
     */
    var visible = false

    val debugInfo = DaiDebugInfo()

    private val playerEventListener = VideoPlayerController.StatsListener { event -> applyEvent(event) }

    init {
        inflateLayout(context)
    }

    /**
     * Stored in debugInfo's advert-id slot, which getDebugValues prints beside the 'Player state:'
     * label.
     */
    fun setPlayerState(state: String?) {
        debugInfo.setAdvertId(state)
        updateText()
    }

    /**
     * Stored as the source, printed beside 'Player content:'.
     */
    fun setPlayerContent(playerContent: String) {
        debugInfo.setSource(playerContent)
        updateText()
    }

    /**
     * Stored in the ad-break-id slot, printed beside 'Stream type:'.
     */
    private fun setStreamType(streamType: String) {
        debugInfo.setAdBreakId(streamType)
        updateText()
    }

    /**
     * Stored in the session-id slot, printed beside 'HDR capable:'.
     */
    private fun setHDRCapability(hdrCapable: String) {
        debugInfo.setSessionId(hdrCapable)
        updateText()
    }

    /**
     * Read back through getActiveStatus, printed beside 'Concurrency:'.
     */
    private fun setConcurrency(concurrency: Boolean) {
        debugInfo.setActive(concurrency)
        updateText()
    }

    fun toggleOverlay() {
        val preferences = PreferenceStore.getInstance()
        // The overlay can only be toggled when the debug flag is set in preferences
        if (preferences.getBoolean("STANDARD_PLAYER_DEBUG_ACTIVE", false)) {
            // Decides by parentView's visibility rather than the visible flag; when parentView is
            // null this always takes the show branch.
            if (parentView?.visibility == View.VISIBLE) {
                hideOverlay()
            } else {
                showOverlay()
            }
        }
    }

    fun showOverlay() {
        parentView?.visibility = View.VISIBLE
        visible = true
        syncFromController()
    }

    open fun hideOverlay() {
        parentView?.visibility = View.GONE
        visible = false
    }

    fun inflateLayout(ctx: Context?) {
        // With a null context nothing is inflated and the three views stay null, so later text and
        // visibility updates do nothing.
        val inflater: LayoutInflater? = if (ctx != null) LayoutInflater.from(ctx) else null
        val fragment = inflater?.inflate(R.layout.player_debug, this, true)
        fragment?.let {
            parentView = it.findViewById(R.id.debug_overlay)
            keysView = it.findViewById(R.id.debug_keys)
            valuesView = it.findViewById(R.id.debug_values)
        }
    }

    /**
     * Ten labels, one per line, in the same order as the ten values from getDebugValues;
     * overriding either one needs the matching change in the other to keep rows aligned.
     */
    open fun getDebugKeys(): String =
        String.format(
            Locale.getDefault(), "%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s", "Stream type:", "Concurrency:",
            "DAI status:", "Player state:",
            "Player content:", "Video acc:", "HDR capable: ", "Audio channels:",
            "Network bw:", "Video bw:"
        )

    /**
     * The eighth value uses %d, so getSessionIndex must return an integral value or String.format
     * throws; it sits beside 'Audio channels:'.
     */
    open fun getDebugValues(): String =
        String.format(
            Locale.getDefault(),
            "%s\n%s\n%s\n%s\n%s\n%s\n%s\n%d\n%s\n%s",
            debugInfo.getAdBreakId(), debugInfo.getActiveStatus(),
            debugInfo.getStatusText(), debugInfo.getAdvertId(),
            debugInfo.getSource(), debugInfo.getSessionName(),
            debugInfo.getSessionId(), debugInfo.getSessionIndex(), debugInfo.getSessionDetail(), debugInfo.getSessionTitle()
        )

    open fun updateText() {
        if (visible) {
            keysView?.text = getDebugKeys()
            valuesView?.text = getDebugValues()
        }
    }

    /**
     * Each of the three setters calls updateText, so a visible overlay is redrawn up to three
     * times here; the stats listener is registered again on every sync, including each
     * showOverlay.
     */
    fun syncFromController() {
        if (null != playerController) {
            setStreamType(playerController!!.sessionKey)
            setHDRCapability(playerController!!.contentId)
            setConcurrency(playerController!!.isSessionReady)
        }
        playerController?.setPlayerStatsListener(playerEventListener)
    }

    /**
     * Listening is tied to window attachment, so a detached overlay receives no lock or
     * series-overlay events.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        BasePlayerView.addOverlayListener(overlayListener)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        BasePlayerView.removeOverlayListener(overlayListener)
    }

    /**
     * Called by the stats listener with each DaiSession, possibly null; the whole session goes to
     * debugInfo, then the text is redrawn if visible.
     */
    fun applyEvent(event: DaiSession?) {
        debugInfo.setSession(event)
        updateText()
    }

    /**
     * Either event hides the overlay whatever its new value, so unlocking or closing the series
     * overlay hides it too.
     */
    val overlayListener: BasePlayerView.OverlayControlListener = object : BasePlayerView.OverlayControlListener() {
        override fun onLockChanged(locked: Boolean) {
            hideOverlay()
        }

        override fun onSeriesOverlayChanged(opened: Boolean) {
            hideOverlay()
        }
    }
}
