/*
 * Activations (activation type -> cohort ids) from the server's classification models.
 */
package com.welredor.android.classificationmodels

import io.reactivex.Observable

internal interface ClmActivationsProvider {
    fun activations(): Observable<Map<String, List<String>>>
}
