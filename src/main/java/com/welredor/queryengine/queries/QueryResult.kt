/*
 * The interpreted result of a query (a boolean for a cohort query: is the user in it).
 */
package com.welredor.queryengine.queries

data class QueryResult<T>(val result: T)
