/*
 * Backs a sport hub's overview tab: the sport's card feed (the sport in the saved state under
 * "data_info"), reported as the sports hub page.
 */
package com.dravirel.presentation.hubpage.sport

import androidx.lifecycle.SavedStateHandle
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.usecase.tracking.TrackActionUseCase
import com.dravirel.business.usecase.tracking.TrackPageUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.legacyuicomponents.model.sportdata.SportInfoUiModel
import com.dravirel.presentation.FeedTrackViewModel
import com.dravirel.presentation.FeedViewModelDelegate
import com.dravirel.presentation.FeedViewModelDelegateImpl
import com.dravirel.presentation.hubpage.BaseHubFragment
import com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The feed base class and the delegated FeedViewModelDelegate are both built around the same
 * pagingDelegate and dispatcherHolder, so the feed the delegate pages is the one the base class
 * tracks.
 */
@HiltViewModel
class SportOverviewViewModel @Inject constructor(
    dispatcherHolder: CoroutineDispatcherHolder,
    errorMapper: ErrorMapper,
    userUseCase: GetUserUseCase,
    pagingDelegate: SportOverviewFeedPagingDelegate,
    trackPageUseCase: TrackPageUseCase,
    trackActionUseCase: TrackActionUseCase,
    savedStateHandle: SavedStateHandle,
    hubTabAnalyticDelegate: HubTabAnalyticDelegateImpl<PagedData<List<CardPosition>>>
) : FeedTrackViewModel(dispatcherHolder, pagingDelegate, trackPageUseCase, trackActionUseCase, savedStateHandle, hubTabAnalyticDelegate),
    FeedViewModelDelegate<SportInfoUiModel> by FeedViewModelDelegateImpl(dispatcherHolder, pagingDelegate, userUseCase, errorMapper) {

    init {
        hubTabAnalyticDelegate.setupHubTab("hub-sports")
        // The sport is read from saved state and may be null; the block receives it as non-null,
        // since it reads taxonomyId without a null check.
        initPagingData(savedStateHandle.get<SportInfoUiModel>(BaseHubFragment.DATA_INFO)) {
            // The sport's taxonomy id goes to the data source factory of the shared
            // pagingDelegate, which both the base class and the delegate use.
            pagingDelegate.dataSourceFactory.setupTaxonomyId(it.taxonomyId)
        }
    }
}
