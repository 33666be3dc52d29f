/*
 * Builds a two-day schedule for one country: it resolves the country, loads that country's Olympic
 * days and picks a first and an optional second active day to show. Days are sorted by olyDay, and
 * a "today" is worked out from the isToday flags or from the calendar date. The chosen days decide
 * whether events are loaded for both days or only the first. A failed event load becomes an
 * empty-event wrapper carrying the throwable, so only a failed country or day lookup, or having no
 * active day, ends the stream with an error.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.DayEntity
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.domain.entity.SchedulesForDayEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.api.OlympiacGamesFinishedException
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable
import org.threeten.bp.LocalDate

/**
 * Repository calls are chained inside buildObservable, and the scheduler provider goes straight to
 * the UseCase base class; the class keeps no state of its own between calls.
 */
class GetScheduleTodayAndTomorrowByCountryUseCase(
    schedulerProvider: SchedulerProvider,
    private val resultSdk: OlympicRepository
) : UseCase<GetScheduleTodayAndTomorrowByCountryUseCase.Params, Triple<CountryEntity, WrapperData<SchedulesForDayEntity>, WrapperData<SchedulesForDayEntity>>>(
    schedulerProvider
) {
    /**
     * Emits one Triple of the country, the first day's schedule and the second day's schedule. The
     * second schedule has a null day and null events whenever only one day is loaded.
     */
    override fun buildObservable(params: Params): Observable<Triple<CountryEntity, WrapperData<SchedulesForDayEntity>, WrapperData<SchedulesForDayEntity>>> =
        resultSdk.getCountryOrPrefferedCountryByIso3Code(params.countryCode).flatMap { country ->
            resultSdk.getDaysByCountry(country.code).flatMap { daysData ->
                val days = daysData.data.sortedBy { it.olyDay }

                // Stays null when no day is flagged isToday, for example before or after the
                // games. It can be replaced below by a day built from the calendar date.
                var today = days.firstOrNull { it.isToday }
                // The device's calendar date, compared against each day's dateTime to tell whether
                // the games are over or have not started yet.
                val calendarToday = LocalDate.now()

                // get first day or today
                var firstActiveDay = days.firstOrNull { it.isToday && it.isActive }
                // If no day is both today and active, a later active day is searched for, but only
                // while the games are not over. days.last() throws NoSuchElementException if the
                // country has no days.
                if (firstActiveDay == null) {
                    // means no acutal day found, check if today is after last day
                    if (!calendarToday.isAfter(days.last().dateTime)) {
                        // today is not after last day so get first active day
                        firstActiveDay = days.firstOrNull {
                            // Example: with olyDays 1 to 5, day 3 flagged today but inactive and
                            // day 4 active, the search skips days 1 to 3 and picks day 4.
                            return@firstOrNull if (today != null) {
                                // find an active day based on last today
                                it.olyDay > today.olyDay && it.isActive
                            } else {
                                // With no day flagged today, the earliest active day is taken,
                                // which is the opening day when the games are still ahead.
                                it.isActive
                            }
                        }
                    }
                }
                // in the case above fails, if today not set and first active day is set and day is not the same as today
                val compareDifference =
                    if (today == null && firstActiveDay != null && calendarToday.isBefore(firstActiveDay.dateTime)) {
                        // True only when the first active day is at least two calendar days away.
                        // This flag later blocks the today-based checks, so only one day gets
                        // loaded when the games are still far off.
                        calendarToday.isBefore(firstActiveDay.dateTime.minusDays(1))
                    } else false

                // Same condition as compareDifference: the games have not started, so a
                // placeholder today is built from the calendar date for the schedule wrappers to
                // carry.
                if (today == null && firstActiveDay != null && calendarToday.isBefore(firstActiveDay.dateTime)) {
                    today = DayEntity(calendarToday, false, true, 0)
                }

                if (firstActiveDay == null) {
                    days.first()
                }

                // Throwing inside flatMap ends the stream with this exception, which carries the
                // resolved country, so subscribers see onError instead of an empty schedule.
                val firstSelectedDay = firstActiveDay ?: throw OlympiacGamesFinishedException(
                    "No Events found. olympiad are finished or not yet started",
                    country
                )

                // The next active day after the first selected day. It need not be the next
                // olyDay, since inactive days in between are skipped.
                val secondSelectedDay = days.firstOrNull {
                    it.olyDay > firstSelectedDay.olyDay && it.isActive
                }

                // important to check for current day properly!!!
                // get current day and currentSelectedDay + 1 should be the same day
                // get second day, as the difference between first and second day should also be 1
                // if not force to get for the first selected day only the events
                val checkTodayTomorrow =
                    if (firstSelectedDay != null && secondSelectedDay != null) {
                        // The first selected day is today and the second follows it directly, e.g.
                        // olyDays 3 and 4.
                        if (firstSelectedDay.isToday && firstSelectedDay.olyDay + 1 == secondSelectedDay.olyDay) {
                            // check if 1 is the difference between active day and not the today and today is not compare difference
                            true
                        } else {
                            // Today directly precedes the first selected day, e.g. today olyDay 3
                            // (inactive) and first active day 4. This applies only while the
                            // opening day is not still two or more days ahead.
                            if (today != null && (today.olyDay + 1 == firstSelectedDay.olyDay) && !compareDifference) {
                                true
                            } else if (today != null && (today.olyDay + 1 == firstSelectedDay.olyDay + 1) && !compareDifference) {
                                // This holds when today and the first selected day have the same
                                // olyDay.
                                true
                            } else false
                        }
                    } else {
                        // Without a second active day there is nothing to pair, so only the first
                        // day's events are fetched.
                        false
                    }
                // True: the first day's events are loaded, then the second's, and both go into the
                // Triple. False: only the first day is loaded.
                if (checkTodayTomorrow) {
                    // The error fallback below reuses the days response's headers, language, tier,
                    // analytics and footer, with an empty event list and the throwable. This keeps
                    // the second request running even when the first one fails.
                    resultSdk.getEventsByDayAndFavCountry(
                        firstSelectedDay,
                        country.code
                    ).onErrorResumeNext { it: Throwable ->
                        Observable.just(
                            WrapperData(
                                daysData.headers,
                                listOf<EventEntity>(),
                                daysData.languageInfo,
                                daysData.tier,
                                daysData.analyticsEntity,
                                daysData.footerEntity,
                                it
                            )
                        )
                    }.flatMap { data ->
                        if (secondSelectedDay != null) {
                            // Runs only after the first day's events arrive, so the two requests
                            // are sequential and not parallel.
                            resultSdk.getEventsByDayAndFavCountry(
                                secondSelectedDay,
                                country.code
                            ).onErrorResumeNext { it: Throwable ->
                                // The fallback for the second day copies its metadata from the
                                // first day's result, not from the days response.
                                Observable.just(
                                    WrapperData(
                                        data.headers,
                                        listOf<EventEntity>(),
                                        data.languageInfo,
                                        data.tier,
                                        data.analyticsEntity,
                                        data.footerEntity,
                                        it
                                    )
                                )
                            }.map { dataSecond ->
                                Triple(
                                    country,
                                    WrapperData(
                                        data.headers,
                                        SchedulesForDayEntity(
                                            daysData.languageInfo,
                                            today,
                                            firstSelectedDay,
                                            data.data
                                        ),
                                        data.languageInfo,
                                        data.tier,
                                        data.analyticsEntity,
                                        data.footerEntity,
                                        data.throwable
                                    ),
                                    WrapperData(
                                        dataSecond.headers,
                                        SchedulesForDayEntity(
                                            daysData.languageInfo,
                                            today,
                                            secondSelectedDay,
                                            dataSecond.data
                                        ),
                                        dataSecond.languageInfo,
                                        dataSecond.tier,
                                        dataSecond.analyticsEntity,
                                        dataSecond.footerEntity,
                                        dataSecond.throwable
                                    )
                                )
                            }
                        } else {
                            // The second wrapper has a null day and null events, and it is given
                            // no throwable.
                            Observable.just(
                                Triple(
                                    country,
                                    WrapperData(
                                        data.headers,
                                        SchedulesForDayEntity(
                                            daysData.languageInfo,
                                            today,
                                            firstSelectedDay,
                                            data.data
                                        ),
                                        data.languageInfo,
                                        data.tier,
                                        data.analyticsEntity,
                                        data.footerEntity,
                                        data.throwable
                                    ),
                                    WrapperData(
                                        data.headers,
                                        SchedulesForDayEntity(
                                            daysData.languageInfo,
                                            today,
                                            null,
                                            null
                                        ),
                                        data.languageInfo,
                                        data.tier,
                                        data.analyticsEntity,
                                        data.footerEntity
                                    )
                                )
                            )
                        }
                    }
                } else {
                    // Used when the two days are not consecutive around today or no second day
                    // exists. The second slot of the Triple is then filled with an empty schedule.
                    resultSdk.getEventsByDayAndFavCountry(
                        firstSelectedDay,
                        country.code
                    ).onErrorResumeNext { it: Throwable ->
                        // As in the two-day branch, a failed event load turns into an empty event
                        // list that carries the throwable, so the stream does not fail here.
                        Observable.just(
                            WrapperData(
                                daysData.headers,
                                listOf<EventEntity>(),
                                daysData.languageInfo,
                                daysData.tier,
                                daysData.analyticsEntity,
                                daysData.footerEntity,
                                it
                            )
                        )
                    }.map { data ->
                        Triple(
                            country,
                            WrapperData(
                                data.headers,
                                SchedulesForDayEntity(
                                    daysData.languageInfo,
                                    today,
                                    firstSelectedDay,
                                    data.data
                                ),
                                data.languageInfo,
                                data.tier,
                                data.analyticsEntity,
                                data.footerEntity,
                                data.throwable
                            ),
                            WrapperData(
                                data.headers,
                                SchedulesForDayEntity(daysData.languageInfo, today, null, null),
                                data.languageInfo,
                                data.tier,
                                data.analyticsEntity,
                                data.footerEntity
                            )
                        )
                    }
                }
            }
        }

    /**
     * countryCode may be null, and it is passed unchanged to
     * getCountryOrPrefferedCountryByIso3Code.
     */
    class Params(val countryCode: String?)
}
