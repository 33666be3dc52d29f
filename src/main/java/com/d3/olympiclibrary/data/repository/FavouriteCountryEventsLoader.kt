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
 * A day's schedule seen from the favourite country: the schedule_byday_fav_country template, or
 * its _sport variant when the schedule is by sport, with the day and the country (and no sport:
 * every sport, the filters being applied to the day's events on the device).
 */
internal class FavouriteCountryEventsLoader(
    private val repository: OlympicRepositoryImpl,
    private val configAndSetup: Pair<ConfigEntity, OlympicRepositoryImpl.Setup>,
    private val bySport: Boolean,
    private val favCountryCode: String,
    private val day: DayEntity
) : (Boolean) -> Observable<WrapperData<List<EventEntity>>> {
    override fun invoke(trigger: Boolean): Observable<WrapperData<List<EventEntity>>> {
        val config = configAndSetup.first
        val template = if (bySport) config.endpoints.schedule_byday_fav_country_sport
        else config.endpoints.schedule_byday_fav_country
        return repository.remoteDataSource.getEventsByDayAndFavCountry(config, configAndSetup.second,
            template.replace(PlaceHolder.DAY_NUMBER, day.olyDay.toString())
                .replace(PlaceHolder.COUNTRY_CODE, favCountryCode.lowercase(Locale.ROOT))
                .replace(PlaceHolder.SPORT_CODE, ""),
            day, favCountryCode)
    }
}
