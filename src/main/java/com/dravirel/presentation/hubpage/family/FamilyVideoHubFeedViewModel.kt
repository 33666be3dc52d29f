/*
 * Backs a family hub's videos tab: the video feed of the hub's entry (in the saved state under
 * "data_info"), reported as the hub's page.
 */
package com.dravirel.presentation.hubpage.family

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.usecase.tracking.TrackActionUseCase
import com.dravirel.business.usecase.tracking.TrackPageUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.legacyuicomponents.model.sportdata.SportFamilyInfoUiModel
import com.dravirel.presentation.FeedTrackViewModel
import com.dravirel.presentation.FeedViewModelDelegate
import com.dravirel.presentation.FeedViewModelDelegateImpl
import com.dravirel.presentation.hubpage.BaseHubFragment
import com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl

/**
 * FeedTrackViewModel and FeedViewModelDelegateImpl get the same pagingDelegate instance, so the
 * taxonomy id set on its factory in init also reaches the feed the delegate loads.
 */
@HiltViewModel
class FamilyVideoHubFeedViewModel @Inject constructor(
    dispatcherHolder: CoroutineDispatcherHolder,
    errorMapper: ErrorMapper,
    userUseCase: GetUserUseCase,
    pagingDelegate: FamilyVideoHubFeedPagingDelegate,
    trackPageUseCase: TrackPageUseCase,
    trackActionUseCase: TrackActionUseCase,
    savedStateHandle: SavedStateHandle,
    hubTabAnalyticDelegate: HubTabAnalyticDelegateImpl<PagedData<List<CardPosition>>>
) : FeedTrackViewModel(dispatcherHolder, pagingDelegate, trackPageUseCase, trackActionUseCase, savedStateHandle, hubTabAnalyticDelegate),
    FeedViewModelDelegate<SportFamilyInfoUiModel> by FeedViewModelDelegateImpl(dispatcherHolder, pagingDelegate, userUseCase, errorMapper) {

    init {
        // The "hub-family" tag marks this tab's analytics as a family hub's, and it is set first
        // in init.
        hubTabAnalyticDelegate.setupHubTab("hub-family")
        // The entry comes from the fragment's arguments under DATA_INFO, and get returns null if
        // that key is absent. The lambda gets the entry as it.
        initPagingData(savedStateHandle.get<SportFamilyInfoUiModel>(BaseHubFragment.DATA_INFO)) {
            // Hands the entry's taxonomy id to the data source factory, so the sources it makes
            // work on that taxonomy's videos.
            pagingDelegate.dataSourceFactory.setupTaxonomyId(it.taxonomyId)
        }
    }
}
