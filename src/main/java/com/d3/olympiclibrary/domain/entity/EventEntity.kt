/*
 * Models one sporting event: its day, start and end times, sport, medal at stake, status and
 * labels, plus its matches and their count. It is Serializable so it can be passed whole. Status
 * and MedalType turn raw code strings into enum constants and fall back to UNKNOWN. Status also
 * sorts its constants into finished, live and upcoming groups for callers.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable
import org.threeten.bp.LocalDateTime

/**
 * matches and matchesCount default to empty and zero and are set separately, so the count need not
 * equal matches.size.
 */
data class EventEntity(
    val dayRef: DayEntity?,
    val start_time: LocalDateTime?,
    val end_time: LocalDateTime?,
    val medal_type: MedalType,
    val ismatch: Boolean,
    val rsc: String,
    val sport: SportEntity,
    val status: Status,
    val statuslabel: String?,
    val phasesLabel: String?,
    val eventLabel: String?,
    val url: String?,
    val matches: List<MatchEntity> = emptyList(),
    val matchesCount: Int = 0
) : Serializable {

    /**
     * Each constant carries the raw status code it is matched against; codes are not sequential,
     * for example FINISHED is "67".
     */
    enum class Status(val value: String) {
        UNSCHEDULED("1"),
        SCHEDULED("2"),
        GETTING_READY("3"),
        LIVE("4"),
        PHASE_IN_PROGRESS("5"),
        SCHEDULED_BREAK("20"),
        DELAYED("9"),
        CANCELLED("11"),
        PROTESTED("12"),
        POSTPONED("13"),
        RESCHEDULED("14"),
        INTERRUPTED("15"),
        FINISHED("67"),
        UNKNOWN("");

        fun isLikeFinished(): Boolean = this == FINISHED

        /**
         * A scheduled break still counts as live, so a paused event stays with running ones.
         */
        fun isLikeLive(): Boolean = when (this) {
            LIVE, PHASE_IN_PROGRESS, SCHEDULED_BREAK -> true
            else -> false
        }

        /**
         * UNSCHEDULED, DELAYED, CANCELLED, PROTESTED, INTERRUPTED and UNKNOWN fall in none of the
         * three groups.
         */
        fun isLikeUpcoming(): Boolean = when (this) {
            SCHEDULED, GETTING_READY, POSTPONED, RESCHEDULED -> true
            else -> false
        }

        companion object {
            /**
             * Compares the code case-insensitively with each constant's value: "4" gives LIVE,
             * while null or "99" finds no match and gives UNKNOWN.
             */
            fun find(value: String?) = (
                if (values()
                        .map { value }
                        .contains(value)
                ) {
                    values()
                        .firstOrNull { it.value.equals(value, true) }
                } else {
                    null
                }) ?: UNKNOWN
        }
    }

    enum class MedalType(val value: String) {
        NONE("0"),
        GOLD("1"),
        SILVER("2"),
        BRONZE("3"),
        UNKNOWN("UNKNOWN");

        companion object {
            /**
             * Same lookup as Status.find: "1" gives GOLD, "unknown" matches UNKNOWN, and null or
             * an unmatched code also gives UNKNOWN.
             */
            fun fromString(value: String?) = (
                if (values()
                        .map { value }
                        .contains(value)
                ) {
                    values()
                        .firstOrNull { it.value.equals(value, true) }
                } else {
                    null
                }) ?: UNKNOWN
        }
    }

    override fun toString(): String {
        return "EventEntity(dayRef=$dayRef, start_time=$start_time, end_time=$end_time," +
                " medal_type=$medal_type, ismatch=$ismatch, rsc=$rsc, sport=$sport," +
                " status=$status, statuslabel=$statuslabel, phasesLabel=$phasesLabel," +
                " eventLabel=$eventLabel, url=$url, matches=$matches," +
                " matchesCount=$matchesCount)"
    }
}
