/*
 * The editorial list of sports (the first level of the sports menu tree).
 */
package com.dravirel.business.usecase

import com.dravirel.business.model.sport.MenuTreeItemModel
import com.dravirel.business.repository.sport.EditorialSportListRepository
import javax.inject.Inject

interface GetEditorialSportListUseCase {
    suspend fun execute(): List<MenuTreeItemModel>
}

class GetEditorialSportListUseCaseImpl @Inject constructor(
    private val repository: EditorialSportListRepository
) : GetEditorialSportListUseCase {
    override suspend fun execute(): List<MenuTreeItemModel> = repository.getEditorialSportList()
}
