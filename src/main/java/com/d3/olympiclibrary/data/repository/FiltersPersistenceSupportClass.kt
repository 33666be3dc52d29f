/*
 * Groups the schedule, medal-table, medallist and athlete filter selections with the chosen day
 * and panel in one mutable holder; clearAllFilters replaces every field with a newly constructed
 * default.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.entity.DaySelection
import com.d3.olympiclibrary.framework.ui.athletes.filters.DataFiltersForAthletes
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.filters.DataFiltersForMedalsTable
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.filters.Panel
import com.d3.olympiclibrary.framework.ui.results.schedulefilterable.filters.DataFiltersForScheduleList

data class FiltersPersistenceSupportClass(
    var scheduleFilters: DataFiltersForScheduleList,
    var scheduleSelectedDay: DaySelection,
    var fullMedalsFilters: DataFiltersForMedalsTable,
    var medallistFilters: DataFiltersForMedalsTable,
    var athleteFilters: DataFiltersForAthletes,
    var selectedPanel: Panel
) {
    fun clearAllFilters() {
        scheduleFilters = DataFiltersForScheduleList()
        scheduleSelectedDay = DaySelection()
        // Each medal filter field gets its own new instance, so the two never share state after a
        // reset.
        fullMedalsFilters = DataFiltersForMedalsTable()
        medallistFilters = DataFiltersForMedalsTable()
        athleteFilters = DataFiltersForAthletes()
        // The panel resets to MEDALS_TABLE.
        selectedPanel = Panel.MEDALS_TABLE
    }
}
