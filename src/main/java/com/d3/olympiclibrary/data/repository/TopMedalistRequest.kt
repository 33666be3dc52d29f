/*
 * Chooses the top-medalist endpoint that matches the filters that are set, fills in the lowercased
 * codes and asks the remote data source for that URL.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.entity.AthleteEntity
import io.reactivex.Observable

internal class TopMedalistRequest(private val sportCode: String?,
                         private val countryCode: String?,
                         private val repository: OlympicRepositoryImpl) : (Pair<ConfigEntity, OlympicRepositoryImpl.Setup>) -> Observable<WrapperData<List<AthleteEntity>>> {
    override fun invoke(config: Pair<ConfigEntity, OlympicRepositoryImpl.Setup>) : Observable<WrapperData<List<AthleteEntity>>> {
        // Order matters: with both codes the combined endpoint is used, otherwise sport alone,
        // then country alone, else the unfiltered endpoint. For example, sport "ATH" with a null
        // country picks top_medalist_by_sport and sets "{sport_code}" to "ath".
        val url = when {
            sportCode != null && countryCode != null ->
                config.first.endpoints.top_medalist_by_country_and_sport.replace("{country_code}", countryCode.lowercase()).replace("{sport_code}", sportCode.lowercase())
            sportCode != null ->
                config.first.endpoints.top_medalist_by_sport.replace("{sport_code}", sportCode.lowercase())
            countryCode != null ->
                config.first.endpoints.top_medalist_by_country.replace("{country_code}", countryCode.lowercase())
            else -> config.first.endpoints.top_medalist
        }
        // The codes are passed on as given, not lowercased, and nulls are kept.
        return repository.remoteDataSource.getTopMedalist(
                config.first,
                repository.setup,
                url,
                sportCode,
                countryCode)
    }
}
