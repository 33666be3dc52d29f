/*
 * The state of a home feed screen: the feed's pages, whether it failed and with what error, and
 * the retry that loads it again.
 */
package com.dravirel.presentation.main.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.ErrorModel
import com.dravirel.legacyuicomponents.model.CardComponent

abstract class BaseHomeFeedViewModel(private val errorMapper: ErrorMapper) : ViewModel() {

    abstract val feed: LiveData<PagingData<CardComponent>>

    private val _errorModel = MutableLiveData<ErrorModel?>(null)
    val errorModel: LiveData<ErrorModel?> = _errorModel

    /** The feed's first page failed with [error] (null: it loaded). */
    fun onFeedLoadError(error: Throwable?) {
        _errorModel.value = error?.let(errorMapper::map)
    }
}
