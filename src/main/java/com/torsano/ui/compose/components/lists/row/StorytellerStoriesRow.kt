/*
 * Renders a horizontal row of stories by forwarding its row state, stories data model, delegate
 * and optional ad selection to StorytellerEntryPoint. It has the same fixed layout as the clips
 * row and differs only in the data model type and in the ad selection it passes through.
 */
package com.torsano.ui.compose.components.lists.row

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torsano.data.StorytellerStoriesDataModel
import com.torsano.search.AdSelection
import com.torsano.ui.compose.components.lists.StorytellerEntryPoint
import com.torsano.ui.list.StorytellerListViewDelegate

/**
 * A composable function used to represent a StoriesRow.
 *
 * @param modifier Optional [Modifier] used to apply transformations to the list row.
 * @param state State
 * @param dataModel StoriesDataModel
 * @param delegate StorytellerListViewDelegate
 */
@Composable
public fun StorytellerStoriesRow(
    modifier: Modifier = Modifier,
    state: StorytellerRowState = rememberStorytellerRowState(),
    dataModel: StorytellerStoriesDataModel,
    delegate: StorytellerListViewDelegate,
    adSelection: AdSelection? = null,
) {
    // When the caller omits adSelection, null is passed on to the entry point, and the row keeps
    // full width at a fixed 105.dp height.
    StorytellerEntryPoint(
        modifier = modifier
            .fillMaxWidth()
            .height(105.dp),
        state = state,
        dataModel = dataModel,
        isGrid = false,
        delegate = delegate,
        searchInput = adSelection,
    )
}
