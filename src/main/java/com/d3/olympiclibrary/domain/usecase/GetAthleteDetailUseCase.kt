/*
 * Loads an athlete's details and events, then attaches the favourite country code, so the caller
 * receives both in one emission.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.AthleteDetailEntity
import com.d3.olympiclibrary.domain.entity.AthleteEventsEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

open class GetAthleteDetailUseCase(
    schedulerProvider: SchedulerProvider,
    private val resultSdk: OlympicRepository
) : UseCase<GetAthleteDetailUseCase.Params, Pair<WrapperData<Pair<AthleteDetailEntity, AthleteEventsEntity>>, String>>(
    schedulerProvider
) {

    override fun buildObservable(params: Params): Observable<Pair<WrapperData<Pair<AthleteDetailEntity, AthleteEventsEntity>>, String>> {
        // Pairs the athlete details with the current favourite country code
        return resultSdk.getAthleteDetail(params.id)
            .flatMap { athleteDetailsAndEvents ->
                resultSdk.getFavouriteCountryCode().map { countryCode ->
                    Pair(athleteDetailsAndEvents, countryCode)
                }
            }
    }

    /**
     * id may be null and is passed through unchanged.
     */
    class Params(val id: String?)
}
