/*
 * The competing-today widget of the Olympics home feed: its state is the feed's data source
 * factory's (null until initCompetingTodayWidgetDelegate has run).
 */
package com.dravirel.olympics.presentation.home

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.olympics.presentation.competingtoday.BaseCompetingTodayWidgetDelegateImpl
import com.dravirel.olympics.presentation.competingtoday.FetchCompetingTodayEventsHelper
import com.dravirel.olympics.ui.competingtoday.CompetingMatchCardRailUiModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * The widget's state has no home of its own here: it is read and written through the home feed's
 * data source factory.
 */
class HomeFeedCompetingTodayWidgetDelegate @Inject constructor(
    coroutineDispatcherHolder: CoroutineDispatcherHolder,
    userUseCase: GetUserUseCase,
    fetchCompetingTodayEventsHelper: FetchCompetingTodayEventsHelper
) : BaseCompetingTodayWidgetDelegateImpl<OlympicsHomeFeedPagingDelegate>(
    coroutineDispatcherHolder,
    userUseCase,
    fetchCompetingTodayEventsHelper
) {

    /**
     * The field is null until initCompetingTodayWidgetDelegate runs; until then currentState
     * returns null and updateState does nothing.
     */
    private var pagingDelegate: OlympicsHomeFeedPagingDelegate? = null

    /**
     * Reads the state that the tabs data provider holds, through the factory.
     */
    override fun currentState(): CompetingMatchCardRailUiModel? = pagingDelegate?.dataSourceFactory?.competingTodayState?.value

    override fun updateState(function: (CompetingMatchCardRailUiModel) -> CompetingMatchCardRailUiModel) {
        // The factory applies the function only when a state exists, then invalidates the current
        // source, which reloads the feed.
        pagingDelegate?.dataSourceFactory?.updateCompetingTodayState(function)
    }

    override fun initCompetingTodayWidgetDelegate(pagingDelegate: OlympicsHomeFeedPagingDelegate, scope: CoroutineScope) {
        // The base runs first, so anything it reads through currentState during its setup still
        // sees null.
        super.initCompetingTodayWidgetDelegate(pagingDelegate, scope)
        this.pagingDelegate = pagingDelegate
    }
}
