/*
 * Defines the entry points that move user state through the parsed queries. Startup from the event
 * cache, new events, external state and environment changes each return a Result holding the new
 * state and error strings. create parses the project's queries with an Interpreter for the given
 * property type. It then passes them, together with the event-to-segment map and the metadata, to
 * QueryManagerImpl.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event
import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.interpreter.Interpreter

/**
 * The built query manager.
 */
interface QueryManager<P> {
    /**
     * Call when new events come from the stream.
     */
    fun process(
        userState: UserState,
        events: List<Event<P>>,
    ): Result

    /**
     * Called on startup with all the events in the event cache.
     */
    fun init(
        userState: UserState,
        sessionId: String,
        eventsCache: List<Event<P>>,
    ): Result

    /**
     * Called when the state from an external source is updated.
     */
    fun updateExternalState(
        userState: UserState,
        stateMap: String,
    ): Pair<Result, String>

    /**
     * Update the environment of the user.
     */
    fun updateEnvironment(
        userState: UserState,
        environment: PartialEnvironment,
    ): Result

    /**
     * Carries the updated user state together with any error messages.
     */
    data class Result(val userState: UserState, val errors: List<String>)

    /**
     * Calculate the serialized delta of stateMap compared with lastSent.
     *
     * @param stateMap a map of query ID to query state to calculate the delta for
     * @param lastSent a map of query ID to query state used to compare with the state object
     */
    fun calculateDelta(
        stateMap: QueryStates,
        lastSent: QueryStates,
    ): String

    val queryIds: Set<String>

    companion object {
        @JvmStatic
        fun <P> create(
            project: ProjectDefinition,
            propertyType: PropertyType<P>,
        ): QueryManager<P> {
            // Queries are parsed once per create call and then handed to the implementation.
            val queries = Interpreter(propertyType).parse(project.queries)
            val queriesMetadata = project.queriesMetadata
            val eventToSegmentsMap = project.queries.eventSegments
            return QueryManagerImpl(queries, eventToSegmentsMap, propertyType, queriesMetadata)
        }
    }
}
