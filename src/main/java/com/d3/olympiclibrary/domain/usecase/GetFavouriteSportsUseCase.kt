/*
 * Emits the favourite sport codes, as a list of strings, straight from the repository.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

class GetFavouriteSportsUseCase(
    schedulerProvider: SchedulerProvider,
    private val resultSdk: OlympicRepository
) : UseCase<GetFavouriteSportsUseCase.Params, List<String>>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<List<String>> {
        return resultSdk.getFavouriteSportsCodes()
    }

    /**
     * Params carries no values; it only fills the UseCase type parameter.
     */
    class Params()
}
