package com.dravirel.business.model.scorecenter.standings.teamsports.basketball

/** The columns of a basketball standings table. */
enum class BasketballStandingHeaderTypeEnum {
    PLAYED,
    WON,
    LOST,
    WINNING_PERCENTAGE
}
