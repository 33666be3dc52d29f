/*
 * Pairs the fixed query states with each incoming event list, returning both unchanged with an
 * always-empty third list.
 */
package com.welredor.android.engine

import com.welredor.android.engine.model.Event
import com.welredor.queryengine.queries.QueryStates

internal class EventsForQueryStates(
    private val states: QueryStates,
) : (List<Event>) -> Triple<QueryStates, List<Event>, List<Event>> {
    override fun invoke(events: List<Event>): Triple<QueryStates, List<Event>, List<Event>> =
        Triple(states, events, listOf())
}
