/*
 * A LinearLayoutManager whose smooth scrolling centres the target item instead of aligning it to
 * an edge. smoothScrollToPosition builds a CenterSmoothScroller aimed at the target position. That
 * scroller's calculateDtToFit returns the distance between the item's middle and the list's
 * middle.
 */
package com.d3.olympiclibrary.framework.ui.base.widgets

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val smoothScroller: RecyclerView.SmoothScroller =
            CenterSmoothScroller(recyclerView.getContext())
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    /** Smooth scroller that brings the target view to the middle of the list. */
    class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Example: a view spanning 100..300 (middle 200) in a box spanning 0..1000 (middle
            // 500) gives 300, which moves the view 300 px toward the centre. snapPreference is
            // ignored.
            val viewMiddle = viewStart + (viewEnd - viewStart) / 2
            val boxMiddle = boxStart + (boxEnd - boxStart) / 2
            return boxMiddle - viewMiddle
        }
    }
}
