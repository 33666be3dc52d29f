/*
 * Lists the football standing table types and resolves one from its exact constant name.
 */
package com.dravirel.business.model.scorecenter.standings.teamsports.football

enum class FootballStandingTypeEnum {
    GENERAL, HOME, AWAY, ATTACK, DEFENSE, LIVE;

    companion object {
        /**
         * Returns null instead of throwing when no constant has this exact name, unlike valueOf.
         */
        fun findEnumOrNull(name: String): FootballStandingTypeEnum? {
            return FootballStandingTypeEnum.values().find { it.name == name }
        }
    }
}
