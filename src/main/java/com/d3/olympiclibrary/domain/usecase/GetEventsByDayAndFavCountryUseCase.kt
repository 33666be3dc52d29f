/*
 * Loads the events of one Olympic day for the favourite country and pairs them with that country's
 * entity. The entity is fetched first and its code drives the events query, so both halves of
 * every pair come from the same entity emission.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.DayEntity
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

class GetEventsByDayAndFavCountryUseCase(
    schedulerProvider: SchedulerProvider,
    private val resultSdk: OlympicRepository
) : UseCase<GetEventsByDayAndFavCountryUseCase.Params, Pair<WrapperData<List<EventEntity>>, CountryEntity>>(
    schedulerProvider
) {

    override fun buildObservable(params: GetEventsByDayAndFavCountryUseCase.Params): Observable<Pair<WrapperData<List<EventEntity>>, CountryEntity>> {
        // Only one favourite lookup is made here, and the same entity object is reused in every
        // emitted pair.
        return resultSdk.getFavouriteCountryEntity().flatMap { favCountryEntity ->
            resultSdk.getEventsByDayAndFavCountry(params.olympicDay, favCountryEntity.code, params.withFilters)
                .map { events -> Pair(events, favCountryEntity) }
        }
    }

    /**
     * withFilters is forwarded unchanged to the repository's events query.
     */
    class Params(val olympicDay: DayEntity, val withFilters: Boolean)
}
