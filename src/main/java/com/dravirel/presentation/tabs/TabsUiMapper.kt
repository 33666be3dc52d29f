/*
 * A page's tabs as shown: the tabs of a known type (unknown types left out), in order.
 */
package com.dravirel.presentation.tabs

import com.dravirel.business.model.tabs.TabModel
import com.dravirel.business.model.tabs.TabType
import javax.inject.Inject

data class TabUiModel(val title: String, val tab: TabModel)

class TabsUiMapper @Inject constructor() {

    fun map(tabs: List<TabModel>): List<TabUiModel> =
        tabs.filter { it.type != TabType.UNKNOWN }.map { TabUiModel(it.title, it) }
}
