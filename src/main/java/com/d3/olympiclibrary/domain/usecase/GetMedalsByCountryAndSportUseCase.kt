/*
 * Loads the medal winners of one country in one sport. It emits a Triple of the country's medal
 * item, the sport and the wrapped winner list. All the work is done by the repository, and the
 * class is open for subclassing.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.MedalCountryItemEntity
import com.d3.olympiclibrary.domain.entity.MedalWinnerItemEntity
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

open class GetMedalsByCountryAndSportUseCase(
    schedulerProvider: SchedulerProvider,
    private val resultSdk: OlympicRepository
) :
    UseCase<GetMedalsByCountryAndSportUseCase.Params, Triple<MedalCountryItemEntity, SportEntity, WrapperData<List<MedalWinnerItemEntity>>>>(
        schedulerProvider
    ) {
    override fun buildObservable(params: Params): Observable<Triple<MedalCountryItemEntity, SportEntity, WrapperData<List<MedalWinnerItemEntity>>>> {
        // The argument order matters: the country code comes first, then the sport code.
        return resultSdk.getMedalsByCountryAndSport(params.is3Country, params.sportCode)
    }

    /**
     * is3Country holds the country code string. Both values are passed through without checks.
     */
    class Params(val is3Country: String, val sportCode: String)
}
