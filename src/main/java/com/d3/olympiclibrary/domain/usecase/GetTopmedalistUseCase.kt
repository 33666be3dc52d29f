/*
 * Fetches top medallists, optionally filtered by sport and country code, and pairs each result
 * with the favourite country code string. Because the pairing happens inside flatMap, each
 * medallist emission starts a favourite country lookup, and every country item produces one pair.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.AthleteEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider

import io.reactivex.Observable

/**
 * Use case wrapping [OlympicRepository.getTopmedalist]
 */
open class GetTopmedalistUseCase(
    schedulerProvider: SchedulerProvider,
    private val resultSdk: OlympicRepository
) : UseCase<GetTopmedalistUseCase.Params, Pair<WrapperData<List<AthleteEntity>>, String>>(
    schedulerProvider
) {

    override fun buildObservable(params: Params): Observable<Pair<WrapperData<List<AthleteEntity>>, String>> =
        resultSdk.getTopmedalist(params.sportCode, params.countryCode)
            .flatMap { medallist ->
                resultSdk.getFavouriteCountryCode()
                    .map { country ->
                        Pair(medallist, country)
                    }
            }

    /**
     * Both codes are nullable and are forwarded to the repository as given, including null.
     */
    class Params(val sportCode: String?, val countryCode: String?)
}
