/*
 * The score-centre tabs that the back end names for a family.
 */
package com.dravirel.business.repository.scorecenter.tabs

import com.dravirel.business.model.scorecenter.tabs.ScoreCenterNavigationContext
import com.dravirel.business.model.scorecenter.tabs.ScoreCenterTabs

interface ScoreCenterTabsByFamilyIdRepository {
    suspend fun getScoreCenterTabsByFamilyId(familyId: String, navContext: ScoreCenterNavigationContext): ScoreCenterTabs
}
