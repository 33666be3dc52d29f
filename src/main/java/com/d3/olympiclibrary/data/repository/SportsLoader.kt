/*
 * Supplies the sports list as an Observable, serving the repository's cached copy when it holds
 * data and otherwise fetching from the remote discipline endpoint. Each remote emission is written
 * back to the cache through SportsCacheWriter.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import io.reactivex.Observable

internal class SportsLoader(private val repository: OlympicRepositoryImpl,
                            private val configAndSetup: Pair<ConfigEntity, OlympicRepositoryImpl.Setup>) : Function1<Boolean, Observable<WrapperData<List<SportEntity>>>> {

    override operator fun invoke(hasCountry: Boolean): Observable<WrapperData<List<SportEntity>>> {
        return loadSports()
    }

    fun loadSports(): Observable<WrapperData<List<SportEntity>>> {
        val sports: WrapperData<List<SportEntity>>? = repository.sports
        // A null wrapper, null data or empty data all fall through to the remote fetch.
        return if (sports?.data?.isNotEmpty() == true) {
            Observable.just(sports)
        } else {
            repository.remoteDataSource.getSports(configAndSetup.first, configAndSetup.second,
                    configAndSetup.first.endpoints.discipline)
                    .doOnNext(SportsCacheWriter(repository)::invoke)
        }
    }
}
