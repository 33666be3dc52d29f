/*
 * A vertical-or-horizontal linear layout manager whose smooth scrolls run at a fixed speed per
 * inch. Each smoothScrollToPosition call builds a one-off scroller that times pixels by screen
 * density and takes its direction from this manager, then starts it.
 */
package com.veltavo.audiolanguageselection

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

public class SmoothScrollLayoutManager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    public override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val linearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {

            // Milliseconds per pixel: at 480 dpi, 1000 / 480 ≈ 2.08 ms, so scroll time per inch
            // stays the same across densities.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) =
                MILLISECONDS_PER_INCH / displayMetrics.densityDpi

            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                // Delegates to this manager so the direction follows its orientation and layout
                // direction.
                return this@SmoothScrollLayoutManager.computeScrollVectorForPosition(targetPosition)
            }
        }
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    companion object {
        private const val MILLISECONDS_PER_INCH = 1_000f
    }
}
