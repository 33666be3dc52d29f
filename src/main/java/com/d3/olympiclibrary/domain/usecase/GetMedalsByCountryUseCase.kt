/*
 * Loads the medal breakdown for one country as a WrapperData holding related content, the
 * country's medal item and its per-sport medal items. Here WrapperData wraps the whole Triple,
 * whereas the country-and-sport variant wraps only the winner list.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.MedalCountryItemEntity
import com.d3.olympiclibrary.domain.entity.MedalSportItemEntity
import com.d3.olympiclibrary.domain.entity.RelatedContentEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

class GetMedalsByCountryUseCase(
    schedulerProvider: SchedulerProvider,
    private val resultSdk: OlympicRepository
) :
    UseCase<GetMedalsByCountryUseCase.Params, WrapperData<Triple<List<RelatedContentEntity>, MedalCountryItemEntity, List<MedalSportItemEntity>>>>(
        schedulerProvider
    ) {
    override fun buildObservable(params: Params): Observable<WrapperData<Triple<List<RelatedContentEntity>, MedalCountryItemEntity, List<MedalSportItemEntity>>>> {
        // The country code is the only input and is forwarded unchanged.
        return resultSdk.getMedalsByCountry(params.is3Country)
    }

    class Params(val is3Country: String)
}
