/*
 * Builds the schedule of one day for the favourite country and emits it alongside that country's
 * entity. The favourite entity is read first and its code selects the schedule, so each pair
 * matches the country used for the query.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.DayEntity
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

class GetEventsForMyCountryByDayUseCase(
    schedulerProvider: SchedulerProvider,
    private val resultSdk: OlympicRepository
) : UseCase<GetEventsForMyCountryByDayUseCase.Params, Pair<WrapperData<List<EventEntity>>, CountryEntity>>(
    schedulerProvider
) {

    override fun buildObservable(params: GetEventsForMyCountryByDayUseCase.Params): Observable<Pair<WrapperData<List<EventEntity>>, CountryEntity>> {
        // Each favourite emission starts a new schedule request through flatMap. An error from
        // either repository call ends the stream.
        return resultSdk.getFavouriteCountryEntity().flatMap { favCountry ->
            resultSdk.getScheduleByDayForMyCountry(params.olympicDay, favCountry.code)
                .map { events -> Pair(events, favCountry) }
        }
    }

    /**
     * Only the day is supplied; the country always comes from the repository's favourite.
     */
    class Params(val olympicDay: DayEntity)
}
