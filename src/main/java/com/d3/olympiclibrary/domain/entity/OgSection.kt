/*
 * Lists the sections an analytics or page label can refer to. Each pairs a section name with a
 * page type, and several sections share the same name.
 */
package com.d3.olympiclibrary.domain.entity

import androidx.annotation.Keep

/**
 * Keeps the enum and its constant names from being removed or renamed by code shrinking, so
 * lookups by name still work at runtime.
 */
@Keep
enum class OgSection(val sectionName: String, val pageType: String) {
    OG_SECTION_SCHEDULE_BY_COUNTRY("schedule", "other"),
    OG_SECTION_TOP_MEDALIST("medals", "other"),
    OG_SECTION_MEDALS("medals", "other"),
    OG_SECTION_MEDALS_BY_COUNTRY("medals", "other"),
    OG_SECTION_MEDALS_BY_COUNTRY_AND_SPORT("medals", "other"),
    /**
     * This is the only entry with the "result" page type; all the other named sections use
     * "other".
     */
    OG_SECTION_RESULT_DETAIL_BY_SPORT_AND_EVENT("", "result"),
    OG_SECTION_RESULT_BY_SPORT("sport", "other"),
    OG_SECTION_RESULT_EVENT_LIST_BY_SPORT("result_event_list_by_sport", "other"),
    OG_SECTION_SCHEDULE_MAIN("schedule", "other"),
    OG_SECTION_SCHEDULE_MAIN_ALL("schedule", "other"),
    OG_SECTION_SCHEDULE_MAIN_LIVE("schedule", "other"),
    OG_SECTION_SPORT("sport", "other"),
    OG_SECTION_ATHLETE_MAIN("athletes", "other"),
    OG_SECTION_ATHLETE("athletes", "other"),
    OG_SECTION_COMPETING_TODAY("schedule", "other"),
    OG_SPORT_OVERVIEW("sport", "other"),
    OG_SECTION_MYCOUNTRY("country", "other"),
    /**
     * Fallback for screens that have no section of their own. The toOgSection mapping uses it for
     * article detail and the video player.
     */
    OG_SECTION_NONE("", "")
}
