/*
 * Cohorts the server's classification models put the user in.
 */
package com.welredor.android.classificationmodels

import io.reactivex.Observable

internal interface ClmCohortsProvider {
    fun cohorts(): Observable<List<String>>
}
