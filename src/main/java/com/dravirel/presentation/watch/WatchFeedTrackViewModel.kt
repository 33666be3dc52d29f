/*
 * Base of the Watch tab's feed view models: each names its content page type (reported through
 * TrackPageUseCase when its tab is shown).
 */
package com.dravirel.presentation.watch

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.tracking.TrackActionUseCase
import com.dravirel.business.usecase.tracking.TrackPageUseCase
import com.dravirel.presentation.common.data.FeedPagingDelegate

abstract class WatchFeedTrackViewModel(
    protected val dispatcherHolder: CoroutineDispatcherHolder,
    protected val pagingDelegate: FeedPagingDelegate<*>,
    private val trackPageUseCase: TrackPageUseCase,
    protected val trackActionUseCase: TrackActionUseCase,
    protected val savedStateHandle: SavedStateHandle
) : ViewModel() {

    abstract val contentPageType: String

    fun trackPage() = trackPageUseCase.execute(contentPageType)
}
