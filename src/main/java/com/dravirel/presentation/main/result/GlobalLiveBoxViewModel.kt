/*
 * The global live box: the matches being played in all sports, paged from
 * GetGlobalLiveBoxDataUseCase; a failed first page gives the error model.
 */
package com.dravirel.presentation.main.result

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.liveData
import com.dravirel.business.usecase.scorecenter.livebox.global.GetGlobalLiveBoxDataUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.ErrorModel
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.presentation.mapper.card.CardComponentMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException

/**
 * Hilt builds this view model with the use case, the card mapper and the error mapper; the feed
 * below is its only data source.
 */
@HiltViewModel
class GlobalLiveBoxViewModel @Inject constructor(
    private val getGlobalLiveBoxDataUseCase: GetGlobalLiveBoxDataUseCase,
    private val cardComponentMapper: CardComponentMapper,
    private val errorMapper: ErrorMapper
) : ViewModel() {

    /**
     * Every load, first or later, asks for 10 matches, with no placeholders. cachedIn keeps the
     * loaded pages in viewModelScope, so an observer that subscribes again, for example after
     * rotation, gets the same pages instead of a new first load.
     */
    val feed: LiveData<PagingData<CardComponent>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE, enablePlaceholders = false)) { LiveMatchesPagingSource() }
            .liveData.cachedIn(viewModelScope)

    /**
     * A null error gives a null model, so the screen shows no error.
     */
    fun errorModel(error: Throwable?): ErrorModel? = error?.let(errorMapper::map)

    /** Asks for loadSize matches after the key (the previous page's end cursor); null next key on the last page. */
    private inner class LiveMatchesPagingSource : PagingSource<String, CardComponent>() {
        override suspend fun load(params: LoadParams<String>): LoadResult<String, CardComponent> = try {
            // The key is null on the first load, so the use case starts from the beginning; later
            // loads pass the cursor of the page before.
            val page = getGlobalLiveBoxDataUseCase.execute(params.loadSize, params.key)
            // Loading runs forward only, so prevKey is null. For example, hasNextPage true with
            // endCursor "c" makes the next load's key "c"; hasNextPage false gives a null next
            // key, which ends paging.
            LoadResult.Page(cardComponentMapper.map(page.data), null, if (page.hasNextPage) page.endCursor else null)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled load stops its coroutine instead of showing
            // as a failed page.
            throw e
        } catch (e: Exception) {
            // Any other failure becomes an error load state, which the screen can hand to
            // errorModel.
            LoadResult.Error(e)
        }

        // A null refresh key makes every refresh start again from the first page.
        override fun getRefreshKey(state: PagingState<String, CardComponent>): String? = null
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
