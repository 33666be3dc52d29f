/*
 * The competing-today widget's logic, shared by the feeds that show it: once set up with the
 * feed's paging and scope, a change of user (sign-in, sign-out) loads the widget again, for the new
 * user's country, and hands it to the feed's state. Where that state lives is the feed's
 * (currentState, updateState).
 */
package com.dravirel.olympics.presentation.competingtoday

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.olympics.ui.competingtoday.CompetingMatchCardRailUiModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseCompetingTodayWidgetDelegateImpl<P>(
    private val dispatcherHolder: CoroutineDispatcherHolder,
    private val getUserUseCase: GetUserUseCase,
    private val fetchCompetingTodayEventsHelper: FetchCompetingTodayEventsHelper
) {

    abstract fun currentState(): CompetingMatchCardRailUiModel?

    abstract fun updateState(function: (CompetingMatchCardRailUiModel) -> CompetingMatchCardRailUiModel)

    open fun initCompetingTodayWidgetDelegate(pagingDelegate: P, scope: CoroutineScope) {
        scope.launch {
            getUserUseCase.execute().distinctUntilChanged().drop(1).collect {
                try {
                    val selected = currentState()?.selectedTab ?: 0
                    val rail = withContext(dispatcherHolder.io) { fetchCompetingTodayEventsHelper.fetch(selected) }
                    updateState { rail }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // the widget keeps what it shows; the next change of user loads it again
                }
            }
        }
    }
}
