/*
 * Flat-map step that, given the config and a data wrapper, starts loading one day's favourite
 * events for a sport and an optional country.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.DayEntity
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import io.reactivex.Observable

internal class DayMedalistRequest(private val sportCode: String?,
                                  private val day: DayEntity,
                                  private val countryCode: String?,
                                  private val repository: OlympicRepositoryImpl) : (Pair<ConfigEntity, OlympicRepositoryImpl.Setup>) -> Observable<WrapperData<List<EventEntity>>> {
    override fun invoke(config: Pair<ConfigEntity, OlympicRepositoryImpl.Setup>) : Observable<WrapperData<List<EventEntity>>> {
        // The constant true only starts FavouriteDayEventsLoader, which receives the whole pair,
        // the day and a possibly null country code.
        return Observable.just(true)
                .flatMap(FavouriteDayEventsLoader(sportCode, config, day, countryCode, repository))
    }
}
