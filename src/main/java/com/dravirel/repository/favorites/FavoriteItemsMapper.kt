/*
 * Maps the user's favourite items from the GraphQL back end: the favourite country among them.
 */
package com.dravirel.repository.favorites

import com.dravirel.business.model.matchpage.TaxonomySportData
import com.dravirel.graphql.UserFavoritesItemsQuery
import javax.inject.Inject

class FavoriteItemsMapper @Inject constructor() {
    fun mapCountry(items: List<UserFavoritesItemsQuery.Item>): TaxonomySportData.TaxonomyCountry? =
        items.firstOrNull { it.type == COUNTRY }?.let { TaxonomySportData.TaxonomyCountry(it.id, it.name, it.taxonomyId) }

    companion object {
        const val COUNTRY = "COUNTRY"
    }
}
