/*
 * One score-centre filter: its type (STAGES, CALENDAR, GROUPS, ...), whether it is enabled, and
 * its items, one of them selected.
 */
package com.dravirel.business.model.scorecenter.templating

data class ScoreCenterListFilter(
    val type: String,
    val status: String,
    val items: List<ScoreCenterFilterItem>
) {
    val selectedItem: ScoreCenterFilterItem?
        get() = items.firstOrNull { it.isSelected }
}

data class ScoreCenterFilterItem(
    val id: String,
    val value: String,
    val isSelected: Boolean
)
