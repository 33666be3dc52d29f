/*
 * Maps the menu tree items of the sports list and of a menu tree item's sub-items.
 */
package com.dravirel.repository.sport

import com.dravirel.business.model.sport.MenuTreeItemModel
import com.dravirel.graphql.EditorialSportListQuery
import javax.inject.Inject

class EditorialSportsMapper @Inject constructor() {

    fun map(items: List<EditorialSportListQuery.Sport>): List<MenuTreeItemModel> =
        items.map { MenuTreeItemModel(it.menuTreeItemId, it.title, it.taxonomyId, it.hasChildren) }
}
