/*
 * Backs the premium watch feed. Tracking and saved state come from WatchFeedTrackViewModel,
 * and the feed's paging functions come from FeedViewModelDelegateImpl through Kotlin delegation.
 * Both get the same paging delegate and dispatcher holder, so one paging source serves tracking
 * and paging. Loading starts when the view model is created.
 */
package com.dravirel.presentation.watch.premium

import androidx.lifecycle.SavedStateHandle
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.tracking.TrackActionUseCase
import com.dravirel.business.usecase.tracking.TrackPageUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.presentation.FeedViewModelDelegate
import com.dravirel.presentation.FeedViewModelDelegateImpl
import com.dravirel.presentation.watch.WatchFeedTrackViewModel
import com.dravirel.presentation.watch.premium.data.WatchPremiumFeedPagingDelegate
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WatchPremiumFeedViewModel @Inject constructor(
    dispatcherHolder: CoroutineDispatcherHolder,
    userUseCase: GetUserUseCase,
    pagingDelegate: WatchPremiumFeedPagingDelegate,
    trackPageUseCase: TrackPageUseCase,
    trackActionUseCase: TrackActionUseCase,
    savedStateHandle: SavedStateHandle
) : WatchFeedTrackViewModel(
    dispatcherHolder,
    pagingDelegate,
    trackPageUseCase,
    trackActionUseCase,
    savedStateHandle,
), FeedViewModelDelegate<Unit> by FeedViewModelDelegateImpl(dispatcherHolder, pagingDelegate, userUseCase) {

    /**
     * Fixed value that overrides the base class's page type for this feed.
     */
    override val contentPageType: String = "premium-video-list"

    init {
        // This feed needs no paging parameter, so Unit is passed, which matches
        // FeedViewModelDelegate<Unit>. The trailing lambda is left empty.
        initPagingData(Unit) {}
    }
}
