/*
 * Passes the repository's config stream through unchanged, emitting the ConfigEntity paired with
 * an OlympicRepositoryImpl.Setup value.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

class GetConfigUseCase(schedulerProvider: SchedulerProvider, private val resultSdk: OlympicRepository) :
    UseCase<GetConfigUseCase.Params, Pair<ConfigEntity, OlympicRepositoryImpl.Setup>>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<Pair<ConfigEntity, OlympicRepositoryImpl.Setup>> {
        return resultSdk.getConfig()
    }

    /**
     * Params has no fields because getConfig takes no arguments; callers pass an empty instance.
     */
    class Params
}
