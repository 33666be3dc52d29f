/*
 * The paging of a card feed: the pages of the sources its factory makes (the first page once a
 * view model starts the feed), PAGE_SIZE positions a page.
 */
package com.dravirel.presentation.common.data

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.presentation.common.ui.PagingCoroutineViewModelDelegate

open class FeedPagingDelegate<F : BaseFeedDataSourceFactory>(
    open val dataSourceFactory: F
) : PagingCoroutineViewModelDelegate<CardComponent> {

    override val pagingData: LiveData<PagingData<CardComponent>> by lazy {
        Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE, enablePlaceholders = false)) {
            dataSourceFactory.instantiateDataSource(null)
        }.liveData
    }

    companion object {
        const val PAGE_SIZE = 5
    }
}
