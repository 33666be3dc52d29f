/*
 * Supplies pages of card positions for a sports watch feed by calling
 * GetWatchSportsDataFeedUseCase with the taxonomy id, the page size and a cursor. User lookup,
 * card mapping, marketing cards, sign-post content and error mapping are passed to
 * CardPositionPagingDataSource, which calls the two overrides here. The taxonomy id is fixed at
 * construction, so a source built with a null id fails on every load instead of returning an empty
 * page.
 */
package com.dravirel.presentation.watch.sportsdata

import androidx.compose.runtime.internal.StabilityInferred
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.model.tracking.SignPostParams
import com.dravirel.business.usecase.hubpage.common.videos.GetWatchSportsDataFeedUseCase
import com.dravirel.business.usecase.tracking.GetSignPostContentUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.InsufficientParameterException
import com.dravirel.presentation.common.cards.CardPositionPagingDataSource
import com.dravirel.presentation.common.cards.MarketingCardsHelper
import com.dravirel.presentation.mapper.card.CardComponentMapper

@StabilityInferred(parameters = 0)
class WatchSportsDataFeedPagingDataSource(
    dispatcherHolder: CoroutineDispatcherHolder,
    private val taxonomyId: String?,
    private val useCase: GetWatchSportsDataFeedUseCase,
    getUserUseCase: GetUserUseCase,
    cardComponentMapper: CardComponentMapper,
    marketingCardsHelper: MarketingCardsHelper,
    getSignPostContentUseCase: GetSignPostContentUseCase,
    errorMapper: ErrorMapper
) : CardPositionPagingDataSource(
    dispatcherHolder = dispatcherHolder,
    getUserUseCase = getUserUseCase,
    cardComponentMapper = cardComponentMapper,
    marketingCardsHelper = marketingCardsHelper,
    getSignPostContentUseCase = getSignPostContentUseCase,
    errorMapper = errorMapper
) {

    /**
     * loadSize and the after cursor go to the use case unchanged, and a null cursor is passed
     * through as null.
     */
    override suspend fun getCardPositionData(
        loadSize: Int,
        after: String?
    ): PagedData<List<CardPosition>> {
        // When the id is missing, the load stops here and the use case is never called.
        if (taxonomyId == null) throw InsufficientParameterException("Required parameters are not provided")
        // taxonomyId is smart-cast to String after the null check, so toString() returns the same
        // text: "22" stays "22".
        return useCase.execute(taxonomyId.toString(), loadSize, after)
    }

    /**
     * Gives a fixed "hub-sports" origin for sign-post content on this feed, whatever the taxonomy.
     */
    override val subscribeOriginContentParams: SignPostParams.ContentParams
        get() = SignPostParams.ContentParams("hub-sports")
}
