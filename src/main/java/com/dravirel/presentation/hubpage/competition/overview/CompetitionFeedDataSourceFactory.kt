/*
 * Builds competition-feed paging sources and passes its injected use cases and helpers straight
 * through, together with a CompetitionInfo held as mutable state. Callers set the competition with
 * setCompetitionInfo before calling createDataSource, and each new source copies the value at the
 * time it is created.
 */
package com.dravirel.presentation.hubpage.competition.overview

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.hubpage.CompetitionInfo
import com.dravirel.business.usecase.GetCompetitionFeedUseCase
import com.dravirel.business.usecase.tracking.GetSignPostContentUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.presentation.common.cards.AdCardsHelper
import com.dravirel.presentation.common.cards.CardPositionPagingDataSource
import com.dravirel.presentation.common.cards.MarketingCardsHelper
import com.dravirel.presentation.common.data.BaseFeedDataSourceFactory
import com.dravirel.presentation.common.data.BasePagingDataSourceParams
import com.dravirel.presentation.mapper.card.CardComponentMapper
import javax.inject.Inject

class CompetitionFeedDataSourceFactory @Inject constructor(
    private val dispatcherHolder: CoroutineDispatcherHolder,
    private val usecase: GetCompetitionFeedUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val cardComponentMapper: CardComponentMapper,
    private val adCardsHelper: AdCardsHelper,
    private val marketingCardsHelper: MarketingCardsHelper,
    private val getSignPostContentUseCase: GetSignPostContentUseCase,
    override val errorMapper: ErrorMapper
) : BaseFeedDataSourceFactory(errorMapper) {
    /**
     * This is null until it is set. A null value still reaches the source, whose loads then fail
     * with InsufficientParameterException.
     */
    private var competitionInfo: CompetitionInfo? = null

    /**
     * Affects only sources created after this call, since each source keeps its own copy and
     * existing sources go on using the old value.
     */
    fun setCompetitionInfo(competitionInfo: CompetitionInfo?) {
        this.competitionInfo = competitionInfo
    }

    /**
     * The competition is read from the field here, not from dataSourceParams.
     */
    override fun instantiateDataSource(dataSourceParams: BasePagingDataSourceParams?): CardPositionPagingDataSource =
        CompetitionFeedPagingDataSource(
            dispatcherHolder,
            competitionInfo,
            usecase,
            getUserUseCase,
            cardComponentMapper,
            adCardsHelper,
            marketingCardsHelper,
            getSignPostContentUseCase,
            errorMapper
        )
}
