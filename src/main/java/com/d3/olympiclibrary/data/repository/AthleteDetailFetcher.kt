/*
 * Builds the athlete-bio request for one athlete and hands it to the repository's remote data
 * source, using the config and setup carried in the pair.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.entity.AthleteEventsEntity
import com.d3.olympiclibrary.domain.entity.AthleteDetailEntity
import io.reactivex.Observable

internal class AthleteDetailFetcher(
    private val repository: OlympicRepositoryImpl,
    private val athleteSeoName: String?,
    private val configAndSetup: Pair<ConfigEntity, OlympicRepositoryImpl.Setup>
) : (Boolean) -> Observable<WrapperData<Pair<AthleteDetailEntity, AthleteEventsEntity>>> {

    /**
     * The Boolean trigger is ignored; a null seo name becomes an empty string, both in the
     * {athlete_seo_name} placeholder and in the name argument.
     */
    override fun invoke(trigger: Boolean): Observable<WrapperData<Pair<AthleteDetailEntity, AthleteEventsEntity>>> =
        repository.remoteDataSource.getAthleteDetail(
            configAndSetup.first,
            configAndSetup.second,
            configAndSetup.first.endpoints.athlete_bio
                .replace("{athlete_seo_name}", athleteSeoName ?: ""),
            athleteSeoName ?: ""
        )
}
