/*
 * A calendar/results answer: its filters (null when not asked for) and a page of match cards.
 */
package com.dravirel.business.model.scorecenter.templating

import com.dravirel.business.model.PagedData
import com.dravirel.business.model.matchcards.MatchCardModel

data class ScoreCenterCalendarResultsData(
    val filters: ScoreCenterCalendarResultsDefaultFilters?,
    val matchCards: PagedData<List<MatchCardModel>>
)
