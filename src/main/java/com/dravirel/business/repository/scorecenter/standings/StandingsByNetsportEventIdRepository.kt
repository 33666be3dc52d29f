package com.dravirel.business.repository.scorecenter.standings

import com.dravirel.business.model.scorecenter.templating.ScoreCenterStandingsData
import com.dravirel.business.model.scorecenter.templating.common.ScoreCenterFilterInput

/** An event's standings table for the chosen filters, with the filters when asked for. */
interface StandingsByNetsportEventIdRepository {
    suspend fun getStandingsByEventId(
        eventId: String,
        inputFilters: List<ScoreCenterFilterInput>?,
        withFilterData: Boolean
    ): ScoreCenterStandingsData
}
