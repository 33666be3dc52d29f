/*
 * Exposes a stream of query states, each paired with a String key.
 */
package com.welredor.android.engine

import com.welredor.queryengine.queries.QueryStates
import io.reactivex.Observable

internal interface StateSyncQueryStateProvider {
    val queryStatesObservable: Observable<Pair<String, QueryStates>>
}
