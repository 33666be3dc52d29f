/*
 * Serializable record of one medal winner, athlete or team, with a leniently parsed type enum and
 * a display name derived from its name fields.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable
import org.threeten.bp.LocalDateTime

data class MedalWinnerItemEntity(
    val name: String?,
    val surname: String?,
    val seoName: String,
    val image: String,
    val medaltype: EventEntity.MedalType,
    val eventrsc: String,
    val eventlabel: String,
    val date: String,
    val timestamp: LocalDateTime,
    val type: Type,
    val teamCode: String,
    val gender: AthleteDetailEntity.Gender
): Serializable {
    enum class Type(val value: String) {
        ATHLETE("athlete"), TEAM("team");

        companion object {
            // Matches ignoring case; anything unknown falls back to ATHLETE.
            fun fromString(value: String): Type {
                if (values().map { value }.contains(value)) {
                    // Compares against each constant's value ignoring case, so "TEAM" returns
                    // TEAM.
                    for (type in values()) if (type.value.equals(value, true)) {
                        return type
                    }
                }
                return ATHLETE
            }
        }
    }

    val displayname: String?
        get() {
            return listOf(
                name?.getNameFirstLetters(),
                surname
            ).filter { it.isNullOrEmpty().not() }.joinToString(separator = " ")
        }

    companion object {
        val EXTRA_WINNER_ID = "EXTRA_WINNER_ID"
    }
}
