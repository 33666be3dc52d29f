/*
 * The videos of a sports-data taxonomy (the taxonomy id in the saved state, from the tab's
 * arguments) as a Watch tab feed: the factory's sources read that taxonomy.
 */
package com.dravirel.presentation.watch.sportsdata

import androidx.lifecycle.SavedStateHandle
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.usecase.tracking.TrackActionUseCase
import com.dravirel.business.usecase.tracking.TrackPageUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.presentation.FeedViewModelDelegate
import com.dravirel.presentation.FeedViewModelDelegateImpl
import com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl
import com.dravirel.presentation.watch.WatchFeedTrackViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * ViewModelArg bundles four dependencies into one parameter. pagingDelegate is shared by the base
 * class and FeedViewModelDelegateImpl. analyticDelegate is used only in init and is not stored.
 */
@HiltViewModel
class WatchSportsDataFeedViewModel @Inject constructor(
    coroutineDispatcherHolder: CoroutineDispatcherHolder,
    viewModelArg: ViewModelArg,
    pagingDelegate: WatchSportsDataFeedPagingDelegate,
    savedStateHandle: SavedStateHandle,
    analyticDelegate: HubTabAnalyticDelegateImpl<PagedData<List<CardPosition>>>
) : WatchFeedTrackViewModel(
    coroutineDispatcherHolder,
    pagingDelegate,
    viewModelArg.trackPageUseCase,
    viewModelArg.trackActionUseCase,
    savedStateHandle
), FeedViewModelDelegate<String?> by FeedViewModelDelegateImpl(
    coroutineDispatcherHolder, pagingDelegate, viewModelArg.getUserUseCase, viewModelArg.errorMapper
) {

    /** The error mapping, user and tracking dependencies, given as one. */
    class ViewModelArg @Inject constructor(
        val errorMapper: ErrorMapper,
        val getUserUseCase: GetUserUseCase,
        val trackPageUseCase: TrackPageUseCase,
        val trackActionUseCase: TrackActionUseCase
    )

    /**
     * This page type is used both by the base class and by the hub-tab analytics set up in init.
     */
    override val contentPageType: String = "hub-sports"

    init {
        // Properties and init blocks run in declaration order. contentPageType is declared above,
        // so it is already set here; moving this init above that property would pass null.
        analyticDelegate.setupHubTab(contentPageType)
        // The taxonomy id is null when the fragment's arguments lack it, and it passes on
        // unchanged as String?.
        initPagingData(savedStateHandle.get<String>(TAXONOMY_ID)) {
            // The lambda stores the id on the shared factory so the sources it makes read that
            // taxonomy.
            pagingDelegate.dataSourceFactory.setupTaxonomyId(it)
        }
    }

    companion object {
        /**
         * The fragment's newInstance writes the taxonomy id under this same key.
         */
        const val TAXONOMY_ID = "TAXONOMY_ID"
    }
}
