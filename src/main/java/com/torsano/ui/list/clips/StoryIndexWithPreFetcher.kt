/*
 * Carries a single Int index as a StoryItemActions value, with data-class equality on that index.
 */
package com.torsano.ui.list.clips

import com.torsano.actions.StoryItemActions

internal data class StoryIndexWithPreFetcher(val index: Int) : StoryItemActions
