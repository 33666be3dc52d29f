/*
 * Paging source for a competition's card feed. The base class drives loading and card mapping,
 * while this subclass supplies the page fetch through GetCompetitionFeedUseCase and the origin tag
 * used for sign-post content.
 */
package com.dravirel.presentation.hubpage.competition.overview

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.model.hubpage.CompetitionInfo
import com.dravirel.business.model.tracking.SignPostParams
import com.dravirel.business.usecase.GetCompetitionFeedUseCase
import com.dravirel.business.usecase.tracking.GetSignPostContentUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.InsufficientParameterException
import com.dravirel.presentation.common.cards.AdCardsHelper
import com.dravirel.presentation.common.cards.CardPositionPagingDataSource
import com.dravirel.presentation.common.cards.MarketingCardsHelper
import com.dravirel.presentation.mapper.card.CardComponentMapper

class CompetitionFeedPagingDataSource(
    dispatcherHolder: CoroutineDispatcherHolder,
    private val competitionInfo: CompetitionInfo?,
    private val useCase: GetCompetitionFeedUseCase,
    getUserUseCase: GetUserUseCase,
    cardComponentMapper: CardComponentMapper,
    adCardsHelper: AdCardsHelper,
    marketingCardsHelper: MarketingCardsHelper,
    getSignPostContentUseCase: GetSignPostContentUseCase,
    errorMapper: ErrorMapper
) : CardPositionPagingDataSource(
    dispatcherHolder,
    getUserUseCase,
    cardComponentMapper,
    marketingCardsHelper,
    getSignPostContentUseCase,
    errorMapper
) {
    /**
     * Fetches one page of card positions, passing loadSize and the after cursor through to the use
     * case.
     */
    override suspend fun getCardPositionData(
        loadSize: Int, after: String?
    ): PagedData<List<CardPosition>> {
        // The local copy lets the nullable property smart-cast, and a null competition makes every
        // load throw instead of querying without a competition.
        val competitionInfo = competitionInfo
            ?: throw InsufficientParameterException("Required parameters are not provided")
        // Hands the competition, loadSize and after to the use case unchanged, and returns its
        // paged result as is.
        return useCase.execute(competitionInfo, loadSize, after)
    }

    /**
     * A fixed origin tag identifies this feed as the competition hub in sign-post content
     * requests.
     */
    override val subscribeOriginContentParams: SignPostParams.ContentParams
        get() = SignPostParams.ContentParams("hub-competition")
}
