/*
 * Renders a stories grid by forwarding the given state, data model and delegate to
 * StorytellerEntryPoint. The state defaults to rememberStorytellerGridState() when the caller
 * passes none.
 */
package com.torsano.ui.compose.components.lists.grid

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torsano.data.StorytellerStoriesDataModel
import com.torsano.ui.compose.components.lists.StorytellerEntryPoint
import com.torsano.ui.list.StorytellerListViewDelegate

@Composable
fun StorytellerStoriesGrid(
    modifier: Modifier = Modifier,
    state: StorytellerGridState = rememberStorytellerGridState(),
    dataModel: StorytellerStoriesDataModel,
    enabled: Boolean,
    delegate: StorytellerListViewDelegate,
) {
    // fillMaxWidth is chained after the caller's modifier, so full width is applied on top of
    // whatever the caller set.
    StorytellerEntryPoint(
        modifier = modifier.fillMaxWidth(),
        state = state,
        dataModel = dataModel,
        isGrid = true,
        isScrollableGrid = enabled,
        delegate = delegate,
    )
}
