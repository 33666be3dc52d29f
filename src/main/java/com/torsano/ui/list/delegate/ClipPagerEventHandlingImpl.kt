/*
 * Tells the list delegate when the player has been dismissed.
 */
package com.torsano.ui.list.delegate

import com.torsano.ui.common2.PagerActivityEvent
import com.torsano.ui.common2.PlayerDismissedEvent
import com.torsano.ui.list.StorytellerListViewDelegate

import javax.inject.Inject

internal class ClipPagerEventHandlingImpl @Inject constructor() : ClipPagerEventHandling {
    /**
     * The elvis return only takes effect when the delegate is null, and then nothing is called.
     */
    override fun handle(event: PagerActivityEvent, delegate: StorytellerListViewDelegate?) {
        when (event) {
            is PlayerDismissedEvent -> delegate?.onPlayerDismissed() ?: return
        }
    }
}
