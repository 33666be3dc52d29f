/*
 * Passes a country value to the repository and returns the medal stream unchanged. Each emission
 * wraps related content, one country's medal row, and a per-sport medal list.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.MedalCountryItemEntity
import com.d3.olympiclibrary.domain.entity.MedalSportItemEntity
import com.d3.olympiclibrary.domain.entity.RelatedContentEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

class GetMyCountryMedalsUseCase(schedulerProvider: SchedulerProvider, private val resultSdk: OlympicRepository) : UseCase<GetMyCountryMedalsUseCase.Params, WrapperData<Triple<List<RelatedContentEntity>, MedalCountryItemEntity, List<MedalSportItemEntity>>>>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<WrapperData<Triple<List<RelatedContentEntity>, MedalCountryItemEntity, List<MedalSportItemEntity>>>> {
        // The Triple order matters to callers: related content comes first, then the country row,
        // then the per-sport items.
        return resultSdk.getMyCountryMedals(params.is3Country)
    }

    /**
     * is3Country is non-null and is passed on as given.
     */
    class Params(val is3Country: String)
}
