/*
 * The Home tab's editorial feed, paged from GetHomeFeedUseCase.
 */
package com.dravirel.presentation.main.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import com.dravirel.business.usecase.GetHomeFeedUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.presentation.main.home.data.HomeFeedPagingDataSource
import com.dravirel.presentation.mapper.card.CardComponentMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt creates this. The error mapper goes to the base class, which turns a failed first page into
 * the screen's error model.
 */
@HiltViewModel
class HomeFeedViewModel @Inject constructor(
    getHomeFeedUseCase: GetHomeFeedUseCase,
    cardComponentMapper: CardComponentMapper,
    errorMapper: ErrorMapper
) : BaseHomeFeedViewModel(errorMapper) {

    /**
     * cachedIn(viewModelScope) lets the fragment's recreated views reuse loaded pages. The lambda
     * makes a new HomeFeedPagingDataSource on each refresh, since Paging doesn't reuse an
     * invalidated PagingSource.
     */
    override val feed: LiveData<PagingData<CardComponent>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE, enablePlaceholders = false)) {
            HomeFeedPagingDataSource(getHomeFeedUseCase, cardComponentMapper)
        }.liveData.cachedIn(viewModelScope)

    companion object {
        // Each load asks for five cards, the first included, because initialLoadSize overrides
        // Paging's default of three page sizes.
        const val PAGE_SIZE = 5
    }
}
