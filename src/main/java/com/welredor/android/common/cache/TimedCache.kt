/*
 * Keeps one value along with the time it was set, and returns it only while its age is below the
 * timeout.
 */
package com.welredor.android.common.cache

import java.util.concurrent.TimeUnit

internal class TimedCache<T : Any>(
    private val timeout: Long,
    private val unit: TimeUnit,
    private val getCurrentTimeMillis: () -> Long
) : Cache<T> {
    private var cachedValue: Pair<T?, Long> = null to 0L

    /**
     * For example, with a five-second timeout and a set at 1000 ms, reads return the value until
     * 5999 ms; a value that was never set reads as null.
     */
    override fun get() = with(cachedValue) {
        (first?.takeIf { (getCurrentTimeMillis() - second) < unit.toMillis(timeout) })
    }

    override fun set(value: T) {
        cachedValue = value to getCurrentTimeMillis()
    }
}
