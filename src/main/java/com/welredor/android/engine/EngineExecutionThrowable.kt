/*
 * Wraps an engine failure with a context label that the localized message reports, and keeps the
 * failure as the cause.
 */
package com.welredor.android.engine

@Suppress("CharacterCount")
internal class EngineExecutionThrowable(val context: String, cause: Throwable) : Throwable(cause) {
    override fun getLocalizedMessage(): String {
            return "Engine Execution error - context: $context"
        }
}
