/*
 * Grid form of StickyHeadersLinearLayoutManager: the top section's header row stays at the top edge
 * while its cells scroll under it.
 */
package com.d3.olympiclibrary.framework.ui.base.list

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Pins headers through StickyHeadersLinearLayoutManager.pinHeader. Unlike that class, it keeps no
 * reference to the pinned header, so it neither moves the header ahead of a scroll nor reserves
 * extra layout space for it.
 */
open class StickyHeadersGridLayoutManager(
    context: Context,
    spanCount: Int,
    orientation: Int,
    reverseLayout: Boolean
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    /**
     * pinHeader needs the adapter to ask isHeader. The field is refreshed on attach and again
     * whenever the adapter is swapped.
     */
    private var adapter: RecyclerView.Adapter<*>? = null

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
        // Runs after super, so the children are at their new positions before a header is chosen
        // and pinned.
        StickyHeadersLinearLayoutManager.pinHeader(this, adapter)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // Scrolls first, then pins again. The value returned is the distance super actually
        // scrolled.
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        StickyHeadersLinearLayoutManager.pinHeader(this, adapter)
        return scrolled
    }
}
