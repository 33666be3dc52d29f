/*
 * Binds one timeline event into a RecyclerView row: two colour swatches, an icon and an additional
 * icon, and a container background that is white when the event is selected. Both images pick
 * their focused or normal version from the event's selected flag. Tapping a row marks its event
 * selected, redraws the row and gives the listener a new TooltipAnchor wrapping the tapped view.
 * The holder keeps that anchor so a later bind can clear it, which stops a tooltip from
 * positioning against a recycled row.
 */
package com.bt.tve.otg.widgets

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvent
import app.content.ImageRef
import app.error.AnalyticsEvents
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.player.views.EventTimeline
import androidx.core.content.ContextCompat

class TimelineViewHolder internal constructor(
        itemView: View,
        private val listener: PlayerTimelineView.EventSelectionListener) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

    private val tag = "TimelineViewHolder"
    /**
     * A view id missing from the layout gives null, which the safe calls below allow for.
     */
    private val imageView = itemView.findViewById<BTDraweeView>(R.id.image)
    private val additionalIconView = itemView.findViewById<BTDraweeView>(R.id.additional_icon)
    private val colorOneView = itemView.findViewById<View>(R.id.color_one)
    private val colorTwoView = itemView.findViewById<View>(R.id.color_two)
    private val timelineContainer = itemView.findViewById<View>(R.id.timeline_container)
    private var currentEvent: EventTimeline.TimelineEvent? = null
    private var activeAnchor: PlayerTimelineEventTooltip.TooltipAnchor? = null
    private val highlightColor = ContextCompat.getColor(itemView.context, R.color.highlight_bg)

    init {
        itemView.setOnClickListener(this)
    }

    internal fun bind(event: EventTimeline.TimelineEvent) {
        // Clears the anchor handed out for the previous event before the row shows a new one.
        activeAnchor?.clear()
        activeAnchor = null
        currentEvent = event
        setContainerHighlight(event.selected)

        // Set colours
        tintView(colorOneView, event.colour1)
        tintView(colorTwoView, event.colour2)
        bindAdditionalIcon(event)
        bindImage(event)
    }

    private fun bindAdditionalIcon(event: EventTimeline.TimelineEvent) {
        additionalIconView?.loadImage(if(event.selected) {
            event.additionalIconFocusedImage
        } else {
            event.additionalIconImage
        })
    }

    /**
     * The container's background must be a GradientDrawable, or the cast throws. The container is
     * made visible in both states.
     */
    internal fun setContainerHighlight(selected : Boolean){
        timelineContainer?.let {
            val drawable = it.background as GradientDrawable
            if (selected) {
                drawable.setColor(Color.WHITE)
            } else {
                drawable.setColor(highlightColor)
            }
            it.visibility = View.VISIBLE
        }
    }

    private fun bindImage(event: EventTimeline.TimelineEvent) {
        imageView?.loadImage(if(event.selected) {
            event.iconFocusedImage
        } else {
            event.iconImage
        })
    }


    /**
     * A null ImageRef hides the view. Otherwise the load-result listener is set before the image
     * is requested.
     */
    private fun BTDraweeView?.loadImage(imageRef: ImageRef?) {
        if(imageRef != null) {
            this?.setOnImageLoadedListener { view, loaded, debug ->
                onImageLoadFailed(imageRef, view, loaded, debug)
            }
            this?.setImage(imageRef)
            this?.visibility = View.VISIBLE
        } else {
            this?.visibility = View.GONE
        }
    }

    /**
     * Runs on every load result but logs and tracks only when loaded is false.
     */
    private fun onImageLoadFailed(imageRef: ImageRef, view: BTDraweeView, loaded: Boolean, debug: String) {
        if (!loaded) {
            Log.e(tag, "Image failed to load: $debug\n${imageRef.url}")
            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.IMAGE_LOAD_FAILURE, "$debug\n${imageRef.url}")
        }
    }

    override fun onClick(view: View) {
        onItemClicked(view, true)
    }

    /**
     * Does nothing before the first bind. onClick passes requestFocus as true.
     */
    internal fun onItemClicked(view: View, requestFocus: Boolean) {
        val event = currentEvent ?: return
        event.setSelected(true)
        bindAdditionalIcon(event)
        bindImage(event)
        setContainerHighlight(event.selected)
        val anchor = PlayerTimelineEventTooltip.TooltipAnchor(view).also {
            activeAnchor = it
        }
        listener.onEventFocused(event, anchor, requestFocus)
    }

    /**
     * A null colour hides the swatch. Color.parseColor throws IllegalArgumentException for a
     * string it cannot parse.
     */
    private fun tintView(view: View?, colour: String?) {
        view?.apply {
            colour?.let {
                (background as GradientDrawable).setColor(Color.parseColor(it))
                visibility = View.VISIBLE
            } ?: run {
                visibility = View.GONE
            }
        }
    }
}
