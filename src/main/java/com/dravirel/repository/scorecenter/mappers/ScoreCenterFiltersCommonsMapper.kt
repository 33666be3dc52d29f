/*
 * Maps the score-centre filters between the business models and the GraphQL types: the chosen
 * filter values to the query's inputs, the answered filters to the business filters.
 */
package com.dravirel.repository.scorecenter.mappers

import com.dravirel.business.model.scorecenter.templating.ScoreCenterFilterItem
import com.dravirel.business.model.scorecenter.templating.ScoreCenterListFilter
import com.dravirel.business.model.scorecenter.templating.common.ScoreCenterFilterInput
import com.dravirel.graphql.fragment.ScoreCenterCalendarResultsFragment
import javax.inject.Inject
import com.dravirel.graphql.type.ScoreCenterFilterInput as ScoreCenterFilterInputType

class ScoreCenterFiltersCommonsMapper @Inject constructor() {

    fun mapFilterInputs(inputFilters: List<ScoreCenterFilterInput>): List<ScoreCenterFilterInputType> =
        inputFilters.map { ScoreCenterFilterInputType(type = it.type, id = it.id) }

    /** An item without a value shows its id. */
    fun mapFilter(filter: ScoreCenterCalendarResultsFragment.Filter): ScoreCenterListFilter =
        ScoreCenterListFilter(
            type = filter.type,
            status = filter.status,
            items = filter.items.map { ScoreCenterFilterItem(it.id, it.value ?: it.id, it.isSelected) }
        )
}
