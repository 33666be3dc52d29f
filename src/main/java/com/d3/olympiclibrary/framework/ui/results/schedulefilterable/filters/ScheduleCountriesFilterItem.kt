/*
 * Defines a dropdown chip item for country filters, with an optional country whose flag and name
 * the adapter shows in place of the defaults.
 */
package com.d3.olympiclibrary.framework.ui.results.schedulefilterable.filters

import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.domain.entity.CountryEntity

class ScheduleCountriesFilterItem(
    title: String,
    onClick: (() -> Unit)? = null,
    val icon: Int = R.mipmap.filter_sports_icon,
    val country: CountryEntity?
) : ScheduleFilterItem(FilterViewType.DROPDOWN, title, onClick) {

    /**
     * These redeclare the base class's open properties, and hold the same constructor values.
     */
    override var title = title
    override val onClick = onClick

}
