/*
 * Provides the repository's list of sports, wrapped in WrapperData, as a use case run through the
 * base class scheduling.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider

import io.reactivex.Observable

/**
 * Use case wrapping [OlympicRepository.getSports]
 */
class GetSportsUseCase(
    schedulerProvider: SchedulerProvider,
    private val resultSdk: OlympicRepository
) : UseCase<GetSportsUseCase.Params, WrapperData<List<SportEntity>>>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<WrapperData<List<SportEntity>>> =
        resultSdk.getSports()

    /**
     * Params has no fields, and buildObservable ignores it; callers pass an empty instance only to
     * satisfy the UseCase input type.
     */
    class Params
}
