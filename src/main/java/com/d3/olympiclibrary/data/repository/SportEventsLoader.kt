/*
 * Builds the URL of one sport's events and passes it to getEventsBySport, which returns the sport
 * paired with its event results.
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
 * A sport with its events: the events_bysport template with the sport code.
 */
internal class SportEventsLoader(
    private val repository: OlympicRepositoryImpl,
    private val disciplineCode: String,
    private val configAndSetup: Pair<ConfigEntity, OlympicRepositoryImpl.Setup>
) : (Boolean) -> Observable<WrapperData<Pair<SportEntity, List<EventResultEntity>>>> {
    /**
     * The discipline code is non-null by type. In the URL it is lower-cased with Locale.ROOT, so
     * "BOX" becomes "box", but it is passed to getEventsBySport unchanged.
     */
    override fun invoke(trigger: Boolean): Observable<WrapperData<Pair<SportEntity, List<EventResultEntity>>>> {
        val config = configAndSetup.first
        return repository.remoteDataSource.getEventsBySport(config, configAndSetup.second,
            config.endpoints.events_bysport
                .replace(PlaceHolder.SPORT_CODE, disciplineCode.lowercase(Locale.ROOT)),
            disciplineCode)
    }
}
