/*
 * Represents clip list state as exactly one of: loading, a loaded ClipFeed, a Throwable failure,
 * or an idle clip list.
 */
package com.torsano.ui.list.clips

import com.torsano.clipmodels.Clip
import com.torsano.clipmodels.ClipFeed

sealed class StorytellerClipListUiState {

    object Loading : StorytellerClipListUiState()

    data class Success(val clipFeed: ClipFeed) : StorytellerClipListUiState()

    data class Error(val error: Throwable) : StorytellerClipListUiState()

    data class IDLE(val clips: List<Clip>) : StorytellerClipListUiState()
}
