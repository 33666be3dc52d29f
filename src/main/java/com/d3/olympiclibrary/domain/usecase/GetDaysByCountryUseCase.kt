/*
 * Loads the days for one country and pairs them with the favourite country code, so callers
 * receive both in a single emission.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.DayEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

internal class GetDaysByCountryUseCase(schedulerProvider: SchedulerProvider, private val resultSdk: OlympicRepository) :
    UseCase<GetDaysByCountryUseCase.Params, Pair<WrapperData<List<DayEntity>>, String>>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<Pair<WrapperData<List<DayEntity>>, String>> {
        // The favourite code is requested only after each days emission, through flatMap, and each
        // of its values yields a Pair with the days first and the code second.
        return resultSdk.getDaysByCountry(params.countryCode).flatMap { days ->
            resultSdk.getFavouriteCountryCode().map { Pair(days, it) }
        }
    }

    class Params constructor(val countryCode: String)
}
