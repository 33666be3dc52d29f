/*
 * Builds a paged sports-data feed and its hub tab analytics from the entry kept in saved state.
 * Tracking comes from FeedTrackViewModel, and feed state from FeedViewModelDelegateImpl through
 * delegation. Both are given the same dispatcher holder and paging delegate, so they work on one
 * paging source. On creation, the init block first tags analytics, then starts paging.
 */
package com.dravirel.presentation.hubpage.common.overview

import androidx.lifecycle.SavedStateHandle
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.usecase.tracking.TrackActionUseCase
import com.dravirel.business.usecase.tracking.TrackPageUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.legacyuicomponents.model.sportdata.CompetitionInfoUiModel
import com.dravirel.legacyuicomponents.model.sportdata.PlayerInfoUiModel
import com.dravirel.legacyuicomponents.model.sportdata.SportFamilyInfoUiModel
import com.dravirel.legacyuicomponents.model.sportdata.SportInfoUiModel
import com.dravirel.legacyuicomponents.model.sportdata.SportStandardDataInfo
import com.dravirel.legacyuicomponents.model.sportdata.TaxonomyCountryUiModel
import com.dravirel.legacyuicomponents.model.sportdata.TeamInfoUiModel
import com.dravirel.presentation.FeedTrackViewModel
import com.dravirel.presentation.FeedViewModelDelegate
import com.dravirel.presentation.FeedViewModelDelegateImpl
import com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl
import com.dravirel.presentation.hubpage.sport.SportOverviewFeedPagingDelegate
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SportsDataOverviewViewModel @Inject constructor(
    dispatcherHolder: CoroutineDispatcherHolder,
    viewModelArg: ViewModelArg,
    pagingDelegate: SportOverviewFeedPagingDelegate,
    savedStateHandle: SavedStateHandle,
    hubTabAnalyticDelegate: HubTabAnalyticDelegateImpl<PagedData<List<CardPosition>>>
) :
    FeedTrackViewModel(
        dispatcherHolder,
        pagingDelegate,
        viewModelArg.trackPageUseCase,
        viewModelArg.trackActionUseCase,
        savedStateHandle,
        hubTabAnalyticDelegate
    ),
    FeedViewModelDelegate<SportStandardDataInfo> by FeedViewModelDelegateImpl(
        dispatcherHolder,
        pagingDelegate,
        viewModelArg.userUseCase,
        viewModelArg.errorMapper
    ) {

    init {
        // Yields null when nothing is stored under "data_info"; the key must match the one the
        // caller writes.
        val info = savedStateHandle.get<SportStandardDataInfo>("data_info")
        // With no entry, analytics setup is skipped, but paging is still started with the null
        // value.
        if (info != null) {
            // For example, a SportInfoUiModel sets "hub-sports", while a team, player or country
            // sets an empty tag.
            hubTabAnalyticDelegate.setupHubTab(getHubTabTag(info))
        }
        // The lambda sets the entry's taxonomy id on the data source factory of the paging
        // delegate that the base class also holds.
        initPagingData(
            info,
            prepareDataSource = { sportStandardDataInfo ->
                pagingDelegate.dataSourceFactory.setupTaxonomyId(sportStandardDataInfo.taxonomyId)
            })
    }

    /**
     * Hub tab tag used for analytics; empty for teams, players and countries.
     */
    fun getHubTabTag(sportStandardDataInfo: SportStandardDataInfo): String =
        when (sportStandardDataInfo) {
            is SportInfoUiModel -> "hub-sports"
            is CompetitionInfoUiModel -> "hub-competition"
            is SportFamilyInfoUiModel -> "hub-family"
            is TeamInfoUiModel, is PlayerInfoUiModel, is TaxonomyCountryUiModel -> ""
        }

    /**
     * The constructor passes the two tracking use cases to the base class, and the user use case
     * and error mapper to the feed delegate.
     */
    class ViewModelArg @Inject constructor(
        val errorMapper: ErrorMapper,
        val userUseCase: GetUserUseCase,
        val trackPageUseCase: TrackPageUseCase,
        val trackActionUseCase: TrackActionUseCase
    )
}
