/*
 * Creates and remembers a grid state around a remembered LazyGridState.
 */
@file:JvmName("StorytellerGridStateKt")

package com.torsano.ui.compose.components.lists.grid

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberStorytellerGridState(
    key: Any? = null,
    lazyGridState: LazyGridState = rememberLazyGridState()
): StorytellerGridState {
    // A new key builds a fresh wrapper, which may still wrap the same remembered LazyGridState.
    return remember(key) {
        StorytellerGridState(lazyGridState)
    }
}
