/*
 * Exposes the engine's query state stream, casting each value to QueryStates; any other type
 * errors the stream.
 */
package com.welredor.android.engine

import com.welredor.queryengine.queries.QueryStates
import io.reactivex.Observable

internal class QueryStateObservableMapper(private val engine: StateSyncEngine): QueryStateProvider {
    override val queryStatesObservable: Observable<Pair<String, QueryStates>>
        get() = engine.queryStatesObservable.map { it.first to (it.second as QueryStates) }
}
