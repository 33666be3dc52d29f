/*
 * Loads one discipline's sport and its wrapped related content and medal table, then adds the
 * favourite country code, giving a Triple of sport, data and code. The repository call result is
 * chained with flatMap into the favourite-code lookup. The scheduler provider is only passed on to
 * the UseCase base class.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.MedalsCountriesEntity
import com.d3.olympiclibrary.domain.entity.RelatedContentEntity
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

class GetMedalsByDisciplineUseCase(schedulerProvider: SchedulerProvider, private val resultSdk: OlympicRepository) : UseCase<GetMedalsByDisciplineUseCase.Params, Triple<SportEntity, WrapperData<Pair<List<RelatedContentEntity>, MedalsCountriesEntity>>, String>>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<Triple<SportEntity, WrapperData<Pair<List<RelatedContentEntity>, MedalsCountriesEntity>>, String>> {
        // flatMap starts a new favourite-code lookup for every emission from the discipline
        // source.
        return resultSdk.getMedalsByDiscipline(params.disciplineCode).flatMap {
            // The incoming Pair's sport and wrapped data are copied into the Triple unchanged,
            // with the code added as the third element.
            resultSdk.getFavouriteCountryCode().map { code ->
                Triple(it.first, it.second, code)
            }
        }
    }

    class Params(val disciplineCode: String)
}
