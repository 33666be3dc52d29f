/*
 * Maps the menu tree items of the sports list and of a menu tree item's sub-items.
 */
package com.dravirel.repository.sport

import com.dravirel.business.model.sport.MenuTreeItemModel
import com.dravirel.graphql.EditorialSportListQuery
import com.dravirel.repository.mapper.EditorialMostPopularSportListMapper
import javax.inject.Inject

class EditorialSportsMapper @Inject constructor(
    private val editorialSportListMapper: EditorialSportListMapper,
    private val editorialMostPopularSportListMapper: EditorialMostPopularSportListMapper
) {

    fun map(items: List<EditorialSportListQuery.Sport>): List<MenuTreeItemModel> =
        items.map(editorialSportListMapper::map)
}
