/*
 * Emits one country's athletes by forwarding Params.country to
 * OlympicRepository.getAthletesByCountry, with no further processing of the result.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.AthleteEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

open class GetAthletesByCountryUseCase(
    schedulerProvider: SchedulerProvider,
    private val resultSdk: OlympicRepository
) : UseCase<GetAthletesByCountryUseCase.Params, WrapperData<List<AthleteEntity>>>(
    schedulerProvider
) {

    override fun buildObservable(params: Params): Observable<WrapperData<List<AthleteEntity>>> {
        return resultSdk.getAthletesByCountry(params.country)
    }

    /**
     * country is nullable; a null value goes to the repository as it is, and the repository
     * decides how to treat it.
     */
    class Params(val country: String?)
}
