/*
 * Adds a run step, returned as a Completable, to query state provision.
 */
package com.welredor.android.engine

import io.reactivex.Completable

internal interface EngineManager : QueryStateProvider {
    fun run(): Completable
}
