/*
 * Forwards list data-load events to the optional list delegate.
 */
package com.torsano.ui.list.delegate

import com.torsano.ui.common2.DataLoadCompleteEvent
import com.torsano.ui.common2.DataLoadStartedEvent
import com.torsano.ui.common2.DataLoadingEvent
import com.torsano.ui.common2.ListEvent
import com.torsano.ui.list.StorytellerListViewDelegate

import javax.inject.Inject

internal class ClipEventHandlingImpl @Inject constructor(

) : ClipEventHandling {

    /**
     * Completion passes categories, groups and the toolbar flag through unchanged, and a start
     * event triggers onDataLoadStarted. Loading-progress events are ignored, and with a null
     * delegate nothing is called.
     */
    override fun handle(event: ListEvent, delegate: StorytellerListViewDelegate?) {
        when (event) {
            is DataLoadCompleteEvent -> delegate?.onDataLoadComplete(event.data, event.hasMore, event.totalCount)
            DataLoadStartedEvent -> delegate?.onDataLoadStarted()
            is DataLoadingEvent -> Unit
        }
    }
}
