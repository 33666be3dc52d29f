/*
 * Loads the unfiltered list of days and pairs it with the favourite country code in one emission.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.DayEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

class GetDaysUseCase(schedulerProvider: SchedulerProvider, private val resultSdk: OlympicRepository) :
    UseCase<GetDaysUseCase.Params, Pair<WrapperData<List<DayEntity>>, String>>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<Pair<WrapperData<List<DayEntity>>, String>> {
        // flatMap starts the favourite code request only after the days are emitted, and an error
        // from either stream ends the result with that error.
        return resultSdk.getDays().flatMap { days ->
            resultSdk.getFavouriteCountryCode().map { Pair(days, it) }
        }

    }

    class Params constructor()
}
