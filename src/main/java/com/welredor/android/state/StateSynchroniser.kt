/*
 * Contract for synchronising query state: an implementation takes the engine state tracker, a
 * query-state provider and a scheduler and returns the work as a Completable.
 */
package com.welredor.android.state

import com.welredor.android.engine.EngineScheduler
import com.welredor.android.engine.StateSyncEngineStateTracker
import com.welredor.android.engine.StateSyncQueryStateProvider
import io.reactivex.Completable

internal interface StateSynchroniser {
    fun synchronise(
        stateSyncEngine: StateSyncEngineStateTracker,
        queryStateProvider: StateSyncQueryStateProvider,
        engineScheduler: EngineScheduler
    ): Completable
}
