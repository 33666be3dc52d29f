/*
 * Declares the operations of a closeable script engine. These cover creating and evaluating
 * script, registering callbacks for state changes and errors, initialising and updating the
 * environment, feeding events, updating internal and external query state, computing a delta
 * against the last-sent state, and migrating legacy state and merging the result.
 */
package com.welredor.android.engine

import androidx.annotation.RestrictTo
import com.welredor.android.engine.model.Environment
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.QueryState
import java.io.Closeable

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal interface EngineImplementation : Closeable {

    fun create(script: String)
    fun evaluate(script: String): Any
    fun setCallbacks(stateChange: (String) -> Unit, errors: (String) -> Unit)
    fun init(environment: Environment, externalStateMap: String)
    fun updateEnvironment(environment: Environment)
    fun processEvents(events: List<Event>)
    fun updateInternalState(internalState: Map<String, QueryState.StateSyncQueryState>)
    fun updateExternalState(externalState: String): String
    fun calculateDelta(stateMap: Map<String, QueryState.StateSyncQueryState>, lastSentState: Map<String, QueryState.StateSyncQueryState>): String
    fun setEventsCache(events: List<Event>)
    fun migrateDirect(legacyState: Map<String, QueryState.StateSyncQueryState>)
    fun migrateViaCache(environment: Environment)
    /**
     * Returns two strings, and the interface does not say what each one holds.
     */
    fun mergeMigratedStates() : Pair<String, String>

    /**
     * The set returned is mutable, so callers may change it in place.
     */
    fun getQueryIds(): MutableSet<String>
}
