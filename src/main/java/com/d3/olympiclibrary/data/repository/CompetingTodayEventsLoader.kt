/*
 * Builds the URL of a day's competing-today schedule and passes it to the remote data source's
 * getEventsLive, along with the config, the setup, the day and the discipline code. Each invoke
 * builds a fresh request from the constructor values.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.DayEntity
import com.d3.olympiclibrary.domain.entity.EventDetailsEntity
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.domain.entity.EventResultEntity
import com.d3.olympiclibrary.domain.entity.AthleteEntity
import com.d3.olympiclibrary.domain.entity.MedalsCountriesEntity
import com.d3.olympiclibrary.domain.entity.RelatedContentEntity
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.framework.api.mapper.PlaceHolder
import io.reactivex.Observable
import java.util.Locale

/**
 * The events of a day (optionally of one sport) that are competing now: the
 * schedule_byday_competing_today template with the day, filtered to the live ones.
 */
internal class CompetingTodayEventsLoader(
    private val repository: OlympicRepositoryImpl,
    private val day: DayEntity,
    private val disciplineCode: String?,
    private val configAndSetup: Pair<ConfigEntity, OlympicRepositoryImpl.Setup>
) : (Boolean) -> Observable<WrapperData<List<EventEntity>>> {
    /**
     * The day number and the discipline code fill the template. For olyDay 5 and code "SWM" they
     * become "5" and "swm". With no code the sport placeholder becomes empty. The code is
     * lower-cased with Locale.ROOT only in the URL; getEventsLive still receives the code as
     * given, or null.
     */
    override fun invoke(trigger: Boolean): Observable<WrapperData<List<EventEntity>>> {
        val config = configAndSetup.first
        return repository.remoteDataSource.getEventsLive(config, configAndSetup.second,
            config.endpoints.schedule_byday_competing_today
                .replace(PlaceHolder.DAY_NUMBER, day.olyDay.toString())
                .replace(PlaceHolder.SPORT_CODE, disciplineCode?.lowercase(Locale.ROOT) ?: ""),
            day, disciplineCode)
    }
}
