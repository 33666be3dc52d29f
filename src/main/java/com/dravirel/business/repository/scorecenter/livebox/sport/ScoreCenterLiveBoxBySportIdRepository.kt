/*
 * Suspend contract for a sport's filters and one page of live-box sport events, combined in
 * ScoreCenterLiveBoxData.
 */
package com.dravirel.business.repository.scorecenter.livebox.sport

import com.dravirel.business.model.scorecenter.templating.ScoreCenterLiveBoxData
import com.dravirel.business.model.scorecenter.templating.common.ScoreCenterFilterInput

/** A sport's live box, narrowed by filters, paged by cursor. */
interface ScoreCenterLiveBoxBySportIdRepository {
    /**
     * Unlike the calendar lookups, sportId may be null; withFilterData asks for the filters
     * alongside the events.
     */
    suspend fun getFiltersAndSportEventsBySportId(
        sportId: String?,
        inputFilters: List<ScoreCenterFilterInput>?,
        first: Int,
        after: String?,
        withFilterData: Boolean
    ): ScoreCenterLiveBoxData
}
