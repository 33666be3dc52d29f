/*
 * Groups the engine's state, event, query, segment and scheduling roles, plus Closeable, into one
 * type.
 */
package com.welredor.android.engine

import java.io.Closeable

internal interface StateSyncEngine :
    StateSyncEngineStateTracker,
    EngineEventTracker,
    StateSyncQueryStateProvider,
    QuerySegmentsProvider,
    EngineScheduler,
    Closeable
