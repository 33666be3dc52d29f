/*
 * Makes the overview feed's paging sources of a hub's sports-data entry: each source reads the
 * taxonomy id set last (setupTaxonomyId) before it was made.
 */
package com.dravirel.presentation.hubpage.common.overview

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.hubpage.common.GetSportsDataFeedOverviewUseCase
import com.dravirel.business.usecase.tracking.GetSignPostContentUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.presentation.common.cards.CardPositionPagingDataSource
import com.dravirel.presentation.common.cards.MarketingCardsHelper
import com.dravirel.presentation.common.data.BaseFeedDataSourceFactory
import com.dravirel.presentation.common.data.BasePagingDataSourceParams
import com.dravirel.presentation.mapper.card.CardComponentMapper
import javax.inject.Inject

class SportFeedDataSourceFactory @Inject constructor(
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder,
    private val feedUseCase: GetSportsDataFeedOverviewUseCase,
    private val userUseCase: GetUserUseCase,
    private val cardComponentMapper: CardComponentMapper,
    private val marketingCardsHelper: MarketingCardsHelper,
    private val signPostUseCase: GetSignPostContentUseCase,
    override val errorMapper: ErrorMapper
) : BaseFeedDataSourceFactory(errorMapper) {

    /**
     * Read once per source in instantiateDataSource. It is null until setupTaxonomyId runs, and a
     * source made while it is null fails on every load.
     */
    private var taxonomyId: String? = null

    /**
     * Must run before the paging source is made. A source keeps the id it was handed, so a later
     * call reaches only sources made after it.
     */
    fun setupTaxonomyId(taxonomyId: String?) {
        this.taxonomyId = taxonomyId
    }

    /**
     * dataSourceParams is not used. Each call builds a new source with the current taxonomy id and
     * the same injected collaborators, and errorMapper is passed both to the base factory and to
     * the source.
     */
    override fun instantiateDataSource(dataSourceParams: BasePagingDataSourceParams?): CardPositionPagingDataSource =
        SportFeedPagingDataSource(
            coroutineDispatcherHolder, taxonomyId, feedUseCase, userUseCase, cardComponentMapper,
            marketingCardsHelper, signPostUseCase, errorMapper
        )
}
