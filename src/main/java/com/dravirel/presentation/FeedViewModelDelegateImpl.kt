/*
 * FeedViewModelDelegate over a feed's paging delegate: the feed is the delegate's pages once
 * initPagingData prepared its sources; errors are mapped with the given mapper, else with the
 * mapper of the delegate's data source factory.
 */
package com.dravirel.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.ErrorModel
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.presentation.common.data.FeedPagingDelegate

class FeedViewModelDelegateImpl<T>(
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder,
    private val pagingDelegate: FeedPagingDelegate<*>,
    private val userUseCase: GetUserUseCase,
    private val errorMapper: ErrorMapper = pagingDelegate.dataSourceFactory.errorMapper
) : FeedViewModelDelegate<T> {

    private val _feed = MediatorLiveData<PagingData<CardComponent>>()
    override val feed: LiveData<PagingData<CardComponent>> = _feed

    private val _errorModel = MutableLiveData<ErrorModel?>(null)
    override val errorModel: LiveData<ErrorModel?> = _errorModel

    override fun initPagingData(feedInput: T?, prepareDataSource: (T) -> Unit) {
        feedInput?.let(prepareDataSource)
        _feed.addSource(pagingDelegate.pagingData) { _feed.value = it }
    }

    override fun onFeedLoadError(error: Throwable?) {
        _errorModel.value = error?.let(errorMapper::map)
    }
}
