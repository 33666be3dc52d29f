/*
 * Drives the Olympics country video hub feed screen: on creation it asks for the user's favourite
 * country under the Olympics theme and pages that country taxonomy's video feed, through the same
 * paging delegate as its tracked-feed base.
 */
package com.dravirel.olympics.presentation.country.video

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
import com.dravirel.olympics.presentation.country.video.data.CountryVideoHubFeedPagingDelegate
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

@HiltViewModel
class CountryVideoHubFeedViewModel @Inject constructor(
    private val getOlympicsFavoriteCountryUseCase: GetOlympicsFavoriteCountryUseCase,
    coroutineDispatcherHolder: CoroutineDispatcherHolder,
    errorMapper: ErrorMapper,
    getUserUseCase: GetUserUseCase,
    pagingDelegate: CountryVideoHubFeedPagingDelegate,
    trackPageUseCase: TrackPageUseCase,
    trackActionUseCase: TrackActionUseCase,
    savedStateHandle: SavedStateHandle
) : FeedEnrichedTrackViewModel(
    pagingDelegate,
    trackPageUseCase,
    trackActionUseCase,
    coroutineDispatcherHolder,
    savedStateHandle
), FeedViewModelDelegate<String> by FeedViewModelDelegateImpl(
    coroutineDispatcherHolder,
    pagingDelegate,
    getUserUseCase,
    errorMapper
) {

    /**
     * Constant analytics page identifiers that are the same whichever country is shown.
     */
    override fun getNavigationParams(): AdobeTrackingParams.NavigationParams {
        return AdobeTrackingParams.NavigationParams(
            "my-country",
            "videos",
            null,
            null,
            "hub-country"
        )
    }

    init {
        viewModelScope.launch {
            // A failed lookup, or any other TaxonomySportData subtype than TaxonomyCountry, shows the
            // error view instead of the feed.
            val taxonomyId = try {
                (getOlympicsFavoriteCountryUseCase.execute(ThemeModel.OLYMPICS) as TaxonomySportData.TaxonomyCountry).taxonomyId
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onFeedLoadError(e)
                return@launch
            }
            // The lambda receives the feed input and passes it to the paging delegate's factory
            // through setup.
            initPagingData(feedInput = taxonomyId) {
                pagingDelegate.dataSourceFactory.setup(it)
            }
        }
    }
}
