/*
 * Wraps each sport's own player-role enum in one sealed hierarchy. Lineup code can hold a role
 * from any of these sports in a single type and handle it with an exhaustive when.
 */
package com.dravirel.business.model.matchpage.lineup

import com.dravirel.business.model.matchpage.lineup.basketball.BasketballPlayerRoleEnum
import com.dravirel.business.model.matchpage.lineup.football.FootballPlayerRoleEnum
import com.dravirel.business.model.matchpage.lineup.handball.HandballPlayerRoleEnum
import com.dravirel.business.model.matchpage.lineup.icehockey.IceHockeyPlayerRoleEnum
import com.dravirel.business.model.matchpage.lineup.rugby.RugbyPlayerRoleEnum

/**
 * Each subclass holds exactly one enum value. As data classes, two roles are equal only when both
 * the sport subclass and the enum constant match.
 */
sealed class PlayerRole {
    data class BasketballPlayerRole(val roleEnum: BasketballPlayerRoleEnum) : PlayerRole()
    data class FootballPlayerRole(val roleEnum: FootballPlayerRoleEnum) : PlayerRole()
    data class HandballPlayerRole(val roleEnum: HandballPlayerRoleEnum) : PlayerRole()
    data class IceHockeyPlayerRole(val roleEnum: IceHockeyPlayerRoleEnum) : PlayerRole()
    data class RugbyPlayerRole(val roleEnum: RugbyPlayerRoleEnum) : PlayerRole()
}
