/*
 * Streams string keys, each paired with query states, as an RxJava Observable.
 */
package com.welredor.android.engine

import com.welredor.queryengine.queries.QueryStates
import io.reactivex.Observable

internal interface QueryStateProvider {
    val queryStatesObservable: Observable<Pair<String, QueryStates>>
}
