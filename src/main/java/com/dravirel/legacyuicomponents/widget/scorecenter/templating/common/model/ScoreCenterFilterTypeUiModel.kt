/*
 * Lists the kinds of score center filters, each resolvable from its raw constant name.
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.templating.common.model

enum class ScoreCenterFilterTypeUiModel {

    SEASONS,
    STAGES,
    GROUPS,
    SUPER_GROUPS,
    OVERALLS,
    GENDERS,
    DISCIPLINES,
    LEGS,
    LIVE_NOW,
    CALENDAR,
    SERIES_COMPETITIONS,
    STANDING_TYPE,
    BY_CONFERENCE_OR_BY_DIVISION,
    CONFERENCES,
    DIVISIONS,
    STATISTIC_TYPE,
    PARTICIPANT_TYPE;

    companion object {
        /**
         * Matching is exact and case-sensitive, so an unknown or lowercase name such as "seasons"
         * returns null instead of throwing.
         */
        fun findByName(rawName: String): ScoreCenterFilterTypeUiModel? =
            values().firstOrNull { it.name == rawName }
    }
}
