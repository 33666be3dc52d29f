/*
 * Used while classification models are disabled in the configuration: no cohorts, no activations.
 */
package com.welredor.android.classificationmodels

import io.reactivex.Observable

internal class NoOpClmProvider : ClmCohortsProvider, ClmActivationsProvider {
    override fun cohorts(): Observable<List<String>> = Observable.just(emptyList())

    override fun activations(): Observable<Map<String, List<String>>> = Observable.just(emptyMap())
}
