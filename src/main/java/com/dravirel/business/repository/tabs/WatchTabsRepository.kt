/*
 * Suspend read of the watch section's tabs, taking no taxonomy id, unlike TabsRepository.
 */
package com.dravirel.business.repository.tabs

import com.dravirel.business.model.tabs.TabModel

interface WatchTabsRepository {
    suspend fun getTabs(): List<TabModel>
}
