/*
 * Exposes the repository's combined result and sport detail lookup for a url as a use case, so
 * callers get it through execute with the base class scheduler setup.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.EventDetailsEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider

import io.reactivex.Observable

/**
 * Use case wrapping [OlympicRepository.getResultAndSportDetailByUrl]
 */
open class GetResultAndSportDetailByUrlUseCase(
    schedulerProvider: SchedulerProvider,
    private val resultSdk: OlympicRepository
) : UseCase<GetResultAndSportDetailByUrlUseCase.Params, WrapperData<EventDetailsEntity>>(
    schedulerProvider
) {

    /**
     * The url is forwarded unchanged, and items or errors from the repository reach the subscriber
     * without mapping.
     */
    override fun buildObservable(params: Params): Observable<WrapperData<EventDetailsEntity>> =
        resultSdk.getResultAndSportDetailByUrl(params.url)

    class Params(val url: String)
}
