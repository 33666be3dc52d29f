/*
 * Declares the callback for interaction events, which need no list delegate.
 */
package com.torsano.ui.list.delegate

import com.torsano.ui.common2.InteractionEvent

interface InteractionEventHandling {
    fun handle(event: InteractionEvent)
}
