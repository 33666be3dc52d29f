/*
 * Declares list filters for EventEntity as member extension functions, so a caller needs an
 * EventsFiltersListener in scope to use them, for example with(listener) {
 * events.filterLiveEvents() }.
 */
package com.d3.olympiclibrary.framework.ui.base

import com.d3.olympiclibrary.domain.entity.EventEntity

/**
 * Event list filters; each one currently returns the list unchanged.
 */
class EventsFiltersListener {

    fun List<EventEntity>.filterLiveEvents(): List<EventEntity> =
            this

    fun List<EventEntity>.filterMedalEvents(): List<EventEntity> =
            this

    fun List<EventEntity>.filterByCountry(countryCode : String): List<EventEntity> =
            this

    fun List<EventEntity>.filterBySport(sportCode : String): List<EventEntity> =
            this

    fun List<EventEntity>.filterBySports(sportCodes : List<String>): List<EventEntity> =
            this
}
