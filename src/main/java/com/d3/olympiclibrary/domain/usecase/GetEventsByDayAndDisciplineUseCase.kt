/*
 * Loads the events of one Olympic day for a discipline, using the favourite country code, and
 * pairs them with the favourite country entity. The repository is queried in sequence: country
 * code, then events, then country entity, each step starting from the previous emission.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.DayEntity
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

class GetEventsByDayAndDisciplineUseCase(
    schedulerProvider: SchedulerProvider,
    internal val resultSdk: OlympicRepository
) : UseCase<GetEventsByDayAndDisciplineUseCase.Params, Pair<WrapperData<List<EventEntity>>, CountryEntity>>(
    schedulerProvider
) {

    override fun buildObservable(params: GetEventsByDayAndDisciplineUseCase.Params): Observable<Pair<WrapperData<List<EventEntity>>, CountryEntity>> {
        // Each emitted country code starts an events query, and each events emission starts its
        // own entity lookup. The favourite country is read twice, as a code and then as an entity.
        // An error from any of the three calls ends the stream.
        return resultSdk.getFavouriteCountryCode().flatMap { favCountry ->
            resultSdk.getEventsByDayAndDiscipline(params.olympicDay, favCountry, params.disciplineCode).flatMap { events ->
                // Pairs the loaded events with the favourite country entity
                resultSdk.getFavouriteCountryEntity().map { country -> Pair(events, country) }
            }
        }
    }

    /**
     * disciplineCode may be null; it is passed to the repository unchanged.
     */
    class Params(val olympicDay: DayEntity, val disciplineCode: String?)
}
