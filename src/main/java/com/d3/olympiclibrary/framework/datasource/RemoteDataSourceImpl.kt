/*
 * Each query calls one OlympicApi endpoint with the url it is given and attaches a map. Inside the
 * map, a mapping object is built per call from the config, the setup and, for day schedules, the
 * day, then invoked as a function. The mapping's result is cast to the declared type. These
 * generic casts cannot be checked at run time, which the class-wide UNCHECKED_CAST suppression
 * covers. Subscription and threading are left to the caller, and API errors reach the subscriber
 * unchanged. The two OkHttp clients are read only by clearAllData.
 */
package com.d3.olympiclibrary.framework.datasource

import com.d3.olympiclibrary.data.datasource.RemoteDataSource
import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.AthleteDetailEntity
import com.d3.olympiclibrary.domain.entity.AthleteEntity
import com.d3.olympiclibrary.domain.entity.AthleteEventsEntity
import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.DayEntity
import com.d3.olympiclibrary.domain.entity.EventDetailsEntity
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.domain.entity.EventResultEntity
import com.d3.olympiclibrary.domain.entity.MedalCountryItemEntity
import com.d3.olympiclibrary.domain.entity.MedalSportItemEntity
import com.d3.olympiclibrary.domain.entity.MedalWinnerItemEntity
import com.d3.olympiclibrary.domain.entity.MedalsCountriesEntity
import com.d3.olympiclibrary.domain.entity.RelatedContentEntity
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.framework.api.OlympicApi
import com.d3.olympiclibrary.framework.api.mapper.PlaceHolder
import io.reactivex.Observable
import okhttp3.OkHttpClient
import java.util.HashMap
import java.util.Locale

/**
 * The remote queries: each one reads its endpoint through OlympicApi and maps the response with
 * the mapping of its kind (framework/datasource), under the config and the setup it was asked with.
 */
