/*
 * Exposes the repository's favourite country code stream as it stands.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

open class GetMyCountryCodeUseCase(schedulerProvider: SchedulerProvider, private val resultSdk: OlympicRepository) : UseCase<GetMyCountryCodeUseCase.Params, String>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<String> {
        return resultSdk.getFavouriteCountryCode()
    }

    /**
     * Has no fields, because the favourite code needs no input.
     */
    class Params
}
