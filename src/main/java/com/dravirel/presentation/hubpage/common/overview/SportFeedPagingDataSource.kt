/*
 * Pages of the overview feed of a hub's sports-data entry (its taxonomy id fixed when the source
 * is made; without one every load fails).
 */
package com.dravirel.presentation.hubpage.common.overview

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.model.tracking.SignPostParams
import com.dravirel.business.usecase.hubpage.common.GetSportsDataFeedOverviewUseCase
import com.dravirel.business.usecase.tracking.GetSignPostContentUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.InsufficientParameterException
import com.dravirel.presentation.common.cards.CardPositionPagingDataSource
import com.dravirel.presentation.common.cards.MarketingCardsHelper
import com.dravirel.presentation.mapper.card.CardComponentMapper

/**
 * Only feedUseCase and taxonomyId are kept here; the user, card mapping, marketing-card and
 * sign-post collaborators are handed to CardPositionPagingDataSource.
 */
class SportFeedPagingDataSource(
    dispatcherHolder: CoroutineDispatcherHolder,
    private val taxonomyId: String?,
    private val feedUseCase: GetSportsDataFeedOverviewUseCase,
    userUseCase: GetUserUseCase,
    cardComponentMapper: CardComponentMapper,
    marketingCardsHelper: MarketingCardsHelper,
    signPostUseCase: GetSignPostContentUseCase,
    errorMapper: ErrorMapper
) : CardPositionPagingDataSource(
    dispatcherHolder = dispatcherHolder,
    getUserUseCase = userUseCase,
    cardComponentMapper = cardComponentMapper,
    marketingCardsHelper = marketingCardsHelper,
    getSignPostContentUseCase = signPostUseCase,
    errorMapper = errorMapper
) {
    /**
     * loadSize and the cursor after go to the use case unchanged, and its PagedData is returned as
     * is.
     */
    override suspend fun getCardPositionData(loadSize: Int, after: String?): PagedData<List<CardPosition>> {
        // The local val shadows the property with a non-null String. A null id throws
        // InsufficientParameterException before any request, so every load of such a source fails
        // the same way.
        val taxonomyId = taxonomyId ?: throw InsufficientParameterException("Required parameters are not provided")
        return feedUseCase.execute(taxonomyId, loadSize, after)
    }

    /**
     * A getter, so each read builds a new ContentParams; the origin is always "hub-sports",
     * whatever the taxonomy id.
     */
    override val subscribeOriginContentParams: SignPostParams.ContentParams
        get() = SignPostParams.ContentParams("hub-sports")
}
