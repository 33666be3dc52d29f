/*
 * The editorial sports list (GetEditorialSportListUseCase) as multi-level items; a failed load
 * gives the error model, and retry loads the list again.
 */
package com.dravirel.presentation.main.sport

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.analytics.competition.DedicatedCompetitionAnalyticsProvider
import com.dravirel.business.AppConfig
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.sport.MenuTreeItemModel
import com.dravirel.business.usecase.GetEditorialSportListUseCase
import com.dravirel.business.usecase.competition.IsDedicatedCompetitionActivatedUseCase
import com.dravirel.business.usecase.favorites.GetUserFavoritesItemsUseCase
import com.dravirel.business.usecase.tracking.TrackActionUseCase
import com.dravirel.business.usecase.tracking.TrackPageUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.ErrorModel
import com.dravirel.legacyuicomponents.model.MultilevelItemModel
import com.dravirel.presentation.favorites.FavoriteUpdatesViewModelDelegateImpl
import com.dravirel.presentation.scorecenter.common.delegate.SportDataNavDelegateImpl
import com.dravirel.presentation.theme.ThemeProvider
import com.dravirel.presentation.userprofile.UserStateViewModelDelegate
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Hilt creates this view model for EditorialSportsFragment; the list and error below are the only
 * state the fragment reads.
 */
@HiltViewModel
class EditorialSportsViewModel @Inject constructor(
    private val editorialSportListUseCase: GetEditorialSportListUseCase,
    private val userFavoritesItemsUseCase: GetUserFavoritesItemsUseCase,
    private val sportDataBlockUiMapper: SportDataBlockUiMapper,
    private val errorMapper: ErrorMapper,
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder,
    private val userStateViewModelDelegate: UserStateViewModelDelegate,
    private val sportDataNavDelegate: SportDataNavDelegateImpl,
    private val favoriteUpdatesViewModelDelegate: FavoriteUpdatesViewModelDelegateImpl,
    private val appConfig: AppConfig,
    private val dedicatedCompetitionAnalyticsProvider: DedicatedCompetitionAnalyticsProvider,
    private val isDedicatedCompetitionActivatedUseCase: IsDedicatedCompetitionActivatedUseCase,
    private val themeProvider: ThemeProvider,
    savedStateHandle: SavedStateHandle,
    private val trackPageUseCase: TrackPageUseCase,
    private val trackActionUseCase: TrackActionUseCase
) : ViewModel() {

    /**
     * The list starts empty and stays empty until a load succeeds. A later failure keeps the last
     * list.
     */
    private val _sports = MutableStateFlow<List<MultilevelItemModel>>(emptyList())
    val sports: StateFlow<List<MultilevelItemModel>> = _sports

    /**
     * Null means no error; the list shows only while this is null.
     */
    private val _errorModel = MutableStateFlow<ErrorModel?>(null)
    val errorModel: StateFlow<ErrorModel?> = _errorModel

    init {
        // Loading starts as soon as the view model is created, so the first composition shows an
        // empty list.
        retry()
    }

    /**
     * Each call starts a new coroutine and does not cancel one that is still running; if two
     * overlap, the one that finishes last decides the state.
     */
    fun retry() {
        viewModelScope.launch {
            try {
                // The list is set before the error is cleared, so a success replaces both the old
                // list and any old error.
                _sports.value = editorialSportListUseCase.execute().map(::toUi)
                _errorModel.value = null
            } catch (e: CancellationException) {
                // Cancellation, for example when viewModelScope ends as the view model is cleared,
                // is rethrown and not shown as an error.
                throw e
            } catch (e: Exception) {
                // Other failures set the error and leave the list as it was.
                _errorModel.value = errorMapper.map(e)
            }
        }
    }
}

/**
 * Shared with SportItemsViewModel. It copies the id, title, taxonomyId and hasChildren; openItem
 * uses hasChildren to choose the route and taxonomyId for the feed.
 */
internal fun toUi(item: MenuTreeItemModel): MultilevelItemModel =
    MultilevelItemModel(item.id, item.title, item.taxonomyId, item.hasChildren)
