/*
 * Shows one timeline event's short and long texts in a floating view placed above an anchor view,
 * and seeks the player to that event when tapped. bind fills the texts and makes the view visible.
 * setAnchorView stores the anchor and schedules positionTooltip, which keeps the tooltip inside
 * the parent's width and slides the event marker so it still points at the anchor's centre. While
 * attached, the view listens for overlays hiding and then fades itself out.
 */
package com.bt.tve.otg.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsHub
import com.bt.btsport.R
import com.bt.tv.commonplayer.PlayerManager
import com.bt.tve.otg.player.views.BasePlayerView
import com.bt.tve.otg.player.views.EventTimeline

class PlayerTimelineEventTooltip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var rootView: View? = null
    private var shortDisplay: TextView? = null
    private var shortDisplayPlus: TextView? = null
    private var longDisplay: TextView? = null
    private var eventMarker: View? = null
    private var event: EventTimeline.TimelineEvent? = null
    private var anchor: PlayerTimelineEventTooltip.TooltipAnchor? = null
    private val tag = PlayerTimelineEventTooltip::class.java.simpleName
    private val playerListener = TooltipHideListener()
    private var eventSelectedCallback: (() -> Unit)? = null

    init {
        initViews(context)
    }

    /**
     * Fades out over 100 ms and sets GONE only when the fade ends, so the view keeps its space
     * until then.
     */
    fun hide() {
        rootView?.animate()?.alpha(0f)?.setDuration(100)?.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                rootView?.visibility = View.GONE
            }
        })
    }

    private fun initViews(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.timeline_event_tooltip, this, true)
        // This is the view that bind shows and hide fades.
        rootView = view.rootView
        shortDisplay = view.findViewById<TextView>(R.id.short_display)
        shortDisplayPlus = view.findViewById<TextView>(R.id.short_display_plus)
        longDisplay = view.findViewById<TextView>(R.id.long_display)
        eventMarker = view.findViewById(R.id.event_marker)
        view.setOnClickListener { onTooltipClick() }
    }

    /**
     * Does nothing until bind has stored an event. The offset is multiplied by 1000 before
     * seeking, so an offset of 90 seeks to 90000.
     */
    private fun onTooltipClick() {
        event?.let {
            PlayerManager.seek(it.timeOffset * 1000)
            eventSelectedCallback?.invoke()
            AnalyticsHub.trackEventDetail(AnalyticsEvent.KEY_MOMENT_SEEK, it.misValue, it.id)
        }
    }

    /**
     * Returns false without moving when there is no anchor or its view was cleared.
     * positionTooltip sets x again in each branch when the anchor is attached, so the subtraction
     * only persists when the anchor view is not attached to a window.
     */
    internal fun offsetBy(offset: Int): Boolean {
        if (anchor?.view == null) {
            return false
        } else {
            x -= offset
            positionTooltip()
            return true
        }
    }

    /**
     * A null event returns early and keeps the previous texts, event and callback.
     */
    fun bind(event: EventTimeline.TimelineEvent?, eventSelectedCallback: () -> Unit) {
        event ?: return
        shortDisplay?.let {
            event.setDisplayOrHide(it, event.shortDisplay)
        }
        shortDisplayPlus?.let {
            event.setDisplayOrHide(it, event.shortDisplayPlus)
        }
        longDisplay?.let {
            event.setDisplayOrHide(it, event.longDisplay)
        }

        rootView?.let {
            it.alpha = 0f
            it.visibility = View.VISIBLE
            // setListener(null) clears the listener left by hide. A ViewPropertyAnimator keeps its
            // listener across animations, so without this the fade-in would end by setting GONE.
            it.animate().alpha(1f)
                    .setDuration(0)
                    .setListener(null)

            // The event and callback are stored only when rootView is non-null, so a click before
            // that does nothing.
            this.event = event
            this.eventSelectedCallback = eventSelectedCallback
        }
    }

    // Helper
    private fun EventTimeline.TimelineEvent?.setDisplayOrHide(view : TextView, text : String?){
        // A null text hides the view with GONE so it takes no space in the layout.
        if(text != null) {
            view.text = text
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Centres the tooltip over the anchor unless that would cross a parent edge, in which case it
     * is pinned to that edge. The anchor's window x is compared with this view's parent-relative
     * x, and the marker x is relative to the tooltip.
     */
    fun positionTooltip() {
        val touchAnchor = anchor ?: return
        val view = touchAnchor.view ?: return

        // The anchor's location and size are only read once it is attached to a window.
        if (!view.isAttachedToWindow) return

        val xy = IntArray(2)
        view.getLocationInWindow(xy)
        // Worked example: an anchor at 500 with width 40 gives a centre of 520. A tooltip 200 wide
        // then starts at 420, and 420 + 200 stays below a parent width of 1000, so the tooltip is
        // centred with marker x = 100 - markerHalfWidth.
        val anchorCentre = xy[0] + view.width / 2
        val tooltipStart = anchorCentre - width / 2
        val parentView = this.parent as ViewGroup
        val parentActualWidth = parentView.width - (parentView.paddingRight + parentView.paddingLeft)
        val tooltipWidth = width
        val markerHalfWidth = eventMarker?.let { it.width / 2f } ?: 0f

        if (tooltipStart <= 0) {
            // leave it against the left edge
            x = 0f
            // For example, with a centre of 60 and a half marker of 8, the start is -40, so x is 0
            // and the marker sits at 52, never below 0.
            val markerXL = anchorCentre - markerHalfWidth
            eventMarker?.x = if (markerXL > 0) markerXL else 0f
        } else if (tooltipStart + tooltipWidth >= parentActualWidth) {
            // leave it against the right edge
            val tooltipXR = parentActualWidth - width
            x = tooltipXR.toFloat()
            // For example, with a centre of 950 the start is 850 and 850 + 200 ≥ 1000, so x is
            // 800. The marker is at 950 - 800 - 8 = 142, capped at 200 - 16 = 184.
            val markerXR = anchorCentre - tooltipXR - markerHalfWidth
            val maxX = tooltipWidth - markerHalfWidth * 2
            eventMarker?.x = if (markerXR <= maxX) markerXR else maxX
        } else {
            // centre above anchor
            x = tooltipStart.toFloat()
            eventMarker?.x = tooltipWidth / 2f - markerHalfWidth
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The hide listener is registered only while the view is attached.
        BasePlayerView.addOverlayListener(playerListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        BasePlayerView.removeOverlayListener(playerListener)
    }

    fun setAnchorView(anchorView: PlayerTimelineEventTooltip.TooltipAnchor) {
        anchor = anchorView
        // reposition
        post { positionTooltip() }
    }

    private inner class TooltipHideListener : BasePlayerView.OverlayControlListener() {
        override fun onHideOverlays() {
            hide()
        }
    }

    /**
     * A mutable holder, so TimelineViewHolder can clear the view when its row is rebound. After
     * that, offsetBy returns false and positionTooltip returns early.
     */
    class TooltipAnchor(var view: View?) {
        fun clear() {
            view = null
        }
    }
}
