/*
 * Pages a card feed: each load asks getCardPositionData for loadSize positions after the key (the
 * previous page's end cursor) and maps them to cards; the next key is null on the last page, and a
 * feed that answers nothing ends there.
 */
package com.dravirel.presentation.common.cards

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.model.tracking.SignPostParams
import com.dravirel.business.usecase.tracking.GetSignPostContentUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.presentation.mapper.card.CardComponentMapper
import kotlinx.coroutines.CancellationException

abstract class CardPositionPagingDataSource(
    protected val dispatcherHolder: CoroutineDispatcherHolder,
    protected val getUserUseCase: GetUserUseCase,
    protected val cardComponentMapper: CardComponentMapper,
    protected val marketingCardsHelper: MarketingCardsHelper,
    protected val getSignPostContentUseCase: GetSignPostContentUseCase,
    protected val errorMapper: ErrorMapper
) : PagingSource<String, CardComponent>() {

    abstract suspend fun getCardPositionData(loadSize: Int, after: String?): PagedData<List<CardPosition>>?

    /** The origin of this feed's sign-post content. */
    abstract val subscribeOriginContentParams: SignPostParams.ContentParams

    override suspend fun load(params: LoadParams<String>): LoadResult<String, CardComponent> = try {
        val page = getCardPositionData(params.loadSize, params.key)
        LoadResult.Page(
            data = page?.let { cardComponentMapper.map(it.data) }.orEmpty(),
            prevKey = null,
            nextKey = if (page != null && page.hasNextPage) page.endCursor else null
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<String, CardComponent>): String? = null
}
