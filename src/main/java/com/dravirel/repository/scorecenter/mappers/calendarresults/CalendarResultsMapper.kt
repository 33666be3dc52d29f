/*
 * Maps the calendar/results fragment to the business model: the filters (when answered) and the
 * page of match cards with its cursor.
 */
package com.dravirel.repository.scorecenter.mappers.calendarresults

import com.dravirel.business.model.PagedData
import com.dravirel.business.model.matchcards.MatchCardModel
import com.dravirel.business.model.scorecenter.templating.ScoreCenterCalendarResultsData
import com.dravirel.business.model.scorecenter.templating.ScoreCenterCalendarResultsDefaultFilters
import com.dravirel.graphql.fragment.ScoreCenterCalendarResultsFragment
import com.dravirel.repository.scorecenter.mappers.ScoreCenterFiltersCommonsMapper
import javax.inject.Inject

class CalendarResultsMapper @Inject constructor(
    private val filtersCommonsMapper: ScoreCenterFiltersCommonsMapper
) {
    /**
     * filters is null when the answer carries none. Otherwise dropdowns is always a list, possibly
     * empty, while listFilter and tabs stay null when picker or tabs is missing. Each page of
     * match cards keeps the order of the edges.
     */
    fun map(fragment: ScoreCenterCalendarResultsFragment): ScoreCenterCalendarResultsData =
        ScoreCenterCalendarResultsData(
            filters = fragment.filters?.let { filters ->
                ScoreCenterCalendarResultsDefaultFilters(
                    dropdowns = filters.dropdowns.map(filtersCommonsMapper::mapFilter),
                    listFilter = filters.picker?.let(filtersCommonsMapper::mapFilter),
                    tabs = filters.tabs?.let(filtersCommonsMapper::mapFilter)
                )
            },
            matchCards = PagedData(
                data = fragment.matchCards.edges.map { edge ->
                    with(edge.node) {
                        // MatchCardModel is built by position, so this argument order must follow
                        // its constructor; a change to its parameter order that keeps the types
                        // would silently swap fields. The endCursor copied below is the cursor for
                        // requesting the next page.
                        MatchCardModel(id, status, title, home, away, homeScore, awayScore, info, sectionTitle)
                    }
                },
                hasNextPage = fragment.matchCards.pageInfo.hasNextPage,
                endCursor = fragment.matchCards.pageInfo.endCursor
            )
        )
}
