/*
 * Turns raw tab names into match page tab types and falls back to UNKNOWN for anything not listed.
 */
package com.dravirel.business.model.matchpage.tabs

enum class MatchPageTabTypeModel(val rawName: String) {
    AUTOMATED_SUMMARY("AUTOMATED_SUMMARY"),
    CALENDAR("CALENDAR"),
    STANDING("STANDING"),
    TEAMS_LINEUP("TEAMS_LINEUP"),
    LIVE_COMMENTARY("LIVE_COMMENTARY"),
    STATS("STATS"),
    RELATED_CONTENT("RELATED_CONTENT"),
    SUMMARY("SUMMARY"),
    MATCH_RESULTS("MATCH_RESULTS"),
    IBU("IBU"),
    FIS("FIS"),
    START_GRID("START_GRID"),
    UNKNOWN("UNKNOWN") // fallback
    ;

    companion object {
        /**
         * Built once from every constant and keyed by rawName, which here always equals the
         * constant's name.
         */
        private val map: Map<String, MatchPageTabTypeModel> =
            values().associateBy { it.rawName }

        /**
         * A null, unlisted or differently cased value, such as "stats", finds no key and yields
         * UNKNOWN.
         */
        fun byValue(value: String?): MatchPageTabTypeModel =
            map[value] ?: UNKNOWN
    }
}
