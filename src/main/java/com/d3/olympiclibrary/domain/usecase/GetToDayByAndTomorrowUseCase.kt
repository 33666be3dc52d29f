/*
 * Builds today's events together with the favourite country entity. It loads the day list, finds
 * the first day flagged isToday, fetches that day's events and pairs each result with the
 * favourite country; when no day is today, it pairs an empty event list with the country instead.
 * Either way, the output is one Pair stream per emitted day list.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.DayEntity
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.injection.SchedulerProvider

import io.reactivex.Observable

/**
 * Use case wrapping [OlympicRepository.getDaysByDiscipline] [OlympicRepository.getEventsByDayAndDisciplineCompetingToday]
 */
class GetToDayByAndTomorrowUseCase(
    schedulerProvider: SchedulerProvider,
    private val resultSdk: OlympicRepository
) : UseCase<GetToDayByAndTomorrowUseCase.Params, Pair<WrapperData<List<EventEntity>>, CountryEntity>>(
    schedulerProvider
) {

    /**
     * Null is passed as the discipline to both the day lookup and the events lookup, and flatMap
     * runs this logic again for every day list the repository emits.
     */
    override fun buildObservable(params: Params): Observable<Pair<WrapperData<List<EventEntity>>, CountryEntity>> =
        resultSdk.getDaysByDiscipline(null)
            .flatMap { days ->
                val dayOfToday = days.data.find(DayEntity::isToday)?.let { today ->
                    resultSdk.getEventsByDayAndDisciplineCompetingToday(today, null).flatMap {
                        // Every events emission starts a fresh favourite country lookup, and each
                        // country item yields its own pair.
                        resultSdk.getFavouriteCountryEntity()
                            .map { country ->
                                Pair(it, country)
                            }
                    }
                }
                // Fallback when find returns null, for example when no day in the list has isToday
                // set.
                dayOfToday ?: resultSdk.getFavouriteCountryEntity().map {
                    // The empty WrapperData copies headers, language info, tier, analytics and
                    // footer from the days response, so only the event list differs from it.
                    Pair<WrapperData<List<EventEntity>>, CountryEntity>(
                        WrapperData(days.headers, emptyList(), days.languageInfo, days.tier, days.analyticsEntity, footerEntity = days.footerEntity),
                        it
                    )
                }
            }

    class Params
}
