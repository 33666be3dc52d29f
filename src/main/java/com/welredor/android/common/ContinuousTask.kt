/*
 * Declares a unit of work whose run call yields a Completable.
 */
package com.welredor.android.common

import io.reactivex.Completable

internal interface ContinuousTask {
    fun run(): Completable
}
