/*
 * Makes paging data sources for the premium watch feed. Each call to instantiateDataSource builds
 * a new WatchPremiumPagingDataSource from the injected dispatchers, the premium feed and user use
 * cases, the card mapper, the marketing card helper and the sign-post use case. The error mapper
 * is shared between the base factory and every source.
 */
package com.dravirel.presentation.watch.premium.data

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.tracking.GetSignPostContentUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.business.usecase.watch.GetWatchPremiumFeedUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.presentation.common.cards.CardPositionPagingDataSource
import com.dravirel.presentation.common.cards.MarketingCardsHelper
import com.dravirel.presentation.common.data.BaseFeedDataSourceFactory
import com.dravirel.presentation.common.data.BasePagingDataSourceParams
import com.dravirel.presentation.mapper.card.CardComponentMapper
import javax.inject.Inject

/**
 * Unlike the overview factory, this class is final. errorMapper still overrides the base property
 * while also being given to the base constructor.
 */
class WatchPremiumFeedDataSourceFactory @Inject constructor(
    private val dispatcherHolder: CoroutineDispatcherHolder,
    private val useCase: GetWatchPremiumFeedUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val cardComponentMapper: CardComponentMapper,
    private val marketingCardsHelper: MarketingCardsHelper,
    private val getSignPostContentUseCase: GetSignPostContentUseCase,
    override val errorMapper: ErrorMapper
) : BaseFeedDataSourceFactory(errorMapper) {

    /**
     * Ignores dataSourceParams, null or not. Every call returns a new source wired to the premium
     * feed use case, so a refresh never reuses an earlier source's state.
     */
    override fun instantiateDataSource(dataSourceParams: BasePagingDataSourceParams?): CardPositionPagingDataSource =
        WatchPremiumPagingDataSource(
            dispatcherHolder,
            useCase,
            getUserUseCase,
            cardComponentMapper,
            marketingCardsHelper,
            getSignPostContentUseCase,
            errorMapper
        )
}
