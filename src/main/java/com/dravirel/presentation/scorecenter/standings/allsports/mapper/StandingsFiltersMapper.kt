/*
 * Converts the business standings default filters into their UI model. Dropdowns and tabs go
 * through FlatListFilterMapper, and the picker goes through ListFilterMapper.
 */
package com.dravirel.presentation.scorecenter.standings.allsports.mapper

import com.dravirel.business.model.scorecenter.templating.ScoreCenterStandingsDefaultFilters
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.standings.ScoreCenterStandingsDefaultFiltersUiModel
import com.dravirel.presentation.scorecenter.mapper.FlatListFilterMapper
import com.dravirel.presentation.scorecenter.mapper.ListFilterMapper
import javax.inject.Inject

class StandingsFiltersMapper @Inject constructor(
    private val flatListFilterMapper: FlatListFilterMapper,
    private val listFilterMapper: ListFilterMapper
) {
    /**
     * A null filters argument still yields a model, with dropdowns, picker and tabs all null. A
     * missing picker or tabs value nulls only that field.
     */
    fun map(filters: ScoreCenterStandingsDefaultFilters?) = ScoreCenterStandingsDefaultFiltersUiModel(
        dropdowns = filters?.let { flatListFilterMapper.map(it.dropdowns) },
        picker = filters?.picker?.let { listFilterMapper.map(it) },
        tabs = filters?.tabs?.let { flatListFilterMapper.mapItem(it) }
    )
}
