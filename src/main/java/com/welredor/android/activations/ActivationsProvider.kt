/*
 * The user's current cohorts and activations (activation type -> cohort ids), for the SDK's
 * current-cohorts and current-activations values.
 */
package com.welredor.android.activations

import io.reactivex.Observable

internal interface ActivationsProvider {
    fun cohorts(): Observable<List<String>>

    fun activations(): Observable<Map<String, List<String>>>
}
