package com.torsano.ui.compose.components.lists.row

/**
 * Used to define common state that can be manipulated via the composables that
 * support data state
 */
public interface StorytellerDataState {
    /**
     * Scrolls to [index] at [scrollOffset]
     */
    public suspend fun scrollToItem(index: Int, scrollOffset: Int)

    /**
     * Returns true during scrolling
     */
    public fun isScrolling(): Boolean

    /**
     * Resets state and reloads data
     */
    public suspend fun reloadData()
}
