/*
 * Drives the Olympics country hub feed screen. On creation it asks for the user's favourite
 * country under the Olympics theme, takes that country's taxonomy id and gives it to the shared
 * feed delegate to start paging. One paging delegate instance goes to both the tracked-feed base
 * class and the delegated feed implementation, so both work on the same paging source. Analytics
 * use the fixed navigation params below.
 */
package com.dravirel.olympics.presentation.country

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.common.theme.ThemeModel
import com.dravirel.business.model.matchpage.TaxonomySportData
import com.dravirel.business.model.tracking.AdobeTrackingParams
import com.dravirel.business.usecase.tracking.TrackActionUseCase
import com.dravirel.business.usecase.tracking.TrackPageUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.olympics.business.usecase.country.GetOlympicsFavoriteCountryUseCase
import com.dravirel.presentation.FeedEnrichedTrackViewModel
import com.dravirel.presentation.FeedViewModelDelegate
import com.dravirel.presentation.FeedViewModelDelegateImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CountryHubFeedViewModel @Inject constructor(
    private val getFavoriteCountryUseCase: GetOlympicsFavoriteCountryUseCase,
    dispatcherHolder: CoroutineDispatcherHolder,
    errorMapper: ErrorMapper,
    userUseCase: GetUserUseCase,
    pagingDelegate: CountryHubFeedPagingDelegate,
    trackPageUseCase: TrackPageUseCase,
    trackActionUseCase: TrackActionUseCase,
    savedStateHandle: SavedStateHandle
) : FeedEnrichedTrackViewModel(
    pagingDelegate,
    trackPageUseCase,
    trackActionUseCase,
    dispatcherHolder,
    savedStateHandle
), FeedViewModelDelegate<String> by FeedViewModelDelegateImpl(
    dispatcherHolder,
    pagingDelegate,
    userUseCase,
    errorMapper
) {

    /**
     * Constant analytics page identifiers that are the same whichever country is shown.
     */
    override fun getNavigationParams(): AdobeTrackingParams.NavigationParams {
        return AdobeTrackingParams.NavigationParams(
            "my-country",
            "overview",
            null,
            null,
            "hub-country"
        )
    }

    init {
        viewModelScope.launch {
            // The result is cast to TaxonomyCountry, so any other TaxonomySportData subtype ends
            // this coroutine with a ClassCastException before paging starts.
            val taxonomyId =
                (getFavoriteCountryUseCase.execute(ThemeModel.OLYMPICS) as TaxonomySportData.TaxonomyCountry).taxonomyId
            // The lambda receives the feed input and passes it to the paging delegate's factory
            // through setup.
            initPagingData(feedInput = taxonomyId) {
                pagingDelegate.dataSourceFactory.setup(it)
            }
        }
    }
}
