/*
 * The Olympics watch tab's overview feed: the Watch tab's overview feed led by the Olympics
 * widgets; the competing-today widget follows the user.
 */
package com.dravirel.olympics.presentation.watch.overview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.tracking.TrackActionUseCase
import com.dravirel.business.usecase.tracking.TrackPageUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.olympics.presentation.watch.overview.data.OlympicsWatchOverviewFeedPagingDelegate
import com.dravirel.olympics.presentation.watch.overview.ui.WatchOverviewCompetingTodayWidgetDelegate
import com.dravirel.presentation.favorites.FavoriteUpdatesViewModelDelegateImpl
import com.dravirel.presentation.watch.overview.WatchOverviewFeedViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Reuses the Watch tab's overview view model but hands it the Olympics paging delegate. As a
 * result, the feed's pages come from the Olympics data source factory, with its widgets leading
 * the first page.
 */
@HiltViewModel
class OlympicsWatchOverviewFeedViewModel @Inject constructor(
    coroutineDispatcherHolder: CoroutineDispatcherHolder,
    getUserUseCase: GetUserUseCase,
    feedPagingDelegate: OlympicsWatchOverviewFeedPagingDelegate,
    trackPageUseCase: TrackPageUseCase,
    trackActionUseCase: TrackActionUseCase,
    competingTodayWidgetDelegate: WatchOverviewCompetingTodayWidgetDelegate,
    private val favoriteUpdatesViewModelDelegateImpl: FavoriteUpdatesViewModelDelegateImpl,
    savedStateHandle: SavedStateHandle
) : WatchOverviewFeedViewModel(
    coroutineDispatcherHolder,
    getUserUseCase,
    feedPagingDelegate,
    trackPageUseCase,
    trackActionUseCase,
    savedStateHandle
) {

    init {
        // Superclass initialisation has already run at this point. The widget delegate gets the
        // same paging delegate the feed uses and this view model's scope, so the work it launches
        // stops when the view model is cleared.
        competingTodayWidgetDelegate.initCompetingTodayWidgetDelegate(feedPagingDelegate, viewModelScope)
    }
}
