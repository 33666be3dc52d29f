/*
 * Adds a favourite or removes one.
 */
package com.dravirel.business.usecase.favorites

import com.dravirel.business.model.favorites.UserFavoriteModel
import com.dravirel.business.repository.favorites.GetUserFavoritesRepository
import javax.inject.Inject

/**
 * Writes to the same GetUserFavoritesRepository whose favorites() flow GetUserFavoritesUseCase
 * exposes.
 */
class UpdateUserFavoritesUseCase @Inject constructor(private val repository: GetUserFavoritesRepository) {
    /**
     * Both return types are inferred from the repository's add and remove, so changing those
     * changes this API.
     */
    suspend fun add(favorite: UserFavoriteModel) = repository.add(favorite)

    suspend fun remove(favorite: UserFavoriteModel) = repository.remove(favorite)
}
