/*
 * Base of the hub pages' feed view models: the feed's paging, the tracking use cases, and the hub
 * tab's page tracking (the page type the view model sets up), reported when the feed is shown.
 */
package com.dravirel.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.tracking.TrackActionUseCase
import com.dravirel.business.usecase.tracking.TrackPageUseCase
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.presentation.common.ui.PagingCoroutineViewModelDelegate
import com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl

open class FeedTrackViewModel(
    protected val dispatcherHolder: CoroutineDispatcherHolder,
    protected val pagingCoroutineViewModelDelegate: PagingCoroutineViewModelDelegate<CardComponent>,
    protected val trackPageUseCase: TrackPageUseCase,
    protected val trackActionUseCase: TrackActionUseCase,
    protected val savedStateHandle: SavedStateHandle,
    private val hubTabAnalyticDelegate: HubTabAnalyticDelegateImpl<*>
) : ViewModel() {

    fun trackPage() = hubTabAnalyticDelegate.trackPage()
}
