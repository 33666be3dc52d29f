/*
 * Declares error-logging and retry helpers for Rx Singles and Completables, coroutine Flows and
 * suspend calls used around network requests.
 */
package com.welredor.android.network

import io.reactivex.CompletableTransformer
import io.reactivex.SingleTransformer
import kotlinx.coroutines.flow.Flow

internal interface NetworkErrorHandler {
    /**
     * The message comes from a lambda, so its text is built only if the implementation calls it.
     */
    fun <T> Flow<T>.catchAndLogError(
        returnOnError: T? = null,
        reportClientErrors: Boolean = false,
        errorMessageFunc: () -> String
    ): Flow<T>

    fun <T> logError(
        reportClientErrors: Boolean = false,
        errorMessageFunc: () -> String
    ): SingleTransformer<T, T>

    fun logErrorCompletable(
        reportClientErrors: Boolean = false,
        errorMessageFunc: () -> String
    ): CompletableTransformer

    fun <T> retryWhenConnected(): SingleTransformer<T, T>

    /**
     * Suspend form of the retry helper, wrapping the single call made by body.
     */
    suspend fun <T> retryWhenConnected(body: suspend () -> T): T
    fun <T> Flow<T>.retryWhenConnectedFlow(): Flow<T>
}
