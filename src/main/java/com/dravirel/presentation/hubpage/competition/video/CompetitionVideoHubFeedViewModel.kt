/*
 * Backs a competition hub's videos tab: the video feed of the competition (in the saved state
 * under COMPETITION_INFO), reported as the competition's or the recurring event's hub page.
 */
package com.dravirel.presentation.hubpage.competition.video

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
import com.dravirel.legacyuicomponents.model.sportdata.CompetitionInfoUiModel
import com.dravirel.legacyuicomponents.widget.sportevent.model.SportDataCompetitionTypeUi
import com.dravirel.presentation.FeedTrackViewModel
import com.dravirel.presentation.FeedViewModelDelegate
import com.dravirel.presentation.FeedViewModelDelegateImpl
import com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl
import com.dravirel.presentation.hubpage.competition.overview.CompetitionOverviewViewModel
import com.dravirel.presentation.mapper.CompetitionInfoMapper

/**
 * FeedTrackViewModel and the delegated FeedViewModelDelegateImpl get the same dispatcherHolder and
 * pagingDelegate instances, so tracking and feed loading work on one paging delegate.
 */
@HiltViewModel
class CompetitionVideoHubFeedViewModel @Inject constructor(
    competitionInfoMapper: CompetitionInfoMapper,
    dispatcherHolder: CoroutineDispatcherHolder,
    errorMapper: ErrorMapper,
    userUseCase: GetUserUseCase,
    pagingDelegate: CompetitionVideoHubFeedPagingDelegate,
    trackPageUseCase: TrackPageUseCase,
    trackActionUseCase: TrackActionUseCase,
    savedStateHandle: SavedStateHandle,
    hubTabAnalyticDelegate: HubTabAnalyticDelegateImpl<PagedData<List<CardPosition>>>
) : FeedTrackViewModel(dispatcherHolder, pagingDelegate, trackPageUseCase, trackActionUseCase, savedStateHandle, hubTabAnalyticDelegate),
    FeedViewModelDelegate<CompetitionInfoUiModel> by FeedViewModelDelegateImpl(dispatcherHolder, pagingDelegate, userUseCase, errorMapper) {

    init {
        // The key belongs to CompetitionOverviewViewModel, matching what
        // CompetitionVideoHubFeedFragment.newInstance writes; the value is null when no argument
        // was given.
        val competitionInfo = savedStateHandle.get<CompetitionInfoUiModel>(CompetitionOverviewViewModel.COMPETITION_INFO)
        // Only the COMPETITION type reports "hub-competition"; any other type, or a missing
        // competition, reports "hub-recur-event".
        hubTabAnalyticDelegate.setupHubTab(
            if (competitionInfo?.competitionType == SportDataCompetitionTypeUi.COMPETITION) "hub-competition" else "hub-recur-event"
        )
        // The block gets the competition passed here and sets the taxonomy id on the factory
        // inside pagingDelegate, the same factory whose sources that delegate pages.
        initPagingData(competitionInfo) {
            // A mapper result of null, or a null taxonomyId, passes null to setupTaxonomyId.
            pagingDelegate.dataSourceFactory.setupTaxonomyId(competitionInfoMapper.map(it)?.taxonomyId)
        }
    }
}
