/*
 * The filters of a calendar/results screen: drop-downs, the picker (dates or rounds) and the tabs.
 */
package com.dravirel.business.model.scorecenter.templating

data class ScoreCenterCalendarResultsDefaultFilters(
    val dropdowns: List<ScoreCenterListFilter>,
    val listFilter: ScoreCenterListFilter?,
    val tabs: ScoreCenterListFilter?
)
