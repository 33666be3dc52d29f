/*
 * Contract for draining queued functions once RunningDependencies, possibly null, are available.
 */
package com.welredor.android.internal

internal interface ResolveFunctionQueue {
    /**
     * Process the function queue with the given dependencies
     */
    fun completeQueue(dependencies: RunningDependencies?)
}
