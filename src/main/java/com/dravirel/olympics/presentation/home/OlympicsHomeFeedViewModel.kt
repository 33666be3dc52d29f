/*
 * The Olympics home feed's state: the home feed led by the Olympics widgets (competing today, the
 * medals), paged as soon as the view model is made; the competing-today widget follows the user.
 */
package com.dravirel.olympics.presentation.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.tracking.AdobeTrackingParams
import com.dravirel.business.usecase.tracking.TrackActionUseCase
import com.dravirel.business.usecase.tracking.TrackPageUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.presentation.FeedEnrichedTrackViewModel
import com.dravirel.presentation.FeedViewModelDelegate
import com.dravirel.presentation.FeedViewModelDelegateImpl
import com.dravirel.presentation.favorites.FavoriteUpdatesViewModelDelegateImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Paging and the user lookup are delegated to FeedViewModelDelegateImpl, which is built from the
 * same pagingDelegate the base class gets. The feed state and the tracking base therefore work on
 * one paging source.
 */
@HiltViewModel
class OlympicsHomeFeedViewModel @Inject constructor(
    coroutineDispatcherHolder: CoroutineDispatcherHolder,
    pagingDelegate: OlympicsHomeFeedPagingDelegate,
    userUseCase: GetUserUseCase,
    trackPageUseCase: TrackPageUseCase,
    trackActionUseCase: TrackActionUseCase,
    competingTodayWidgetDelegate: HomeFeedCompetingTodayWidgetDelegate,
    private val allMedalsWidgetDelegate: AllMedalsWidgetDelegateImpl,
    private val favoriteUpdatesDelegate: FavoriteUpdatesViewModelDelegateImpl,
    savedStateHandle: SavedStateHandle
) : FeedEnrichedTrackViewModel(
    pagingDelegate,
    trackPageUseCase,
    trackActionUseCase,
    coroutineDispatcherHolder,
    savedStateHandle
), FeedViewModelDelegate<Unit> by FeedViewModelDelegateImpl(
    coroutineDispatcherHolder,
    pagingDelegate,
    userUseCase
) {

    /**
     * Builds the same fixed navigation params on each call. The page is named "olympics-home"
     * under "olympics" and "home", and the two middle positions are left null.
     */
    override fun getNavigationParams(): AdobeTrackingParams.NavigationParams =
        AdobeTrackingParams.NavigationParams("olympics", "home", null, null, "olympics-home")

    init {
        // Runs before initPagingData, so the competing-today delegate is already attached to
        // pagingDelegate when the first load starts. Its work runs in viewModelScope, so it is
        // cancelled when this view model is cleared.
        competingTodayWidgetDelegate.initCompetingTodayWidgetDelegate(pagingDelegate, viewModelScope)
        // The feed takes no input, so the input is Unit and the data-source preparation is a no-op
        // lambda.
        initPagingData(feedInput = Unit, prepareDataSource = {})
    }
}
