/*
 * A column of a standings table, by sport: which figure it holds (the sport's header type) and,
 * where the sport says so, the kind of value it holds.
 */
package com.dravirel.business.model.scorecenter.standings.teamsports.common

import com.dravirel.business.model.scorecenter.standings.setsports.volleyball.VolleyballStandingHeaderTypeEnum
import com.dravirel.business.model.scorecenter.standings.teamsports.basketball.BasketballStandingHeaderTypeEnum
import com.dravirel.business.model.scorecenter.standings.teamsports.icehockey.IceHockeyStandingHeaderTypeEnum
import com.dravirel.business.model.scorecenter.standings.teamsports.rugby.RugbyStandingHeaderTypeEnum
import com.dravirel.business.model.scorecenter.standings.teamsports.rugbyleague.RugbyLeagueStandingHeaderTypeEnum

sealed class StandingHeaderType {
    data class BasketballStandingHeaderType(
        val typeEnum: BasketballStandingHeaderTypeEnum,
        val valueType: ValueTypeEnum
    ) : StandingHeaderType()

    data class IceHockeyStandingHeaderType(
        val typeEnum: IceHockeyStandingHeaderTypeEnum,
        val valueType: ValueTypeEnum
    ) : StandingHeaderType()

    data class RugbyStandingHeaderType(
        val typeEnum: RugbyStandingHeaderTypeEnum
    ) : StandingHeaderType()

    data class RugbyLeagueStandingHeaderType(
        val typeEnum: RugbyLeagueStandingHeaderTypeEnum
    ) : StandingHeaderType()

    data class VolleyballStandingHeaderType(
        val typeEnum: VolleyballStandingHeaderTypeEnum
    ) : StandingHeaderType()
}
