/*
 * Connects the competing-today rail logic to the watch overview feed. The rail state lives in the
 * paging delegate's data source factory, not here. currentState and updateState read and write
 * that shared state. Until initCompetingTodayWidgetDelegate has run, both see a null delegate:
 * reads return null and updates are dropped.
 */
package com.dravirel.olympics.presentation.watch.overview.ui

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.olympics.presentation.competingtoday.BaseCompetingTodayWidgetDelegateImpl
import com.dravirel.olympics.presentation.competingtoday.FetchCompetingTodayEventsHelper
import com.dravirel.olympics.presentation.watch.overview.data.OlympicsWatchOverviewFeedPagingDelegate
import com.dravirel.olympics.ui.competingtoday.CompetingMatchCardRailUiModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class WatchOverviewCompetingTodayWidgetDelegate @Inject constructor(
    dispatcherHolder: CoroutineDispatcherHolder,
    getUserUseCase: GetUserUseCase,
    fetchCompetingTodayEventsHelper: FetchCompetingTodayEventsHelper
) : BaseCompetingTodayWidgetDelegateImpl<OlympicsWatchOverviewFeedPagingDelegate>(
    dispatcherHolder,
    getUserUseCase,
    fetchCompetingTodayEventsHelper
) {

    /**
     * Set only by initCompetingTodayWidgetDelegate, so it stays null until that call.
     */
    private var pagingDelegate: OlympicsWatchOverviewFeedPagingDelegate? = null

    /**
     * Yields null if the delegate, its factory or the current state is missing.
     */
    override fun currentState(): CompetingMatchCardRailUiModel? =
        pagingDelegate?.dataSourceFactory?.competingTodayState?.value

    /**
     * The whole update goes to the factory, which applies the function to its own state.
     */
    override fun updateState(function: (CompetingMatchCardRailUiModel) -> CompetingMatchCardRailUiModel) {
        pagingDelegate?.dataSourceFactory?.updateCompetingTodayState(function)
    }

    override fun initCompetingTodayWidgetDelegate(
        pagingDelegate: OlympicsWatchOverviewFeedPagingDelegate,
        scope: CoroutineScope
    ) {
        super.initCompetingTodayWidgetDelegate(pagingDelegate, scope)
        // Assigned after the super call returns. Any currentState or updateState call made
        // synchronously inside it still sees the previous delegate, which is null on the first
        // init.
        this@WatchOverviewCompetingTodayWidgetDelegate.pagingDelegate = pagingDelegate
    }
}
