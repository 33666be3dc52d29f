/*
 * Builds the URL of one day's events as seen from a country, narrowed to a sport when one is
 * given, and passes it to getEventsByDayAndDiscipline. Unlike most loaders, the constructor takes
 * the repository as its last argument, so positional calls must follow that order.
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
 * A day's events of one sport seen from the favourite country (the
 * schedule_byday_fav_country_sport template); without a sport, the whole day's schedule.
 */
internal class FavouriteDayEventsLoader(
    private val sportCode: String?,
    private val configAndSetup: Pair<ConfigEntity, OlympicRepositoryImpl.Setup>,
    private val day: DayEntity,
    private val countryCode: String?,
    private val repository: OlympicRepositoryImpl
) : (Boolean) -> Observable<WrapperData<List<EventEntity>>> {
    override fun invoke(trigger: Boolean): Observable<WrapperData<List<EventEntity>>> {
        val config = configAndSetup.first
        // A non-null sport code selects the _sport template; null selects the whole-day
        // favourite-country template.
        val template = if (sportCode != null) config.endpoints.schedule_byday_fav_country_sport
        else config.endpoints.schedule_byday_fav_country
        // Each placeholder gets its value lower-cased with Locale.ROOT, or an empty string when
        // the value is null. For day 7, a null country and sport "ATH" the values are "7", "" and
        // "ath". Replacing a placeholder the template lacks leaves the template unchanged. The
        // sport code, not the country, goes on with the day.
        return repository.remoteDataSource.getEventsByDayAndDiscipline(config, configAndSetup.second,
            template.replace(PlaceHolder.DAY_NUMBER, day.olyDay.toString())
                .replace(PlaceHolder.COUNTRY_CODE, countryCode?.lowercase(Locale.ROOT) ?: "")
                .replace(PlaceHolder.SPORT_CODE, sportCode?.lowercase(Locale.ROOT) ?: ""),
            day, sportCode)
    }
}
