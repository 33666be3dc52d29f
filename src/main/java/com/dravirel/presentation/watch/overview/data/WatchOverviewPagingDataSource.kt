/*
 * Supplies pages of card positions for the overview watch feed by forwarding each load to
 * GetWatchOverviewFeedUseCase. Only useCase is kept as a property here. The user, mapper,
 * marketing, sign-post and error collaborators pass straight to CardPositionPagingDataSource.
 */
package com.dravirel.presentation.watch.overview.data

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.model.tracking.SignPostParams
import com.dravirel.business.usecase.tracking.GetSignPostContentUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.business.usecase.watch.GetWatchOverviewFeedUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.presentation.common.cards.CardPositionPagingDataSource
import com.dravirel.presentation.common.cards.MarketingCardsHelper
import com.dravirel.presentation.mapper.card.CardComponentMapper

open class WatchOverviewPagingDataSource(
    dispatcherHolder: CoroutineDispatcherHolder,
    private val useCase: GetWatchOverviewFeedUseCase,
    getUserUseCase: GetUserUseCase,
    cardComponentMapper: CardComponentMapper,
    marketingCardsHelper: MarketingCardsHelper,
    getSignPostContentUseCase: GetSignPostContentUseCase,
    errorMapper: ErrorMapper,
) : CardPositionPagingDataSource(
    dispatcherHolder,
    getUserUseCase,
    cardComponentMapper,
    marketingCardsHelper,
    getSignPostContentUseCase,
    errorMapper,
) {

    /**
     * Passes loadSize and the after cursor unchanged to the use case. Its PagedData, including a
     * null result, is returned without mapping or retry.
     */
    override suspend fun getCardPositionData(
        loadSize: Int,
        after: String?
    ): PagedData<List<CardPosition>>? = useCase.execute(loadSize, after)

    /**
     * The getter runs on every read and builds a new SignPostParams.ContentParams carrying the
     * fixed "home-video-list" value.
     */
    override val subscribeOriginContentParams: SignPostParams.ContentParams
        get() = SignPostParams.ContentParams(
            "home-video-list"
        )
}
