/*
 * The score-centre tabs that the back end names for a recurring event.
 */
package com.dravirel.business.repository.scorecenter.tabs

import com.dravirel.business.model.scorecenter.tabs.ScoreCenterNavigationContext
import com.dravirel.business.model.scorecenter.tabs.ScoreCenterTabs

interface ScoreCenterTabsByRecurringEventIdRepository {
    suspend fun getScoreCenterTabsByRecurringEventId(recurringEventId: String, navContext: ScoreCenterNavigationContext): ScoreCenterTabs
}
