/*
 * The Olympics country hub: the header of the user's favourite country (its medals and the hub's
 * tabs, shown as chips), which chip is selected, and whether the user is signed in (only a signed-in
 * user changes the hub's country). A failed load gives the error model; loadHeader asks again.
 */
package com.dravirel.olympics.presentation.country

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.common.theme.ThemeModel
import com.dravirel.business.model.matchpage.TaxonomySportData
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.ErrorModel
import com.dravirel.olympics.business.usecase.country.GetOlympicsCountryHubHeaderUseCase
import com.dravirel.olympics.business.usecase.country.GetOlympicsFavoriteCountryUseCase
import com.dravirel.olympics.presentation.country.mapper.OlympicsCountryHubHeaderUiMapper
import com.dravirel.olympics.presentation.country.mapper.OlympicsCountryHubHeaderUiModel
import com.dravirel.presentation.favorites.FavoriteUpdatesViewModelDelegateImpl
import com.dravirel.presentation.tabs.ChipsViewModelDelegateImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt builds this through its constructor, and viewModelScope bounds every load and every flow it
 * starts.
 */
@HiltViewModel
class OlympicsCountryViewModel @Inject constructor(
    private val dispatcherHolder: CoroutineDispatcherHolder,
    private val favoriteCountryUseCase: GetOlympicsFavoriteCountryUseCase,
    private val countryHubHeaderUseCase: GetOlympicsCountryHubHeaderUseCase,
    userUseCase: GetUserUseCase,
    private val headerUiMapper: OlympicsCountryHubHeaderUiMapper,
    private val errorMapper: ErrorMapper,
    private val chipsDelegate: ChipsViewModelDelegateImpl,
    private val favoriteUpdatesDelegate: FavoriteUpdatesViewModelDelegateImpl
) : ViewModel() {

    /**
     * The header is null until the first successful load. A later failure leaves the previous
     * header in place, so the fragment can show an old header beside an error.
     */
    private val _header = MutableStateFlow<OlympicsCountryHubHeaderUiModel?>(null)
    val header: StateFlow<OlympicsCountryHubHeaderUiModel?> = _header

    /**
     * The error is set when a load fails and reset to null when a load succeeds.
     */
    private val _errorModel = MutableStateFlow<ErrorModel?>(null)
    val errorModel: StateFlow<ErrorModel?> = _errorModel

    /**
     * The index comes from the chips delegate and is not checked against the header's tabs; the
     * fragment treats an index out of range as no page.
     */
    val selectedChip: StateFlow<Int> = chipsDelegate.selectedChip

    /**
     * Any user who is not anonymous counts as signed in, and a failing user flow counts as signed
     * out. Eager sharing starts collecting at creation, with false as the value until the first
     * user arrives.
     */
    val isSignedIn: StateFlow<Boolean> = userUseCase.execute()
        .map { !it.isAnonymous }
        .catch { emit(false) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        // The first load starts when the view model is created, so the fragment never has to
        // request it.
        loadHeader()
    }

    /**
     * Each call launches its own coroutine, so overlapping retries can each write the header or
     * the error, and the one that finishes last wins. The favourite country must be a
     * TaxonomyCountry; any other subtype throws on the cast and ends up in the error model. Its
     * taxonomy id picks the header, which is mapped on the default dispatcher.
     */
    fun loadHeader() {
        viewModelScope.launch {
            try {
                val country = favoriteCountryUseCase.execute(ThemeModel.OLYMPICS) as TaxonomySportData.TaxonomyCountry
                val header = countryHubHeaderUseCase.execute(country.taxonomyId)
                _header.value = withContext(dispatcherHolder.default) { headerUiMapper.map(header) }
                _errorModel.value = null
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _errorModel.value = errorMapper.map(e)
            }
        }
    }

    fun onChipSelected(index: Int) = chipsDelegate.onChipSelected(index)
}
