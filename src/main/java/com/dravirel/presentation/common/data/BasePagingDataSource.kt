/*
 * Base for RxJava paging sources keyed by String cursors. Subclasses build forward-only pages
 * through getPagedData and route load failures through handleError.
 */
package com.dravirel.presentation.common.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import timber.log.Timber

abstract class BasePagingDataSource<Key : Any, Value : Any> : RxPagingSource<String, Value>() {

    /**
     * Returns the cursor only while more pages exist; for example, hasNextPage false with
     * endCursor "abc" gives null, which ends paging.
     */
    fun resolveNextCursor(
        hasNextPage: Boolean,
        endCursor: String?,
    ) = if (!hasNextPage) null else endCursor

    fun getPagedData(
        hasNextPage: Boolean,
        endCursor: String?,
        dataToReturn: List<Value>,
    ): LoadResult<String, Value> =
        LoadResult.Page(
            data = dataToReturn,
            prevKey = null,
            nextKey = resolveNextCursor(hasNextPage, endCursor)
        )

    /**
     * Returning null means a refresh restarts from the initial load key.
     */
    override fun getRefreshKey(state: PagingState<String, Value>): String? = null

    /**
     * Logs the failure, then wraps it so paging reports an error state. Subclasses may override
     * this.
     */
    open fun handleError(it: Throwable): LoadResult.Error<String, Value> {
        Timber.e(it)
        return LoadResult.Error(it)
    }
}
