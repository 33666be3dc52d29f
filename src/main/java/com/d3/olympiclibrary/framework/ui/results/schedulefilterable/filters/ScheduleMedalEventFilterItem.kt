/*
 * Declares the medal-events filter item, which passes the SIMPLE view type and its callbacks to
 * ScheduleFilterItem.
 */
package com.d3.olympiclibrary.framework.ui.results.schedulefilterable.filters

import com.d3.olympiclibrary.R

/**
 * icon defaults to the medal mipmap, and ScheduleFilters sets only the title and click callback.
 */
class ScheduleMedalEventFilterItem(
    override var title: String,
    override val onClick: (() -> Unit)? = null,
    override val onEditClick: (() -> Unit)? = null,
    override val onUpdatedValue: ((String) -> Unit)? = null,
    val icon: Int = R.mipmap.filter_medal_icon
): ScheduleFilterItem(FilterViewType.SIMPLE, title, onClick, onEditClick, onUpdatedValue)
