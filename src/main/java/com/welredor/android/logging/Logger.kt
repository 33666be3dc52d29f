/*
 * A logging interface with lazily built messages, an optional throwable and an adjustable minimum
 * level.
 */
package com.welredor.android.logging

import android.util.Log
import androidx.annotation.IntRange

interface Logger {
    fun v(throwable: Throwable? = null, message: () -> String)
    fun d(throwable: Throwable? = null, message: () -> String)
    fun i(throwable: Throwable? = null, message: () -> String)
    fun w(throwable: Throwable? = null, message: () -> String)
    fun e(throwable: Throwable? = null, message: () -> String)

    /**
     * Expects one of the android.util.Log priority constants, from VERBOSE through ASSERT.
     */
    fun setLogLevel(@IntRange(
        from = Log.VERBOSE.toLong(),
        to = Log.ASSERT.toLong()
    ) level: Int)
}
