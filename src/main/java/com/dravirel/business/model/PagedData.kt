/*
 * One page of a paged list: its items and where the next page starts (null cursor: last page).
 */
package com.dravirel.business.model

data class PagedData<T>(
    val data: T,
    val hasNextPage: Boolean,
    val endCursor: String?
)
