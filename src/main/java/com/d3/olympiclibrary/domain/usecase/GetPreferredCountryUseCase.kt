/*
 * Returns the favourite country entity from the repository without change.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

class GetPreferredCountryUseCase(schedulerProvider: SchedulerProvider, private val resultSdk: OlympicRepository) : UseCase<GetPreferredCountryUseCase.Params, CountryEntity>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<CountryEntity> {
        // This is the same repository call as in GetMyCountryEntityUseCase, and its stream is
        // returned as is.
        return resultSdk.getFavouriteCountryEntity()
    }

    class Params
}
