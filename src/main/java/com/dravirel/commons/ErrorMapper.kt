/*
 * Maps a failure to what the error view shows: network failures ask the user to check the
 * connection, back-end errors say the content could not be loaded; both can be retried.
 */
package com.dravirel.commons

import com.apollographql.apollo3.exception.ApolloNetworkException
import java.io.IOException
import javax.inject.Inject

class ErrorMapper @Inject constructor() {

    fun map(throwable: Throwable): ErrorModel = when (throwable) {
        is IOException, is ApolloNetworkException -> ErrorModel(NETWORK_TITLE, NETWORK_MESSAGE, canRetry = true)
        else -> ErrorModel(DEFAULT_TITLE, throwable.message ?: DEFAULT_MESSAGE, canRetry = true)
    }

    companion object {
        const val NETWORK_TITLE = "No connection"
        const val NETWORK_MESSAGE = "Check your connection and try again."
        const val DEFAULT_TITLE = "Something went wrong"
        const val DEFAULT_MESSAGE = "The content could not be loaded."
    }
}
