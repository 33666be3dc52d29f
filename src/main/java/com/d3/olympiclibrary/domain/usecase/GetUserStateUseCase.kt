/*
 * Asks the repository for the user's authentication status and emits D3UserAuthenticationStatus
 * values on the base class schedulers.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.repository.D3UserAuthenticationStatus
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider

import io.reactivex.Observable

/**
 * Use case wrapping [OlympicRepository.getUserState]
 */
open class GetUserStateUseCase(
    schedulerProvider: SchedulerProvider,
    private val resultSdk: OlympicRepository
) : UseCase<GetUserStateUseCase.Params, D3UserAuthenticationStatus>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<D3UserAuthenticationStatus> =
        resultSdk.getUserState(params.callback)

    /**
     * The callback goes straight to the repository, so observeOn on the ui scheduler does not
     * decide when or on which thread it runs.
     */
    class Params(val callback: (D3UserAuthenticationStatus) -> Unit)
}
