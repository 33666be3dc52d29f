/*
 * The user's favourites: kept on the device and sent to the user's attributes.
 */
package com.dravirel.business.repository.favorites

import com.dravirel.business.model.favorites.UserFavoriteModel
import kotlinx.coroutines.flow.Flow

interface GetUserFavoritesRepository {
    fun favorites(): Flow<List<UserFavoriteModel>>

    suspend fun add(favorite: UserFavoriteModel)

    suspend fun remove(favorite: UserFavoriteModel)
}
