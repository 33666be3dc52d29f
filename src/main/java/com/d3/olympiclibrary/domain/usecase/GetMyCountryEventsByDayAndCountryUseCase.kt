/*
 * Finds the favourite country first, then loads the events that country competes in on the given
 * day. It returns each wrapped event list paired with the country it was fetched for.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.DayEntity
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

class GetMyCountryEventsByDayAndCountryUseCase(schedulerProvider: SchedulerProvider, private val resultSdk: OlympicRepository) : UseCase<GetMyCountryEventsByDayAndCountryUseCase.Params, Pair<WrapperData<List<EventEntity>>, CountryEntity>>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<Pair<WrapperData<List<EventEntity>>, CountryEntity>> {
        // The country must be loaded first, because its code is the second argument of the day
        // query below.
        return resultSdk.getFavouriteCountryEntity()
                .flatMap { country ->
                    resultSdk.getMyCountryCompetingToday(params.olympicDay, country.code)
                            .map { events -> Pair(events, country) }
                }
    }

    class Params(val olympicDay: DayEntity, val disciplineCode: String?)
}
