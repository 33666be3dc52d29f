/*
 * Wraps a LazyListState so composables can scroll, check scrolling and reload data through the
 * StorytellerDataState contract. Reloading needs bind to be called first with the callback that
 * refetches; before that, reloadData only scrolls back to the start. rememberStorytellerRowState
 * keeps one instance per key across recompositions.
 */
package com.torsano.ui.compose.components.lists.row

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Used to manage rows state. The [StorytellerRowState] holds the
 * [LazyListState] of a [StorytellerClipsRow] or [StorytellerStoriesRow].
 */
public class StorytellerRowState(
    public val lazyListState: LazyListState = LazyListState()
) : StorytellerDataState {

    /**
     * Set only through bind; while it is still null, reloadData skips the reload step.
     */
    private var reloadCallback: (() -> Unit)? = null

    /**
     * A later call replaces the earlier callback, so only the most recently bound callback is run.
     */
    internal fun bind(callback: () -> Unit) {
        reloadCallback = callback
    }

    /**
     * Holds layout information regarding the current layout info of the
     * underlying content.
     *
     */
    public val rowLayoutInfo: LazyListLayoutInfo
        get() = lazyListState.layoutInfo

    override suspend fun scrollToItem(index: Int, scrollOffset: Int) {
        // A negative index or offset is ignored, so scrollToItem(-1, 0) returns without moving the
        // list.
        if (index > -1 && scrollOffset > -1) {
            lazyListState.scrollToItem(index, scrollOffset)
        }
    }

    override fun isScrolling(): Boolean = lazyListState.isScrollInProgress

    override suspend fun reloadData() {
        // Moving back to the first item before the callback runs means the reloaded content is
        // shown from its beginning.
        scrollToItem(index = 0, scrollOffset = 0)
        reloadCallback?.invoke()
    }

}

/**
 * Creates a [StorytellerRowState] that is remembered across compositions.
 *
 * Changes to the provided inputs will result in a new
 * [StorytellerRowState] being created and old state being discarded.
 *
 * @param key A value that if changed will cause a new instance of the
 * [StorytellerRowState] to be created and the old state to be discarded.
 * @param state Optional LazyListState to hold the configuration of the lazy
 * list.
 */
@Composable
public fun rememberStorytellerRowState(
    key: Any? = null,
    state: LazyListState = rememberLazyListState()
): StorytellerRowState = remember(key) { StorytellerRowState(state) }
