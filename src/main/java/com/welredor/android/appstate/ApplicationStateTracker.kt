/*
 * Defines how memory-pressure events reach the state tracker and how monitoring starts; closing
 * releases whatever is held active.
 */
package com.welredor.android.appstate

import io.reactivex.Completable
import java.io.Closeable

interface ApplicationStateTracker : Closeable {

    /**
     * Inform the [ApplicationStateTracker] an event occurred that provides the [level] that the system is running low on
     * memory.
     *
     * Values match the ones in [ComponentCallbacks2]
     */
    fun trimMemory(level: Int)

    /**
     * Attach a subscriber to start monitoring the state.
     */
    fun monitor(): Completable
}
