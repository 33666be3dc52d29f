/*
 * Pages the Home feed: each load asks the use case for loadSize positions after the key (the
 * previous page's end cursor) and maps them to cards; the next key is null on the last page.
 */
package com.dravirel.presentation.main.home.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dravirel.business.usecase.GetHomeFeedUseCase
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.presentation.mapper.card.CardComponentMapper
import kotlinx.coroutines.CancellationException

class HomeFeedPagingDataSource(
    private val useCase: GetHomeFeedUseCase,
    private val cardComponentMapper: CardComponentMapper
) : PagingSource<String, CardComponent>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, CardComponent> = try {
        val page = useCase.execute(params.loadSize, params.key)
        LoadResult.Page(
            data = cardComponentMapper.map(page.data),
            prevKey = null,
            nextKey = if (page.hasNextPage) page.endCursor else null
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<String, CardComponent>): String? = null
}
