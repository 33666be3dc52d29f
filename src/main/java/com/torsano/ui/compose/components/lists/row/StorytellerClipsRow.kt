/*
 * Renders a horizontal row of clips by handing the caller's row state, clips data model and
 * delegate to StorytellerEntryPoint, which does the actual loading and drawing.
 */
package com.torsano.ui.compose.components.lists.row

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torsano.data.StorytellerClipsDataModel
import com.torsano.ui.compose.components.lists.StorytellerEntryPoint
import com.torsano.ui.list.StorytellerListViewDelegate

/**
 * A composable function used to represent a ClipsRow.
 *
 * @param modifier Optional [Modifier] used to apply transformations to the list row.
 * @param state State
 * @param dataModel ClipsDataModel
 * @param delegate StorytellerListViewDelegate
 */
@Composable
public fun StorytellerClipsRow(
    modifier: Modifier = Modifier,
    state: StorytellerRowState = rememberStorytellerRowState(),
    dataModel: StorytellerClipsDataModel,
    delegate: StorytellerListViewDelegate
) {
    // The caller's modifier is extended rather than replaced, so the row always spans the full
    // width at a fixed 105.dp height and is always laid out horizontally.
    StorytellerEntryPoint(
        modifier = modifier
            .fillMaxWidth()
            .height(105.dp),
        state = state,
        dataModel = dataModel,
        isGrid = false,
        delegate = delegate,
    )
}
