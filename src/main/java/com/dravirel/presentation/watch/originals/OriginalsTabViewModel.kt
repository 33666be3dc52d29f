/*
 * Backs the originals tab of the watch feed by combining WatchFeedTrackViewModel tracking with a
 * FeedViewModelDelegate. Both are built from the same dispatcher holder and
 * OriginalsFeedPagingDelegate instance, so they share one paging source. Paging starts as soon as
 * the view model is constructed.
 */
package com.dravirel.presentation.watch.originals

import androidx.lifecycle.SavedStateHandle

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.tracking.TrackActionUseCase
import com.dravirel.business.usecase.tracking.TrackPageUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.presentation.FeedViewModelDelegate
import com.dravirel.presentation.FeedViewModelDelegateImpl
import com.dravirel.presentation.watch.WatchFeedTrackViewModel
import com.dravirel.presentation.watch.originals.data.OriginalsFeedPagingDelegate

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class OriginalsTabViewModel @Inject constructor(
    dispatcherHolder: CoroutineDispatcherHolder,
    userUseCase: GetUserUseCase,
    pagingDelegate: OriginalsFeedPagingDelegate,
    trackPageUseCase: TrackPageUseCase,
    trackActionUseCase: TrackActionUseCase,
    savedStateHandle: SavedStateHandle,
) : WatchFeedTrackViewModel(
    dispatcherHolder, pagingDelegate, trackPageUseCase, trackActionUseCase, savedStateHandle
), FeedViewModelDelegate<Unit> by FeedViewModelDelegateImpl(
    dispatcherHolder, pagingDelegate, userUseCase
) {

    /**
     * Fixed page-type value that replaces the base class's abstract member. It never depends on
     * saved state or the user.
     */
    override val contentPageType: String = "shows-video-list"

    /**
     * Paging starts here during construction, with no call from the screen. The key is Unit
     * because this feed takes no parameters.
     */
    init {
        // No extra preparation is needed before the data source is created
        initPagingData(Unit, prepareDataSource = { })
    }
}
