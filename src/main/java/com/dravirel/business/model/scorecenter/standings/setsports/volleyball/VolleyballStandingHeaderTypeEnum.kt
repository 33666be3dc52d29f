/*
 * The columns a volleyball standings table can have (the back end's VolleyballStandingHeaderType).
 */
package com.dravirel.business.model.scorecenter.standings.setsports.volleyball

enum class VolleyballStandingHeaderTypeEnum {
    PLAYED,
    WON,
    LOST,
    SCORED,
    CONCEDED,
    DIFFERENCE,
    POINTS
}
