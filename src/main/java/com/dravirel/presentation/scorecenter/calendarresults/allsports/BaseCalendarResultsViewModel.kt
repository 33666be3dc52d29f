/*
 * The calendar/results of a competition or an event: the filters it answers (picker of dates or
 * rounds, tabs, drop-downs) and its match cards, paged. Choosing a filter item asks again for the
 * first page with the chosen values (and the filters, which come back with the new selection).
 */
package com.dravirel.presentation.scorecenter.calendarresults.allsports

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.liveData
import com.dravirel.business.model.matchcards.MatchCardModel
import com.dravirel.business.model.scorecenter.templating.ScoreCenterCalendarResultsData
import com.dravirel.business.model.scorecenter.templating.common.ScoreCenterFilterInput
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.ErrorModel
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.common.model.ScoreCenterListFilterUiModel
import com.dravirel.presentation.scorecenter.common.BaseScoreCenterTemplatedViewModel
import com.dravirel.presentation.scorecenter.mapper.ListFilterMapper
import kotlinx.coroutines.CancellationException

abstract class BaseCalendarResultsViewModel(
    private val errorMapper: ErrorMapper,
    private val listFilterMapper: ListFilterMapper
) : BaseScoreCenterTemplatedViewModel() {

    /**
     * This holds the latest source that the Pager factory created; it is kept so that
     * onFiltersChanged can invalidate it, after which the Pager calls the factory again.
     */
    private var pagingSource: PagingSource<String, MatchCardModel>? = null

    private val _pickerFilter = MutableLiveData<ScoreCenterListFilterUiModel?>(null)
    val pickerFilter: LiveData<ScoreCenterListFilterUiModel?> = _pickerFilter

    private val _tabsFilter = MutableLiveData<ScoreCenterListFilterUiModel?>(null)
    val tabsFilter: LiveData<ScoreCenterListFilterUiModel?> = _tabsFilter

    private val _dropDownFilters = MutableLiveData<List<ScoreCenterListFilterUiModel>>(emptyList())
    val dropDownFilters: LiveData<List<ScoreCenterListFilterUiModel>> = _dropDownFilters

    private val _dataIsLoading = MutableLiveData(true)
    val dataIsLoading: LiveData<Boolean> = _dataIsLoading

    private val _noMatches = MutableLiveData(false)
    val noMatches: LiveData<Boolean> = _noMatches

    private val _errorModel = MutableLiveData<ErrorModel?>(null)
    val errorModel: LiveData<ErrorModel?> = _errorModel

    /**
     * The factory reads inputFilters at the moment it runs, so a source built after an
     * invalidation loads page one with the new values; cachedIn keeps loaded pages in
     * viewModelScope, so a recreated view observes them without a reload.
     */
    val results: LiveData<PagingData<MatchCardModel>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE, enablePlaceholders = false)) {
            MatchCardsPagingSource(inputFilters)
                .also { pagingSource = it }
        }.liveData.cachedIn(viewModelScope)

    /** One page of the screen's data: the competition's or the event's. */
    protected abstract suspend fun getCalendarResultsData(
        inputFilters: List<ScoreCenterFilterInput>,
        first: Int,
        after: String?,
        withFilterData: Boolean
    ): ScoreCenterCalendarResultsData

    /**
     * With no source created yet, nothing is invalidated; otherwise the Pager drops the current
     * source and builds a new one, which starts from a null key and so also asks for the filters.
     */
    override fun onFiltersChanged() {
        pagingSource?.invalidate()
    }

    /**
     * Only the refresh state and the item count are used, so errors in appended pages change
     * nothing here; for example, refresh NotLoading with 0 items sets noMatches true and clears
     * the error, while refresh Error sets noMatches false and a mapped error.
     */
    val onPaginationLoadStateCallback: (LoadState, LoadState, Int) -> Unit = { refresh, _, itemCount ->
        _dataIsLoading.value = refresh is LoadState.Loading
        if (refresh !is LoadState.Loading) {
            _noMatches.value = refresh is LoadState.NotLoading && itemCount == 0
            _errorModel.value = (refresh as? LoadState.Error)?.error?.let(errorMapper::map)
        }
    }

    /**
     * This runs from load and uses postValue so it can run off the main thread; a response without
     * filters keeps the previous ones, and a null picker or tabs posts null.
     */
    private fun publishFilters(data: ScoreCenterCalendarResultsData) {
        val filters = data.filters ?: return
        _pickerFilter.postValue(filters.listFilter?.let(listFilterMapper::map))
        _tabsFilter.postValue(filters.tabs?.let(listFilterMapper::map))
        _dropDownFilters.postValue(filters.dropdowns.map(listFilterMapper::map))
    }


    /** The first page also asks for the filters; the next pages follow the previous page's end cursor. */
    private inner class MatchCardsPagingSource(
        private val inputFilters: List<ScoreCenterFilterInput>
    ) : PagingSource<String, MatchCardModel>() {
        /**
         * The key is the previous page's end cursor; a null key is the first page, which asks for
         * the filter data and publishes it, and initialLoadSize equals pageSize, so each request
         * asks for PAGE_SIZE cards.
         */
        override suspend fun load(params: LoadParams<String>): LoadResult<String, MatchCardModel> = try {
            val data = getCalendarResultsData(inputFilters, params.loadSize, params.key, withFilterData = params.key == null)
            if (params.key == null) publishFilters(data)
            // prevKey is always null, so paging only goes forward, and nextKey is null once
            // hasNextPage is false, which stops appending.
            LoadResult.Page(
                data = data.matchCards.data,
                prevKey = null,
                nextKey = if (data.matchCards.hasNextPage) data.matchCards.endCursor else null
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled load stops instead of turning into an
            // error page.
            throw e
        } catch (e: Exception) {
            LoadResult.Error(e)
        }

        /**
         * A null refresh key makes each refresh start from the first page, which also returns the
         * filters.
         */
        override fun getRefreshKey(state: PagingState<String, MatchCardModel>): String? = null
    }

    companion object {
        /**
         * This is used as both the page size and the initial load size, so every request asks for
         * 10 cards.
         */
        const val PAGE_SIZE = 10
    }
}
