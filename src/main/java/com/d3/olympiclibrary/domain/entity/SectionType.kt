/*
 * Lists the screen sections the library can show, each carrying a string name; @Keep stops code
 * shrinking from removing or renaming the enum.
 */
package com.d3.olympiclibrary.domain.entity

import androidx.annotation.Keep

@Keep
enum class SectionType(val nameSection: String) {
    VIDEO_PLAYER("VIDEO_PLAYER"),
    SPORT_OVERVIEW("SPORT_OVERVIEW"),
    ATHLETES_MAIN("ATHLETES_MAIN"),
    MEDALS_FILTERABLE("MEDALS_FILTERABLE"),
    SCHEDULE("SCHEDULE"),
    COMPETING_TODAY("COMPETING_TODAY"),
    SCHEDULE_BY_COUNTRY("SCHEDULE_BY_COUNTRY"),
    ARTICLE_DETAIL("ARTICLE_DETAIL"),
    MEDALS_BY_COUNTRY("MEDALS_BY_COUNTRY"),
    MEDALS_BY_COUNTRY_AND_SPORT("MEDALS_BY_COUNTRY_AND_SPORT"),
    ATHLETE_DETAIL("ATHLETE_DETAIL"),
    RESULT_EVENTS_LIST_BY_SPORT("RESULT_EVENTS_LIST_BY_SPORT"),
    MYCOUNTRY_COMPETING_TODAY("MYCOUNTRY_COMPETING_TODAY"),
    MYCOUNTRY_RESULTS("MYCOUNTRY_RESULTS"),
    MYCOUNTRY_MEDALS("MYCOUNTRY_MEDALS"),
    MYCOUNTRY_ATHLETES("MYCOUNTRY_ATHLETES"),
    /**
     * Its nameSection differs from the constant name, so any lookup by string must use
     * RESULTS_BY_SPORT_AND_EVENT.
     */
    RESULT_DETAIL_BY_SPORT_AND_EVENT("RESULTS_BY_SPORT_AND_EVENT"),
    RESULTS_BY_SPORT("RESULTS_BY_SPORT");
    @Keep
    companion object {
        /**
         * Key strings shared by code that stores or reads a section type and a push parameter.
         */
        const val EXTRA_SECTION_TYPE = "EXTRA_SECTION_TYPE"
        const val EXTRA_PUSH_PARAM = "EXTRA_PUSH_PARAM"
    }
}
