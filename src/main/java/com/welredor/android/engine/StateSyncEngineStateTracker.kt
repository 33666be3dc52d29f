/*
 * Declares the operations that set up and change engine state. They start the engine from a user,
 * session and external state string, apply a script, update the session, user and data, and set or
 * migrate query states. They also cache events and produce a delta between two query states.
 */
package com.welredor.android.engine

import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.queryengine.queries.QueryStates

internal interface StateSyncEngineStateTracker {

    fun start(
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        externalStateMap: String
    )

    fun create(script: String)

    fun updateSession(userId: String, sessionId: String)

    fun updateData(
        userId: String,
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    )

    /**
     * The defaults let callers pass only the external state: evaluate defaults to true, and userId
     * and deviceId default to empty strings.
     */
    fun updateExternalState(
        externalState: String,
        evaluate: Boolean = true,
        userId: String = "",
        deviceId: String = ""
    ): String

    fun updateUser(
        userId: String,
        sessionId: String,
        externalQueryState: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    )

    fun updateInternalState(internal: QueryStates)

    fun migrateDirect(legacyState: QueryStates)

    fun migrateViaCache(
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    )

    /**
     * Returns the merged query states paired with a string.
     */
    fun mergeMigratedStates(): Pair<QueryStates, String>

    fun setEventsCache(cachedEvents: List<Event>)

    /**
     * Takes the current query states and the last-sent query states, and returns the difference
     * between them as a String.
     */
    fun calculateDelta(queryState: QueryStates, lastSentState: QueryStates): String
}
