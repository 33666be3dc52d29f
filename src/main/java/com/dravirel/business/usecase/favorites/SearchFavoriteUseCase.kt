/*
 * Finds what can be made a favourite: those whose name holds the search text (case ignored); an
 * empty text finds them all.
 */
package com.dravirel.business.usecase.favorites

import com.dravirel.business.model.favorites.UserFavoriteModel
import com.dravirel.business.repository.favorites.SearchFavoritesRepository
import javax.inject.Inject

class SearchFavoriteUseCase @Inject constructor(private val repository: SearchFavoritesRepository) {
    suspend fun execute(text: String): List<UserFavoriteModel> = repository.search(text)
}
