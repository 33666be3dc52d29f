/*
 * The filters of a standings screen: drop-downs, the picker (e.g. the group) and the tabs (e.g. the table type).
 */
package com.dravirel.business.model.scorecenter.templating

data class ScoreCenterStandingsDefaultFilters(
    val dropdowns: List<ScoreCenterListFilter>,
    val picker: ScoreCenterListFilter?,
    val tabs: ScoreCenterListFilter?
)
