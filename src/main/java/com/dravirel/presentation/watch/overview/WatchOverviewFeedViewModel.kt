/*
 * Supplies the view model for the overview watch feed. One paging delegate is shared by two parts:
 * the tracking base class, and a feed delegate that also uses the user use case. Paging starts
 * from the init block as soon as the view model is built, and the page type string is reported
 * through the base class hook.
 */
package com.dravirel.presentation.watch.overview

import androidx.lifecycle.SavedStateHandle
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.tracking.TrackActionUseCase
import com.dravirel.business.usecase.tracking.TrackPageUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.presentation.FeedViewModelDelegate
import com.dravirel.presentation.FeedViewModelDelegateImpl
import com.dravirel.presentation.watch.WatchFeedTrackViewModel
import com.dravirel.presentation.watch.overview.data.WatchOverviewFeedPagingDelegate
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
open class WatchOverviewFeedViewModel @Inject constructor(
    dispatcherHolder: CoroutineDispatcherHolder,
    userUseCase: GetUserUseCase,
    pagingDelegate: WatchOverviewFeedPagingDelegate,
    trackPageUseCase: TrackPageUseCase,
    trackActionUseCase: TrackActionUseCase,
    savedStateHandle: SavedStateHandle
) : WatchFeedTrackViewModel(
    dispatcherHolder,
    pagingDelegate,
    trackPageUseCase,
    trackActionUseCase,
    savedStateHandle
),
    FeedViewModelDelegate<Unit> by FeedViewModelDelegateImpl(
        dispatcherHolder,
        pagingDelegate,
        userUseCase
    ) {

    /**
     * Fixed for every instance, since nothing in this class sets it from the saved state or the
     * constructor.
     */
    private val pageType = "home-video-list"

    /**
     * The base class hook gets its value from the fixed pageType field.
     */
    override val contentPageType: String
        get() = pageType

    /**
     * The feed needs no input, so Unit is passed and prepareDataSource is left empty, as there is
     * nothing to set up before a source is made.
     */
    init {
        initPagingData(
            feedInput = Unit,
            prepareDataSource = {}
        )
    }
}
