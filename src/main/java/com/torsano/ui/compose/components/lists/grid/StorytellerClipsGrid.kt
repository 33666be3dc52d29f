/*
 * Shows clips as a full-width grid by passing everything to the shared entry point composable with
 * grid mode on, using enabled as the active flag and the grid state as its data state.
 */
package com.torsano.ui.compose.components.lists.grid

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.torsano.data.StorytellerClipsDataModel
import com.torsano.search.AdSelection
import com.torsano.ui.compose.components.lists.StorytellerEntryPoint
import com.torsano.ui.list.StorytellerListViewDelegate

@Composable
fun StorytellerClipsGrid(
    modifier: Modifier = Modifier,
    state: StorytellerGridState = rememberStorytellerGridState(),
    dataModel: StorytellerClipsDataModel,
    enabled: Boolean,
    delegate: StorytellerListViewDelegate,
    adSelection: AdSelection? = null
) {

    // Grid mode is fixed here, so callers choose only the active flag, the delegate and an
    // optional ad selection.
    StorytellerEntryPoint(
        modifier = modifier.fillMaxWidth(),
        state = state,
        dataModel = dataModel,
        isGrid = true,
        isScrollableGrid = enabled,
        delegate = delegate,
        searchInput = adSelection
    )
}
