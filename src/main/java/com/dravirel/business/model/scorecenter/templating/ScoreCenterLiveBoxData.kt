/*
 * A live box answer: its filters (null when not asked for) and a page of match cards.
 */
package com.dravirel.business.model.scorecenter.templating

import com.dravirel.business.model.PagedData
import com.dravirel.business.model.matchcards.MatchCardModel

data class ScoreCenterLiveBoxData(
    val filters: ScoreCenterLiveBoxDefaultFilters?,
    val matchCards: PagedData<List<MatchCardModel>>
)
