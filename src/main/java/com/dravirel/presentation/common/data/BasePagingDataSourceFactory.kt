/*
 * Creates paging data sources and remembers the most recent one, so invalidateData can invalidate
 * it and lead the paging library to request a fresh source.
 */
package com.dravirel.presentation.common.data

import com.dravirel.commons.ErrorMapper

abstract class BasePagingDataSourceFactory<Input : BasePagingDataSourceParams, Value : Any>(
    open val errorMapper: ErrorMapper
) {
    /**
     * Holds only the latest source and is null before the first creation, when invalidateData does
     * nothing.
     */
    private var currentDataSource: BasePagingDataSource<String, Value>? = null

    open fun createDataSource(dataSourceParams: Input?): BasePagingDataSource<String, Value> =
        instantiateDataSource(dataSourceParams).also { currentDataSource = it }

    open fun invalidateData() {
        currentDataSource?.invalidate()
    }

    /**
     * Must return a new instance on each call, because an invalidated paging source cannot be
     * reused.
     */
    abstract fun instantiateDataSource(dataSourceParams: Input?): BasePagingDataSource<String, Value>
}
