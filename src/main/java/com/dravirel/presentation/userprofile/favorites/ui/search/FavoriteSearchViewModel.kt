/*
 * The favourites search's state: the text, the candidates it finds, the user's favourites (to
 * show which are kept already), and adding one.
 */
package com.dravirel.presentation.userprofile.favorites.ui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.business.model.favorites.UserFavoriteModel
import com.dravirel.business.usecase.favorites.GetUserFavoritesUseCase
import com.dravirel.business.usecase.favorites.SearchFavoriteUseCase
import com.dravirel.business.usecase.favorites.UpdateUserFavoritesUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Keeps the query text and results in MutableStateFlows and the favourites as an eagerly shared
 * StateFlow. search records the text, cancels the previous search coroutine and starts another,
 * and add forwards to UpdateUserFavoritesUseCase. init runs a search for the empty text, so
 * results come in before any typing.
 */
@HiltViewModel
class FavoriteSearchViewModel @Inject constructor(
    private val searchFavoriteUseCase: SearchFavoriteUseCase,
    getUserFavoritesUseCase: GetUserFavoritesUseCase,
    private val updateUserFavoritesUseCase: UpdateUserFavoritesUseCase
) : ViewModel() {

    private val _text = MutableStateFlow("")
    val text: StateFlow<String> = _text

    private val _results = MutableStateFlow<List<UserFavoriteModel>>(emptyList())
    val results: StateFlow<List<UserFavoriteModel>> = _results

    val favorites: StateFlow<List<UserFavoriteModel>> = getUserFavoritesUseCase.execute()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The latest search coroutine, kept so the next call can cancel it; init's search sets it
     * before any other call.
     */
    private var searchJob: Job? = null

    init {
        search("")
    }

    fun search(text: String) {
        _text.value = text
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // runCatching would also catch the CancellationException from a newer search
            // cancelling this one; rethrowing it ends the coroutine without writing. Other
            // failures are logged, and the results become an empty list.
            _results.value = runCatching { searchFavoriteUseCase.execute(text) }
                .onFailure { if (it is CancellationException) throw it; Timber.e(it, "favourites search failed") }
                .getOrDefault(emptyList())
        }
    }

    fun add(favorite: UserFavoriteModel) {
        viewModelScope.launch { updateUserFavoritesUseCase.add(favorite) }
    }
}
