/*
 * Sends messages to android.util.Log at info, debug and error level under a default tag. The
 * volatile enabled flag is read on each call, so switching it on any thread applies to the next
 * message.
 */
package com.torsano.log

import android.util.Log

/** The SDK's console log; writes only while Storyteller.enableLogging is on. */
class LoggingService {
    @Volatile
    var enabled: Boolean = false

    fun log(message: String, loggingTag: String = "Storyteller") {
        if (enabled) Log.i(loggingTag, message)
    }

    fun debug(message: String, loggingTag: String = "Storyteller") {
        if (enabled) Log.d(loggingTag, message)
    }

    fun error(message: String, loggingTag: String = "Storyteller", throwable: Throwable? = null) {
        if (enabled) Log.e(loggingTag, message, throwable)
    }
}
