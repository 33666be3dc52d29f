/*
 * Declares the callback for pager activity events, given an optional list delegate.
 */
package com.torsano.ui.list.delegate

import com.torsano.ui.common2.PagerActivityEvent
import com.torsano.ui.list.StorytellerListViewDelegate

interface ClipPagerEventHandling {
    fun handle(event: PagerActivityEvent, delegate: StorytellerListViewDelegate?)
}