@Suppress("UNCHECKED_CAST")
internal class RemoteDataSourceImpl(
    private val okHttpClient: OkHttpClient,
    private val okHttpClientCache: OkHttpClient,
    private val olympicApi: OlympicApi
) : RemoteDataSource {

    /**
     * SportsResponseMapper is passed to map directly and needs no cast, so its output must already
     * be the declared type.
     */
    override fun getSports(config: ConfigEntity, setup: OlympicRepositoryImpl.Setup, urlToUse: String): Observable<WrapperData<List<SportEntity>>> =
        olympicApi.getSports(urlToUse).map(SportsResponseMapper(setup))

    /**
     * Country mapping receives both the config and the setup.
     */
    override fun getCountriesList(config: ConfigEntity, setup: OlympicRepositoryImpl.Setup, urlToUse: String): Observable<WrapperData<List<CountryEntity>>> =
        olympicApi.getCountriesList(urlToUse).map { CountriesMapping(config, setup)(it) as WrapperData<List<CountryEntity>> }

    /**
     * Mapped with the caller's iso3Country and locale, so the resulting config depends on them as
     * well as on the response.
     */
    override fun getConfig(setup: OlympicRepositoryImpl.Setup, urlConfig: String, locale: Locale, iso3Country: String): Observable<WrapperData<ConfigEntity>> =
        olympicApi.getConfig(urlConfig).map { ConfigMapping(iso3Country, locale, setup)(it) as WrapperData<ConfigEntity> }

    /**
     * The result pairs related content with the countries' medal standings.
     */
    override fun getMedalsFull(config: ConfigEntity, setup: OlympicRepositoryImpl.Setup, medalsUrl: String): Observable<WrapperData<Pair<List<RelatedContentEntity>, MedalsCountriesEntity>>> =
        olympicApi.getMedalsFull(medalsUrl)
            .map { MedalsFullFunction(config, setup)(it) as WrapperData<Pair<List<RelatedContentEntity>, MedalsCountriesEntity>> }

    /**
     * Same result shape as getMedalsFull, and that shape is the input type of SportMedalsPairer,
     * which can attach the discipline's SportEntity.
     */
    override fun getMedalsByDiscipline(config: ConfigEntity, setup: OlympicRepositoryImpl.Setup, urlToUse: String, disciplineCode: String): Observable<WrapperData<Pair<List<RelatedContentEntity>, MedalsCountriesEntity>>> =
        olympicApi.getMedalsByDiscipline(urlToUse)
            .map { MedalsByDisciplineFunction(config, setup)(it) as WrapperData<Pair<List<RelatedContentEntity>, MedalsCountriesEntity>> }

    /**
     * Mapped by DayScheduleWithReminders, the same mapping getMyCountryCompetingToday uses. The
     * given day is handed to it.
     */
    override fun getScheduleByDayForMyCountry(config: ConfigEntity, setup: OlympicRepositoryImpl.Setup, urlToUse: String, day: DayEntity, countryFav: String): Observable<WrapperData<List<EventEntity>>> =
        olympicApi.getMyCountryScheduleByDay(urlToUse)
            .map { DayScheduleWithReminders(config, day, setup)(it) as WrapperData<List<EventEntity>> }

    /**
     * Mapped by DayScheduleWithNotifications, a different mapping from the other day-schedule
     * queries, even though the result type is the same.
     */
    override fun getEventsByDayAndFavCountry(config: ConfigEntity, setup: OlympicRepositoryImpl.Setup, urlToUse: String, day: DayEntity, favCountryCode: String): Observable<WrapperData<List<EventEntity>>> =
        olympicApi.getEventsByDayAndFavCountry(urlToUse)
            .map { DayScheduleWithNotifications(config, day, setup)(it) as WrapperData<List<EventEntity>> }

    /**
     * Mapped by DayScheduleWithAlerts. disciplineCode may be null here, unlike
     * getDaysByDiscipline.
     */
    override fun getEventsByDayAndDiscipline(config: ConfigEntity, setup: OlympicRepositoryImpl.Setup, urlToUse: String, day: DayEntity, disciplineCode: String?): Observable<WrapperData<List<EventEntity>>> =
        olympicApi.getEventsByDayDiscipline(urlToUse)
            .map { DayScheduleWithAlerts(config, day, setup)(it) as WrapperData<List<EventEntity>> }

    /**
     * Day mappings take only the setup, not the config.
     */
    override fun getDaysByDiscipline(config: ConfigEntity, setup: OlympicRepositoryImpl.Setup, urlToUse: String, disciplineCode: String): Observable<WrapperData<List<DayEntity>>> =
        olympicApi.getDaysByDiscipline(urlToUse).map { DaysResponseMapping(setup)(it) as WrapperData<List<DayEntity>> }

    /**
     * webviewAnalytics is the event page template; the event's rsc fills its {rsc}.
     */
    override fun getResultAndSportDetail(config: ConfigEntity, setup: OlympicRepositoryImpl.Setup, rsc: String, webviewAnalytics: String): Observable<WrapperData<EventDetailsEntity>> =
        olympicApi.getResultAndSportDetailByRsc(webviewAnalytics.replace(PlaceHolder.EVENT_RSC, rsc))
            .map { EventDetailsFunction(config, setup)(it) as WrapperData<EventDetailsEntity> }

    /**
     * Athletes by sport use AthletesBySportMapping, while athletes by country use AthletesMapping.
     */
    override fun getAthletesBySport(config: ConfigEntity, setup: OlympicRepositoryImpl.Setup, urlToUse: String, disciplineCode: String): Observable<WrapperData<List<AthleteEntity>>> =
        olympicApi.getAthletesBySport(urlToUse).map { AthletesBySportMapping(config, setup)(it) as WrapperData<List<AthleteEntity>> }

    /**
     * The result pairs the athlete's detail with the athlete's events inside one wrapper.
     */
    override fun getAthleteDetail(config: ConfigEntity, setup: OlympicRepositoryImpl.Setup, urlToUse: String, athleteCode: String): Observable<WrapperData<Pair<AthleteDetailEntity, AthleteEventsEntity>>> =
        olympicApi.getAthleteDetail(urlToUse)
            .map { AthleteDetailMapping(config, setup)(it) as WrapperData<Pair<AthleteDetailEntity, AthleteEventsEntity>> }

    /**
     * The result is a Triple: related content, the country's medal row and its per-sport medal
     * rows.
     */
    override fun getMedalsByCountry(config: ConfigEntity, setup: OlympicRepositoryImpl.Setup, urlToUse: String, country: String): Observable<WrapperData<Triple<List<RelatedContentEntity>, MedalCountryItemEntity, List<MedalSportItemEntity>>>> =
        olympicApi.getMedalsByCountry(urlToUse)
            .map { MedalsByCountryMapping(config, setup)(it) as WrapperData<Triple<List<RelatedContentEntity>, MedalCountryItemEntity, List<MedalSportItemEntity>>> }

    /**
     * Mapped by AthletesMapping, with no code argument besides the url.
     */
    override fun getAthletesByCountry(config: ConfigEntity, setup: OlympicRepositoryImpl.Setup, urlToUse: String): Observable<WrapperData<List<AthleteEntity>>> =
        olympicApi.getAthletesByCountry(urlToUse).map { AthletesMapping(config, setup)(it) as WrapperData<List<AthleteEntity>> }

    /**
     * Here the Triple is the outer type and WrapperData is only its third element, holding the
     * winners. Callers unwrap it differently from the other queries.
     */
    override fun getMedalsByCountryAndSport(config: ConfigEntity, setup: OlympicRepositoryImpl.Setup, url: String, code: String, discipline: String): Observable<Triple<MedalCountryItemEntity, SportEntity, WrapperData<List<MedalWinnerItemEntity>>>> =
        olympicApi.getMedalsByCountryAndSport(url)
            .map { MedalsByCountryAndSportMapping(config, setup)(it) as Triple<MedalCountryItemEntity, SportEntity, WrapperData<List<MedalWinnerItemEntity>>> }

    /**
     * Takes countryCode before url, the reverse of the other queries, which take the url first.
     * Positional callers must follow this order.
     */
    override fun getDaysByCountry(config: ConfigEntity, setup: OlympicRepositoryImpl.Setup, countryCode: String, url: String): Observable<WrapperData<List<DayEntity>>> =
        olympicApi.getDaysByCountry(url).map { DaysByCountryMapping(setup)(it) as WrapperData<List<DayEntity>> }

    /**
     * All days, mapped by DaysMapping with the setup only.
     */
    override fun getDays(config: ConfigEntity, setup: OlympicRepositoryImpl.Setup, urlToUse: String): Observable<WrapperData<List<DayEntity>>> =
        olympicApi.getDays(urlToUse).map { DaysMapping(setup)(it) as WrapperData<List<DayEntity>> }

    /**
     * Mapped by EventsScheduleFunction, with the given day handed to it.
     */
    override fun getEventsByDayAndCountry(config: ConfigEntity, setup: OlympicRepositoryImpl.Setup, urlToUse: String, day: DayEntity, country: String): Observable<WrapperData<List<EventEntity>>> =
        olympicApi.getEventsByDayAndCountry(urlToUse)
            .map { EventsScheduleFunction(config, day, setup)(it) as WrapperData<List<EventEntity>> }

    /**
     * Shares DayScheduleWithReminders with getScheduleByDayForMyCountry, so both produce events
     * the same way.
     */
    override fun getMyCountryCompetingToday(config: ConfigEntity, setup: OlympicRepositoryImpl.Setup, urlToUse: String, day: DayEntity, favCountryCode: String): Observable<WrapperData<List<EventEntity>>> =
        olympicApi.getMyCountryCompetingToday(urlToUse)
            .map { DayScheduleWithReminders(config, day, setup)(it) as WrapperData<List<EventEntity>> }

    /**
     * Mapped by LiveEventsFilter with the given day.
     */
    override fun getEventsLive(config: ConfigEntity, setup: OlympicRepositoryImpl.Setup, urlToUse: String, day: DayEntity, discipline: String?): Observable<WrapperData<List<EventEntity>>> =
        olympicApi.getEventsLive(urlToUse).map { LiveEventsFilter(config, day, setup)(it) as WrapperData<List<EventEntity>> }

    /**
     * A vocabulary path without a host is read from the config's base url.
     */
    override fun getVocabulary(preferredCultureEntity: Locale, iso3Country: String, baseurl: String, vocabularyUrl: String): Observable<HashMap<String, String>> {
        // Any url that begins with "http", https included, is used as is. Otherwise baseurl is
        // prepended with nothing between them, so one of the two must supply the slash: B and
        // "/v.json" give "B/v.json".
        val url = if (vocabularyUrl.startsWith("http")) vocabularyUrl else baseurl + vocabularyUrl
        // The vocabulary arrives as a key-to-text HashMap.
        return olympicApi.getVocabulary(url).map { VocabularyMapping(it) as HashMap<String, String> }
    }

    /**
     * The result pairs the sport with its event results.
     */
    override fun getEventsBySport(config: ConfigEntity, setup: OlympicRepositoryImpl.Setup, urlToUse: String, disciplineCode: String): Observable<WrapperData<Pair<SportEntity, List<EventResultEntity>>>> =
        olympicApi.getEventsBySport(urlToUse)
            .map { ResultsAndSportMapping(config, setup)(it) as WrapperData<Pair<SportEntity, List<EventResultEntity>>> }

    /**
     * Same result type as getResultAndSportDetail, but the page is read from a complete url and
     * mapped by EventDetailsAltFunction.
     */
    override fun getResultAndSportDetailByUrl(config: ConfigEntity, setup: OlympicRepositoryImpl.Setup, url: String): Observable<WrapperData<EventDetailsEntity>> =
        olympicApi.getResultAndSportDetailByUrl(url)
            .map { EventDetailsAltFunction(config, setup)(it) as WrapperData<EventDetailsEntity> }

    /**
     * The mapping receives the table's headers and modules as a pair, not the whole response. The
     * result holds no WrapperData.
     */
    override fun getMedalsWithPrefferedCountry(config: ConfigEntity, setup: OlympicRepositoryImpl.Setup, url: String, iso3Country: String): Observable<Pair<MedalCountryItemEntity, List<MedalCountryItemEntity>>> =
        olympicApi.getMedalsTable(url)
            .map { MedalsWithPreferredCountryFunction(config)(Pair(it.headers, it.modules)) }

    /**
     * Drops the HTTP caches of both clients.
     */
    override fun clearAllData(): Observable<Boolean> = Observable.fromCallable {
        // ?. skips a client that has no cache. evictAll removes every entry of that OkHttp cache.
        okHttpClient.cache?.evictAll()
        okHttpClientCache.cache?.evictAll()
        // Emits true once both caches are emptied. An IOException from evictAll reaches the
        // subscriber as an error instead.
        true
    }

    /**
     * disciplineCode and countryCode may both be null here.
     */
    override fun getTopMedalist(config: ConfigEntity, setup: OlympicRepositoryImpl.Setup, urlToUse: String, disciplineCode: String?, countryCode: String?): Observable<WrapperData<List<AthleteEntity>>> =
        olympicApi.getTopMedalist(urlToUse).map { TopMedalistsMapping(config, setup)(it) as WrapperData<List<AthleteEntity>> }
}
