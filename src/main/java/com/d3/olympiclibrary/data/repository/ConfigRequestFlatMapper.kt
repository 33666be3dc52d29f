/*
 * Flat-map step that, once config and setup are known, starts the athletes-by-sport fetch with
 * them.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.entity.AthleteEntity
import io.reactivex.Observable

internal class ConfigRequestFlatMapper(private val sportCode: String?, private val countryCode: String?, private val repository: OlympicRepositoryImpl) : (Pair<ConfigEntity, OlympicRepositoryImpl.Setup>) -> Observable<WrapperData<List<AthleteEntity>>> {
    override fun invoke(config: Pair<ConfigEntity, OlympicRepositoryImpl.Setup>) : Observable<WrapperData<List<AthleteEntity>>> {
        // The constant true only starts AthletesBySportFetcher, which gets the codes, the whole
        // pair and the repository.
        return Observable.just(true).flatMap(AthletesBySportFetcher(sportCode, countryCode, config, repository))
    }
}
