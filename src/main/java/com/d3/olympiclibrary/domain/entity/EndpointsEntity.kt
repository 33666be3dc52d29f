/*
 * Holds a fixed set of non-null string values, one per named endpoint, grouped by medals, days and
 * schedules, countries, athletes, the user's country, top medalists and event web pages; it has no
 * behaviour of its own.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable

/**
 * As a data class it gets value equality and copy, and Serializable lets the whole set travel as
 * one object; every field must be supplied at construction.
 */
data class EndpointsEntity(
    val medals_overall: String,
    val medals_bysport: String,
    val medals_bycountry: String,
    val medals_bycountryandsport: String,

    val days: String,
    val days_bycountry: String,
    val days_bysport: String,
    val schedule_byday_fav_country: String,
    val schedule_byday_fav_country_sport: String,

    val countries: String,

    val athletes_bysport: String,
    val athletes_bysportandcountry: String,

    val mycountry_medals: String,
    val mycountry_athletes: String,
    val mycountry_schedule_byday: String,

    val mycountry_competing_today: String,
    val athletes_bycountry: String,
    val events_bysport: String,
    val discipline: String,
    val top_medalist: String,
    val top_medalist_by_country: String,
    val top_medalist_by_sport: String,
    val top_medalist_by_country_and_sport: String,
    val athlete_bio: String,

    val schedule_byday_competing_today: String,

    val event_page_webview: String,
    val event_page_webview_byurl: String
) : Serializable
