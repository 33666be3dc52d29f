/*
 * Declares segment processing over a user's query states and events; segmentStateObservable emits
 * pairs of a String and a set of Strings, and process returns a Completable built from a
 * QueryStateProvider.
 */
package com.welredor.android.event

import com.welredor.android.engine.QueryStateProvider
import com.welredor.android.event.db.model.EventEntity
import com.welredor.queryengine.queries.QueryStates
import io.reactivex.Completable
import io.reactivex.Observable

internal interface SegmentEventProcessor {

    fun segmentStateObservable(): Observable<Pair<String, Set<String>>>

    fun process(queryStateProvider: QueryStateProvider): Completable
    fun initialiseWithUser(userId: String, queryState: QueryStates)
    fun processEvents(userId: String, events: Sequence<EventEntity>)
}
