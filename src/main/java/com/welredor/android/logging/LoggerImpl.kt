/*
 * A singleton logger that sends messages to Android's log under one of two tags. It drops messages
 * below a mutable minimum level before building them. The public tag can still print messages
 * below that level when the device enables the tag.
 */
package com.welredor.android.logging

import android.util.Log
import androidx.annotation.IntRange

internal object LoggerImpl : Logger {

    private const val TAG_DEFAULT = "Welredor"
    private const val TAG_INTERNAL = "Welredor-Internal"
    /**
     * Defaults to ERROR, so the v, d, i and w calls are dropped unless the public tag is loggable
     * on the device.
     */
    private var logLevel = Log.ERROR

    private fun log(
        tag: String,
        priority: Int,
        message: () -> String,
        throwable: Throwable?
    ) {
        // Tags other than these two skip filtering entirely.
        when (tag) {
            TAG_DEFAULT -> {
                // Messages below the log level are still printed if the tag is loggable on the device
                if (priority < logLevel && !Log.isLoggable(tag, priority)) return
            }
            TAG_INTERNAL -> {
                // Internal messages are only printed at or above the log level
                if (priority < logLevel) return
            }
        }
        // The message lambda runs only after filtering, so dropped messages cost nothing to build.
        val m = throwable?.let {
            "${message()}\n${throwable.stackTraceToString()}"
        } ?: message()
        printLog(tag, priority, m)
    }

    override fun v(throwable: Throwable?, message: () -> String) =
        log(TAG_INTERNAL, Log.VERBOSE, message, throwable)

    override fun d(throwable: Throwable?, message: () -> String) =
        log(TAG_INTERNAL, Log.DEBUG, message, throwable)

    /**
     * Logged at INFO under the public tag. With the default ERROR level, this prints only when
     * Log.isLoggable allows it.
     */
    override fun i(throwable: Throwable?, message: () -> String) =
        log(TAG_DEFAULT, Log.INFO, message, throwable)

    override fun w(throwable: Throwable?, message: () -> String) =
        log(TAG_DEFAULT, Log.WARN, message, throwable)

    override fun e(throwable: Throwable?, message: () -> String) =
        log(TAG_DEFAULT, Log.ERROR, message, throwable)

    override fun setLogLevel(@IntRange(
        from = Log.VERBOSE.toLong(),
        to = Log.ASSERT.toLong()
    ) level: Int) {
        logLevel = level
    }
}
