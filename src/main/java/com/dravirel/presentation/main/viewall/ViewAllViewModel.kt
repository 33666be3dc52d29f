/*
 * All the items of a rail (the rail id in the saved state, from the screen's arguments), paged
 * from GetViewAllFeedUseCase. The list's load states say whether the first page is loading or
 * failed and with what error; refresh loads the feed again.
 */
package com.dravirel.presentation.main.viewall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.liveData
import com.dravirel.business.usecase.viewall.GetViewAllFeedUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.ErrorModel
import com.dravirel.commons.InsufficientParameterException
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.presentation.mapper.card.CardComponentMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException

@HiltViewModel
class ViewAllViewModel @Inject constructor(
    private val getViewAllFeedUseCase: GetViewAllFeedUseCase,
    private val cardComponentMapper: CardComponentMapper,
    private val errorMapper: ErrorMapper,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * When the argument is missing, every load fails with InsufficientParameterException, so the
     * screen shows an error.
     */
    private val railId: String? = savedStateHandle[RAIL_ID]
    /**
     * Holds the latest source. The Pager creates a new one after each invalidation, and the
     * factory below records it.
     */
    private var pagingSource: PagingSource<String, CardComponent>? = null

    val feed: LiveData<PagingData<CardComponent>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE, enablePlaceholders = false)) {
            // Recording the source lets refresh invalidate the one that is currently in use.
            RailItemsPagingSource().also { pagingSource = it }
        }.liveData.cachedIn(viewModelScope)

    /**
     * Starts true so the loader shows before the first load state arrives.
     */
    private val _dataIsLoading = MutableLiveData(true)
    val dataIsLoading: LiveData<Boolean> = _dataIsLoading

    /**
     * Starts false; only a failed first or refreshed load sets it.
     */
    private val _isError = MutableLiveData(false)
    val isError: LiveData<Boolean> = _isError

    private val _errorModel = MutableLiveData<ErrorModel?>(null)
    val errorModel: LiveData<ErrorModel?> = _errorModel

    /**
     * Only the refresh state counts; append, prepend and the count are ignored, so a failing later
     * page shows no error screen. Loading sets the loader and keeps the old error values.
     * NotLoading clears the loader, the flag and the model. Error sets the flag and the mapped
     * model.
     */
    val onPaginationLoadStateCallback: (LoadState, LoadState, Int) -> Unit = { refresh, _, _ ->
        _dataIsLoading.value = refresh is LoadState.Loading
        if (refresh !is LoadState.Loading) {
            _isError.value = refresh is LoadState.Error
            _errorModel.value = (refresh as? LoadState.Error)?.error?.let(errorMapper::map)
        }
    }

    fun refresh() {
        // Invalidating makes the Pager create a new source and load from the first page, because
        // getRefreshKey returns null. Before the first load the source is null and nothing
        // happens.
        pagingSource?.invalidate()
    }

    /** Asks for loadSize items after the key (the previous page's end cursor); null next key on the last page. */
    private inner class RailItemsPagingSource : PagingSource<String, CardComponent>() {
        override suspend fun load(params: LoadParams<String>): LoadResult<String, CardComponent> = try {
            // Throwing inside the try turns the missing rail id into an error load state like any
            // other failure.
            val id = railId ?: throw InsufficientParameterException("Required parameters are not provided")
            // The key is null on the first load, so the feed starts from the beginning; later
            // loads pass the previous page's cursor.
            val page = getViewAllFeedUseCase.execute(id, params.loadSize, params.key)
            LoadResult.Page(
                data = cardComponentMapper.map(page.data),
                prevKey = null,
                nextKey = if (page.hasNextPage) page.endCursor else null
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled load is not treated as a failed page.
            throw e
        } catch (e: Exception) {
            // This error reaches onPaginationLoadStateCallback as the refresh state when it
            // happens on the first load.
            LoadResult.Error(e)
        }

        /**
         * Null makes every refresh or invalidation start again from the first page.
         */
        override fun getRefreshKey(state: PagingState<String, CardComponent>): String? = null
    }

    companion object {
        const val RAIL_ID = "rail_id"
        /**
         * Each load asks for 5 items, both the first load and the later ones.
         */
        const val PAGE_SIZE = 5
    }
}
