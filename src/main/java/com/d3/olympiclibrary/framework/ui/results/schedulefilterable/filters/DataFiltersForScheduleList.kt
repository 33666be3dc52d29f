/*
 * Holds the schedule list's filter state as separate on/off flags plus the chosen country, sport
 * and sports list. Nothing links a flag to its value, so a flag can be on while its value is still
 * null.
 */
package com.d3.olympiclibrary.framework.ui.results.schedulefilterable.filters

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.SportEntity

class DataFiltersForScheduleList {
    var sportFilterSelected: Boolean = false
    var medalEventFilterSelected: Boolean = false
    var myCountryFilterSelected: Boolean = false
    var mySportsFilterSelected: Boolean = false
    var liveMatchesFilterSelected: Boolean = false
    var myCountry: CountryEntity? = null
    var selectedSport: SportEntity? = null
    var mySports: List<String>? = null


    /**
     * Returns true when any of the five flags is set; the country, sport and sports-list values
     * are never checked.
     */
    fun isFilterApplied(): Boolean {
        return (sportFilterSelected
                || medalEventFilterSelected || myCountryFilterSelected || mySportsFilterSelected ||
                liveMatchesFilterSelected)
    }
}
