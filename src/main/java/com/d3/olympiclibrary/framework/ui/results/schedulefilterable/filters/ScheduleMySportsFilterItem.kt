/*
 * Declares the my-sports filter item, which passes the PENCIL view type and its callbacks to
 * ScheduleFilterItem.
 */
package com.d3.olympiclibrary.framework.ui.results.schedulefilterable.filters

import com.d3.olympiclibrary.R

/**
 * icon defaults to the my-sports mipmap, and ScheduleFilters supplies the click and edit callbacks
 * but no value callback.
 */
class ScheduleMySportsFilterItem(
    override var title: String,
    override val onClick: (() -> Unit)? = null,
    override val onEditClick: (() -> Unit)? = null,
    override val onUpdatedValue: ((String) -> Unit)? = null,
    val icon: Int = R.mipmap.filter_mysports_icon
): ScheduleFilterItem(FilterViewType.PENCIL, title, onClick, onEditClick, onUpdatedValue)
