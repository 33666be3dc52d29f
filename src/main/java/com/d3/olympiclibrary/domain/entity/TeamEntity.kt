/*
 * Describes one side of a match: its country, athletes, match type and whether it won, lost or is
 * undecided.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable
import java.util.Locale

/**
 * Team entity.
 */
data class TeamEntity(val country: CountryEntity,
                      val atheltes: List<AthleteCompetitorsEntity> = emptyList(),
                      val type: MatchEntity.MatchType,
                      val winnerOrloser: WinnerOrLoser): Serializable {

    companion object {

        enum class WinnerOrLoser(val value: String) {
            WINNER("W"),
            LOSER("L"),
            UNKNWON("");

            companion object {
                /**
                 * Compares ignoring case, so "w" gives WINNER and "L" gives LOSER, while null or
                 * any other text gives UNKNWON.
                 */
                fun fromString(value: String?) : WinnerOrLoser {
                    return when(val upperValue = value?.uppercase(Locale.ROOT)) {
                        in WinnerOrLoser.values().map { upperValue } -> values().find { it.value.equals(upperValue, true) } ?: UNKNWON
                        else -> UNKNWON
                    }
                }
            }
        }
    }
}
