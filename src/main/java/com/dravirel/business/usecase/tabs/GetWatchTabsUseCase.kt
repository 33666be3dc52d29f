/*
 * The Watch tab's tabs.
 */
package com.dravirel.business.usecase.tabs

import com.dravirel.business.model.tabs.TabModel
import com.dravirel.business.repository.tabs.WatchTabsRepository
import javax.inject.Inject

/**
 * Callers see only this contract. GetWatchTabsUseCaseImpl below answers it from
 * WatchTabsRepository.
 */
interface GetWatchTabsUseCase {
    suspend fun execute(): List<TabModel>
}

class GetWatchTabsUseCaseImpl @Inject constructor(
    private val repository: WatchTabsRepository
) : GetWatchTabsUseCase {
    /**
     * Hands back the repository's list as it is, with no filtering or ordering.
     */
    override suspend fun execute(): List<TabModel> = repository.getTabs()
}
