/*
 * The score-centre tabs of a hub's taxonomy (a sport's), as the back end names them for the hubs.
 */
package com.dravirel.business.usecase.scorecenter.tabs

import com.dravirel.business.model.scorecenter.tabs.ScoreCenterNavigationContext
import com.dravirel.business.model.scorecenter.tabs.ScoreCenterTabs
import com.dravirel.business.repository.scorecenter.tabs.ScoreCenterTabsBySportIdRepository
import javax.inject.Inject

class GetScoreCenterTabsByTaxonomyIdUseCase @Inject constructor(
    private val scoreCenterTabsBySportIdRepository: ScoreCenterTabsBySportIdRepository
) {
    suspend fun execute(taxonomyId: String): ScoreCenterTabs =
        scoreCenterTabsBySportIdRepository.getScoreCenterTabsBySportId(taxonomyId, ScoreCenterNavigationContext.HUB)
}
