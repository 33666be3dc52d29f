/*
 * Mutable holder for the medals screen's filter state: whether a sport filter is on, which sport
 * and country are chosen, and which panel is showing.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.filters

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.SportEntity

class DataFiltersForMedalsTable{
    /**
     * This flag is kept apart from selectedSport, so nothing here keeps the two in step.
     */
    var sportFilterSelected = false
    var selectedSport: SportEntity? = null
    var countryFilterSelected: CountryEntity? = null
    /**
     * Starts on the medals table panel until a caller changes it.
     */
    var panelSelected = Panel.MEDALS_TABLE

    override fun toString(): String {
        return "DataFiltersForMedalsTable(sportFilterSelected=$sportFilterSelected, selectedSport=$selectedSport, countryFilterSelected=$countryFilterSelected, panelSelected=$panelSelected)"
    }
}
