/*
 * Installed as the default uncaught-exception handler. It gives each crash first to a listener and
 * then always to the handler that was previously in place.
 */
package tv.melsadex.sdk.utils.reporter.core

import tv.melsadex.sdk.utils.logger.MelsadexLog

internal class MelsadexUncaughtExceptionHandler(
    private val crashListener: CrashListener,
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            try {
                crashListener.onCrash(thread, throwable)
            } catch (ex: Exception) {
                MelsadexLog.e("MelsadexUncaughtExceptionHandler", "An error occurred in the uncaught exception handler", ex)
            }
        } finally {
            MelsadexLog.d("MelsadexUncaughtExceptionHandler", "MelsadexCrashReporter completed exception processing. Invoking default exception handler.")
            // The previous handler is called even when the listener fails, so the app's normal
            // crash behaviour is kept; with no previous handler nothing more happens.
            defaultHandler?.uncaughtException(thread, throwable)
        }
    }

    internal interface CrashListener {
        fun onCrash(thread: Thread?, ex: Throwable?)
    }

    companion object
}
