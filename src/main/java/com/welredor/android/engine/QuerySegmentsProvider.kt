/*
 * Exposes an RxJava Observable that pairs each query with its segments.
 */
package com.welredor.android.engine

import io.reactivex.Observable

internal interface QuerySegmentsProvider {
    // Reports the query id and correlating segments
    fun querySegmentsObservable(): Observable<Pair<String, List<String>>>
}
