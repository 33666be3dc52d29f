/*
 * Finds what can be made a favourite whose name holds a text.
 */
package com.dravirel.business.repository.favorites

import com.dravirel.business.model.favorites.UserFavoriteModel

interface SearchFavoritesRepository {
    suspend fun search(text: String): List<UserFavoriteModel>
}
