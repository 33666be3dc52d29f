/*
 * A repository's two steps over a GraphQL answer: whether the data it needs is there, and its
 * mapping to the business model.
 */
package com.dravirel.repository.common

interface GraphQLCheckable<D, R> {
    fun isDataAvailable(data: D?): Boolean

    fun mapData(data: D): R
}
