/*
 * Pages the Olympics home feed: the home feed's cards, the first page led by the Olympics widgets
 * (the placeholder provider's cards); the competing-today widget loaded goes to [onCompetingToday].
 */
package com.dravirel.olympics.presentation.home

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.model.tracking.SignPostParams
import com.dravirel.business.usecase.GetHomeFeedUseCase
import com.dravirel.business.usecase.tracking.GetSignPostContentUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.olympics.presentation.placeholder.ledByPlaceholders
import com.dravirel.olympics.ui.competingtoday.CompetingMatchCardRailUiModel
import com.dravirel.presentation.common.cards.CardPositionPagingDataSource
import com.dravirel.presentation.common.cards.MarketingCardsHelper
import com.dravirel.presentation.main.placeholder.PlaceholderCardComponentProvider
import com.dravirel.presentation.mapper.card.CardComponentMapper

/**
 * Pages are keyed by String cursors. Each instance is made by the factory, which supplies the
 * callback that stores the loaded competing-today widget.
 */
class OlympicsHomeFeedPagingDataSource(
    dispatcherHolder: CoroutineDispatcherHolder,
    private val homeFeedUseCase: GetHomeFeedUseCase,
    private val placeholderCardComponentProvider: PlaceholderCardComponentProvider,
    getUserUseCase: GetUserUseCase,
    cardComponentMapper: CardComponentMapper,
    marketingCardsHelper: MarketingCardsHelper,
    getSignPostContentUseCase: GetSignPostContentUseCase,
    errorMapper: ErrorMapper,
    private val onCompetingToday: (CompetingMatchCardRailUiModel) -> Unit
) : CardPositionPagingDataSource(
    dispatcherHolder, getUserUseCase, cardComponentMapper, marketingCardsHelper, getSignPostContentUseCase, errorMapper
) {

    /**
     * The base class loads the cards, and ledByPlaceholders then receives that result with the
     * same params, the placeholder provider and the callback, so every page passes through it.
     */
    override suspend fun load(params: LoadParams<String>): LoadResult<String, CardComponent> =
        super.load(params).ledByPlaceholders(params, placeholderCardComponentProvider, onCompetingToday)

    /**
     * Card positions come straight from the home feed use case, with the page size and the after
     * cursor passed unchanged.
     */
    override suspend fun getCardPositionData(loadSize: Int, after: String?): PagedData<List<CardPosition>> =
        homeFeedUseCase.execute(loadSize, after)

    /**
     * The getter builds a fresh params object naming the "olympics-home" origin on every read.
     */
    override val subscribeOriginContentParams: SignPostParams.ContentParams
        get() = SignPostParams.ContentParams("olympics-home")
}
