/*
 * Creates the paging data sources for the originals feed. Hilt injects the use cases, mapper,
 * helpers and error mapper into the factory once. Each instantiateDataSource call then wires them
 * into a new OriginalsPagingDataSource. The error mapper also goes to BaseFeedDataSourceFactory.
 */
package com.dravirel.presentation.watch.originals.data

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.tracking.GetSignPostContentUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.business.usecase.watch.GetWatchPlaylistsFeedUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.presentation.common.cards.CardPositionPagingDataSource
import com.dravirel.presentation.common.cards.MarketingCardsHelper
import com.dravirel.presentation.common.data.BaseFeedDataSourceFactory
import com.dravirel.presentation.common.data.BasePagingDataSourceParams
import com.dravirel.presentation.mapper.card.CardComponentMapper

import javax.inject.Inject

/**
 * errorMapper is declared as an override, so one instance serves both the base factory and every
 * data source it creates.
 */
class OriginalsDataSourceFactory @Inject constructor(
    private val dispatcherHolder: CoroutineDispatcherHolder,
    private val useCase: GetWatchPlaylistsFeedUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val cardComponentMapper: CardComponentMapper,
    private val marketingCardsHelper: MarketingCardsHelper,
    private val getSignPostContentUseCase: GetSignPostContentUseCase,
    override val errorMapper: ErrorMapper,
) : BaseFeedDataSourceFactory(errorMapper) {

    /**
     * dataSourceParams is never read, so null or any params value yields an identically configured
     * source. A new instance is returned on every call.
     */
    override fun instantiateDataSource(dataSourceParams: BasePagingDataSourceParams?): CardPositionPagingDataSource =
        OriginalsPagingDataSource(
            dispatcherHolder,
            useCase,
            getUserUseCase,
            cardComponentMapper,
            marketingCardsHelper,
            getSignPostContentUseCase,
            errorMapper,
        )
}
