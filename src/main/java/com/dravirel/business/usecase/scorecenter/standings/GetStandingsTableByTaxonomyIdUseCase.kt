/*
 * A competition's (taxonomy's) standings table for the chosen filters (group, table type, ...) and, when asked for,
 * the filters to show.
 */
package com.dravirel.business.usecase.scorecenter.standings

import com.dravirel.business.model.scorecenter.templating.ScoreCenterStandingsData
import com.dravirel.business.model.scorecenter.templating.common.ScoreCenterFilterInput
import com.dravirel.business.repository.scorecenter.standings.StandingsByTaxonomyIdRepository
import javax.inject.Inject

class GetStandingsTableByTaxonomyIdUseCase @Inject constructor(
    private val repository: StandingsByTaxonomyIdRepository
) {
    suspend fun execute(
        taxonomyId: String,
        inputFilters: List<ScoreCenterFilterInput>?,
        withFilterData: Boolean
    ): ScoreCenterStandingsData = repository.getStandingsByTaxonomyId(taxonomyId, inputFilters, withFilterData)
}
