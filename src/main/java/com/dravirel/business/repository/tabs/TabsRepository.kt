/*
 * The tabs of a taxonomy's page.
 */
package com.dravirel.business.repository.tabs

import com.dravirel.business.model.tabs.TabModel

interface TabsRepository {
    suspend fun getTabs(taxonomyId: String): List<TabModel>
}
