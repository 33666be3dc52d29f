/*
 * Wraps a LazyGridState so grids follow the shared data-state contract of scrolling status,
 * guarded scrolling and reload. bind installs the reload callback and the scroll flag, and until
 * it is called a reload only scrolls.
 */
package com.torsano.ui.compose.components.lists.grid

import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import androidx.compose.foundation.lazy.grid.LazyGridState

import com.torsano.ui.compose.components.lists.row.StorytellerDataState

class StorytellerGridState(
    val lazyGridState: LazyGridState = LazyGridState()
) : StorytellerDataState {
    
    private var reloadCallback: (() -> Unit)? = null
    private var scrollingEnabled = true

    val gridLayoutInfo: LazyGridLayoutInfo get() = lazyGridState.layoutInfo

    internal fun bind(
        isScrollingEnabled: Boolean = true,
        callback: () -> Unit) {
        this.reloadCallback = callback
        this.scrollingEnabled = isScrollingEnabled
    }

    override fun isScrolling(): Boolean = lazyGridState.isScrollInProgress

    override suspend fun scrollToItem(index: Int, offset: Int) {
        // A negative index or offset is ignored, so scrollToItem(-1, 0) does nothing.
        if(index > -1 && offset > -1) {
            lazyGridState.scrollToItem(index, offset)
        }
    }

    override suspend fun reloadData() {
        // Jumps to the top before running the callback, unless bind turned scrolling off.
        if(scrollingEnabled) {
            scrollToItem(0, 0)
        }

        reloadCallback?.invoke()
    }
}
