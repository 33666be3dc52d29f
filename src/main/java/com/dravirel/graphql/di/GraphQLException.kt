/*
 * A GraphQL answer that carries errors or lacks the data its query asked for.
 */
package com.dravirel.graphql.di

class GraphQLException(message: String?) : Exception(message)
