/*
 * Maps a failure to what the error view shows: network failures ask the user to check the
 * connection, a GraphQL answer's errors show the back end's message, other failures say the
 * content could not be loaded (never the exception's own text); all can be retried.
 */
package com.dravirel.commons

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.dravirel.graphql.di.GraphQLException
import java.io.IOException
import javax.inject.Inject

class ErrorMapper @Inject constructor() {

    fun map(throwable: Throwable): ErrorModel = when (throwable) {
        is IOException, is ApolloNetworkException -> ErrorModel(NETWORK_TITLE, NETWORK_MESSAGE, canRetry = true)
        is GraphQLException -> ErrorModel(DEFAULT_TITLE, throwable.message ?: DEFAULT_MESSAGE, canRetry = true)
        else -> ErrorModel(DEFAULT_TITLE, DEFAULT_MESSAGE, canRetry = true)
    }

    companion object {
        const val NETWORK_TITLE = "No connection"
        const val NETWORK_MESSAGE = "Check your connection and try again."
        const val DEFAULT_TITLE = "Something went wrong"
        const val DEFAULT_MESSAGE = "The content could not be loaded."
    }
}
