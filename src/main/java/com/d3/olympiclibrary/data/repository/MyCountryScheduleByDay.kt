/*
 * Wraps a one-country, one-day schedule fetch as a function: invoking it fills the endpoint
 * template's country and day placeholders and passes that URL, with config, setup, day and
 * country, to the repository's remote data source.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.data.datasource.RemoteDataSource
import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.domain.entity.DayEntity
import io.reactivex.Observable
import java.util.Locale

internal class MyCountryScheduleByDay(private val repository: OlympicRepositoryImpl,
                                      private val day: DayEntity,
                                      private val country: String,
                                      private val configAndSetup: Pair<ConfigEntity, OlympicRepositoryImpl.Setup>) : Function1<Boolean, Observable<WrapperData<List<EventEntity>>>> {

    override operator fun invoke(hasSports: Boolean): Observable<WrapperData<List<EventEntity>>> {
        val source: RemoteDataSource = repository.remoteDataSource
        val config = configAndSetup.first
        val setup = configAndSetup.second
        // The root locale keeps lower-casing independent of the device language, so "ITA" always
        // becomes "ita".
        val countryLower = country.lowercase(Locale.ROOT)
        return source.getScheduleByDayForMyCountry(config,
                setup,
                config.endpoints.mycountry_schedule_byday.replace("{country_code}", countryLower).replace("{day_number}", day.olyDay.toString()),
                day,
                country)
    }
}
