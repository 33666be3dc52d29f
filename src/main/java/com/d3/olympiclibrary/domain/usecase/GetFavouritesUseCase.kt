/*
 * Emits the favourite country entity together with the favourite sport codes as one pair, loaded
 * by a single repository call. The class is open for subclassing.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

open class GetFavouritesUseCase(
    schedulerProvider: SchedulerProvider,
    private val resultSdk: OlympicRepository
) : UseCase<GetFavouritesUseCase.Params, Pair<CountryEntity, List<String>>>(
    schedulerProvider
) {
    override fun buildObservable(params: GetFavouritesUseCase.Params): Observable<Pair<CountryEntity, List<String>>> {
        return resultSdk.getFavouritesFullCountryAndSports()
    }

    /**
     * Params is empty because this use case needs no input.
     */
    class Params()
}
