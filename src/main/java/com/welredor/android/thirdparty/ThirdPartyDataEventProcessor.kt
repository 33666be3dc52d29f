/*
 * Contract for feeding a user's query segments into third-party data tracking as a Completable.
 */
package com.welredor.android.thirdparty

import com.welredor.android.engine.QuerySegmentsProvider
import io.reactivex.Completable

internal interface ThirdPartyDataEventProcessor {
    fun process(
        initialQuerySegments: Pair<String, List<String>>,
        querySegmentsProvider: QuerySegmentsProvider
    ): Completable
}
