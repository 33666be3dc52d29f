/*
 * The tabs of a home page (a competition's page, by its taxonomy id).
 */
package com.dravirel.business.usecase.tabs

import com.dravirel.business.model.tabs.TabModel
import com.dravirel.business.repository.tabs.TabsRepository
import javax.inject.Inject

interface GetHomeTabsUseCase {
    suspend fun execute(taxonomyId: String): List<TabModel>
}

class GetHomeTabsUseCaseImpl @Inject constructor(
    private val repository: TabsRepository
) : GetHomeTabsUseCase {
    override suspend fun execute(taxonomyId: String): List<TabModel> = repository.getTabs(taxonomyId)
}
