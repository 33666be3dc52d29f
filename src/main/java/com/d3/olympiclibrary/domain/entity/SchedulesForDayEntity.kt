/*
 * Bundles one day's schedule: language settings, the current Olympic day, the chosen day and its
 * events.
 */
package com.d3.olympiclibrary.domain.entity

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import java.io.Serializable

data class SchedulesForDayEntity(val languageInfo: OlympicRepositoryImpl.LanguageInfo, val olympicToday: DayEntity?, val dayEntity: DayEntity?, val events: List<EventEntity>?):
    Serializable
