/*
 * Draws one segment per page across the view's width. Pages before section are drawn full, the
 * current page shows its track with the fill drawn up to progress on top, and later pages show
 * only the track. segmentWidth is recomputed when pageCount or the size changes, while section and
 * progress trigger a redraw. paused holds progress still until an update arrives that moves it
 * less than 0.016 or moves it backward.
 */
package com.torsano.ui.pager.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.torsano.R
import kotlin.math.roundToInt

/** Segmented progress indicator for the pages of a story. */
internal class StoryProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val progressDrawable = ContextCompat.getDrawable(context, R.drawable.storyteller_bg_story_page_progress)!!
    private val trackDrawable = ContextCompat.getDrawable(context, R.drawable.storyteller_bg_story_page_progress_track)!!
    private val spacing = resources.getDimensionPixelSize(R.dimen.storyteller_progressIndicator_spacing)
    private var segmentWidth = 0f

    /**
     * Index of the page currently in progress.
     */
    var section = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Number of pages, one segment each.
     */
    var pageCount = 0
        set(value) {
            field = value
            // Spacing appears only between segments. With width 300, spacing 6 and 3 pages, each
            // segment is (300 - 12) / 3 = 96; it is recomputed in onSizeChanged once the view has
            // a width.
            segmentWidth = if (value <= 0) 0f else (width - spacing * (value - 1)) / value.toFloat()
        }

    /**
     * Progress of the current section, from 0 to 1.
     */
    var progress = 0f
        set(value) {
            // Out-of-range values are dropped, and the previous progress stays.
            if (value < 0 || value > 1) return
            if (paused) {
                // With field at 0.5, a value of 0.51 (a step of 0.01) or any smaller value clears
                // paused and is applied, while 0.6 is dropped.
                val resume = value - field < 0.016f
                if (resume) paused = false else return
            }
            field = value
            invalidate()
        }

    /**
     * While set, progress updates advancing by 0.016 or more are ignored; the first other update clears it.
     */
    var paused = false


    override fun onDraw(canvas: Canvas) {
        // Each page before the current section is drawn as a completely filled segment.
        repeat(section) { index ->
            setSegmentBounds(progressDrawable, index, 1f)
            progressDrawable.draw(canvas)
        }

        // The current segment draws its full track first, so the partial fill drawn next sits on
        // top of it.
        setSegmentBounds(trackDrawable, section, 1f)
        trackDrawable.draw(canvas)

        setSegmentBounds(progressDrawable, section, progress)
        progressDrawable.draw(canvas)

        for (index in (section + 1) until pageCount) {
            setSegmentBounds(trackDrawable, index, 1f)
            trackDrawable.draw(canvas)
        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        segmentWidth = if (pageCount <= 0) 0f else (w - spacing * (pageCount - 1)) / pageCount.toFloat()
    }


    private fun setSegmentBounds(drawable: Drawable, index: Int, progress: Float) {
        // With segmentWidth 96 and spacing 6, index 2 starts at 192 + 12 = 204, and progress 0.5
        // ends it at 252.
        val start = index * segmentWidth + index * spacing
        val end = start + progress.coerceAtMost(1f) * segmentWidth
        drawable.setBounds(
            start.roundToInt(), // left
            0, // top
            end.roundToInt(), // right
            height // bottom
        )
    }
}
