/*
 * Draws a white dot on the seek bar for each timeline event at its offset minus trimInSec, and
 * tells eventListener which events the thumb is over. Pixels and progress units are converted
 * through markerStep, the track width divided by seekBarMax. Highlight callbacks fire from inside
 * drawing: every onDraw checks each marker's span against the current progress. selectEvent adds a
 * larger translucent ring under one marker until clearSelectedEvent runs or the overlays hide.
 */
package com.bt.tve.otg.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import com.bt.btsport.R
import com.bt.tve.otg.player.views.BasePlayerView
import com.bt.tve.otg.player.views.EventTimeline
import androidx.core.content.ContextCompat

class TimelineSeekBar @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.seekBarStyle) : AppCompatSeekBar(context, attrs) {

    /**
     * Read once at construction from the thumb drawable.
     */
    private val thumbHeight: Int = thumb.intrinsicHeight
    // markers
    private val markerRadius = resources.getDimension(R.dimen.marker_radius)
    private val markerPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    private val seekBarListener = SeekBarListener()
    private val seekBarWidth: Float
        get() = (measuredWidth.toFloat() - paddingLeft - paddingRight)
    private val markerStep: Float
        get() = seekBarWidth / seekBarMax
    private var selectedEvent: EventTimeline.TimelineEvent? = null
    private val selectedPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        color = ContextCompat.getColor(context, R.color.white_50)
    }
    /**
     * Also sets the SeekBar max, so progress and marker positions share the same units.
     */
    var seekBarMax: Int = 0
        set(value) {
            field = value
            max = value
            invalidate()
        }
    var timelineEvents: List<EventTimeline.TimelineEvent>? = null
        set(value) {
            field = value
            invalidate()
        }
    var trimInSec = 0
    var eventListener: PlayerTimelineView.EventSelectionListener? = null

    internal fun clearSelectedEvent() {
        selectedEvent = null
        invalidate()
    }

    /**
     * Worked example: width 1000, no padding and max 500 give a step of 2. Offset 130 with trim 30
     * puts the marker at x 200. A radius of 6 gives a marker span of 97..103, and a thumb height
     * of 40 gives a thumb span of 80..120.
     */
    private fun drawMarkers(canvas: Canvas?) {
        // skip drawing without a thumb drawable
        thumb ?: return
        val selectedRadius = thumbHeight / 2f
        val verticalCentre = measuredHeight / 2f + (paddingTop - paddingBottom) / 2f
        timelineEvents?.forEach { event ->
            val eventTrimmedTime = event.timeOffset - trimInSec
            val markerX = markerX(eventTrimmedTime)
            val markerBlockStart = markerIndexAt(markerX - markerRadius)
            val markerBlockEnd = markerIndexAt(markerX + markerRadius)
            val thumbBlockStart = markerIndexAt(markerX - thumbHeight)
            val thumbBlockEnd = markerIndexAt(markerX + thumbHeight)

            // With progress at 100, the event is reported highlighted and its dot is not drawn,
            // because return@forEach skips drawing.
            if (progress in markerBlockStart..markerBlockEnd) {
                eventListener?.onEventHighlightChanged(event, true)
                return@forEach
            } else if (!(thumbBlockStart <= progress && progress <= thumbBlockEnd)) {
                eventListener?.onEventHighlightChanged(event, false)
            }
            // The selected ring, with radius half the thumb height, is drawn before the dot so the
            // dot sits on top of it.
            if (event == selectedEvent) {
                canvas?.drawCircle(markerX, verticalCentre, selectedRadius, selectedPaint)
            }
            canvas?.drawCircle(markerX, verticalCentre, markerRadius, markerPaint)
        }
    }


    private fun markerX(position: Int) = markerStep * position + paddingLeft

    /**
     * toInt truncates toward zero, so an x just left of the padding still maps to index 0.
     */
    private fun markerIndexAt(x: Float): Int = ((x - paddingLeft) / markerStep).toInt()

    @Synchronized
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        drawMarkers(canvas)
    }

    internal fun selectEvent(event: EventTimeline.TimelineEvent) {
        selectedEvent = event
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        BasePlayerView.addOverlayListener(seekBarListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        BasePlayerView.removeOverlayListener(seekBarListener)
    }

    private inner class SeekBarListener : BasePlayerView.OverlayControlListener() {
        override fun onHideOverlays() {
            clearSelectedEvent()
        }
    }
}
