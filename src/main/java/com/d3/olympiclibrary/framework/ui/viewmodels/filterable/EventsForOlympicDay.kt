/*
 * Pairs the repository's language info with the list of events for one Olympic day.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels.filterable

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.EventEntity

data class EventsForOlympicDay(
    val language: OlympicRepositoryImpl.LanguageInfo,
    val events: List<EventEntity>
)
