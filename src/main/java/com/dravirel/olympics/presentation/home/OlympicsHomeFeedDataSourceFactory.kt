/*
 * Makes the Olympics home feed's data sources and keeps the feed's competing-today widget state
 * (the tabs data provider's): the widget as each first page loaded it; updating it reloads the feed.
 */
package com.dravirel.olympics.presentation.home

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.GetHomeFeedUseCase
import com.dravirel.business.usecase.tracking.GetSignPostContentUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.olympics.presentation.cards.CompetingTodayTabsDataProvider
import com.dravirel.olympics.ui.competingtoday.CompetingMatchCardRailUiModel
import com.dravirel.presentation.common.cards.CardPositionPagingDataSource
import com.dravirel.presentation.common.cards.MarketingCardsHelper
import com.dravirel.presentation.common.data.BaseFeedDataSourceFactory
import com.dravirel.presentation.common.data.BasePagingDataSourceParams
import com.dravirel.presentation.main.placeholder.PlaceholderCardComponentProvider
import com.dravirel.presentation.mapper.card.CardComponentMapper
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * The factory keeps no widget state of its own; the competing-today state lives in the tabs data
 * provider, which both the sources and the widget delegate reach through it.
 */
class OlympicsHomeFeedDataSourceFactory @Inject constructor(
    private val dispatcherHolder: CoroutineDispatcherHolder,
    private val homeFeedUseCase: GetHomeFeedUseCase,
    private val placeholderCardComponentProvider: PlaceholderCardComponentProvider,
    private val userUseCase: GetUserUseCase,
    private val cardComponentMapper: CardComponentMapper,
    private val marketingCardsHelper: MarketingCardsHelper,
    private val signPostContentUseCase: GetSignPostContentUseCase,
    override val errorMapper: ErrorMapper,
    private val competingTodayTabsDataProvider: CompetingTodayTabsDataProvider
) : BaseFeedDataSourceFactory(errorMapper) {

    /**
     * The field holds the most recent source only, the one that updateCompetingTodayState
     * invalidates.
     */
    private var dataSource: CardPositionPagingDataSource? = null

    /**
     * The getter reads the provider's flow on every access rather than storing it.
     */
    val competingTodayState: StateFlow<CompetingMatchCardRailUiModel?>
        get() = competingTodayTabsDataProvider.state

    fun updateCompetingTodayState(function: (CompetingMatchCardRailUiModel) -> CompetingMatchCardRailUiModel) {
        val state = competingTodayTabsDataProvider.state
        // With no state yet, the elvis return exits before the invalidate, so nothing reloads.
        // Otherwise the function maps the current value, and the result replaces it.
        state.value = state.value?.let(function) ?: return
        // Invalidating makes paging ask instantiateDataSource for a fresh source and load again
        // from the start.
        dataSource?.invalidate()
    }

    /**
     * dataSourceParams are not used. Each new source gets a callback that writes the widget it
     * loads into the provider's state, and also() records that source for later invalidation.
     */
    override fun instantiateDataSource(dataSourceParams: BasePagingDataSourceParams?): CardPositionPagingDataSource =
        OlympicsHomeFeedPagingDataSource(
            dispatcherHolder, homeFeedUseCase, placeholderCardComponentProvider, userUseCase, cardComponentMapper,
            marketingCardsHelper, signPostContentUseCase, errorMapper
        ) { competingTodayTabsDataProvider.state.value = it }.also { dataSource = it }
}
