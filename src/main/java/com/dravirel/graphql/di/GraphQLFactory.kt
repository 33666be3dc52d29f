/*
 * Runs the app's GraphQL operations on the Apollo client that GraphQLModule builds.
 */
package com.dravirel.graphql.di

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy

class GraphQLFactory(private val apolloClient: ApolloClient) {

    suspend fun <D : Query.Data> suspendingQuery(query: Query<D>, fetchPolicy: FetchPolicy = FetchPolicy.NetworkFirst): ApolloResponse<D> =
        apolloClient.query(query).fetchPolicy(fetchPolicy).execute()
}
