/*
 * Manage homepage: what the Home tab shows, the home feed or a sport chosen as the user's landing
 * page. Saving keeps the sport in the user's attributes and the content type on the device.
 */
package com.dravirel.presentation.userprofile.managehomepage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.business.model.HomePageContentType
import com.dravirel.business.model.matchpage.TaxonomySportData
import com.dravirel.business.usecase.GetHomePageContentTypeUseCase
import com.dravirel.business.usecase.SetHomePageContentTypeUseCase
import com.dravirel.business.usecase.managehomepage.SetMyLandingPageUseCaseImpl
import com.dravirel.business.usecase.userprofile.managehomepage.GetMyLandingPageUseCase
import com.dravirel.presentation.theme.ThemeProvider
import com.dravirel.repository.userprofile.managehomepage.MyLandingPageRepositoryImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Holds the sports, the chosen sport id and a saved flag as StateFlows for ManageHomepageFragment.
 * At construction it loads the sports from the landing page repository and, only when the stored
 * content type is MY_LANDING_PAGE, preselects the landing page sport for the current theme;
 * otherwise the selection stays null, the home feed. select only changes the id. save stores the
 * sport when one is chosen, then the matching content type, and then raises saved.
 */
@HiltViewModel
class ManageHomepageViewModel @Inject constructor(
    private val landingPageRepository: MyLandingPageRepositoryImpl,
    private val getMyLandingPageUseCase: GetMyLandingPageUseCase,
    private val setMyLandingPageUseCase: SetMyLandingPageUseCaseImpl,
    private val getHomePageContentTypeUseCase: GetHomePageContentTypeUseCase,
    private val setHomePageContentTypeUseCase: SetHomePageContentTypeUseCase,
    private val themeProvider: ThemeProvider
) : ViewModel() {

    private val _sports = MutableStateFlow<List<TaxonomySportData>>(emptyList())
    val sports: StateFlow<List<TaxonomySportData>> = _sports

    /** The chosen sport's id; null: the home feed. */
    private val _selected = MutableStateFlow<String?>(null)
    val selected: StateFlow<String?> = _selected

    private val _saved = MutableStateFlow(false)
    val saved: StateFlow<Boolean> = _saved

    init {
        viewModelScope.launch {
            // Sports load before the preselection, so the options are there when a stored id
            // appears.
            _sports.value = landingPageRepository.sports()
            if (getHomePageContentTypeUseCase.execute() == HomePageContentType.MY_LANDING_PAGE) {
                // A null landing page leaves the selection null, which the screen shows as the
                // home feed.
                _selected.value = getMyLandingPageUseCase.execute(themeProvider.theme)?.id
            }
        }
    }

    fun select(sportId: String?) {
        _selected.value = sportId
    }

    fun save() {
        viewModelScope.launch {
            val sportId = _selected.value
            // Choosing the home feed leaves the stored landing page sport unchanged; only the
            // content type becomes HOME_FEED.
            if (sportId != null) setMyLandingPageUseCase.execute(sportId)
            setHomePageContentTypeUseCase.execute(
                if (sportId == null) HomePageContentType.HOME_FEED else HomePageContentType.MY_LANDING_PAGE
            )
            // Raised only after both writes have returned; the fragment closes the screen on it.
            _saved.value = true
        }
    }
}
