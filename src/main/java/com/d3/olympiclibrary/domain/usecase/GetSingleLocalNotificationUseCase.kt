/*
 * Queries the repository about a single local notification by id and emits the Boolean answer on
 * the base class schedulers.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider

import io.reactivex.Observable

/**
 * Use case wrapping [OlympicRepository.getSingleLocalNotification]
 */
class GetSingleLocalNotificationUseCase(
    schedulerProvider: SchedulerProvider,
    private val resultSdk: OlympicRepository
) : UseCase<GetSingleLocalNotificationUseCase.Params, Boolean>(schedulerProvider) {

    /**
     * The id is forwarded without checks, and each Boolean the repository emits is passed on as
     * is.
     */
    override fun buildObservable(params: Params): Observable<Boolean> =
        resultSdk.getSingleLocalNotification(params.id)

    class Params(val id: String)
}
