/*
 * Loads the full wrapped medal table with related content, then pairs it with the favourite
 * country code. Each emission of the medal source is flatMapped into a code lookup, so nothing is
 * emitted until the code source emits.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.MedalsCountriesEntity
import com.d3.olympiclibrary.domain.entity.RelatedContentEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

open class GetMedalsFullUseCase(schedulerProvider: SchedulerProvider, private val resultSdk: OlympicRepository) : UseCase<GetMedalsFullUseCase.Params, Pair<WrapperData<Pair<List<RelatedContentEntity>, MedalsCountriesEntity>>, String>>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<Pair<WrapperData<Pair<List<RelatedContentEntity>, MedalsCountriesEntity>>, String>> {
        // The medal data is kept unchanged as the first element, and the code becomes the second.
        return resultSdk.getMedalsFull().flatMap { medals ->
            resultSdk.getFavouriteCountryCode().map { code ->
                Pair(medals, code)
            }
        }
    }

    /**
     * Has no fields, because the full medal table needs no input.
     */
    class Params
}
