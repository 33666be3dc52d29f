/*
 * The Olympics watch tab's overview feed: the Watch tab's overview feed, its first page led by the
 * Olympics widgets; keeps the feed's competing-today widget state (the tabs data provider's), whose
 * update reloads the feed.
 */
package com.dravirel.olympics.presentation.watch.overview.data

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.tracking.GetSignPostContentUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.business.usecase.watch.GetWatchOverviewFeedUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.olympics.presentation.cards.CompetingTodayTabsDataProvider
import com.dravirel.olympics.presentation.placeholder.ledByPlaceholders
import com.dravirel.olympics.ui.competingtoday.CompetingMatchCardRailUiModel
import com.dravirel.presentation.common.cards.CardPositionPagingDataSource
import com.dravirel.presentation.common.cards.MarketingCardsHelper
import com.dravirel.presentation.common.data.BasePagingDataSourceParams
import com.dravirel.presentation.main.placeholder.PlaceholderCardComponentProvider
import com.dravirel.presentation.mapper.card.CardComponentMapper
import com.dravirel.presentation.watch.overview.data.WatchOverviewFeedDataSourceFactory
import com.dravirel.presentation.watch.overview.data.WatchOverviewPagingDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * Extends the Watch overview factory but builds sources whose load wraps the base result in
 * ledByPlaceholders. It also keeps the last source so that a change to the competing-today state
 * can reload the feed.
 */
class OlympicsWatchOverviewFeedDataSourceFactory @Inject constructor(
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder,
    private val getWatchOverviewFeedUseCase: GetWatchOverviewFeedUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val cardComponentMapper: CardComponentMapper,
    private val marketingCardsHelper: MarketingCardsHelper,
    private val getSignPostContentUseCase: GetSignPostContentUseCase,
    private val placeholderCardComponentProvider: PlaceholderCardComponentProvider,
    override val errorMapper: ErrorMapper,
    private val competingTodayTabsDataProvider: CompetingTodayTabsDataProvider
) : WatchOverviewFeedDataSourceFactory(
    coroutineDispatcherHolder, getWatchOverviewFeedUseCase, getUserUseCase, cardComponentMapper, marketingCardsHelper,
    getSignPostContentUseCase, errorMapper
) {

    /**
     * Only the latest source is kept; each instantiateDataSource call replaces it. It is null
     * until the first source is made.
     */
    private var dataSource: CardPositionPagingDataSource? = null

    /**
     * Reads straight through to the provider's state, so every holder of that provider sees the
     * same value.
     */
    val competingTodayState: StateFlow<CompetingMatchCardRailUiModel?>
        get() = competingTodayTabsDataProvider.state

    fun updateCompetingTodayState(function: (CompetingMatchCardRailUiModel) -> CompetingMatchCardRailUiModel) {
        val state = competingTodayTabsDataProvider.state
        // The function is applied to the current value. When there is no state yet, it returns
        // before invalidating, so the feed does not reload.
        state.value = state.value?.let(function) ?: return
        // Invalidating a paging source marks it stale, so its pager asks for a new source and
        // reloads the feed with the updated widget.
        dataSource?.invalidate()
    }

    override fun instantiateDataSource(dataSourceParams: BasePagingDataSourceParams?): CardPositionPagingDataSource =
        object : WatchOverviewPagingDataSource(
            coroutineDispatcherHolder, getWatchOverviewFeedUseCase, getUserUseCase, cardComponentMapper, marketingCardsHelper,
            getSignPostContentUseCase, errorMapper
        ) {
            // The base load runs first. ledByPlaceholders then takes its result with the same
            // params, and the lambda stores whatever value it passes into the shared
            // competing-today state.
            override suspend fun load(params: LoadParams<String>): LoadResult<String, CardComponent> =
                super.load(params).ledByPlaceholders(params, placeholderCardComponentProvider) { competingTodayTabsDataProvider.state.value = it }
        }.also { dataSource = it }
}
