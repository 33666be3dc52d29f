/*
 * Loads pages of a country's video hub feed as card positions. The base
 * CardPositionPagingDataSource calls getCardPositionData with a page size and a cursor. This class
 * forwards both, with the country taxonomy id fixed at construction, to the country video feed use
 * case.
 */
package com.dravirel.olympics.presentation.country.video.data

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.model.tracking.SignPostParams
import com.dravirel.business.usecase.tracking.GetSignPostContentUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.InsufficientParameterException
import com.dravirel.olympics.business.usecase.country.latestvideos.GetCountryVideoHubFeedUseCase
import com.dravirel.presentation.common.cards.CardPositionPagingDataSource
import com.dravirel.presentation.common.cards.MarketingCardsHelper
import com.dravirel.presentation.mapper.card.CardComponentMapper

class CountryVideoHubFeedPagingDataSource(
    dispatcherHolder: CoroutineDispatcherHolder,
    private val countryTaxonomyId: String?,
    private val useCase: GetCountryVideoHubFeedUseCase,
    getUserUseCase: GetUserUseCase,
    cardComponentMapper: CardComponentMapper,
    marketingCardsHelper: MarketingCardsHelper,
    getSignPostContentUseCase: GetSignPostContentUseCase,
    errorMapper: ErrorMapper
) :
    CardPositionPagingDataSource(
        dispatcherHolder,
        getUserUseCase,
        cardComponentMapper,
        marketingCardsHelper,
        getSignPostContentUseCase,
        errorMapper
    ) {

    /**
     * loadSize and after reach the use case unchanged. For example, a load of 20 after cursor X
     * requests 20 items for this country following X.
     */
    override suspend fun getCardPositionData(loadSize: Int, after: String?): PagedData<List<CardPosition>> =
        countryTaxonomyId?.let {
            useCase.execute(it, loadSize, after)
        } ?: throw InsufficientParameterException("Required parameters are not provided")

    override val subscribeOriginContentParams: SignPostParams.ContentParams
        get() = SignPostParams.ContentParams("")
}
