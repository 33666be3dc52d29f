/*
 * Base of the feed view models that tell the analytics where their page stands in the navigation
 * (getNavigationParams): the feed's paging, the tracking use cases, and trackPage, which reports
 * the page's type when the feed is shown.
 */
package com.dravirel.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.tracking.AdobeTrackingParams
import com.dravirel.business.usecase.tracking.TrackActionUseCase
import com.dravirel.business.usecase.tracking.TrackPageUseCase
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.presentation.common.ui.PagingCoroutineViewModelDelegate

abstract class FeedEnrichedTrackViewModel(
    protected val pagingCoroutineViewModelDelegate: PagingCoroutineViewModelDelegate<CardComponent>,
    protected val trackPageUseCase: TrackPageUseCase,
    protected val trackActionUseCase: TrackActionUseCase,
    protected val dispatcherHolder: CoroutineDispatcherHolder,
    protected val savedStateHandle: SavedStateHandle
) : ViewModel() {

    abstract fun getNavigationParams(): AdobeTrackingParams.NavigationParams

    fun trackPage() = trackPageUseCase.execute(getNavigationParams().pageType)
}
