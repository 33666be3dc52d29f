/*
 * Makes paging data sources for the latest videos watch feed. Each call to instantiateDataSource builds
 * a new WatchLatestVideosPagingDataSource from the injected dispatchers, the latest videos feed and user use
 * cases, the card mapper, the marketing card helper and the sign-post use case. The error mapper
 * is shared between the base factory and every source.
 */
package com.dravirel.presentation.watch.latestvideos.data

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.tracking.GetSignPostContentUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.business.usecase.watch.GetWatchLatestVideosFeedUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.presentation.common.cards.CardPositionPagingDataSource
import com.dravirel.presentation.common.cards.MarketingCardsHelper
import com.dravirel.presentation.common.data.BaseFeedDataSourceFactory
import com.dravirel.presentation.common.data.BasePagingDataSourceParams
import com.dravirel.presentation.mapper.card.CardComponentMapper
import javax.inject.Inject

/**
 * errorMapper overrides the base property while also being given to the base constructor.
 */
class WatchLatestVideosFeedDataSourceFactory @Inject constructor(
    private val dispatcherHolder: CoroutineDispatcherHolder,
    private val useCase: GetWatchLatestVideosFeedUseCase,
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
        WatchLatestVideosPagingDataSource(
            dispatcherHolder,
            useCase,
            getUserUseCase,
            cardComponentMapper,
            marketingCardsHelper,
            getSignPostContentUseCase,
            errorMapper
        )
}
