/*
 * Declares the my-country filter item, which passes the PENCIL view type and its callbacks to
 * ScheduleFilterItem and adds a country.
 */
package com.d3.olympiclibrary.framework.ui.results.schedulefilterable.filters

import com.d3.olympiclibrary.domain.entity.CountryEntity

/**
 * myCountry has no default and is null when no country is chosen.
 */
class ScheduleMyCountryFilterItem(
    override var title: String,
    override val onClick: (() -> Unit)? = null,
    override val onEditClick: (() -> Unit)? = null,
    override val onUpdatedValue: ((String) -> Unit)? = null,
    val myCountry: CountryEntity?,
): ScheduleFilterItem(FilterViewType.PENCIL,  title, onClick, onEditClick, onUpdatedValue)
