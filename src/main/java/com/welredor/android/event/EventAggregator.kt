/*
 * Exposes event batches as a stream and accepts single edge-only events into it.
 */
package com.welredor.android.event

import com.welredor.android.event.db.model.EventEntity
import io.reactivex.Observable

internal interface EventAggregator {

    fun getEvents(): Observable<List<EventEntity>>

    fun trackEdgeOnlyEvent(eventEntity: EventEntity)
}
