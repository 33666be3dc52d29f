/*
 * The score-centre tabs that the back end names for a sport.
 */
package com.dravirel.business.repository.scorecenter.tabs

import com.dravirel.business.model.scorecenter.tabs.ScoreCenterNavigationContext
import com.dravirel.business.model.scorecenter.tabs.ScoreCenterTabs

interface ScoreCenterTabsBySportIdRepository {
    suspend fun getScoreCenterTabsBySportId(sportId: String, navContext: ScoreCenterNavigationContext): ScoreCenterTabs
}
