/*
 * The columns a rugby league standings table can have (the back end's RugbyLeagueStandingHeaderType).
 */
package com.dravirel.business.model.scorecenter.standings.teamsports.rugbyleague

enum class RugbyLeagueStandingHeaderTypeEnum {
    PLAYED,
    WON,
    DRAWN,
    LOST,
    SCORED,
    CONCEDED,
    DIFFERENCE,
    POINTS
}
