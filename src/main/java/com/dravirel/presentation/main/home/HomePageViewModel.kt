/*
 * The Home page's state: whether it shows the home feed or the user's landing sport (a landing
 * page that no longer resolves falls back to the feed and is reset), and the Olympics countdown
 * while the dedicated competition is on and the app's language has its coverage.
 */
package com.dravirel.presentation.main.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.HomePageContentType
import com.dravirel.business.usecase.GetDaysTillOlympicsUseCase
import com.dravirel.business.usecase.GetHomePageContentTypeUseCase
import com.dravirel.business.usecase.IsOlympicsLanguageUseCase
import com.dravirel.business.usecase.SetHomePageContentTypeUseCase
import com.dravirel.business.usecase.competition.IsDedicatedCompetitionActivatedUseCase
import com.dravirel.business.usecase.favorites.GetUserFavoritesItemsUseCase
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.business.usecase.userprofile.managehomepage.GetMyLandingPageUseCase
import com.dravirel.presentation.favorites.FavoriteUpdatesViewModelDelegateImpl
import com.dravirel.presentation.pageconfig.DefaultPageConfigDelegate
import com.dravirel.presentation.scorecenter.common.delegate.SportDataNavDelegateImpl
import com.dravirel.presentation.theme.ThemeProvider
import com.dravirel.presentation.userprofile.favorites.QuicklinksUiMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt creates this for HomePageFragment. uiModel stays empty until the first refresh, which the
 * fragment calls from onResume.
 */
@HiltViewModel
class HomePageViewModel @Inject constructor(
    private val myLandingPageUseCase: GetMyLandingPageUseCase,
    private val homePageContentTypeUseCase: GetHomePageContentTypeUseCase,
    private val setHomePageContentTypeUseCase: SetHomePageContentTypeUseCase,
    private val daysTillOlympicsUseCase: GetDaysTillOlympicsUseCase,
    private val isOlympicsLanguageUseCase: IsOlympicsLanguageUseCase,
    private val homePageAnalyticsDelegate: HomePageAnalyticsDelegateImpl,
    private val pageConfigDelegate: DefaultPageConfigDelegate,
    private val homePageUiMapper: HomePageUiMapper,
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder,
    private val userFavoritesItemsUseCase: GetUserFavoritesItemsUseCase,
    private val userUseCase: GetUserUseCase,
    private val quicklinksUiMapper: QuicklinksUiMapper,
    private val sportDataNavDelegate: SportDataNavDelegateImpl,
    private val favoriteUpdatesDelegate: FavoriteUpdatesViewModelDelegateImpl,
    private val isDedicatedCompetitionActivatedUseCase: IsDedicatedCompetitionActivatedUseCase,
    private val themeProvider: ThemeProvider
) : ViewModel() {

    /**
     * There is no initial value, so observers get nothing until a load completes. Each load
     * replaces the whole model.
     */
    private val _uiModel = MutableLiveData<HomePageUiModel>()
    val uiModel: LiveData<HomePageUiModel> = _uiModel

    /** Loads what the Home page shows; its fragment asks on each resume, so that a choice saved meanwhile shows. */
    fun refresh() {
        // Each call launches a separate load in viewModelScope, which runs until it ends or the
        // view model is cleared.
        viewModelScope.launch { load() }
    }

    /**
     * The order matters. The content type decides whether the sport is looked up, the lookup
     * decides the reset, and the model is set before tracking so the tracked page is the one
     * shown.
     */
    private suspend fun load() {
        // This is the only call here wrapped in the io dispatcher.
        val contentType = withContext(coroutineDispatcherHolder.io) { homePageContentTypeUseCase.execute() }
        // The sport is looked up for the current theme only when a landing page is chosen. For
        // HOME_FEED no call is made and the sport stays null.
        val landingSport = if (contentType == HomePageContentType.MY_LANDING_PAGE) {
            myLandingPageUseCase.execute(themeProvider.theme)
        } else {
            null
        }
        // A chosen landing page that resolves to no sport is stored as HOME_FEED and the reset is
        // tracked, so later loads skip the lookup. This load still shows the feed, since the
        // mapper treats a null sport as the feed.
        if (contentType == HomePageContentType.MY_LANDING_PAGE && landingSport == null) {
            setHomePageContentTypeUseCase.execute(HomePageContentType.HOME_FEED)
            homePageAnalyticsDelegate.trackContentTypeReset()
        }
        // && means the language check runs only when the dedicated competition is on. Without
        // both, the countdown is null.
        val daysTillOlympics = if (isDedicatedCompetitionActivatedUseCase.execute() && isOlympicsLanguageUseCase.execute()) {
            daysTillOlympicsUseCase.execute()
        } else {
            null
        }
        // For example, MY_LANDING_PAGE with a sport gives showHomeFeed false and that sport.
        // HOME_FEED gives showHomeFeed true and a null sport.
        val uiModel = homePageUiMapper.map(contentType, landingSport, daysTillOlympics)
        _uiModel.value = uiModel
        // Tracking follows what is shown, so a landing page just reset is tracked as the home
        // feed.
        homePageAnalyticsDelegate.trackPage(
            if (uiModel.showHomeFeed) HomePageContentType.HOME_FEED else HomePageContentType.MY_LANDING_PAGE
        )
    }
}
