/*
 * Makes the paging sources of a competition's feed; each source reads the sport and
 * recurring-event ids set last (setupCompetition).
 */
package com.dravirel.presentation.watch.recurringevent.data

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.tracking.GetSignPostContentUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.business.usecase.watch.GetRecurringEventFeedUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.presentation.common.cards.CardPositionPagingDataSource
import com.dravirel.presentation.common.cards.MarketingCardsHelper
import com.dravirel.presentation.common.data.BaseFeedDataSourceFactory
import com.dravirel.presentation.common.data.BasePagingDataSourceParams
import com.dravirel.presentation.mapper.card.CardComponentMapper
import javax.inject.Inject

/**
 * The factory holds mutable competition ids and copies their current values, with its injected
 * collaborators, into each new source. errorMapper goes both to the base class and to every
 * source.
 */
class WatchCompetitionFeedDataSourceFactory @Inject constructor(
    private val dispatcherHolder: CoroutineDispatcherHolder,
    private val useCase: GetRecurringEventFeedUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val cardComponentMapper: CardComponentMapper,
    private val marketingCardsHelper: MarketingCardsHelper,
    private val getSignPostContentUseCase: GetSignPostContentUseCase,
    override val errorMapper: ErrorMapper
) : BaseFeedDataSourceFactory(errorMapper) {

    /**
     * Both ids stay null until setupCompetition runs. A source made before then gets nulls, and
     * each of its loads throws.
     */
    private var sportId: String? = null
    private var recurringEventId: String? = null

    /**
     * This overwrites both ids. A source already made keeps the values copied into its
     * constructor, so only sources made afterwards see the new pair.
     */
    fun setupCompetition(sportId: String?, recurringEventId: String?) {
        this.sportId = sportId
        this.recurringEventId = recurringEventId
    }

    /**
     * dataSourceParams is ignored. For example, after setupCompetition("s1", "e1"), each call
     * returns a new source that queries sport s1 and event e1.
     */
    override fun instantiateDataSource(dataSourceParams: BasePagingDataSourceParams?): CardPositionPagingDataSource =
        WatchCompetitionFeedPagingDataSource(
            dispatcherHolder, sportId, recurringEventId, useCase, getUserUseCase, cardComponentMapper,
            marketingCardsHelper, getSignPostContentUseCase, errorMapper
        )
}
