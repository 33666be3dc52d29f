/*
 * The user's favourites, as they change.
 */
package com.dravirel.business.usecase.favorites

import com.dravirel.business.model.favorites.UserFavoriteModel
import com.dravirel.business.repository.favorites.GetUserFavoritesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetUserFavoritesUseCase @Inject constructor(private val repository: GetUserFavoritesRepository) {
    /**
     * Returns the repository's flow as it is: no filtering and no flowOn, so upstream work runs in
     * the collector's context unless the repository switches itself.
     */
    fun execute(): Flow<List<UserFavoriteModel>> = repository.favorites()
}
