/*
 * Vertical list layout whose section headers stay on top: after every layout and scroll the header
 * of the section at the top of the list (a position for which the adapter's isHeader is true) is
 * held at the top edge until the next header pushes it away; the adapter is told through
 * onHeaderElevation (1 pinned, 0 in place).
 */
package com.d3.olympiclibrary.framework.ui.base.list

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class StickyHeadersLinearLayoutManager<T> @JvmOverloads constructor(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    interface StickyHeaderInterface {
        fun isHeader(itemPosition: Int): Boolean
        fun onHeaderElevation(stickyHeader: View, status: Int)
    }

    private var adapter: RecyclerView.Adapter<*>? = null
    /** The header pinHeader last held at the top, or null. */
    private var pinned: View? = null

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        adapter = view.adapter
    }

    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        super.onAdapterChanged(oldAdapter, newAdapter)
        adapter = newAdapter
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        pinned = pinHeader(this, adapter)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // Moves the pinned header ahead to where it is held after the scroll, as the recycling in
        // super judges it by its translated bounds.
        pinned?.takeIf { it.parent != null }?.let { it.translationY += dy }
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        pinned = pinHeader(this, adapter)
        return scrolled
    }

    /** Lays out the rows above the top up to the pinned header, so that a new layout keeps it. */
    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        super.calculateExtraLayoutSpace(state, extraLayoutSpace)
        pinned?.takeIf { it.parent != null }?.let { extraLayoutSpace[0] = maxOf(extraLayoutSpace[0], it.height - getDecoratedTop(it)) }
    }

    companion object {
        /**
         * Holds the top section's header (the last laid-out one at or above the top edge) at the
         * top edge of [lm]; returns it, or null.
         */
        internal fun pinHeader(lm: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>?): View? {
            val sticky = adapter as? StickyHeaderInterface ?: return null
            if (lm.childCount == 0) return null
            var pinned: View? = null
            var next: View? = null
            for (i in 0 until lm.childCount) {
                val child = lm.getChildAt(i) ?: continue
                child.translationY = 0f
                child.translationZ = 0f
                val pos = lm.getPosition(child)
                if (pos == RecyclerView.NO_POSITION || pos >= adapter.itemCount || !sticky.isHeader(pos)) continue
                if (lm.getDecoratedTop(child) <= 0) pinned = child
                else if (next == null && lm.getDecoratedTop(child) > 0) next = child
            }
            for (i in 0 until lm.childCount) {
                val child = lm.getChildAt(i) ?: continue
                val pos = lm.getPosition(child)
                if (pos != RecyclerView.NO_POSITION && pos < adapter.itemCount && sticky.isHeader(pos) && child !== pinned)
                    sticky.onHeaderElevation(child, 0)
            }
            pinned ?: return null
            var offset = -lm.getDecoratedTop(pinned).toFloat()
            next?.let { offset = minOf(offset, (lm.getDecoratedTop(it) - pinned.height - lm.getDecoratedTop(pinned)).toFloat()) }
            pinned.translationY = offset
            // Drawn above the rows by its Z: bringToFront would move it to the end of the children
            // and LinearLayoutManager would then take it for the last row laid out.
            pinned.translationZ = 1f
            sticky.onHeaderElevation(pinned, 1)
            return pinned
        }
    }
}
