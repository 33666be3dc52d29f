/*
 * Attaches logging to Rx network streams. Error hooks sort a failure into HTTP client error,
 * server error, other HTTP status, IOException or anything else, and log a developer message at
 * info level. Success hooks log a message the caller builds for each value. All hooks are side
 * effects only, so items and errors pass through unchanged.
 */
package com.welredor.android.common

import com.welredor.android.logging.Logger
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.IOException
import retrofit2.HttpException

private fun logHttpError(throwable: Throwable, logger: Logger, actionAndResource: String) {
    when (throwable) {
        is HttpException -> {
            val httpCode = throwable.code()
            // Codes are matched by range: 401 gets the workspace and API key hint, 503 gets the
            // server error text, and 302 falls through to the unknown branch.
            when {
                isClientError(httpCode) ->
                    logger.i { "Error $actionAndResource - please check that your workspace id & API key is correct, or contact customer support (Http error: $httpCode)" }
                isServerError(httpCode) ->
                    logger.i { "Error $actionAndResource - server error (Http error: $httpCode)" }
                else ->
                    logger.i { "Error $actionAndResource - unknown server error (Http error: $httpCode)" }
            }
        }
        is IOException -> logger.i(throwable) { "Error $actionAndResource - unable to reach servers" }
        else -> logger.i(throwable) { "Error $actionAndResource - unknown" }
    }
}

/**
 * Both ends of each range are inclusive, so 299 counts as ok and 300 does not.
 */
internal fun isOk(httpCode: Int): Boolean = httpCode in 200..299
internal fun isClientError(httpCode: Int): Boolean = httpCode in 400..499
internal fun isServerError(httpCode: Int): Boolean = httpCode in 500..599

/**
 * Provide a clear message to developers if the network request fails
 */
internal fun <T> Single<T>.printDeveloperMessageOnError(logger: Logger, actionAndResource: String) =
    doOnError { logHttpError(it, logger, actionAndResource) }

/**
 * Provide a clear message to developers if the network request fails
 */
internal fun <T> Flowable<T>.printDeveloperMessageOnError(logger: Logger, actionAndResource: String) =
    doOnError { logHttpError(it, logger, actionAndResource) }

/**
 * Provide a clear message to developers on success
 */
internal fun <T> Flowable<T>.printDeveloperMessageOnNext(logger: Logger, func: (T) -> String) =
    doOnNext { logger.i { func(it) } }

/**
 * Provide a clear message to developers on success
 */
internal fun <T> Single<T>.printDeveloperMessageOnSuccess(logger: Logger, func: (T) -> String) =
    doOnSuccess { logger.i { func(it) } }
