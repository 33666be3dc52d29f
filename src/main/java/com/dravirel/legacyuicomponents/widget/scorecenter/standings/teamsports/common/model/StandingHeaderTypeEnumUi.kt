/*
 * What the standings table needs of a column's header type: whether it is shifted or large, and
 * its width (a dimension; null for the default).
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.model

interface StandingHeaderTypeEnumUi {
    val shouldBeShifted: Boolean
    val isLarge: Boolean
    val columnWidth: Int?
}
