/*
 * Sink for reporting an error message with an optional throwable cause.
 */
package com.welredor.android.errorreporting

interface ErrorReporter {

    fun report(message: String, throwable: Throwable? = null)
}
