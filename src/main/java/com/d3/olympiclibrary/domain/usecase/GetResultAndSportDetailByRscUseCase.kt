/*
 * Fetches wrapped event details for one rsc value by delegating to the repository. The result
 * stream is returned without mapping.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.EventDetailsEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

open class GetResultAndSportDetailByRscUseCase(schedulerProvider: SchedulerProvider, private val resultSdk: OlympicRepository) : UseCase<GetResultAndSportDetailByRscUseCase.Params, WrapperData<EventDetailsEntity>>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<WrapperData<EventDetailsEntity>> {
        return resultSdk.getResultAndSportDetail(params.rsc)
    }

    /**
     * rsc is required, non-null, and is the only key for the repository lookup.
     */
    class Params(val rsc: String)
}
