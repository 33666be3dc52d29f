/*
 * Builds paging data sources for a sports watch feed, each bound to whatever taxonomy id the
 * factory holds when it is asked for one. The injected dispatcher, use cases, mapper, marketing
 * helper and error mapper go unchanged to every new WatchSportsDataFeedPagingDataSource, so only
 * the taxonomy id differs between sources. Set the id before a source is created: each source
 * keeps the value it was built with, and a later change affects only sources made afterwards.
 */
package com.dravirel.presentation.watch.sportsdata

import androidx.compose.runtime.internal.StabilityInferred
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.hubpage.common.videos.GetWatchSportsDataFeedUseCase
import com.dravirel.business.usecase.tracking.GetSignPostContentUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.presentation.common.cards.CardPositionPagingDataSource
import com.dravirel.presentation.common.cards.MarketingCardsHelper
import com.dravirel.presentation.common.data.BaseFeedDataSourceFactory
import com.dravirel.presentation.common.data.BasePagingDataSourceParams
import com.dravirel.presentation.mapper.card.CardComponentMapper
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class WatchSportsDataFeedDataSourceFactory @Inject constructor(
    private val dispatcherHolder: CoroutineDispatcherHolder,
    private val getSportFeedUseCase: GetWatchSportsDataFeedUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val cardComponentMapper: CardComponentMapper,
    private val marketingCardsHelper: MarketingCardsHelper,
    private val getSignPostContentUseCase: GetSignPostContentUseCase,
    override val errorMapper: ErrorMapper
) : BaseFeedDataSourceFactory(errorMapper = errorMapper) {

    /**
     * Mutable state that each call to instantiateDataSource reads. A null value is passed through
     * as is, and the resulting source then fails on every load.
     */
    var taxonomyId: String? = null

    /**
     * dataSourceParams is ignored. The new source copies the current taxonomyId, so swapping the
     * id does not change sources that already exist.
     */
    override fun instantiateDataSource(dataSourceParams: BasePagingDataSourceParams?): CardPositionPagingDataSource =
        WatchSportsDataFeedPagingDataSource(
            dispatcherHolder = dispatcherHolder,
            taxonomyId = taxonomyId,
            useCase = getSportFeedUseCase,
            getUserUseCase = getUserUseCase,
            cardComponentMapper = cardComponentMapper,
            marketingCardsHelper = marketingCardsHelper,
            getSignPostContentUseCase = getSignPostContentUseCase,
            errorMapper = errorMapper
        )

    /**
     * Has the same effect as assigning taxonomyId directly. Call it before the next source is
     * instantiated.
     */
    fun setupTaxonomyId(taxonomyId: String?) {
        this.taxonomyId = taxonomyId
    }
}
