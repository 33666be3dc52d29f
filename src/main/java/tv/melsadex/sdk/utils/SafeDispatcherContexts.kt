/*
 * Combines each of the four standard coroutine dispatchers with one shared exception handler. An
 * uncaught exception in a coroutine launched with these contexts is written to the local log and
 * sent to the remote logger, instead of going to the default uncaught-exception handling.
 */
package tv.melsadex.sdk.utils

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger

internal object SafeDispatcherContexts {

    private val coroutineExceptionHandler = object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            MelsadexLog.e(
                "CoroutineExceptionHandler",
                "Uncaught exception in coroutine",
                exception
            )

            SumoLogger.latestInstance?.sendError(
                "CoroutineExceptionHandler",
                "Uncaught exception in coroutine",
                exception
            )
        }
    }


    /**
     * The handler only receives exceptions from root coroutines started with launch; exceptions
     * from async are kept in the Deferred.
     */
    val Main: CoroutineContext = Dispatchers.Main + coroutineExceptionHandler
    val Default: CoroutineContext = Dispatchers.Default + coroutineExceptionHandler
    val Unconfined: CoroutineContext = Dispatchers.Unconfined + coroutineExceptionHandler
    val IO: CoroutineContext = Dispatchers.IO + coroutineExceptionHandler

}
