/*
 * The event streams of one list container: its data (ListEvent), the user's interactions
 * (InteractionEvent) and its player (PagerActivityEvent). The ui.common2 store types are these
 * streams as ClipDelegateController receives them.
 */
package com.torsano.common

import com.torsano.ui.common2.InteractionEvent
import com.torsano.ui.common2.ListEvent
import com.torsano.ui.common2.PagerActivityEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

open class StoryRepoFlows {
    private val mutableEvents = MutableSharedFlow<ListEvent>(extraBufferCapacity = 16)
    val events: SharedFlow<ListEvent> = mutableEvents
    fun send(event: ListEvent) = mutableEvents.tryEmit(event)
}

open class InteractionRepoFlows {
    private val mutableEvents = MutableSharedFlow<InteractionEvent>(extraBufferCapacity = 16)
    val events: SharedFlow<InteractionEvent> = mutableEvents
    fun send(event: InteractionEvent) = mutableEvents.tryEmit(event)
}

open class StoryPagerActivityFlows {
    private val mutableEvents = MutableSharedFlow<PagerActivityEvent>(extraBufferCapacity = 16)
    val events: SharedFlow<PagerActivityEvent> = mutableEvents
    fun send(event: PagerActivityEvent) = mutableEvents.tryEmit(event)
}
