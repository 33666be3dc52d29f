package com.dravirel.business.model.scorecenter.standings.teamsports.rugby

/** The columns of a rugby standings table. */
enum class RugbyStandingHeaderTypeEnum {
    PLAYED,
    WON,
    DRAWN,
    LOST,
    SCORED,
    CONCEDED,
    DIFFERENCE,
    POINTS
}
