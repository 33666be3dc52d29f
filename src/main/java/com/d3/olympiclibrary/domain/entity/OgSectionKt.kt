/*
 * Maps each SectionType to the OgSection used to label it. The mapping is many-to-one: the four
 * my-country types share one section, and two content screens get OG_SECTION_NONE.
 */
@file:JvmName("OgSectionKt")

package com.d3.olympiclibrary.domain.entity

/**
 * Because the `when` is the function's value and has no else branch, it must cover every
 * SectionType, so any new type needs a branch here to compile.
 */
fun SectionType.toOgSection() = when (this) {
    SectionType.MEDALS_BY_COUNTRY -> OgSection.OG_SECTION_MEDALS_BY_COUNTRY
    SectionType.MEDALS_BY_COUNTRY_AND_SPORT -> OgSection.OG_SECTION_MEDALS_BY_COUNTRY_AND_SPORT
    SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT -> OgSection.OG_SECTION_RESULT_DETAIL_BY_SPORT_AND_EVENT
    SectionType.RESULTS_BY_SPORT -> OgSection.OG_SECTION_RESULT_BY_SPORT
    SectionType.SPORT_OVERVIEW -> OgSection.OG_SPORT_OVERVIEW
    SectionType.RESULT_EVENTS_LIST_BY_SPORT -> OgSection.OG_SECTION_RESULT_EVENT_LIST_BY_SPORT
    SectionType.SCHEDULE_BY_COUNTRY -> OgSection.OG_SECTION_SCHEDULE_BY_COUNTRY
    SectionType.ATHLETES_MAIN -> OgSection.OG_SECTION_ATHLETE_MAIN
    SectionType.ATHLETE_DETAIL -> OgSection.OG_SECTION_ATHLETE
    SectionType.COMPETING_TODAY -> OgSection.OG_SECTION_COMPETING_TODAY
    SectionType.ARTICLE_DETAIL -> OgSection.OG_SECTION_NONE
    SectionType.VIDEO_PLAYER -> OgSection.OG_SECTION_NONE
    SectionType.MYCOUNTRY_COMPETING_TODAY -> OgSection.OG_SECTION_MYCOUNTRY
    SectionType.MYCOUNTRY_RESULTS -> OgSection.OG_SECTION_MYCOUNTRY
    SectionType.MYCOUNTRY_MEDALS -> OgSection.OG_SECTION_MYCOUNTRY
    SectionType.MYCOUNTRY_ATHLETES -> OgSection.OG_SECTION_MYCOUNTRY
    // The filterable medals screen uses the general medals section, not a by-country one.
    SectionType.MEDALS_FILTERABLE -> OgSection.OG_SECTION_MEDALS
    // The plain schedule maps to OG_SECTION_SCHEDULE_MAIN, never to its ALL or LIVE variants.
    SectionType.SCHEDULE -> OgSection.OG_SECTION_SCHEDULE_MAIN
}
