/*
 * Returns the repository's country list stream unchanged, with each emission pairing a String with
 * the wrapped CountryEntity list.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

open internal class GetCountriesUseCase(schedulerProvider: SchedulerProvider, private val resultSdk: OlympicRepository) :
    UseCase<GetCountriesUseCase.Params, Pair<String, WrapperData<List<CountryEntity>>>>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<Pair<String, WrapperData<List<CountryEntity>>>> {
        return resultSdk.getCountriesList()
    }

    /**
     * Params is empty and only fills the UseCase type parameter, because getCountriesList takes no
     * arguments.
     */
    class Params constructor()
}
