/*
 * Finds what can be made a favourite: the competitions the back end's tabs name whose name holds
 * the search text (case ignored); an empty text finds them all.
 */
package com.dravirel.business.usecase.favorites

import com.dravirel.business.model.favorites.UserFavoriteModel
import com.dravirel.business.model.favorites.UserFavoriteType
import com.dravirel.business.repository.tabs.WatchTabsRepository
import javax.inject.Inject

class SearchFavoriteUseCase @Inject constructor(private val tabsRepository: WatchTabsRepository) {
    suspend fun execute(text: String): List<UserFavoriteModel> =
        tabsRepository.getTabs()
            .mapNotNull { tab ->
                (tab.recurringEventId ?: tab.taxonomyId)?.let { UserFavoriteModel(it, tab.title, UserFavoriteType.COMPETITION) }
            }
            .filter { it.name.contains(text.trim(), ignoreCase = true) }
            .distinctBy { it.id }
}
