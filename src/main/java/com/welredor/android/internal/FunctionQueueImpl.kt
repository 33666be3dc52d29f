/*
 * Holds submitted functions until completeQueue supplies running dependencies, then runs them;
 * after that, submissions run immediately on the caller's thread. The queue list doubles as the
 * lock shared by queueFunction, completeQueue and resolve.
 */
package com.welredor.android.internal

import java.lang.ref.WeakReference

internal class FunctionQueueImpl(
    private val maxSize: Int = 500
) : FunctionQueue, ResolveFunctionQueue {

    /**
     * Only weakly held, so once the dependencies are collected, new functions are queued again
     * instead of run.
     */
    @Volatile
    private var dependenciesRef: WeakReference<RunningDependencies>? = null
    private val queue: MutableList<(RunningDependencies) -> Unit> = mutableListOf()

    override fun queueFunction(func: (RunningDependencies) -> Unit) {
        resolve(
            checkFunc = { dependenciesRef?.get() },
            synchronousFunc = {
                if (queue.size < maxSize) {
                    queue.add(func)
                }

                null
            }
        )?.let { func(it) }
    }

    override fun completeQueue(dependencies: RunningDependencies?) {
        synchronized(queue) {
            // A null argument clears the reference and discards pending functions without running
            // them.
            val check = if (dependencies != null) {
                dependenciesRef = WeakReference(dependencies)

                queue.toList() // copy to list so it can be executed outside synchronized block
            } else {
                dependenciesRef = null

                emptyList<(RunningDependencies) -> Unit>()
            }

            queue.clear()
            check
        }.let { list ->
            dependencies?.let {
                list.forEach { it(dependencies) }
            }
        }
    }

    // Double-checked: only takes the lock when the first check yields nothing
    fun <T> resolve(checkFunc: () -> T?, synchronousFunc: () -> T?): T? =
        checkFunc() ?: synchronized(queue) {
            checkFunc() ?: synchronousFunc()
        }
}
