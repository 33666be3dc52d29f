/*
 * Delegates to the repository to load events by sport code, emitting a sport with its event
 * results wrapped in WrapperData. The class is open, so subclasses may override it.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.EventResultEntity
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

open class GetEventsByDisciplineUseCase(
    schedulerProvider: SchedulerProvider,
    private val resultSdk: OlympicRepository
) : UseCase<GetEventsByDisciplineUseCase.Params, WrapperData<Pair<SportEntity, List<EventResultEntity>>>>(
    schedulerProvider
) {

    override fun buildObservable(params: Params): Observable<WrapperData<Pair<SportEntity, List<EventResultEntity>>>> {
        // Params.disciplineCode is passed as the sport code, with no checks or mapping.
        return resultSdk.getEventsBySport(params.disciplineCode)
    }

    class Params(val disciplineCode: String)
}
