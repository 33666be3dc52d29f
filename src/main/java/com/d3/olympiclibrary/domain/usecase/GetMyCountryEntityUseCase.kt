/*
 * Exposes the repository's favourite country entity stream unchanged, so callers get the full
 * CountryEntity rather than only its code.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

open class GetMyCountryEntityUseCase(schedulerProvider: SchedulerProvider, private val resultSdk: OlympicRepository) : UseCase<GetMyCountryEntityUseCase.Params, CountryEntity>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<CountryEntity> {
        // Each emission of the repository stream is passed through without mapping.
        return resultSdk.getFavouriteCountryEntity()
    }

    class Params
}
