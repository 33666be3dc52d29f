/*
 * Builds, for one country, a pair of day schedules: the country's events on the current game day
 * and on the following active day. The repository first resolves the country and then that
 * country's list of Olympic days. The days are sorted and scanned, using the device's current
 * date, to pick today's entry, the current game day and the next active day. Events for the chosen
 * days are then fetched, with fetch errors folded into empty results, and packed into a Triple of
 * country, current-day wrapper and next-day wrapper. When no game day can be found, the stream
 * ends with OlympiacGamesFinishedException.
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
 * Runs on the schedulers supplied by SchedulerProvider through the UseCase base. resultSdk is the
 * only data source, and it is called in a fixed sequence: country, then days, then events per day.
 */
class GetMyCountryCompetingTodayUseCase(schedulerProvider: SchedulerProvider, val resultSdk: OlympicRepository) :
    UseCase<GetMyCountryCompetingTodayUseCase.Params, Triple<CountryEntity, WrapperData<SchedulesForDayEntity>, WrapperData<SchedulesForDayEntity>>>(schedulerProvider) {

    /**
     * Each step needs the previous result, so the calls are chained with flatMap. The Triple's
     * second and third items always share the same currentDateToday as their reference day, while
     * their game days differ.
     */
    override fun buildObservable(params: Params): Observable<Triple<CountryEntity, WrapperData<SchedulesForDayEntity>, WrapperData<SchedulesForDayEntity>>> {
        // The resolved userCountry, not params.countryCode, is used for every later lookup and for
        // the exception.
        return resultSdk.getCountryOrPrefferedCountryByIso3Code(params.countryCode).flatMap { userCountry ->
            resultSdk.getDaysByCountry(userCountry.code).flatMap<Triple<CountryEntity, WrapperData<SchedulesForDayEntity>, WrapperData<SchedulesForDayEntity>>> { days ->
                //Get the next date event and last date event
                var sortedDays = days.data.sortedBy { it.olyDay }
                // Read once per subscription from the system clock in the default zone, so the
                // chosen days shift at local midnight.
                val dateToday = LocalDate.now()

                // May be null when today is not among the country's days, for example before the
                // games start; in that case it can be replaced by a synthetic day further down.
                var currentDateToday = sortedDays.firstOrNull { it.isToday }
                //find today date, from active date and if today date not found and today date is before first day of games . display first day of games
                var currentGameDay =
                    sortedDays.firstOrNull { it.isToday && it.isActive }
                // The fallback runs only while today is on or before the last day's date. With
                // today at olyDay 3 and active days 2, 5 and 6, it picks 5. With no today entry,
                // it picks the first active day overall.
                if (currentGameDay == null && !dateToday.isAfter(sortedDays.last().dateTime)) {
                    currentGameDay =
                        sortedDays.firstOrNull { currentDateToday?.let { currentDateEvent -> it.olyDay > currentDateEvent.olyDay && it.isActive } ?: it.isActive }
                }
                if (currentGameDay == null) {
                    sortedDays.first()
                }

                // true when today lies more than one day before the current game day
                var isMoreThanOneDayBefore = false
                // Applies only when the list has no today entry but an upcoming game day was
                // found. A synthetic inactive day for today's date is created so that both
                // schedules still carry a reference date.
                if (currentDateToday == null && currentGameDay != null && dateToday.isBefore(currentGameDay.dateTime)) {
                    // Example: game day on the 10th and today the 8th; the 8th is before the 9th,
                    // so this is true. With today the 9th, it is false.
                    isMoreThanOneDayBefore = dateToday.isBefore(currentGameDay.dateTime.minusDays(1))
                    currentDateToday = DayEntity(
                        dateTime = dateToday,
                        isActive = false,
                        isToday = true,
                        // today's Olympic day number, counted back from the game day
                        olyDay = currentGameDay.olyDay - (currentGameDay.dateTime.toEpochDay() - dateToday.toEpochDay()).toInt()
                    )
                }

                // Thrown inside flatMap, so it reaches subscribers as an onError carrying the
                // resolved country.
                if (currentGameDay == null) {
                    throw OlympiacGamesFinishedException("No Events found. olympiad are finished or not yet started", userCountry)
                }


                // The next active day strictly after the game day by olyDay; null when the game
                // day is the last active one.
                val tomorrowDateEvent =
                    sortedDays.firstOrNull { it.olyDay > currentGameDay!!.olyDay && it.isActive }
                // The two-day path is chosen when a next active day exists and one of two things
                // holds. Either the game day is today and the next day directly follows it (olyDay
                // 4, then 5), or today is known, is not more than one day ahead, and its olyDay
                // equals the game day's or is one less. Otherwise only the game day is loaded.
                if ((currentGameDay!!.isToday && tomorrowDateEvent != null && currentGameDay!!.olyDay + 1 == tomorrowDateEvent.olyDay) || (tomorrowDateEvent != null && currentDateToday != null && !isMoreThanOneDayBefore && currentDateToday!!.olyDay + 1 == currentGameDay!!.olyDay + 1) || (tomorrowDateEvent != null && currentDateToday != null && !isMoreThanOneDayBefore && currentDateToday!!.olyDay + 1 == currentGameDay!!.olyDay)
                ) {
                    //last date event == tomorrow
                    resultSdk.getMyCountryCompetingToday(
                        currentGameDay!!,
                        userCountry.code
                    ).onErrorResumeNext { it: Throwable ->
                        // A failed fetch becomes an empty event list carrying the days response's
                        // metadata and the error, so the next-day fetch still runs and the error
                        // can be shown with the schedule.
                        Observable.just(
                            WrapperData(
                                days.headers,
                                emptyList(),
                                days.languageInfo,
                                days.tier,
                                days.analyticsEntity,
                                days.footerEntity,
                                it
                            )
                        )
                    }.flatMap { todayEvents: WrapperData<List<EventEntity>> ->
                        if (tomorrowDateEvent != null) {
                            // Requested only after the game-day result arrives, so the two event
                            // calls never overlap and their results keep a fixed order in the
                            // Triple.
                            resultSdk.getMyCountryCompetingToday(
                                tomorrowDateEvent,
                                userCountry.code
                            ).onErrorResumeNext { it: Throwable ->
                                // The fallback copies the game-day response's metadata, keeping
                                // headers and tier consistent across both wrappers even when only
                                // the second call fails.
                                Observable.just(
                                    WrapperData(
                                        todayEvents.headers,
                                        emptyList(),
                                        todayEvents.languageInfo,
                                        todayEvents.tier,
                                        todayEvents.analyticsEntity,
                                        todayEvents.footerEntity,
                                        it
                                    )
                                )
                            }.map { tomorrowEvents: WrapperData<List<EventEntity>> ->
                                Triple(
                                    userCountry,
                                    WrapperData(
                                        todayEvents.headers,
                                        SchedulesForDayEntity(
                                            days.languageInfo,
                                            currentDateToday,
                                            currentGameDay,
                                            todayEvents.data
                                        ),
                                        todayEvents.languageInfo,
                                        todayEvents.tier,
                                        todayEvents.analyticsEntity,
                                        todayEvents.footerEntity,
                                        todayEvents.throwable
                                    ),
                                    WrapperData(
                                        tomorrowEvents.headers,
                                        SchedulesForDayEntity(
                                            days.languageInfo,
                                            currentDateToday,
                                            tomorrowDateEvent,
                                            tomorrowEvents.data
                                        ),
                                        tomorrowEvents.languageInfo,
                                        tomorrowEvents.tier,
                                        tomorrowEvents.analyticsEntity,
                                        tomorrowEvents.footerEntity,
                                        tomorrowEvents.throwable
                                    )
                                )
                            }
                        } else {
                            //set empty data for tomorrow events
                            Observable.just(
                                Triple(
                                    userCountry,
                                    WrapperData(
                                        todayEvents.headers,
                                        SchedulesForDayEntity(
                                            days.languageInfo,
                                            currentDateToday,
                                            currentGameDay,
                                            todayEvents.data
                                        ),
                                        todayEvents.languageInfo,
                                        todayEvents.tier,
                                        todayEvents.analyticsEntity,
                                        todayEvents.footerEntity,
                                        todayEvents.throwable
                                    ),
                                    WrapperData(
                                        todayEvents.headers,
                                        SchedulesForDayEntity(
                                            days.languageInfo,
                                            currentDateToday,
                                            null,
                                            null
                                        ),
                                        todayEvents.languageInfo,
                                        todayEvents.tier,
                                        todayEvents.analyticsEntity,
                                        todayEvents.footerEntity
                                    )
                                )
                            )
                        }
                    }
                } else {
                    // Single-day path: same fetch and error fallback as above, but the Triple's
                    // third item is a placeholder with no day and no events, built from the
                    // game-day response's metadata.
                    resultSdk.getMyCountryCompetingToday(
                        currentGameDay!!,
                        userCountry.code
                    ).onErrorResumeNext { it: Throwable ->
                        // The empty-list fallback keeps the stream alive, so a failed event call
                        // still yields a Triple rather than an error.
                        Observable.just(
                            WrapperData(
                                days.headers,
                                emptyList(),
                                days.languageInfo,
                                days.tier,
                                days.analyticsEntity,
                                days.footerEntity,
                                it
                            )
                        )
                    }.map { todayEvents: WrapperData<List<EventEntity>> ->
                        Triple<CountryEntity, WrapperData<SchedulesForDayEntity>, WrapperData<SchedulesForDayEntity>>(
                            userCountry,
                            WrapperData(
                                todayEvents.headers,
                                SchedulesForDayEntity(
                                    days.languageInfo,
                                    currentDateToday,
                                    currentGameDay,
                                    todayEvents.data
                                ),
                                todayEvents.languageInfo,
                                todayEvents.tier,
                                todayEvents.analyticsEntity,
                                todayEvents.footerEntity,
                                todayEvents.throwable
                            ),
                            WrapperData(
                                todayEvents.headers,
                                SchedulesForDayEntity(
                                    days.languageInfo,
                                    currentDateToday,
                                    null,
                                    null
                                ),
                                todayEvents.languageInfo,
                                todayEvents.tier,
                                todayEvents.analyticsEntity,
                                todayEvents.footerEntity
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * countryCode may be null; it is passed as given to the repository's country lookup.
     */
    class Params(val countryCode: String?)
}
