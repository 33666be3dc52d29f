/*
 * Fetches the athletes for a discipline and country from the OlympicRepository, then attaches the
 * matching sport entry from the full sports list.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.AthleteEntity
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

open internal class GetAthletesBySportAndCountryUseCase(schedulerProvider: SchedulerProvider, private val resultSdk: OlympicRepository) :
    UseCase<GetAthletesBySportAndCountryUseCase.Params, Pair<SportEntity, WrapperData<List<AthleteEntity>>>>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<Pair<SportEntity, WrapperData<List<AthleteEntity>>>> {
        // Each athlete emission is flatMapped into a getSports call, so sports are requested only
        // after athletes arrive; the sport is matched by code ignoring case, so "ath" matches
        // "ATH", and a null disciplineCode or no match throws IllegalArgumentException inside map,
        // which subscribers receive as an error.
        return resultSdk.getAthletesBySportAndCountry(
            params.disciplineCode,
            params.country
        ).flatMap { athleteList ->
            resultSdk.getSports().map { sports ->
                val sport = sports.data.find { it.code.equals(params.disciplineCode, true) }
                    ?: throw IllegalArgumentException("no sport found")
                Pair(sport, athleteList)
            }
        }
    }

    class Params constructor(val disciplineCode: String?, val country: String?)
}
