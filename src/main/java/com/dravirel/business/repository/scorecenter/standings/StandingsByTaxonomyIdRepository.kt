package com.dravirel.business.repository.scorecenter.standings

import com.dravirel.business.model.scorecenter.templating.ScoreCenterStandingsData
import com.dravirel.business.model.scorecenter.templating.common.ScoreCenterFilterInput

/** A competition's (taxonomy's) standings table for the chosen filters, with the filters when asked for. */
interface StandingsByTaxonomyIdRepository {
    suspend fun getStandingsByTaxonomyId(
        taxonomyId: String,
        inputFilters: List<ScoreCenterFilterInput>?,
        withFilterData: Boolean
    ): ScoreCenterStandingsData
}
