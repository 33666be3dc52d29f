/*
 * Declares the callback for list data-load events, given an optional list delegate.
 */
package com.torsano.ui.list.delegate

import com.torsano.ui.common2.ListEvent
import com.torsano.ui.list.StorytellerListViewDelegate

interface ClipEventHandling {
    fun handle(event: ListEvent, delegate: StorytellerListViewDelegate?)
}
