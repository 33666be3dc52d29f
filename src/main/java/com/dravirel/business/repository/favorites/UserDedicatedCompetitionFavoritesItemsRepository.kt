/*
 * The signed-in user's favourite items of the dedicated competition (the Olympics): the favourite
 * country.
 */
package com.dravirel.business.repository.favorites

import com.dravirel.business.model.matchpage.TaxonomySportData

interface UserDedicatedCompetitionFavoritesItemsRepository {
    /** The user's favourite country, or null when the user has none. */
    suspend fun getFavoriteCountry(): TaxonomySportData.TaxonomyCountry?
}
