/*
 * Maps flat list filters (drop-downs, tabs) to what their pickers show, as ListFilterMapper does.
 */
package com.dravirel.presentation.scorecenter.mapper

import com.dravirel.business.model.scorecenter.templating.ScoreCenterListFilter
import javax.inject.Inject

class FlatListFilterMapper @Inject constructor(
    private val listFilterMapper: ListFilterMapper
) {
    fun map(filters: List<ScoreCenterListFilter>) = filters.map(::mapItem)

    fun mapItem(filter: ScoreCenterListFilter) = listFilterMapper.map(filter)
}
