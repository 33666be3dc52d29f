/*
 * Maps a sport's live box answer to the business model: the filters (day picker, live-now switch)
 * when answered, and the page of match cards.
 */
package com.dravirel.repository.scorecenter.mappers.livebox.sport

import com.dravirel.business.model.PagedData
import com.dravirel.business.model.matchcards.MatchCardModel
import com.dravirel.business.model.scorecenter.templating.ScoreCenterLiveBoxData
import com.dravirel.business.model.scorecenter.templating.ScoreCenterLiveBoxDefaultFilters
import com.dravirel.business.model.scorecenter.templating.ScoreCenterSwitchFilter
import com.dravirel.graphql.ScoreCenterLiveboxByNetsportSportIdQuery
import com.dravirel.repository.scorecenter.mappers.ScoreCenterFiltersCommonsMapper
import javax.inject.Inject

/**
 * Uses the same filter mapper as the calendar and standings mappers, so an item without a value
 * shows its id here too.
 */
class SportLiveBoxMapper @Inject constructor(
    private val filtersCommonsMapper: ScoreCenterFiltersCommonsMapper
) {
    /**
     * filters is null only when both filters and liveNow are missing. If only liveNow is answered,
     * flatListFilters is empty and listFilter null, with switchFilter set from liveNow. If only
     * filters is answered, switchFilter is null. Match cards are built by position in the same
     * order as in CalendarResultsMapper, and they carry hasNextPage and endCursor from pageInfo.
     */
    fun map(liveBox: ScoreCenterLiveboxByNetsportSportIdQuery.ScoreCenterLiveboxByNetsportSportId) =
        ScoreCenterLiveBoxData(
            filters = if (liveBox.filters == null && liveBox.liveNow == null) null else ScoreCenterLiveBoxDefaultFilters(
                flatListFilters = liveBox.filters?.dropdowns.orEmpty().map(filtersCommonsMapper::mapFilter),
                listFilter = liveBox.filters?.picker?.let(filtersCommonsMapper::mapFilter),
                switchFilter = liveBox.liveNow?.let { ScoreCenterSwitchFilter(it.type, it.isSelected) }
            ),
            matchCards = PagedData(
                data = liveBox.matchCards.edges.map { edge ->
                    with(edge.node) { MatchCardModel(id, status, title, home, away, homeScore, awayScore, info, sectionTitle) }
                },
                hasNextPage = liveBox.matchCards.pageInfo.hasNextPage,
                endCursor = liveBox.matchCards.pageInfo.endCursor
            )
        )
}
