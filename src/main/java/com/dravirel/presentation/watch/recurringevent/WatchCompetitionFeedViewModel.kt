/*
 * A competition's (recurring event's) feed as a Watch tab: its sport and recurring-event ids come
 * from the saved state (the tab's arguments).
 */
package com.dravirel.presentation.watch.recurringevent

import androidx.lifecycle.SavedStateHandle
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.tracking.TrackActionUseCase
import com.dravirel.business.usecase.tracking.TrackPageUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.presentation.FeedViewModelDelegate
import com.dravirel.presentation.FeedViewModelDelegateImpl
import com.dravirel.presentation.watch.WatchFeedTrackViewModel
import com.dravirel.presentation.watch.recurringevent.data.WatchCompetitionFeedPagingDelegate
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The base class and FeedViewModelDelegateImpl get the same pagingDelegate. So the factory that
 * init sets up is the one behind both tracking and paging.
 */
@HiltViewModel
class WatchCompetitionFeedViewModel @Inject constructor(
    dispatcherHolder: CoroutineDispatcherHolder,
    userUseCase: GetUserUseCase,
    pagingDelegate: WatchCompetitionFeedPagingDelegate,
    trackPageUseCase: TrackPageUseCase,
    trackActionUseCase: TrackActionUseCase,
    savedStateHandle: SavedStateHandle
) : WatchFeedTrackViewModel(dispatcherHolder, pagingDelegate, trackPageUseCase, trackActionUseCase, savedStateHandle),
    FeedViewModelDelegate<Pair<String?, String?>> by FeedViewModelDelegateImpl(dispatcherHolder, pagingDelegate, userUseCase) {

    /**
     * This page type matches the content params string ("hub-recur-event") that the paging source
     * sends.
     */
    override val contentPageType: String = "hub-recur-event"

    init {
        // Either id is null when the arguments lack it. Nothing fails here: the pair passes
        // through unchanged, and the paging source throws on each later load instead.
        initPagingData(savedStateHandle.get<String>(SPORT_ID) to savedStateHandle.get<String>(RECURRING_EVENT_ID)) {
            // The lambda stores both ids on the shared factory, so sources it makes after this
            // call query that competition.
            pagingDelegate.dataSourceFactory.setupCompetition(it.first, it.second)
        }
    }

    companion object {
        /**
         * The fragment's newInstance writes its arguments under these same keys, and the saved
         * state reads them back by them.
         */
        const val SPORT_ID = "SPORT_ID"
        const val RECURRING_EVENT_ID = "RECURRING_EVENT_ID"
    }
}
