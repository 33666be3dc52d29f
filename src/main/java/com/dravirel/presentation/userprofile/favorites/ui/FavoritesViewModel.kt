/*
 * The favourites screen's state: the user's favourites as kept, and their removal.
 */
package com.dravirel.presentation.userprofile.favorites.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.business.model.favorites.UserFavoriteModel
import com.dravirel.business.usecase.favorites.GetUserFavoritesUseCase
import com.dravirel.business.usecase.favorites.UpdateUserFavoritesUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Exposes GetUserFavoritesUseCase's flow as a StateFlow held in viewModelScope, and hands each
 * removal to UpdateUserFavoritesUseCase in a new coroutine. The shown list changes only when that
 * flow emits again.
 */
@HiltViewModel
class FavoritesViewModel @Inject constructor(
    getUserFavoritesUseCase: GetUserFavoritesUseCase,
    private val updateUserFavoritesUseCase: UpdateUserFavoritesUseCase
) : ViewModel() {

    /**
     * Eagerly starts collecting at construction, before any screen subscribes; the empty list is
     * the value until the first emission.
     */
    val favorites: StateFlow<List<UserFavoriteModel>> = getUserFavoritesUseCase.execute()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun remove(favorite: UserFavoriteModel) {
        viewModelScope.launch { updateUserFavoritesUseCase.remove(favorite) }
    }
}
