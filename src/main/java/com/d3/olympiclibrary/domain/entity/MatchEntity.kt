/*
 * Serializable match record whose medal type and status reuse EventEntity enums, alongside
 * nullable times, teams, result strings and an optional local notification. MatchType maps a
 * one-letter code to a kind of match and falls back to EMPTY.
 */
package com.d3.olympiclibrary.domain.entity

import org.threeten.bp.LocalDateTime
import java.io.Serializable

data class MatchEntity(
        val start_time: LocalDateTime?,
        val end_time: LocalDateTime?,
        val match_rsc: String,
        val medal_type: EventEntity.MedalType,
        val teams: TeamsEntity?,
        val status: EventEntity.Status,
        val type: MatchType,
        val url: String?,
        val resultStr : String?,
        val homeResult : String?,
        val awayResult : String?,
        val phaseUnitLabel : String?,
        val isFavCountryCompeting: Boolean,
        val localNotification: LocalNotificationEntity?
): Serializable{

    enum class MatchType(val value: String) {
        EMPTY(""),
        TEAMS("T"),
        ATHLETES("A"),
        PAIRS("P");

        companion object {
            fun find(value: String?): MatchType {
                if(values().map { value }.contains(value)){
                    // Matching ignores case, so "t" gives TEAMS, while null or an unknown code
                    // such as "X" finds nothing and returns EMPTY.
                    return values().find { it.value.equals(value, true) } ?: EMPTY
                }
                return EMPTY
            }
        }
    }
}
