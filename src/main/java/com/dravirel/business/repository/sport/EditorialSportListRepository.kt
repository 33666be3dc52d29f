/*
 * Suspend reads of the sports menu tree: its editorial top level and the children of any item.
 */
package com.dravirel.business.repository.sport

import com.dravirel.business.model.sport.MenuTreeItemModel

interface EditorialSportListRepository {
    suspend fun getEditorialSportList(): List<MenuTreeItemModel>

    suspend fun getMenuTreeItemChildren(menuTreeItemId: Int): List<MenuTreeItemModel>
}
