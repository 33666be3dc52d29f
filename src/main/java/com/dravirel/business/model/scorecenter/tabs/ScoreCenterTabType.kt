/*
 * The kind of page a score-centre tab shows (UNKNOWN: one this version has no page for).
 */
package com.dravirel.business.model.scorecenter.tabs

enum class ScoreCenterTabType {
    LIVEBOX,
    STANDINGS,
    CALENDAR_RESULTS,
    UNKNOWN
}
