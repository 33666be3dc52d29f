/*
 * The sub-items of a menu tree item.
 */
package com.dravirel.business.usecase

import com.dravirel.business.model.sport.MenuTreeItemModel
import com.dravirel.business.repository.sport.EditorialSportListRepository
import javax.inject.Inject

/**
 * Lists the children of one menu tree item, the level below what GetEditorialSportListUseCase
 * returns.
 */
interface GetMenuTreeItemUseCase {
    suspend fun execute(menuTreeItemId: Int): List<MenuTreeItemModel>
}

class GetMenuTreeItemUseCaseImpl @Inject constructor(
    private val repository: EditorialSportListRepository
) : GetMenuTreeItemUseCase {
    /**
     * Delegates to EditorialSportListRepository.getMenuTreeItemChildren with the id unchanged; the
     * same repository serves the top-level sport list.
     */
    override suspend fun execute(menuTreeItemId: Int): List<MenuTreeItemModel> =
        repository.getMenuTreeItemChildren(menuTreeItemId)
}
