/*
 * Holds the country chosen to filter athletes; null means no country is chosen.
 */
package com.d3.olympiclibrary.framework.ui.athletes.filters

import com.d3.olympiclibrary.domain.entity.CountryEntity

class DataFiltersForAthletes(
    var countryFilterSelected: CountryEntity? = null
)
