/*
 * The filters of a live box: flat lists, the picker (the day) and the live-now switch.
 */
package com.dravirel.business.model.scorecenter.templating

data class ScoreCenterLiveBoxDefaultFilters(
    val flatListFilters: List<ScoreCenterListFilter>,
    val listFilter: ScoreCenterListFilter?,
    val switchFilter: ScoreCenterSwitchFilter?
)

/** A filter that is on or off (e.g. LIVE_NOW). */
data class ScoreCenterSwitchFilter(
    val type: String,
    val isSelected: Boolean
)
