/*
 * Maps one menu tree item of the editorial sports list.
 */
package com.dravirel.repository.sport

import com.dravirel.business.model.sport.MenuTreeItemModel
import com.dravirel.graphql.EditorialSportListQuery
import javax.inject.Inject

class EditorialSportListMapper @Inject constructor() {

    fun map(item: EditorialSportListQuery.Sport): MenuTreeItemModel =
        MenuTreeItemModel(item.menuTreeItemId, item.title, item.taxonomyId, item.hasChildren)
}
