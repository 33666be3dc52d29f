/*
 * Contract exposing third-party data maps as a stream plus a Completable processing step.
 */
package com.welredor.android.thirdparty

import io.reactivex.Completable
import io.reactivex.Observable

interface ThirdPartyDataProcessor {
    fun thirdPartyDataObservable(): Observable<Map<String, List<String>>>

    fun process(): Completable
}
