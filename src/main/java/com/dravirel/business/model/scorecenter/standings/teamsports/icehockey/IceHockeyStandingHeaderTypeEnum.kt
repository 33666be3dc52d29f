package com.dravirel.business.model.scorecenter.standings.teamsports.icehockey

/** The columns of a icehockey standings table. */
enum class IceHockeyStandingHeaderTypeEnum {
    PLAYED,
    WON,
    LOST,
    WINNING_PERCENTAGE
}
