/*
 * Hands a country value straight to the repository and returns its stream of wrapped athlete lists
 * unchanged, with no mapping or combining.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.AthleteEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

open class GetMyCountryAthletesUseCase(schedulerProvider: SchedulerProvider, private val resultSdk: OlympicRepository) : UseCase<GetMyCountryAthletesUseCase.Params, WrapperData<List<AthleteEntity>>>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<WrapperData<List<AthleteEntity>>> {
        return resultSdk.getMyCountryAthletes(params.country)
    }

    /**
     * country may be null, and the null is passed on as it stands.
     */
    class Params(val country: String?)
}
