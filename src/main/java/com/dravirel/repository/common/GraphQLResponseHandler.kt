/*
 * Turns an Apollo answer into a repository's result: the mapped data when it is available, else a
 * GraphQLException carrying the answer's errors (none: no message, the screen shows its own).
 */
package com.dravirel.repository.common

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.dravirel.graphql.di.GraphQLException

object GraphQLResponseHandler {

    fun <D : Operation.Data, R> handleResponse(checkable: GraphQLCheckable<D, R>, response: ApolloResponse<D>): R {
        val data = response.data
        if (!checkable.isDataAvailable(data)) {
            val errors = response.errors.orEmpty().joinToString { it.message }
            throw GraphQLException(errors.ifEmpty { null })
        }
        return checkable.mapData(data!!)
    }
}
