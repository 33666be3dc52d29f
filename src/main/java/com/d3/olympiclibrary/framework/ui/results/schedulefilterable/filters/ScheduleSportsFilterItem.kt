/*
 * Declares the sports filter item, which passes the DROPDOWN view type and its callbacks to
 * ScheduleFilterItem and adds an icon and a sport.
 */
package com.d3.olympiclibrary.framework.ui.results.schedulefilterable.filters

import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.domain.entity.SportEntity

/**
 * selectedSport is null when no discipline is chosen, and ScheduleFilters then gives this item the
 * all-sports title.
 */
class ScheduleSportsFilterItem(
    override var title: String,
    override val onClick: (() -> Unit)? = null,
    override val onEditClick: (() -> Unit)? = null,
    override val onUpdatedValue: ((String) -> Unit)? = null,
    val genericIcon: Int = R.mipmap.filter_sports_icon,
    val selectedSport: SportEntity? = null
) : ScheduleFilterItem(FilterViewType.DROPDOWN, title, onClick, onEditClick, onUpdatedValue)
