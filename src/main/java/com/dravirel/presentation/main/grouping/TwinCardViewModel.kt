/*
 * The items grouped on a match's twin card (the match id in the saved state, from the sheet's
 * arguments), paged from GetTwinCardItemsUseCase; a failed first page gives the error model.
 */
package com.dravirel.presentation.main.grouping

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.liveData
import com.dravirel.business.usecase.grouping.GetTwinCardItemsUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.ErrorModel
import com.dravirel.commons.InsufficientParameterException
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.presentation.mapper.card.CardComponentMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException

/**
 * Hilt supplies the SavedStateHandle, which holds the sheet's navigation arguments under MATCH_ID
 * and TITLE.
 */
@HiltViewModel
class TwinCardViewModel @Inject constructor(
    private val getTwinCardItemsUseCase: GetTwinCardItemsUseCase,
    private val cardComponentMapper: CardComponentMapper,
    private val errorMapper: ErrorMapper,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * A missing id fails nothing here. Each page load then throws InsufficientParameterException,
     * and the sheet shows that as its error view.
     */
    private val matchId: String? = savedStateHandle[MATCH_ID]
    /**
     * A missing title becomes an empty string.
     */
    val title: String = savedStateHandle[TITLE] ?: ""

    /**
     * There is one pager for the view model's life. cachedIn keeps loaded pages in viewModelScope
     * for later observers, and each refresh calls the lambda for a new paging source.
     */
    val feed: LiveData<PagingData<CardComponent>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE, enablePlaceholders = false)) { TwinCardPagingSource() }
            .liveData.cachedIn(viewModelScope)

    /**
     * Null in gives null out. The sheet passes null whenever the refresh state isn't an error.
     */
    fun errorModel(error: Throwable?): ErrorModel? = error?.let(errorMapper::map)

    /**
     * It is inner so that it reads matchId from the view model.
     */
    private inner class TwinCardPagingSource : PagingSource<String, CardComponent>() {
        // The first load has a null key (the start) and loadSize 10. A page with hasNextPage false
        // gives a null next key and ends paging. prevKey is always null, so the list only grows
        // forward.
        override suspend fun load(params: LoadParams<String>): LoadResult<String, CardComponent> = try {
            val id = matchId ?: throw InsufficientParameterException("Required parameters are not provided")
            val page = getTwinCardItemsUseCase.execute(id, params.loadSize, params.key)
            LoadResult.Page(cardComponentMapper.map(page.data), null, if (page.hasNextPage) page.endCursor else null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LoadResult.Error(e)
        }

        // With a null key, every refresh restarts at the first page.
        override fun getRefreshKey(state: PagingState<String, CardComponent>): String? = null
    }

    companion object {
        const val MATCH_ID = "match_id"
        const val TITLE = "title"
        /**
         * Each load asks for 10 items, the first included, because initialLoadSize is set to the
         * same value.
         */
        const val PAGE_SIZE = 10
    }
}
