/*
 * An event's standings table for the chosen filters (group, table type, ...) and, when asked for,
 * the filters to show.
 */
package com.dravirel.business.usecase.scorecenter.standings

import com.dravirel.business.model.scorecenter.templating.ScoreCenterStandingsData
import com.dravirel.business.model.scorecenter.templating.common.ScoreCenterFilterInput
import com.dravirel.business.repository.scorecenter.standings.StandingsByNetsportEventIdRepository
import javax.inject.Inject

class GetStandingsTableByEventIdUseCase @Inject constructor(
    private val repository: StandingsByNetsportEventIdRepository
) {
    suspend fun execute(
        eventId: String,
        inputFilters: List<ScoreCenterFilterInput>?,
        withFilterData: Boolean
    ): ScoreCenterStandingsData = repository.getStandingsByEventId(eventId, inputFilters, withFilterData)
}
