/*
 * Backs the competition overview tab of a hub page. It reads the competition info from saved
 * state, reports an analytics page type, and starts a paged card feed for that competition. Paging
 * calls are forwarded to the injected paging delegate. Feed behaviour goes to a feed delegate
 * built on that same delegate, so both share one data source factory. During construction it
 * configures the analytics tab first and then starts paging.
 */
package com.dravirel.presentation.hubpage.competition.overview

import androidx.lifecycle.SavedStateHandle
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.PagedData
import com.dravirel.business.usecase.tracking.TrackActionUseCase
import com.dravirel.business.usecase.tracking.TrackPageUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.legacyuicomponents.model.sportdata.CompetitionInfoUiModel
import com.dravirel.legacyuicomponents.widget.sportevent.model.SportDataCompetitionTypeUi
import com.dravirel.presentation.FeedTrackViewModel
import com.dravirel.presentation.FeedViewModelDelegate
import com.dravirel.presentation.FeedViewModelDelegateImpl
import com.dravirel.presentation.common.ui.PagingCoroutineViewModelDelegate
import com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl
import com.dravirel.presentation.mapper.CompetitionInfoMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * One pagingDelegate instance is given to the superclass, used for interface delegation and passed
 * to FeedViewModelDelegateImpl, so all three work on the same paging state.
 */
@HiltViewModel
class CompetitionOverviewViewModel @Inject constructor(
    competitionInfoMapper: CompetitionInfoMapper,
    dispatcherHolder: CoroutineDispatcherHolder,
    errorMapper: ErrorMapper,
    userUseCase: GetUserUseCase,
    pagingDelegate: CompetitionFeedPagingDelegate,
    trackPageUseCase: TrackPageUseCase,
    trackActionUseCase: TrackActionUseCase,
    savedStateHandle: SavedStateHandle,
    hubTabAnalyticDelegate: HubTabAnalyticDelegateImpl<PagedData<List<CardPosition>>>
) : FeedTrackViewModel(
    dispatcherHolder = dispatcherHolder,
    pagingCoroutineViewModelDelegate = pagingDelegate,
    trackPageUseCase = trackPageUseCase,
    trackActionUseCase = trackActionUseCase,
    savedStateHandle = savedStateHandle,
    hubTabAnalyticDelegate = hubTabAnalyticDelegate
),
    PagingCoroutineViewModelDelegate<CardComponent> by pagingDelegate,
    FeedViewModelDelegate<CompetitionInfoUiModel> by FeedViewModelDelegateImpl(
        coroutineDispatcherHolder = dispatcherHolder,
        pagingDelegate = pagingDelegate,
        userUseCase = userUseCase,
        errorMapper = errorMapper
    ) {

    init {
        // This is null when the key is absent. Init still runs in that case, and the page type
        // falls back to the recurring-event value.
        val competitionInfo = savedStateHandle.get<CompetitionInfoUiModel>(COMPETITION_INFO)
        hubTabAnalyticDelegate.setupHubTab(
            page = getPageType(
                competitionType = competitionInfo?.competitionType
            )
        )
        // The lambda receives the feed input and stores its mapped form on the paging delegate's
        // data source factory, so the factory holds the competition to page through.
        initPagingData(feedInput = competitionInfo) {
            pagingDelegate.dataSourceFactory.setCompetitionInfo(
                competitionInfoMapper.map(it)
            )
        }
    }

    /**
     * Only COMPETITION maps to the competition page, and every other type, including null, maps to
     * the recurring-event page. For example, a missing competitionInfo yields hub-recur-event.
     */
    private fun getPageType(competitionType: SportDataCompetitionTypeUi?): String =
        when (competitionType) {
            SportDataCompetitionTypeUi.COMPETITION -> {
                "hub-competition"
            }
            else -> {
                "hub-recur-event"
            }
        }

    companion object {
        /**
         * This is the saved-state key under which the CompetitionInfoUiModel read in init must be
         * stored.
         */
        const val COMPETITION_INFO = "COMPETITION_INFO"
    }
}
