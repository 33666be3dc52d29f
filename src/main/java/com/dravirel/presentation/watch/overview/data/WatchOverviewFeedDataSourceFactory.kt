/*
 * Makes paging data sources for the overview watch feed. Each call to instantiateDataSource builds
 * a fresh WatchOverviewPagingDataSource. It passes in the injected dispatchers, the overview feed
 * and user use cases, the card mapper, the marketing card helper and the sign-post use case. The
 * same error mapper goes both to the base factory and to every source it makes.
 */
package com.dravirel.presentation.watch.overview.data

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.tracking.GetSignPostContentUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.business.usecase.watch.GetWatchOverviewFeedUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.presentation.common.cards.CardPositionPagingDataSource
import com.dravirel.presentation.common.cards.MarketingCardsHelper
import com.dravirel.presentation.common.data.BaseFeedDataSourceFactory
import com.dravirel.presentation.common.data.BasePagingDataSourceParams
import com.dravirel.presentation.mapper.card.CardComponentMapper
import javax.inject.Inject

/**
 * The class is open so it can be subclassed. errorMapper is declared as an override so that one
 * constructor value fills the base property and is also passed to the base constructor.
 */
open class WatchOverviewFeedDataSourceFactory @Inject constructor(
    private val dispatcherHolder: CoroutineDispatcherHolder,
    private val useCase: GetWatchOverviewFeedUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val cardComponentMapper: CardComponentMapper,
    private val marketingCardsHelper: MarketingCardsHelper,
    private val getSignPostContentUseCase: GetSignPostContentUseCase,
    override val errorMapper: ErrorMapper
) : BaseFeedDataSourceFactory(errorMapper) {

    /**
     * The params argument may be null and is never read, so every source is built the same way.
     * Because each call makes a new instance, no loaded pages carry over from one source to the
     * next.
     */
    override fun instantiateDataSource(dataSourceParams: BasePagingDataSourceParams?): CardPositionPagingDataSource =
        WatchOverviewPagingDataSource(
            dispatcherHolder,
            useCase,
            getUserUseCase,
            cardComponentMapper,
            marketingCardsHelper,
            getSignPostContentUseCase,
            errorMapper
        )
}
