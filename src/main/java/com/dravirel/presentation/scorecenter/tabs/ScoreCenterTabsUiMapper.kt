/*
 * Maps the business ScoreCenterTabs to the tabs a hub shows, in order.
 */
package com.dravirel.presentation.scorecenter.tabs

import com.dravirel.business.model.scorecenter.tabs.ScoreCenterTabs
import javax.inject.Inject

class ScoreCenterTabsUiMapper @Inject constructor() {
    fun map(tabs: ScoreCenterTabs): List<ScoreCenterTabUi> = tabs.tabs.map { ScoreCenterTabUi(it.id, it.label, it.type) }
}
