/*
 * Loads the days for one discipline and pairs them with the favourite country code, so callers
 * receive both in a single emission.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.DayEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

class GetDaysByDisciplineUseCase(schedulerProvider: SchedulerProvider, private val resultSdk: OlympicRepository) :
    UseCase<GetDaysByDisciplineUseCase.Params, Pair<WrapperData<List<DayEntity>>, String>>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<Pair<WrapperData<List<DayEntity>>, String>> {
        // The discipline code may be null and is forwarded unchanged; flatMap starts the favourite
        // code lookup only after days arrive, producing days first and code second.
        return resultSdk.getDaysByDiscipline(params.disciplineCode).flatMap { days ->
            resultSdk.getFavouriteCountryCode().map { Pair(days, it) }
        }
    }

    class Params constructor(val disciplineCode: String?)
}
