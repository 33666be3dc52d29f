/*
 * A sport's live box for the chosen filters (day, live now): a page of match cards and, when asked
 * for, the filters to show.
 */
package com.dravirel.business.usecase.scorecenter.livebox.sport

import com.dravirel.business.model.scorecenter.templating.ScoreCenterLiveBoxData
import com.dravirel.business.model.scorecenter.templating.common.ScoreCenterFilterInput
import com.dravirel.business.repository.scorecenter.livebox.sport.ScoreCenterLiveBoxBySportIdRepository
import javax.inject.Inject

class GetSportLiveBoxDataUseCase @Inject constructor(
    private val repository: ScoreCenterLiveBoxBySportIdRepository
) {
    suspend fun execute(
        sportId: String?,
        inputFilters: List<ScoreCenterFilterInput>?,
        first: Int,
        after: String?,
        withFilterData: Boolean
    ): ScoreCenterLiveBoxData =
        repository.getFiltersAndSportEventsBySportId(sportId, inputFilters, first, after, withFilterData)
}
